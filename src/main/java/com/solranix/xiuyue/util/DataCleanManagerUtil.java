/*
 * Measures and empties the app's internal and external cache folders. getTotalCacheSize sums both
 * trees with folderSize and scales the byte count into B, K, M or G. clearAllCache walks the same
 * two folders with delete.
 */
package com.solranix.xiuyue.util;

import android.content.Context;

import java.io.File;

public class DataCleanManagerUtil {
    /** The size of the app's caches, such as "1.25M": a number and a one-letter unit. */
    public static String getTotalCacheSize(Context context) {
        double size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        String[] units = {"B", "K", "M", "G"};
        int unit = 0;
        // Divides by 1024 until the size is below 1024 or the unit reaches G. For example,
        // 1,310,720 bytes gives 1280, then 1.25, printed as 1.25M.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(java.util.Locale.US, "%.2f%s", size, units[unit]);
    }

    public static void clearAllCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    /** Deletes what dir holds, keeping dir. */
    private static void delete(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
                // Children are cleared first so a folder is empty when it is deleted. Failed
                // deletes are ignored.
                child.delete();
            }
        }
    }
}
