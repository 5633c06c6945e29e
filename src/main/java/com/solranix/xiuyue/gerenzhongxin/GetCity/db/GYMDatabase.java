/*
 * Database manager that hands its context, database name, package name and resource id unchanged
 * to BaseDBManager.
 */
package com.solranix.xiuyue.gerenzhongxin.GetCity.db;

import android.content.Context;

public class GYMDatabase extends BaseDBManager {

	public GYMDatabase(Context context, String dbname, String apppackage,
			int dbResources) {
		super(context, dbname, apppackage, dbResources);
	}

}
