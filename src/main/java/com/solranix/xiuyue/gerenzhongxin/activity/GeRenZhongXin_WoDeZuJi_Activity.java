/*
 * Footprints screen. It reads the stored uid, joins every goods id saved in account.db into one
 * comma list, and posts both to the footprint URI. The returned goods fill the list through
 * WoDeZuJi_ListView_Adapter. Both the back key and the title arrow open HomeActivity on the
 * personal tab rather than returning through the back stack.
 */
package com.solranix.xiuyue.gerenzhongxin.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solranix.xiuyue.Config.AppUri_Config;
import com.solranix.xiuyue.Config.SharedConfig;
import com.solranix.xiuyue.R;
import com.solranix.xiuyue.base.BaseActivity;
import com.solranix.xiuyue.db.AccountDBHelper;
import com.solranix.xiuyue.db.DB_Utils;
import com.solranix.xiuyue.gerenzhongxin.adapter.WoDeZuJi_ListView_Adapter;
import com.solranix.xiuyue.main.HomeActivity;
import com.solranix.xiuyue.modle.Shangpin_modle;
import com.solranix.xiuyue.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 我的足迹: 浏览过的商品（account.db 中记下的商品id）
 */
public class GeRenZhongXin_WoDeZuJi_Activity extends BaseActivity implements View.OnClickListener {
	private GeRenZhongXin_WoDeZuJi_Activity act;
	private LinearLayout include_title_wodezuji;
	private ImageView iv_fanhui;
	private TextView tv_wodezuji;
	private ListView lv_wodezuji;
	private WoDeZuJi_ListView_Adapter mAdapter;
	private SharedPreferences shared;
	private int UID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wodezuji_gerenzhongxin);
		act = this;
		shared = new SharedConfig(act).GetConfig();
		// -1 when no login was stored. The request then sends "-1".
		UID = shared.getInt("uid", -1);
		init();
	}

	private void init() {
		initview();
		setListener();
		getZuJi_json();
	}

	private void initview() {
		include_title_wodezuji = (LinearLayout) findViewById(R.id.include_title_wodezuji);
		iv_fanhui = (ImageView) include_title_wodezuji.findViewById(R.id.iv_fanhui);
		tv_wodezuji = (TextView) include_title_wodezuji.findViewById(R.id.tv_title);
		tv_wodezuji.setText("我的足迹");
		lv_wodezuji = (ListView) findViewById(R.id.lv_wodezuji);
	}

	private void setListener() {
		iv_fanhui.setOnClickListener(this);
	}

	// 本地记下的商品id，用逗号连起来
	private String getGoodsIds() {
		AccountDBHelper dbHelper = DB_Utils.GetDBHelper(act);
		Cursor cursor = dbHelper.query(new String[]{"goodsid"}, null, null, null, null, null);
		StringBuilder ids = new StringBuilder();
		while (cursor.moveToNext()) {
			// The separator is added before every id except the first. Rows 3, 7, 7 give "3,7,7";
			// duplicates are kept, and an empty table gives "".
			ids.append(ids.length() == 0 ? "" : ",").append(cursor.getString(0));
		}
		cursor.close();
		// The cursor is closed before the helper that owns its database.
		dbHelper.close();
		return ids.toString();
	}

	// 获取足迹商品的数据
	private void getZuJi_json() {
		// The ids are read from the database on the calling thread while the request is built,
		// before anything is sent.
		OkHttpUtils.post().url(AppUri_Config.GET_FOOTMARK_URI).addParams("uid", UID + "").addParams("gid", getGoodsIds())
				.build().execute(new StringCallback() {
			@Override
			public void onResponse(String response, int arg1) {
				Shangpin_modle shangpin_modle = new Gson().fromJson(response, Shangpin_modle.class);
				if (shangpin_modle.getCode() == 0) {
					// Each successful answer gets a new adapter, replacing any earlier list.
					mAdapter = new WoDeZuJi_ListView_Adapter(act, shangpin_modle.getData());
					lv_wodezuji.setAdapter(mAdapter);
				} else {
					ToastUtils.showToast(act, shangpin_modle.getMsg());
				}
			}

			@Override
			public void onError(Call arg0, Exception e, int arg2) {
				ToastUtils.showToast(act, "请求数据失败！服务器异常！");
			}
		});
	}

	/**
	 * 当点击了系统的返回键时，返回到个人中心
	 */
	@Override
	public void onBackPressed() {
		// Starts a new HomeActivity with the personal tab instead of popping back, then finishes
		// this screen.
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
}
