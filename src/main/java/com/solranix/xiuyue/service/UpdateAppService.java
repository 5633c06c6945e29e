/*
 * Downloads an installer on a background thread and then opens the system installer for it.
 * onStartCommand reads the address and starts a thread. That thread calls download, builds an
 * ACTION_VIEW intent for the saved file, and finally stops this start by its own id. download
 * streams the HTTP body into one fixed file in app-specific external storage, overwriting any
 * earlier download.
 */
package com.solranix.xiuyue.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.solranix.xiuyue.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the apk at the extra "addressOfApkDownload" into the app's storage, then starts its
 * install.
 */
public class UpdateAppService extends Service {

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        // The intent is read on the main thread. START_NOT_STICKY means the service is not
        // restarted with a null intent, so a null never reaches here that way.
        final String address = intent.getStringExtra("addressOfApkDownload");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File apk = download(address);
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                    // NEW_TASK is needed because a service has no activity task to start into.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(install);
                } catch (Exception e) {
                    LogUtil.LogBigSmile("UpdateAppService", "download failed: " + e);
                }
                // stopSelf(startId) stops the service only if no later start came in, so a newer
                // start is not cut short.
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    private File download(String address) throws Exception {
        File apk = new File(getExternalFilesDir(null), "xiuyue.apk");
        Response response = new OkHttpClient().newCall(new Request.Builder().url(address).build()).execute();
        try {
            if (!response.isSuccessful()) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(apk);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            response.close();
        }
        return apk;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
