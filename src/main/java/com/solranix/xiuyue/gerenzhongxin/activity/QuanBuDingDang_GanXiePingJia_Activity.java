/*
 * Shows the thank-you screen after a review is posted. It binds its views and registers the done
 * button and the view-review row as click sources. onClick has only a default branch, so neither
 * click has an effect.
 */
package com.solranix.xiuyue.gerenzhongxin.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solranix.xiuyue.R;
import com.solranix.xiuyue.base.BaseActivity;

public class QuanBuDingDang_GanXiePingJia_Activity extends BaseActivity implements OnClickListener {
	/**
	 * Holds a reference to this activity, set in onCreate. No code shown here reads it.
	 */
	private QuanBuDingDang_GanXiePingJia_Activity act;
	private TextView tv_ganxiepingjia;
	private TextView tv_wancheng;
	private TextView tv_chakanpingjia;
	private ImageView iv;
	private LinearLayout ll_chakanpingjia;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ganxiepingjia_quanbudingdan);
		act=this;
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
		tv_ganxiepingjia= (TextView) findViewById(R.id.tv_ganxiepingjia);
		tv_wancheng= (TextView) findViewById(R.id.tv_wancheng);
		tv_chakanpingjia= (TextView) findViewById(R.id.tv_chakanpingjia);
		iv= (ImageView) findViewById(R.id.iv);
		ll_chakanpingjia= (LinearLayout) findViewById(R.id.ll_chakanpingjia);
	}

	private void setListener() {
		// Both views report to this activity's onClick, which would tell them apart by view id.
		tv_wancheng.setOnClickListener(this);
		ll_chakanpingjia.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
		
	}


	
	
}
