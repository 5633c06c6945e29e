package com.solranix.xiuyue.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {
    private static Toast toast;

    /** Shows a short toast, replacing the one still on screen. */
    public static void showToast(Context context, String text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    /** Shows a long toast. */
    public static void show(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }

    /** Shows a short toast in the middle of the screen. */
    public static void showCustomToast(Context context, String text) {
        Toast custom = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        custom.setGravity(Gravity.CENTER, 0, 0);
        custom.show();
    }
}
