package com.solranix.xiuyue.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.solranix.xiuyue.Config.SharedConfig;
import com.solranix.xiuyue.R;
import com.solranix.xiuyue.base.BaseActivity;
import com.solranix.xiuyue.gerenzhongxin.activity.GeRenZhongXin_SheZhi_Activity;

/**
 * 欢迎页: shown on the first run, and from settings' 修悦联盟 ("is_go_to_where" = "setting").
 * After a moment it records that the first run is over and goes on to the home, or back to
 * settings.
 */
public class WelcomeActivity extends BaseActivity {
    private static final int TIME = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new SharedConfig(getApplicationContext()).GetConfig().edit().putBoolean("First", false).commit();
                if ("setting".equals(getIntent().getStringExtra("is_go_to_where"))) {
                    startActivity(new Intent(WelcomeActivity.this, GeRenZhongXin_SheZhi_Activity.class));
                } else {
                    startActivity(new Intent(WelcomeActivity.this, HomeActivity.class));
                }
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                finish();
            }
        }, TIME);
    }
}
