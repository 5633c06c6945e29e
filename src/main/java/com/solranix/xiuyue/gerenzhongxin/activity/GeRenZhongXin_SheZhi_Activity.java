/*
 * Settings screen of the personal centre. It shows the current cache size, clears the cache when
 * that row is tapped, and opens either an about page or WelcomeActivity for the alliance entry.
 * initview looks up the views and formats the cache size. setListener then makes this activity the
 * single click handler for the title's back arrow, the title's back text and the three row
 * layouts. Every back path ends in Goto_Home_person, which opens HomeActivity with "where" set to
 * "person" and finishes this screen.
 */
package com.solranix.xiuyue.gerenzhongxin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solranix.xiuyue.R;
import com.solranix.xiuyue.base.BaseActivity;
import com.solranix.xiuyue.main.HomeActivity;
import com.solranix.xiuyue.main.WelcomeActivity;
import com.solranix.xiuyue.util.DataCleanManagerUtil;
import com.solranix.xiuyue.util.LogUtil;
import com.solranix.xiuyue.util.String_Utils;

import java.text.DecimalFormat;

/**
 * 个人中心--设置界面
 * 
 */
public class GeRenZhongXin_SheZhi_Activity extends BaseActivity implements
		View.OnClickListener {

	private GeRenZhongXin_SheZhi_Activity act;

	private LinearLayout include_title_1; // Activity的Title布局
	private ImageView iv_fanhui; // 返回键
	private TextView tv_gerenzhongxin,tv_text; // 个人中心
	private LinearLayout ll_qingchuhuancun; // 清楚缓存
	private LinearLayout ll_guanyuxiuyue; // 关于修悦
	private LinearLayout ll_xiuyueliancheng; // 修悦联盟
	private ImageView iv_1,iv_2,iv_3;
	private ImageView iv_erweima; // 二维码
	private TextView tv_qingchuhuancun , tv_huancun ;
	private TextView tv_guanyuxiuyue , tv_xiuyueliancheng , tv_xiuyuejieshao  , tv_xiuyuejieshao2;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shezhi_gerenzhongxin);
		act = this;
		init();
	}

	private void init() {
		initdata();
		initview();
		setListener();
	}

	private void initdata() {}

	private void initview() {
		include_title_1 = (LinearLayout) findViewById(R.id.include_title_1); // Title
		iv_fanhui = (ImageView) include_title_1.findViewById(R.id.iv_fanhui); // 返回键
		tv_gerenzhongxin = (TextView) include_title_1
				.findViewById(R.id.tv_title_genrenzhongxin); // 个人中心
		tv_text = (TextView) include_title_1
				.findViewById(R.id.tv_text); // 返回键文字
		ll_qingchuhuancun = (LinearLayout) findViewById(R.id.ll_qingchuhuancun); // 清楚缓存布局包裹
		ll_guanyuxiuyue = (LinearLayout) findViewById(R.id.ll_guanyuxiuyue); // 关于修悦布局包裹
		ll_xiuyueliancheng = (LinearLayout) findViewById(R.id.ll_xiuyueliancheng); // 修悦联盟布局包裹
		iv_1 = (ImageView) findViewById(R.id.iv_1); // 清楚缓存
		iv_2 = (ImageView) findViewById(R.id.iv_2); // 关于修悦
		iv_3 = (ImageView) findViewById(R.id.iv_3); // 修悦联盟
		iv_erweima = (ImageView) findViewById(R.id.iv_erweima); // 修悦联盟二维码
		tv_qingchuhuancun = (TextView) findViewById(R.id.tv_qingchuhuancun); // 清除缓存
		tv_huancun = (TextView) findViewById(R.id.tv_huancun); // 缓存大小
		try {
			// The size text from DataCleanManagerUtil has its last character dropped. The rest is
			// parsed as a double, divided by 10 and printed with two decimals followed by "M"; for
			// example, a trimmed "12.5" becomes 1.25 and shows "1.25M".
			String size = DataCleanManagerUtil.getTotalCacheSize(act.getApplicationContext()) ;
			// 获取缓存文件的大小
			LogUtil.LogBigSmile("size 截取前== "+size);
				 size =  size.substring(0, size.length()-1);
			 LogUtil.LogBigSmile("size 截取后== "+size);
				 // "##0.00" always prints at least one integer digit and exactly two decimals, so
				 // 0.5 shows as "0.50".
				 DecimalFormat df = new DecimalFormat("##0.00");
				 size = df.format(String_Utils.StringToDouble(size)/10);
			
			tv_huancun.setText(size+"M");
		} catch (Exception e) {
			// Any exception in the lookup or formatting is only printed, which leaves tv_huancun
			// with whatever text the layout gave it.
			e.printStackTrace();
		}
		tv_guanyuxiuyue = (TextView) findViewById(R.id.tv_guanyuxiuyue); // 关于修悦
		tv_xiuyueliancheng = (TextView) findViewById(R.id.tv_xiuyueliancheng); // 修悦联盟
		tv_xiuyuejieshao = (TextView) findViewById(R.id.tv_xiuyuejieshao); // 修悦简介
		tv_xiuyuejieshao2 = (TextView) findViewById(R.id.tv_xiuyuejieshao2); // 修悦简介
		
	}

	private void setListener() {
		iv_fanhui.setOnClickListener(this);
		tv_text.setOnClickListener(this);
		ll_qingchuhuancun.setOnClickListener(this);
		ll_guanyuxiuyue.setOnClickListener(this);
		ll_xiuyueliancheng.setOnClickListener(this);
		
	}

	/**
	 * 系统返回键监听事件
	 */
	@Override
	public void onBackPressed() {
		Goto_Home_person();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/**
		 * 点击 ： 清除缓存
		 */
		case R.id.ll_qingchuhuancun:
			
			// After clearing, the label is set to the raw getTotalCacheSize string, without the
			// trimming, division and "M" suffix applied in initview.
			DataCleanManagerUtil.clearAllCache(act.getApplicationContext()) ;
			try {
				tv_huancun.setText(DataCleanManagerUtil.getTotalCacheSize(act.getApplicationContext()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			break;
		/**
		 * 点击 ：关于修悦
		 */
		case R.id.ll_guanyuxiuyue:
			Intent guanYuXiuYueIntent = new Intent(act , SheZhi_GuanYuXiuYue_Activity.class);
			startActivity(guanYuXiuYueIntent);
			
			break;
		/**
		 * 点击 ：修悦联盟
		 */
		case R.id.ll_xiuyueliancheng:
			// Starts WelcomeActivity with "is_go_to_where" set to "setting", then finishes this
			// screen, so going back from there does not return here.
			Intent xiuYueLianMengIntent = new Intent(act , WelcomeActivity.class);
			xiuYueLianMengIntent.putExtra("is_go_to_where", "setting");
			startActivity(xiuYueLianMengIntent);
			finish();// 修悦联盟
			
			break;
		/****************  返回 ************/
		case R.id.tv_text:
			act.onBackPressed();
			
			break;
		case R.id.iv_fanhui:
			act.onBackPressed();
			
			break;
		default:
			break;
		
		}
	}

	/*
	 * 转到个人中心界面
	 */
	public void Goto_Home_person() {
		// Starts HomeActivity with "where"="person" and finishes this activity instead of relying
		// on the back stack.
		Intent intent = new Intent(act, HomeActivity.class);
		intent.putExtra("where", "person");
		startActivity(intent);
		finish();
	}
	
	
	/** 带"msg"参数的页面跳转。
	 * @param packageContext
	 *            当前Activity
	 * @param cls
	 *            将要跳转的Activity的Class
	 * @param msg
	 *            放入Intent的"msg"参数
	 */
	public void startActivity(Context packageContext, @SuppressWarnings("rawtypes") Class<?> cls, String msg) {
		// Overload of startActivity whose third argument is stored as the "msg" extra, the key
		// GeRenZhongXin_QuanBuDingDan_Activity reads to choose its first tab.
		Intent intent = new Intent(packageContext, cls);
		intent.putExtra("msg", msg);
		startActivity(intent);
	}
}
