/*
 * Messages screen. It shows only the title bar with "消息", and its back arrow and the system back
 * key both lead to HomeActivity on the personal tab.
 */
package com.solranix.xiuyue.gerenzhongxin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solranix.xiuyue.R;
import com.solranix.xiuyue.base.BaseActivity;
import com.solranix.xiuyue.main.HomeActivity;

/**
 * 消息: the title bar only, the app has no message source.
 */
public class GeRenZhongXin_XiaoXi_Activity extends BaseActivity implements View.OnClickListener {
	private GeRenZhongXin_XiaoXi_Activity act;
	private LinearLayout include_title_xiaoxi;
	private ImageView iv_fanhui;
	private TextView tv_xiaoxi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xiaoxi_gerenzhongxin);
		act = this;
		include_title_xiaoxi = (LinearLayout) findViewById(R.id.include_title_xiaoxi);
		iv_fanhui = (ImageView) include_title_xiaoxi.findViewById(R.id.iv_fanhui);
		tv_xiaoxi = (TextView) include_title_xiaoxi.findViewById(R.id.tv_title);
		tv_xiaoxi.setText("消息");
		iv_fanhui.setOnClickListener(this);
	}

	/**
	 * 当点击了系统的返回键时，返回到个人中心
	 */
	@Override
	public void onBackPressed() {
		// The "person" extra tells HomeActivity which tab to show, and finishing drops this
		// screen.
		Intent intent = new Intent(act, HomeActivity.class);
		intent.putExtra("where", "person");
		startActivity(intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		// Routes the title arrow through onBackPressed, so both exits behave the same.
		if (v.getId() == R.id.iv_fanhui) {
			act.onBackPressed();
		}
	}
}
