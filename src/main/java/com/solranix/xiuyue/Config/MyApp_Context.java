/*
 * Stores the application context in a static field when the app process starts.
 */
package com.solranix.xiuyue.Config;

import android.app.Application;
import android.content.Context;

public class MyApp_Context extends Application {

    public static Context mContext;
    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }



}
