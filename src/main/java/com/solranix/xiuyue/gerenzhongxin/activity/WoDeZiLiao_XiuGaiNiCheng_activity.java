/*
 * Lets the user change their nickname. The done button trims the input, requires it to be
 * non-empty and a uid to be stored, then posts uid and username from a new thread. The request
 * callbacks forward either the response body or the exception to a Handler as a GETJSON or
 * NOGETJSON message. The Handler parses the body into Base_Modle. Code 1 shows a failure toast.
 * Any other code returns the new name to the caller with result code 101 and closes the screen.
 */
package com.solranix.xiuyue.gerenzhongxin.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solranix.xiuyue.Config.Constant_Class;
import com.solranix.xiuyue.Config.SharedConfig;
import com.solranix.xiuyue.R;
import com.solranix.xiuyue.base.BaseActivity;
import com.solranix.xiuyue.modle.Base_Modle;
import com.solranix.xiuyue.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 个人资料 的修改 昵称
 */
public class WoDeZiLiao_XiuGaiNiCheng_activity extends BaseActivity {

	private WoDeZiLiao_XiuGaiNiCheng_activity act;
	private ImageView iv_fanhui;
	private TextView tv_title_xiugainicheng, tv_wancheng, tv_hint;
	private EditText et_hint;
	private String username;
	/**
	 * -1 when no uid is stored; a done tap then only shows a toast and sends nothing.
	 */
	private int UID;
	private SharedPreferences shared;
	private String uri = "https://www.api-server.example/updatenick.action";
	/**
	 * Created on each done tap and filled by the handler on success. A GETJSON message only comes
	 * from a request started in that tap, so it is set by then.
	 */
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_xiugainicheng_wodeziliao);
		act = this;

		shared = new SharedConfig(act).GetConfig();
		// 获取UID
		UID = shared.getInt("uid", -1);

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
		tv_title_xiugainicheng = (TextView) findViewById(R.id.tv_title_xiugainicheng);
		tv_wancheng = (TextView) findViewById(R.id.tv_wancheng);
		tv_hint = (TextView) findViewById(R.id.tv_hint);
		iv_fanhui = (ImageView) findViewById(R.id.iv_fanhui);
		et_hint = (EditText) findViewById(R.id.et_hint);

	}

	private void setListener() {

		iv_fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				act.finish();
			}
		});

		tv_wancheng.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				intent = new Intent(getApplicationContext(),
						GeRenZhongXin_WoDeZiLiao_Activity.class);
				username = et_hint.getText().toString().trim();

				if (!username.isEmpty()) {
					if (UID != -1) {

						// The request is started from a separate thread, and its results reach the
						// UI only through handler messages.
						new Thread() {

							@Override
							public void run() {
								OkHttpUtils.post()
										.url(uri)
										.addParams("uid", UID + "")
										.addParams("username", username)
										.build()
										.execute(new StringCallback() {

											@Override
											public void onResponse(String arg0,
													int arg1) {
												Message msg = new Message();
												msg.what = Constant_Class.GETJSON;
												msg.obj = arg0;
												handler.sendMessage(msg);

											}

											@Override
											public void onError(Call arg0,
													Exception arg1, int arg2) {
												Message msg = new Message();
												msg.what = Constant_Class.NOGETJSON;
												msg.obj = arg1;
												handler.sendMessage(msg);

											}
										});

							}
						}.start();

					} else {
						ToastUtils.showToast(act, "网络异常，请查看网络");

					}

				} else {
					ToastUtils.showToast(act, "亲 ~~ 昵称不能为空");
				}

			}
		});

	}

	/**
	 * Created during construction with the no-argument constructor, so it is bound to the thread
	 * that builds the activity, and handleMessage runs there.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case Constant_Class.GETJSON:
				String json = (String) msg.obj;

				Gson gson = new Gson();

				Base_Modle base_Modle = gson.fromJson(json, Base_Modle.class);
				System.out.println("--------login_Modle--------"
						+ base_Modle.getCode());
				System.out.println("--------login_Modle--------"
						+ base_Modle.getMsg());

				// Code 1 means failure; any other code is taken as success.
				if (base_Modle.getCode() == 1) {
					// 数据请求失败
					ToastUtils.showToast(act, "修改失败，请查看网络");

				} else {
					// The caller gets the trimmed name under "userName" with result code 101 so it
					// can show the new nickname.
					intent.putExtra("userName", username);
					setResult(101, intent);
					finish();
					act.onBackPressed();


				}

				break;
			// msg.obj holds the exception here, but only a fixed toast is shown.
			case Constant_Class.NOGETJSON:
				ToastUtils.showToast(act, "请求数据失败！请刷新！");
				break;
			}

		};

	};

}
