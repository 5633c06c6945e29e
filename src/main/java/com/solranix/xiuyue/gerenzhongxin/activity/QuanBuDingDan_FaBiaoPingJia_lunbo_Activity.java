/*
 * Shows a layout that holds an image pager. It then calls three setup steps in a fixed order, each
 * of which has an empty body, so the screen loads no data and handles no input.
 */
package com.solranix.xiuyue.gerenzhongxin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.solranix.xiuyue.R;

public class QuanBuDingDan_FaBiaoPingJia_lunbo_Activity extends Activity {
	private ViewPager pager_image;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lunbo_fabiaopingjia_quanbudingdan);
		initdata();
		initview();
		setListener();
	}
	

	private void initdata() {
	
	}

	private void initview() {
	
	}

	private void setListener() {
	
	}

}
