package com.solranix.xiuyue.util;

import android.os.Environment;

public class CommonUtil {
    /** Whether external storage is mounted. */
    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
