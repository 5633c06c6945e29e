package com.solranix.xiuyue.gerenzhongxin.GetCity.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solranix.xiuyue.R;
import com.solranix.xiuyue.gerenzhongxin.GetCity.bean.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * The three levels of the city database (res/raw/city.db): the provinces, the cities of a
 * province and the districts of a city, each found by its parent's id.
 */
public class BaseDBDao {

	public static List<Item> getProvinces(Context context) {
		return query(context, "SELECT id, name FROM province ORDER BY id", null);
	}

	public static List<Item> getCitys(String provinceId, Context context) {
		return query(context, "SELECT id, name FROM city WHERE pid = ? ORDER BY id", new String[]{provinceId});
	}

	public static List<Item> getCountrys(String cityId, Context context) {
		return query(context, "SELECT id, name FROM district WHERE cid = ? ORDER BY id", new String[]{cityId});
	}

	private static List<Item> query(Context context, String sql, String[] args) {
		SQLiteDatabase db = new GYMDatabase(context, "city.db", context.getPackageName(), R.raw.city).openDatabase();
		List<Item> items = new ArrayList<Item>();
		Cursor cursor = db.rawQuery(sql, args);
		while (cursor.moveToNext()) {
			items.add(new Item(cursor.getString(0), cursor.getString(1)));
		}
		cursor.close();
		db.close();
		return items;
	}
}
