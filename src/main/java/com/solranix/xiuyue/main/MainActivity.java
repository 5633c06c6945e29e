/*
 * Splash screen that decides where the app goes next. onCreate records the installed versionCode
 * and resets the "shouye_key" preference. Each onResume calls into(). If a network is available,
 * into() POSTs to the update endpoint, parses the reply with Gson and compares version codes. The
 * splash is kept on screen for at least TIME ms, and the handler then either goes home or offers
 * the update. Without a network, or on any request or parse error, it goes home directly. gotoHome
 * opens WelcomeActivity while the "First" preference is true, otherwise HomeActivity, and finishes
 * this screen.
 */
package com.solranix.xiuyue.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.solranix.xiuyue.Config.CommonCustomDialog;
import com.solranix.xiuyue.Config.SharedConfig;
import com.solranix.xiuyue.NetManager.NetManager;
import com.solranix.xiuyue.R;
import com.solranix.xiuyue.base.BaseActivity;
import com.solranix.xiuyue.modle.UpdateApp_Modle;
import com.solranix.xiuyue.service.UpdateAppService;
import com.solranix.xiuyue.util.LogUtil;
import com.solranix.xiuyue.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class MainActivity extends BaseActivity {


    private Context context;
    private View view;
    private SharedPreferences shared;
    private boolean first;
    private UpdateApp_Modle bean;
    private UpdateApp_Modle.Mydata mydata;
    private PackageManager packageManager;
    private int oldVersion;
    private int newVersion;
    private MainActivity act;
    private CommonCustomDialog dialog;
    private String updateUrl;
    private NetManager netManager;
    private long startTime ;
    private long endTime ;
    /**
     * Endpoint the update check POSTs to; its JSON reply is parsed into UpdateApp_Modle.
     */
    private String CodeUri_updateApk ="https://shop.example/updateApk.action";
    private int code;
    private String desc;

    /**
     * These values go in Message.what and are read by the handler to choose between going home and
     * showing the update dialog.
     */
    private final int GO_HOME = 100;
    private final int SHOW_UPDATE_DIALOG = 101;
    /**
     * Created while the activity is built on the main thread, so handleMessage runs there and may
     * touch UI.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case GO_HOME:
                    gotoHome();
                    break;
                case SHOW_UPDATE_DIALOG://显示升级提示框
                    showUpdateDialog();
                    break;
            }
        }

        ;
    };
    /**
     * Doubles as an in-progress flag: once obtained it is never cleared, so each activity instance
     * runs at most one update check.
     */
    private Message message;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);// 设置全屏幕
         view = View.inflate(this,R.layout.activity_main,null);
        setContentView(view);
        context = this;
        act = this;
        shared=new SharedConfig(context).GetConfig();
        // commit() writes synchronously, so the reset value is stored before anything later reads
        // it.
        shared.edit().putInt("shouye_key", 0).commit();
        netManager = new NetManager(context);
        packageManager = getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    getPackageName(), 0);
            // If the lookup fails, oldVersion stays 0, so any positive server version counts as
            // newer.
            oldVersion = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }



    }

    private void showUpdateDialog() {
        dialog = new CommonCustomDialog(context);
        dialog.setDialogContent("亲，发现新的版本，是否更新？");
        dialog.setLeftBtnText("稍后再说");
        dialog.setRightBtnText("更新");
        dialog.setLeftBtnListener(new MyLeftBtnClickListener(dialog));
        dialog.setRightBtnListener(new MyRightBtnClickListener(dialog));
        dialog.show();
        // Cancelling the dialog, for example with the back key, also continues to the home screen.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                gotoHome();
            }
        });
    }

    /**
     * 对话框底部确定按钮的监听类
     */
    private class MyRightBtnClickListener implements View.OnClickListener{

        private CommonCustomDialog dialog;

        public MyRightBtnClickListener(CommonCustomDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();

            // updateUrl was set from the parsed reply before this dialog could appear, but the
            // reply's apk field itself may be null.
            downloadAndInstallApk(updateUrl);
        }
    }

    /**
     * 启动服务下载并安装Apk
     * @param addressOfApkDownload Apk的下载地址
     */
    protected void downloadAndInstallApk(String addressOfApkDownload) {
        LogUtil.LogBigSmile(addressOfApkDownload);
        // With a null address the user gets a toast and goes home. Otherwise the download runs in
        // UpdateAppService while this screen moves on at once.
        if(addressOfApkDownload==null){
            ToastUtils.showToast(act,"网络异常，稍后再试");
            gotoHome();
        }else{
            Intent intent = new Intent(act,UpdateAppService.class);
            intent.putExtra("addressOfApkDownload",addressOfApkDownload);
            startService(intent);
            gotoHome();
        }
    }

    private class MyLeftBtnClickListener implements View.OnClickListener{

        private CommonCustomDialog dialog;

        public MyLeftBtnClickListener(CommonCustomDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            gotoHome();
        }
    }

    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    public static final String KEY_TITLE = "title";
    public static final String MESSAGE_RECEIVED_ACTION = "com.solranix.xiuyue.main.MESSAGE_RECEIVED_ACTION";
    /**
     * Static so other classes can read it; it is true only between this activity's onResume and
     * onPause.
     */
    public static boolean isForeground = false;
    /**
     * Minimum time in milliseconds the splash stays visible when the update check succeeds.
     */
    private static int TIME = 1000;
    private void into() {
        if(netManager.isOpenNetwork()){
            // A missing "First" key counts as a first launch, which sends gotoHome to
            // WelcomeActivity.
            first = shared.getBoolean("First", true);//初始化是否是第一次进入应用
            checkUpdate();//检查更新

        }else{
            Toast.makeText(context, "没有网络",
                    Toast.LENGTH_LONG).show();
            first = shared.getBoolean("First", true);
            gotoHome();
        }
    }
    private void checkUpdate() {
        if (message != null) {
            return;//检查已在进行
        }
        startTime = SystemClock.uptimeMillis();
        message = Message.obtain();
        // The callback mutates the shared message, bean, mydata, newVersion and updateUrl fields.
        OkHttpUtils.post().url(CodeUri_updateApk).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int i) {
                LogUtil.LogBigSmile("response"+ response);
                Gson gson = new Gson();
                try {
                    // A malformed reply or missing data throws a RuntimeException, which goes to
                    // onError and so falls back to the home screen.
                    bean = gson.fromJson(response,UpdateApp_Modle.class);
                    mydata = bean.getData();
                    newVersion = mydata.getVersionCode();
                } catch (RuntimeException e) {
                    onError(null, e, i);
                    return;
                }
                updateUrl = mydata.getApk();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 启动页至少显示TIME毫秒
                        endTime = SystemClock.uptimeMillis();
                        // Example: a reply after 300 ms makes it sleep 700 ms so the splash lasts
                        // 1000 ms in total. The sleep blocks the UI thread it runs on.
                        if (endTime - startTime < TIME) {
                            SystemClock.sleep((startTime + TIME) - endTime);
                        }
                        // Only a strictly newer server versionCode shows the dialog; equal or
                        // older goes home. Example: installed 5 and server 6 gives the dialog.
                        if (oldVersion == newVersion) {
                            message.what = GO_HOME;
                            handler.sendMessage(message);
                        } else if (oldVersion < newVersion) {
                            message.what = SHOW_UPDATE_DIALOG;
                            handler.sendMessage(message);
                        } else {
                            message.what = GO_HOME;
                            handler.sendMessage(message);
                        }
                    }
                });
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // Also reached from the parse failure above, with a null call.
                message.what = GO_HOME;
                handler.sendMessage(message);
            }
        });
    }
    private void gotoHome() {
        Intent intent;
        // first is assigned in into() before any path can reach here.
        if(first){
            intent = new Intent(this, WelcomeActivity.class);
        }else{
            intent = new Intent(this, HomeActivity.class);

        }
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        finish();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, but the message guard in checkUpdate keeps it to one request. The
        // no-network branch leaves straight away.
        into();
        isForeground = true;
        super.onResume();
        // Forwards lifecycle events to the JPush SDK, paired with the onPause call below.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
        JPushInterface.onPause(this);
    }




}
