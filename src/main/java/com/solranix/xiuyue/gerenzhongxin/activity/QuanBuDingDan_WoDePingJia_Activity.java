/*
 * Shows the user's review page, with a title bar, credit text and two tab buttons over a frame.
 * The frame holds one of two instances of the same fragment class, both built with no arguments.
 * Opening the page shows the first instance. The tab buttons swap the fragment, recolour both
 * buttons, and record the current tab in tag1 so tapping the active tab does nothing.
 */
package com.solranix.xiuyue.gerenzhongxin.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solranix.xiuyue.R;
import com.solranix.xiuyue.gerenzhongxin.fragment.QuanBuDingDan_WoDePingJia_Fragment;

public class QuanBuDingDan_WoDePingJia_Activity extends FragmentActivity implements OnClickListener {
	private LinearLayout include_title_wodepingjia;
	private ImageView iv_fanhui;
	private TextView tv_wodepingjia;
	private TextView tv_fabupingjia_1_1;
	private TextView tv_fabupingjia_1_2;
	private TextView tv_fabupingjia_2_1;
	private TextView tv_fabupingjia_2_2;
	private TextView tv_fabupingjia_3_1;
	private TextView tv_fabupingjia_3_2;
	private Button bt_quanbupingjia;
	private Button bt_youtupingjia;
	private ImageView iv_touxiang;
	private LinearLayout ll_xiepingjia;
	private TextView tv_xinyong;
	private TextView tv_xinyongedu;
	private QuanBuDingDan_WoDePingJia_Fragment fragment1;
	private QuanBuDingDan_WoDePingJia_Fragment fragment2;
	private FrameLayout framlayout_wodepingjia;
	/**
	 * True while fragment1 is in the frame and false while fragment2 is. It is the only guard
	 * against replacing a fragment with itself.
	 */
	private boolean tag1=true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to be called before setContentView. Android throws if a window
		// feature is requested after content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_wodepingjia_quanbudingdan);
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
		include_title_wodepingjia= (LinearLayout) findViewById(R.id.include_title_wodepingjia);
		tv_wodepingjia= (TextView) include_title_wodepingjia.findViewById(R.id.tv_title);
		iv_fanhui= (ImageView) include_title_wodepingjia.findViewById(R.id.iv_fanhui);
		tv_wodepingjia.setText("我的评价");
		tv_xinyong= (TextView) findViewById(R.id.tv_xinyong);
		tv_xinyongedu= (TextView) findViewById(R.id.tv_xinyongedu);
		tv_fabupingjia_1_1= (TextView) findViewById(R.id.tv_fabupingjia_1_1);
		tv_fabupingjia_1_2= (TextView) findViewById(R.id.tv_fabupingjia_1_2);
		tv_fabupingjia_2_1= (TextView) findViewById(R.id.tv_fabupingjia_2_1);
		tv_fabupingjia_2_2= (TextView) findViewById(R.id.tv_fabupingjia_2_2);
		tv_fabupingjia_3_1= (TextView) findViewById(R.id.tv_fabupingjia_3_1);
		tv_fabupingjia_3_2= (TextView) findViewById(R.id.tv_fabupingjia_3_2);
		bt_quanbupingjia= (Button) findViewById(R.id.bt_quanbupingjia);
		bt_youtupingjia= (Button) findViewById(R.id.bt_youtupingjia);
		iv_touxiang= (ImageView) findViewById(R.id.iv_touxiang);
		ll_xiepingjia= (LinearLayout) findViewById(R.id.ll_xiepingjia);
		framlayout_wodepingjia= (FrameLayout) findViewById(R.id.framlayout_wodepingjia);
		// Both instances are kept in fields and reused on every switch, so each tab gets back the
		// same fragment object each time.
		fragment1=new QuanBuDingDan_WoDePingJia_Fragment();
		fragment2=new QuanBuDingDan_WoDePingJia_Fragment();
		FragmentManager fm=getSupportFragmentManager();
		//	●执行Fragment的替换
		FragmentTransaction ft =fm.beginTransaction();//（开始）
		// The initial replace shows fragment1, which matches the starting value tag1 = true.
		ft.replace(R.id.framlayout_wodepingjia, fragment1);
		ft.commit();//（提交）
	}

	private void setListener() {
		iv_fanhui.setOnClickListener(this);
		bt_quanbupingjia.setOnClickListener(this);
		bt_youtupingjia.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_fanhui:
			finish();
			break;
		case R.id.bt_quanbupingjia:
			// The replace runs only when switching away from fragment2. Tapping "all reviews"
			// while it is already shown leaves the frame and the colours unchanged.
			if(tag1!=true){
				FragmentManager fm=getSupportFragmentManager();
				//	●执行Fragment的替换
				FragmentTransaction ft =fm.beginTransaction();//（开始）
				ft.replace(R.id.framlayout_wodepingjia, fragment1);
				ft.commit();//（提交）
				// The active tab's text is set to BigRed and the other tab's to black. The second
				// branch below does the reverse.
				bt_quanbupingjia.setTextColor(getResources().getColor(R.color.BigRed));
				bt_youtupingjia.setTextColor(getResources().getColor(R.color.black));
				tag1=true;
			}
			break;
		case R.id.bt_youtupingjia:
			if(tag1==true){
				FragmentManager fm=getSupportFragmentManager();
				//	●执行Fragment的替换
				FragmentTransaction ft =fm.beginTransaction();//（开始）
				ft.replace(R.id.framlayout_wodepingjia, fragment2);
				ft.commit();//（提交）
				bt_quanbupingjia.setTextColor(getResources().getColor(R.color.black));
				bt_youtupingjia.setTextColor(getResources().getColor(R.color.BigRed));
				tag1=false;

			}
			break;

		default:
			break;
		}

	}

	

}
