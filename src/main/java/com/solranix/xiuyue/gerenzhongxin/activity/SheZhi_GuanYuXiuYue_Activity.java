/*
 * Shows the app's About screen: it puts the screen name into a shared title header, shows the
 * installed version read from the package manager, and makes the header's back arrow close the
 * screen. onCreate sets the layout before init runs, and init looks up the views before
 * setListener attaches click handlers to them. The update-check label gets a click handler whose
 * body is empty.
 */
package com.solranix.xiuyue.gerenzhongxin.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solranix.xiuyue.R;
import com.solranix.xiuyue.base.BaseActivity;

//关于秀阅
public class SheZhi_GuanYuXiuYue_Activity extends BaseActivity {

    private SheZhi_GuanYuXiuYue_Activity act;
    private ImageView iv_fanhui;
    private TextView tv_title;
    private LinearLayout include_guanyuwomen;
    private ImageView iv_logo_guanyuwomen;
    private TextView tv_banben;
    private String versionName;
    private PackageManager packageManager;//获取包管理者
    private TextView tv_gengxinbanben;
    private ImageView iv_diji;
    private ImageView iv_baozheng;
    private ImageView iv_gengxin;
    private ImageView iv_baoyou;
    private ImageView iv_temai;
    private TextView tv_dijia;
    private TextView tv_baozheng;
    private TextView tv_gengxin;
    private TextView tv_baoyou;
    private TextView tv_temai;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guanyuxiuyue_shezhi);
        act = this;
        // init runs after setContentView because every findViewById in initview needs the inflated
        // layout. Called any earlier, those lookups would return null.
        init();
    }

    private void init() {
        initdata();
        initview();
        setListener();
    }

    private void initdata() {
    }

    private void initview() {
        include_guanyuwomen = (LinearLayout) findViewById(R.id.include_guanyuwomen);
        // The back arrow and title are looked up inside the included header block rather than the
        // whole window, so these ids resolve within that header.
        iv_fanhui = (ImageView) include_guanyuwomen.findViewById(R.id.iv_fanhui);
        tv_title = (TextView) include_guanyuwomen.findViewById(R.id.tv_title);
        tv_title.setText("关于秀阅");
        iv_logo_guanyuwomen = (ImageView) findViewById(R.id.iv_1);
        tv_banben = (TextView) findViewById(R.id.tv_banben);
        packageManager = getPackageManager();
        try {
            // Flag 0 asks only for the basic package record, and versionName comes from this app's
            // own package.
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the lookup threw, versionName is still null and the label reads 当前版本:null, because
        // string concatenation turns null into the text null.
        tv_banben.setText("当前版本:" + versionName);
        tv_gengxinbanben = (TextView) findViewById(R.id.tv_gengxinbanben);
        tv_gengxinbanben.setText("检测更新");
        iv_diji = (ImageView) findViewById(R.id.iv_diji);
        iv_baozheng = (ImageView) findViewById(R.id.iv_baozheng);
        iv_gengxin = (ImageView) findViewById(R.id.iv_gengxin);
        iv_baoyou = (ImageView) findViewById(R.id.iv_baoyou);
        iv_temai = (ImageView) findViewById(R.id.iv_temai);
        tv_dijia = (TextView) findViewById(R.id.tv_dijia);
        tv_baozheng = (TextView) findViewById(R.id.tv_baozheng);
        tv_gengxin = (TextView) findViewById(R.id.tv_gengxin);
        tv_baoyou = (TextView) findViewById(R.id.tv_baoyou);
        tv_temai = (TextView) findViewById(R.id.tv_temai);
    }

    private void setListener() {
        iv_fanhui.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        );
        tv_gengxinbanben.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }
        );
    }

}
