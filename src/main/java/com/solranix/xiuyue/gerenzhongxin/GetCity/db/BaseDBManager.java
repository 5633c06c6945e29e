package com.solranix.xiuyue.gerenzhongxin.GetCity.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens a database that ships with the app as the raw resource dbResources: on first use it is
 * copied to the app's databases folder (/data/data/apppackage/databases/dbname), then opened there.
 */
public class BaseDBManager {
	private Context context;
	private File dbFile;
	private int dbResources;

	public BaseDBManager(Context context, String dbname, String apppackage, int dbResources) {
		this.context = context;
		this.dbFile = new File(Environment.getDataDirectory(), "data/" + apppackage + "/databases/" + dbname);
		this.dbResources = dbResources;
	}

	public SQLiteDatabase openDatabase() {
		if (!dbFile.exists()) {
			dbFile.getParentFile().mkdirs();
			try (InputStream in = context.getResources().openRawResource(dbResources);
					OutputStream out = new FileOutputStream(dbFile)) {
				byte[] buffer = new byte[8192];
				int count;
				while ((count = in.read(buffer)) > 0) {
					out.write(buffer, 0, count);
				}
			} catch (IOException e) {
				dbFile.delete();
				throw new RuntimeException(e);
			}
		}
		return SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
	}
}
