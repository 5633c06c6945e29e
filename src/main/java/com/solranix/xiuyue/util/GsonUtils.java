/*
 * Parses JSON into an instance of the given class with a new Gson; callers cast the result.
 */
package com.solranix.xiuyue.util;

import com.google.gson.Gson;

public class GsonUtils {
public static  Object json2object(String json ,Class<?>pClass){
		Gson gson = new Gson();
return  gson.fromJson(json,pClass);	
}}
