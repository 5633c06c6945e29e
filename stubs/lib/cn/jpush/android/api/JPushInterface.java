/* Stand-in for the JPush push service, which no registry serves: this device gets no pushes. */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
