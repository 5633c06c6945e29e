/*
 * Keeps one private helper that reads a SharedConfig string under key, falling back to "kong", and
 * returns null.
 */
package com.solranix.xiuyue.util;

import android.app.Activity;

import com.solranix.xiuyue.Config.SharedConfig;

import java.util.List;

public class SP_Utils {

	private static List<String> SP_getString_2_getList(Activity act,String key,String morenzhi) {
		new SharedConfig(act).GetConfig().getString(key, "kong");
		return null;
	}

}
