/*
 * Lets the user set a new password in one of two modes, chosen by the "pass" extra: "xiugaimima"
 * changes it while logged in and "wangjimima" resets a forgotten one. onCreate reads the stored
 * uid and the mode, then init looks up the views and attaches this class as the click listener.
 * The code button checks the phone number, starts a countdown and asks the server to send a code.
 * The confirm button checks all four fields and posts to one of two server actions. A successful
 * reply navigates through onBackPressed, whose target depends on the mode.
 */
package com.solranix.xiuyue.gerenzhongxin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solranix.xiuyue.Config.Constant_Class;
import com.solranix.xiuyue.Config.SharedConfig;
import com.solranix.xiuyue.R;
import com.solranix.xiuyue.base.BaseActivity;
import com.solranix.xiuyue.modle.Base_Modle;
import com.solranix.xiuyue.util.Activity_Utils;
import com.solranix.xiuyue.util.String_Utils;
import com.solranix.xiuyue.util.TimeCountUtil;
import com.solranix.xiuyue.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 个人资料修改密码和忘记密码
 */
public class WoDeZiLiao_XiuGaiMiMa_Activity extends BaseActivity implements
		View.OnClickListener {

	private Activity act;
	private SharedPreferences shared;
	/**
	 * Read once in onCreate; -1 means no uid is stored, which blocks the change-password path in
	 * QueDing.
	 */
	private int UID;
	private LinearLayout include_title_xiugaimima , ll_huoquyanzhengma;
	private TextView tv_xiugaimima ;
	private EditText et_1, et_2, et_3,et_4;
	private ImageView iv_xinshoujihao, iv_yanzhengma, iv_kai_xiugaimima,
			iv_guan_xiugaimima, iv_kai_xiugaimima2, iv_guan_xiugaimima2;
	private boolean tag = true, tag2 = true;
	private ImageView iv_fanhui;
	/**
	 * Only "xiugaimima" and "wangjimima" are acted on; any other value or null leaves the title
	 * unchanged, sends nothing after validation and makes onBackPressed do nothing.
	 */
	private String iswhere;
	private Intent isIntent;

	// 验证码
	private String codes;
	// 电话号码
	private String phonenuber;
	// 密码
	private String password;
	// 再次输入密码
	private String password2;
	//获取验证码
	private TextView tv_huoquyanzhengma , tv_hint , tv_hint2 , tv_queren;
	//定时器
	private  TimeCountUtil timeCountUtil;
	
	/**
	 * Starts cls with msg placed under the "msg" extra.
	 */
	public void startActivity(Context packageContext, Class<?> cls,String msg) {  
	    Intent intent = new Intent(packageContext, cls);  
	    intent.putExtra("msg", msg);  
	    startActivity(intent);  
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xiugaimima_wodeziliao);
		act = this;

		shared = new SharedConfig(act).GetConfig();
		// 获取UID
		UID = shared.getInt("uid", -1);

		 isIntent = getIntent();

		// pass 为 xiugaimima 时是修改密码，为 wangjimima 时是忘记密码
		iswhere = isIntent.getStringExtra("pass");

		init();
	}

	private void init() {
		initdata();
		initview();
		// Must run after initview, because it dereferences the views initview looks up; in the
		// other order it would throw NullPointerException.
		setListener();

	}

	private void initdata() {

	}

	private void initview() {

		include_title_xiugaimima = (LinearLayout) findViewById(R.id.include_title_xiugaimima);
		iv_fanhui = (ImageView) include_title_xiugaimima
				.findViewById(R.id.iv_fanhui);
		tv_xiugaimima = (TextView) include_title_xiugaimima
				.findViewById(R.id.tv_title);

		if ("wangjimima".equals(iswhere)) {
			tv_xiugaimima.setText("忘记密码");
		} else if ("xiugaimima".equals(iswhere)) {
			tv_xiugaimima.setText("修改密码");
		}

		iv_xinshoujihao = (ImageView) findViewById(R.id.iv_xinshoujihao);
		iv_yanzhengma = (ImageView) findViewById(R.id.iv_yanzhengma);
		iv_kai_xiugaimima = (ImageView) findViewById(R.id.iv_kai_xiugaimima);
		iv_guan_xiugaimima = (ImageView) findViewById(R.id.iv_guan_xiugaimima);
		iv_kai_xiugaimima2 = (ImageView) findViewById(R.id.iv_kai_xiugaimima2);
		iv_guan_xiugaimima2 = (ImageView) findViewById(R.id.iv_guan_xiugaimima2);
		tv_huoquyanzhengma = (TextView) findViewById(R.id.tv_huoquyanzhengma);
		tv_hint = (TextView) findViewById(R.id.tv_hint);
		tv_hint2 = (TextView) findViewById(R.id.tv_hint2);
		tv_queren = (TextView) findViewById(R.id.tv_queren);
		et_1 = (EditText) findViewById(R.id.et_1);
		et_2 = (EditText) findViewById(R.id.et_2);
		et_3 = (EditText) findViewById(R.id.et_3);
		et_4 = (EditText) findViewById(R.id.et_4);
		//获取验证码的布局文件
		ll_huoquyanzhengma = (LinearLayout) findViewById(R.id.ll_huoquyanzhengma);
		// The confirm button is the ll_denglu layout, stored in ll_queding, which is declared
		// further down.
		ll_queding = (LinearLayout) findViewById(R.id.ll_denglu);

	}

	private void setListener() {
		ll_huoquyanzhengma.setOnClickListener(this);
		iv_fanhui.setOnClickListener(this);
		ll_queding.setOnClickListener(this);
		iv_kai_xiugaimima.setOnClickListener(this);
		iv_guan_xiugaimima.setOnClickListener(this);
		iv_kai_xiugaimima2.setOnClickListener(this);
		iv_guan_xiugaimima2.setOnClickListener(this);
	}

	private LinearLayout ll_queding;

	@Override
	public void onBackPressed() {
		// In forgot-password mode this returns to the login screen with where=wangjimima. In
		// change-password mode it opens the profile screen with where=person and finishes this
		// one. Both server success callbacks also come here, so this is the navigation after a
		// successful change too.
		if ("wangjimima".equals(iswhere)) {
			//从忘记密码的时候过来的，关闭了当前的activity之后并且重新开启登录的界面
			Activity_Utils.CloseActivity(GeRenZhongXin_DengLu_Activity.class, act, "where", "wangjimima");
		} else if ("xiugaimima".equals(iswhere)) {
			Intent intent = new Intent(act, GeRenZhongXin_WoDeZiLiao_Activity.class);

			intent.putExtra("where", "person");

			startActivity(intent);
			act.finish();
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.ll_denglu:
			//点击登录获取框里面的数据
			QueDing();

			break;
		case R.id.iv_fanhui:

			// The title-bar back arrow uses the same mode-based routing as the system back key.
			act.onBackPressed();

			break;
		//点击获取验证码
		case R.id.ll_huoquyanzhengma:
			getYanZhengMa();

			break;
		// Each eye icon pair swaps visibility. The open icon masks et_3, and the closed icon
		// unmasks it with the visible-password variation. The second pair does the same for et_4.
		case R.id.iv_kai_xiugaimima:
			//显示关闭密码
			iv_guan_xiugaimima.setVisibility(View.VISIBLE);
			iv_kai_xiugaimima.setVisibility(View.GONE);

			et_3.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);

			break;
		case R.id.iv_guan_xiugaimima:
			iv_guan_xiugaimima.setVisibility(View.GONE);
			iv_kai_xiugaimima.setVisibility(View.VISIBLE);
			et_3.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			break;
		case R.id.iv_kai_xiugaimima2:
			iv_guan_xiugaimima2.setVisibility(View.VISIBLE);
			iv_kai_xiugaimima2.setVisibility(View.GONE);

			et_4.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			break;
		case R.id.iv_guan_xiugaimima2:
			iv_guan_xiugaimima2.setVisibility(View.GONE);
			iv_kai_xiugaimima2.setVisibility(View.VISIBLE);

			et_4.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			break;
		}
	}

	/**
	 * 获取验证码方法
	 */
	private void getYanZhengMa() {
		// The number is trimmed first. If it is empty or fails isMobileNO, a toast explains why
		// and no request or countdown starts.
		phonenuber = et_1.getText().toString().trim();

		if (!phonenuber.isEmpty()) {

			if (String_Utils.isMobileNO(phonenuber)) {
				ToastUtils.showToast(act, "获取验证");

				// The countdown starts before the request and runs whatever the outcome. It is
				// kept in a field so onDestroy can cancel it, and each valid tap replaces it with
				// a new timer.
				timeCountUtil = new TimeCountUtil(act, Constant_Class.GET_CODE_START_TIME, Constant_Class.GET_CODE_END_TIME,
						ll_huoquyanzhengma, tv_huoquyanzhengma);
				timeCountUtil.start();

				//获取验证码
				OkHttpUtils
						.post()
						.url("https://www.api-server.example/verification.action")
						.addParams("phone", phonenuber)
						.build()
						.execute(
								new StringCallback() {

									@Override
									public void onResponse(String arg0, int arg1) {
										// Any response body counts as success; it is not parsed.
										ToastUtils.showToast(act, "发送验证码成功");

									}

									@Override
									public void onError(Call arg0,
											Exception arg1, int arg2) {
										ToastUtils.showToast(act,"发送验证码失败。请查看网络");

									}

									
								});

			} else {
				ToastUtils.showToast(act, "请输入正确的手机号！");
			}

		} else {
			ToastUtils.showToast(act, "请输入手机号！");
		}
		
	

	}

	/**
	 * 获取输入框里面的数据
	 */
	
	private void QueDing() {
		// Checks run in this order: no field empty, then code, phone and new-password formats,
		// then both passwords equal, then mode. For example, a valid phone and code with "abc123"
		// and "abc124" stops at the mismatch toast. et_4 gets no format check of its own because
		// equality with et_3 already implies one.
		codes = et_2.getText().toString().trim();
		
		phonenuber = et_1.getText().toString().trim();
		
		password = et_3.getText().toString().trim();
		password2 = et_4.getText().toString().trim();
		if (!phonenuber.isEmpty() && !codes.isEmpty() && !password.isEmpty()
				&& !password2.isEmpty()) {
			
		
			if (String_Utils.isCodesNO(codes) && String_Utils.isMobileNO(phonenuber) && String_Utils.isPwdNO(password)) {

				if (password.equals(password2)) {
					
					if ("xiugaimima".equals(iswhere)) {

						// Changing the password needs a logged-in uid; forgot-password mode skips
						// this check.
						if (UID != -1) {
							QueRen();
						} else {
							ToastUtils.showToast(act, "请先登录，在修改密码");
						}

					} else if ("wangjimima".equals(iswhere)) {
						QueRen2();
					}

				} else {
					ToastUtils.showToast(act, "两次输入的密码不同，请重新输入");
				}

			} else {

				ToastUtils.showToast(act, "请输入正确格式的手机号，验证码，密码");
			}

		} else {
			ToastUtils.showToast(act, "输入框不能为空");
		}
	}









	//当前为修改密码
	private void QueRen() {

		// Sends uid, phone, code and new password, using the fields QueDing filled just before
		// calling this.
		OkHttpUtils.post()
				.url("https://www.api-server.example/updatepass.action")
				.addParams("uid", UID+"")
				.addParams("phone", phonenuber)
				.addParams("vercode", codes)
				.addParams("password", password).build()
				.execute(new StringCallback() {

					@Override
					public void onResponse(String arg0, int arg1) {
						Gson gson = new Gson();
						Base_Modle base_Modle = gson.fromJson(arg0, Base_Modle.class);

						// Code 1 means failure and shows the server's msg. Any other code is
						// treated as success and leaves via onBackPressed to the profile screen.
						if (base_Modle.getCode() == 1) {
							// 数据请求失败
							ToastUtils.showToast(act, base_Modle.getMsg()+"");

							return;

						} else {
							act.onBackPressed();
							
						}

					}

					@Override
					public void onError(Call arg0, Exception arg1, int arg2) {
						ToastUtils.showToast(act, "请求数据失败！网络异常！");

					}
				});

	}



//当前为忘记密码
	private void QueRen2() {
		
		// Same request as QueRen but without uid. On success onBackPressed leads to the login
		// screen, because the mode is "wangjimima".
		OkHttpUtils.post()
				.url("https://www.api-server.example/forgetpass.action")
				.addParams("phone", phonenuber)
				.addParams("vercode", codes)
				.addParams("password", password).build()
				.execute(new StringCallback() {
					
					@Override
					public void onResponse(String arg0, int arg1) {
						Gson gson = new Gson();
						Base_Modle base_Modle = gson.fromJson(arg0, Base_Modle.class);
						
						if (base_Modle.getCode() == 1) {
							// 数据请求失败
							ToastUtils.showToast(act, base_Modle.getMsg()+"");
							
							return;
							
						} else {
							
							act.onBackPressed();
						}
						
					}
					
					@Override
					public void onError(Call arg0, Exception arg1, int arg2) {
						ToastUtils.showToast(act, "请求数据失败！网络异常！");
						
					}
				});
		
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The timer only exists once a valid code request has been made, hence the null check.
		if (timeCountUtil != null) { // 离开页面时停止倒计时
			timeCountUtil.cancel();
		}
	}
}
