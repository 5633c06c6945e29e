/*
 * Shows the member-level screen: a layout with a shared title header whose text is set to 会员等级 and
 * whose back arrow closes the screen. The arrow calls onBackPressed, which is overridden to finish
 * the activity, so the arrow and the system back key leave the same way.
 */
package com.solranix.xiuyue.gerenzhongxin.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solranix.xiuyue.R;
import com.solranix.xiuyue.base.BaseActivity;

//我的会员等级
public class WoDeZiLiao_HuiYuanDengJi_Activity extends BaseActivity {

    private WoDeZiLiao_HuiYuanDengJi_Activity act;
    private LinearLayout include_title_huiyuandengji;
    private ImageView iv_fanhui;
    private TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_wodejifen_huiyuandengji);
        act = this;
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
        include_title_huiyuandengji = (LinearLayout) findViewById(R.id.include_title_huiyuandengji);
        iv_fanhui = (ImageView) include_title_huiyuandengji.findViewById(R.id.iv_fanhui);
        tv_title = (TextView) include_title_huiyuandengji.findViewById(R.id.tv_title);
        tv_title.setText("会员等级");
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling super, so the back arrow and the back key both end
        // here.
        act.finish();
    }

    private void setListener() {
        iv_fanhui.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                }
        );
    }
}
