/*
 * Opens account.db and creates its single table, with an autoincrement _id and a goodsid column.
 * Inserts and queries are routed to that table.
 */
package com.solranix.xiuyue.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * account.db: the goodsid table holds the ids of the goods the user opened (the footprints).
 */
public class AccountDBHelper extends SQLiteOpenHelper {
    public static final String TABLE = "goodsid";

    public AccountDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, goodsid INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public long insert(ContentValues values) {
        // Returns the new row id, or -1 if SQLite rejects the insert.
        return getWritableDatabase().insert(TABLE, null, values);
    }

    public Cursor query(String[] columns, String selection, String[] selectionArgs, String groupBy,
                        String having, String orderBy) {
        // Passes the arguments straight to SQLiteDatabase.query on the goodsid table. Null
        // arguments mean all columns, no filter and no order.
        return getReadableDatabase().query(TABLE, columns, selection, selectionArgs, groupBy, having, orderBy);
    }
}
