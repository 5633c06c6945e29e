/*
 * Helpers that open the local account database and check whether a goods id is already stored.
 */
package com.solranix.xiuyue.db;

import android.content.Context;
import android.database.Cursor;

public class DB_Utils {

public static AccountDBHelper GetDBHelper(Context mcontext){

    // Opens account.db at schema version 1; raising this number is how a schema upgrade would be
    // triggered.
    AccountDBHelper dbHelper = new AccountDBHelper(mcontext, "account.db", null, 1);

    // Forces the database to be created or opened now, before the helper is returned.
    dbHelper.getWritableDatabase();

    return dbHelper;
}


    /**
     * Returns false as soon as a goodsid row equals goodid, and true when there is no match, no
     * rows or a null cursor; a null goodid throws once any row exists.
     */
    public static boolean is_NoInsert(AccountDBHelper dbHelper, String goodid){
        Cursor cursor = dbHelper.query(new String[]{"goodsid"},null,null,null,null,null);
        if (!(cursor==null)&&!(cursor.getCount()<=0) ){
            while (cursor.moveToNext()) {
                String recordedId = cursor.getString(0);
                if(goodid.equals(recordedId)){
                    cursor.close();
                    return false;
                }
            }

        }
        if (cursor != null) {
            cursor.close();
        }
        return true;
    }
}
