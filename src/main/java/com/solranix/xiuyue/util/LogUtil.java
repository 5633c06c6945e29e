/*
 * Writes debug-level log lines under the fixed tag or a given one. String.valueOf turns a null
 * message into "null".
 */
package com.solranix.xiuyue.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "xiuyue";

    public static void LogBigSmile(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void LogBigSmile(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
