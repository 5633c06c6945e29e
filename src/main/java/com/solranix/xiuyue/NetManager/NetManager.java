/*
 * Reports whether the device has a connected active network, asking the platform's
 * ConnectivityManager on each call.
 */
package com.solranix.xiuyue.NetManager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetManager {
    private final Context context;

    public NetManager(Context context) {
        this.context = context;
    }

    /** Whether a network connection is up. */
    public boolean isOpenNetwork() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, which counts as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
