/*
 * Returns the current system time formatted with the given SimpleDateFormat pattern, in the
 * default locale and time zone.
 */
package com.solranix.xiuyue.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Date_Utils {
			public  static  String  getDate(String format ){
	           // An invalid pattern throws IllegalArgumentException here.
	           SimpleDateFormat formatter   =   new   SimpleDateFormat(format);	           
	           Date      curDate   =   new   Date(System.currentTimeMillis());//获取当前时间	           
			return formatter.format(curDate) ;	
}}
