/*
 * Lists goods that can be exchanged for points and redeems one when the user taps it. onCreate
 * reads the stored uid, injects annotated views and then loads the goods list from the server into
 * a GridView. A tap posts the uid and goods id. On success a dialog asks for confirmation, and its
 * confirm button dials a number taken from the tail of the server's reply message. The reply is
 * kept in base_Modle between the request callback and the dialog button.
 */
package com.solranix.xiuyue.gerenzhongxin.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solranix.xiuyue.Config.CommonCustomDialog;
import com.solranix.xiuyue.Config.SharedConfig;
import com.solranix.xiuyue.R;
import com.solranix.xiuyue.base.BaseActivity;
import com.solranix.xiuyue.gerenzhongxin.adapter.JiFenDuiHuan_Adapter;
import com.solranix.xiuyue.main.HomeActivity;
import com.solranix.xiuyue.modle.Base_Modle;
import com.solranix.xiuyue.modle.GeRenZhongXin_JiFenDuiHuan_Modle;
import com.solranix.xiuyue.util.LogUtil;
import com.solranix.xiuyue.util.String_Utils;
import com.solranix.xiuyue.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 积分兑换
 */
public class GeRenZhongXin_JiFenDuiHuan_Activity extends BaseActivity implements View.OnClickListener {
	private GeRenZhongXin_JiFenDuiHuan_Activity act;
	/**
	 * Filled by ViewUtils.inject in onCreate, so it is null until that call.
	 */
	@ViewInject(R.id.include_title_jifenduihuan)
	private LinearLayout include_title_jifenduihuan;
	private ImageView iv_fanhui;
	private TextView tv_title;
	private GridView gv_jifenduihuan;
	private JiFenDuiHuan_Adapter jiFenDuiHuan_Adapter;
	private CommonCustomDialog dialog;

	private GeRenZhongXin_JiFenDuiHuan_Modle zhongXin_JiFenDuiHuan_Modle;
	/**
	 * The same list handed to the adapter; item clicks use the grid position directly as an index
	 * into it.
	 */
	private List<GeRenZhongXin_JiFenDuiHuan_Modle.Mydata> mydatas;
	/**
	 * These fields are static, so their values are shared by every instance of this screen and
	 * outlive it.
	 */
	private static int shangpinID;

	/**
	 * Set by the redeem response before the dialog opens. The confirm button reads its message, so
	 * it depends on that order.
	 */
	private Base_Modle base_Modle;
	private SharedPreferences shared;
	private static int UserID;
	private static int shangpin_jifen; // 商品需要兑换的积分

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jifenduihuan_gerenzhongxin);

		act = this;
		shared = new SharedConfig(act).GetConfig();
		// -1 means no stored uid, and item taps then show the not-logged-in toast instead of
		// sending a request.
		UserID = shared.getInt("uid", -1);
		// Must come before init, because initview reads the injected title layout.
		ViewUtils.inject(act);
		init();
	}

	private void init() {
		initview();
		initdata();
		setListener();
	}

	private void initview() {
		iv_fanhui = (ImageView) include_title_jifenduihuan.findViewById(R.id.iv_fanhui);
		tv_title = (TextView) include_title_jifenduihuan.findViewById(R.id.tv_title);
		tv_title.setText("积分兑换");
		gv_jifenduihuan = (GridView) findViewById(R.id.gv_jifenduihuan);
	}

	private void initdata() {
		// Any network error here shows the not-logged-in toast.
		OkHttpUtils.post().url("https://www.app-server.example/searchAllExchangegoods.action").build().execute(new StringCallback() {
			@Override
			public void onError(Call arg0, Exception e, int arg2) {
				ToastUtils.showToast(act, "亲， 您还没登陆！");
			}

			@Override
			public void onResponse(String response, int arg1) {
				Gson gson = new Gson();
				zhongXin_JiFenDuiHuan_Modle = gson.fromJson(response, GeRenZhongXin_JiFenDuiHuan_Modle.class);
				// A code of 0 counts as success; any other code shows the server message after the
				// failure text.
				if (zhongXin_JiFenDuiHuan_Modle.getCode() == 0) {
					// 设置Adapter
					mydatas = zhongXin_JiFenDuiHuan_Modle.getData();
					jiFenDuiHuan_Adapter = new JiFenDuiHuan_Adapter(act, mydatas);
					gv_jifenduihuan.setAdapter(jiFenDuiHuan_Adapter);
				} else {
					ToastUtils.show(act, "获取数据失败" + zhongXin_JiFenDuiHuan_Modle.getMsg());
				}
			}
		});
	}

	private void setListener() {
		iv_fanhui.setOnClickListener(this);

		gv_jifenduihuan.setOnItemClickListener(new MyOnItemClickListener());// gridView的每个item点击事件
	}

	/**
	 * 点击item项弹出的Dialog
	 */
	protected void showMyDialog() {
		// A new dialog is built on each successful redemption, and each button listener holds that
		// instance so it can dismiss it.
		dialog = new CommonCustomDialog(act);
		dialog.setTitle("秀阅提示:");
		dialog.setDialogContent("亲 ，确定客服吗？");
		dialog.setLeftBtnText("取消");
		dialog.setRightBtnText("确定");
		dialog.setLeftBtnListener(new MyLeftBtnClickListener(dialog));
		dialog.setRightBtnListener(new MyRightBtnClickListener(dialog));
		dialog.show();
	}

	// 左按钮 --点击取消
	private class MyLeftBtnClickListener implements View.OnClickListener {

		private CommonCustomDialog dialog;

		public MyLeftBtnClickListener(CommonCustomDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
	}

	// 右按钮 --点击确定， 进行拨打电话 客服
	private class MyRightBtnClickListener implements View.OnClickListener {

		private CommonCustomDialog dialog;

		public MyRightBtnClickListener(CommonCustomDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();

			// 拨打电话
			String s = base_Modle.getMsg();
			LogUtil.LogBigSmile(s);
			// Passes start = length − 10 and end = length, so a 25-character message gives 15 and
			// 25. Messages shorter than 10 characters give a negative start.
			s = String_Utils.sub_String(s, s.length() - 10, s.length());
			LogUtil.LogBigSmile(s);

			// ACTION_CALL dials the number at once rather than opening the dialer, and Android
			// requires the CALL_PHONE permission for it.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + s));
			act.startActivity(intent);
		}
	}

	@Override
	public void onBackPressed() {
		// Back always opens HomeActivity with "where" = "person" and then closes this screen,
		// instead of returning to whatever screen was there before.
		Intent intent = new Intent(act, HomeActivity.class);
		intent.putExtra("where", "person");
		startActivity(intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_fanhui:
			act.onBackPressed();
			break;

		default:
			break;
		}
	}

	// gridView的每个item点击事件
	private class MyOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Records the goods id and its point cost for the tapped position.
			shangpinID = mydatas.get(position).getExcGoodsId();
			shangpin_jifen = mydatas.get(position).getExcIntgral();

			if (UserID != -1) {
				// Posts the uid and goods id as form parameters. The dialog opens only after the
				// server replies with code 0.
				OkHttpUtils.post().url("https://www.app-server.example/updatePcIntegraToGodos.action").addParams("uid", UserID + "")
						.addParams("gid", shangpinID + "").build().execute(new StringCallback() {
							@Override
							public void onError(Call arg0, Exception e, int arg2) {
								ToastUtils.showToast(act, "请求数据失败！请刷新！");
							}

							@Override
							public void onResponse(String response, int arg1) {
								// 先解析Code， 获取返回的值
								Gson gson = new Gson();
								base_Modle = gson.fromJson(response, Base_Modle.class);
								if (base_Modle.getCode() == 0) {
									showMyDialog();
								} else {
									// Adding "" turns a null message into the text "null" rather
									// than passing null to the toast.
									ToastUtils.showToast(act, base_Modle.getMsg() + "");
								}

							}
						});

			} else {
				ToastUtils.showToast(act, "亲， 您还没登陆！");
			}

		}
	}

}
