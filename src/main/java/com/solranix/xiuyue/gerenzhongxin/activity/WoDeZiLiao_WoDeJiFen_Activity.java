/*
 * Shows the user's points balance and a history list that can be switched between all, income and
 * expense records. onCreate reads the uid, and init starts the points request before injecting the
 * annotated views and finding the rest, so the asynchronous callback writes to tv_jifenmingxi2 and
 * listView that those later steps assign. On a code of 0 the callback stores the three record
 * lists, each reversed in place, and shows the full list. The tab clicks in onClick then swap
 * which list the single adapter shows and move the selected background to the tapped tab.
 */
package com.solranix.xiuyue.gerenzhongxin.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solranix.xiuyue.Config.SharedConfig;
import com.solranix.xiuyue.R;
import com.solranix.xiuyue.gerenzhongxin.adapter.WoDeJiFen_ListView_Adapter;
import com.solranix.xiuyue.modle.WoDeJiFen_Modle;
import com.solranix.xiuyue.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

/*
 * 我的积分
 */
public class WoDeZiLiao_WoDeJiFen_Activity extends FragmentActivity implements
		View.OnClickListener {
	private LinearLayout include_title_wodejifen;
	private ImageView iv_fanhui;
	private TextView tv_wodejifen;
	private WoDeZiLiao_WoDeJiFen_Activity act;
	private SharedPreferences shared;
	private int UID;
	private WoDeJiFen_Modle woDeJiFen_Modle;
	private WoDeJiFen_Modle.Mydata mydata;
	/**
	 * Total points from the response, shown as text in tv_jifenmingxi2.
	 */
	private int zongjifen;
	private TextView tv_jifenmingxi2;
	private Boolean tag = true;
	
	private TextView tv_danqiankeyongjifen;
	private TextView tv_jifenmingxi1;

	@ViewInject(value = R.id.ll_quanbujilu)
	private LinearLayout ll_quanbujilu_1;	// 全部记录
	@ViewInject(value = R.id.ll_shourujilu)
	private LinearLayout ll_shourujilu_2;
	@ViewInject(value = R.id.ll_zhichujilu)
	private LinearLayout ll_zhichujilu_3;
	
	@ViewInject(value = R.id.tv_1)
	private TextView tv_1;
	@ViewInject(value = R.id.tv_2)
	private TextView tv_2;
	@ViewInject(value = R.id.tv_3)
	private TextView tv_3;
	
	
	
	/**
	 * These stay empty until the response replaces them with the lists from the data object; the
	 * expense and income ones are null-checked before use in onClick.
	 */
	private List<WoDeJiFen_Modle.Mydata.JiFen_Data> jiFen_Datas_zong = new ArrayList<WoDeJiFen_Modle.Mydata.JiFen_Data>();
	private List<WoDeJiFen_Modle.Mydata.JiFen_Data> jiFen_Datas_zhichu = new ArrayList<WoDeJiFen_Modle.Mydata.JiFen_Data>();
	private List<WoDeJiFen_Modle.Mydata.JiFen_Data> jiFen_Datas_shouru = new ArrayList<WoDeJiFen_Modle.Mydata.JiFen_Data>();
	
	@ViewInject(value = R.id.lv_wodejifen)
	private ListView listView;
	private WoDeJiFen_ListView_Adapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_wodejifen_wodeziliao);
		act = this;
		shared = new SharedConfig(act).GetConfig();
		UID = shared.getInt("uid", -1);

		init();
	}

	private void init() {
		initdata();
		// Fills the @ViewInject fields such as listView and the three tab layouts, which
		// setListener below needs.
		ViewUtils.inject(this);
		initview();
		setListener();
	}
	private void getJifenJson() {
		OkHttpUtils
		.post()
		.url("https://www.mall.example/getinter.action")
		.addParams("uid", UID+"")
		.build()
		.execute(new StringCallback() {
			
			@Override
			public void onResponse(String response, int id) {
				Gson gson = new Gson();
				woDeJiFen_Modle = gson.fromJson(response, WoDeJiFen_Modle.class);
				// A code of 0 means success; otherwise the server's msg is shown.
				if (woDeJiFen_Modle.getCode()==0) {
					mydata = woDeJiFen_Modle.getData();
					zongjifen = mydata.getIntegral();
					tv_jifenmingxi2.setText(zongjifen+"");
					jiFen_Datas_zong = mydata.getIntegrals();
					// Reversal is done in place on the response lists, e.g. [a, b, c] becomes [c,
					// b, a], and that reversed order is what the adapter displays.
					Collections.reverse(jiFen_Datas_zong);
					// The adapter starts on the full list, and later tab clicks reuse this same
					// adapter.
					adapter = new WoDeJiFen_ListView_Adapter(getApplicationContext(), jiFen_Datas_zong);
					listView.setAdapter(adapter);
					
					// If these come back null, onClick shows a toast for that tab instead of
					// switching to it.
					jiFen_Datas_zhichu = mydata.getExpenditure();
					Collections.reverse(jiFen_Datas_zhichu);
					jiFen_Datas_shouru = mydata.getRevenue();
					Collections.reverse(jiFen_Datas_shouru);
					
				}else {
					ToastUtils.showToast(act, woDeJiFen_Modle.getMsg());
				}
			}
			
			@Override
			public void onError(Call call, Exception e, int id) {
				ToastUtils.showToast(act, "请求数据失败！服务器异常！");
			}


			
		});
	}

	private void initdata() {
		getJifenJson();
	}

	private void initview() {

		include_title_wodejifen = (LinearLayout) findViewById(R.id.include_title_wodejifen);
		iv_fanhui = (ImageView) include_title_wodejifen.findViewById(R.id.iv_fanhui);
		tv_wodejifen = (TextView) include_title_wodejifen.findViewById(R.id.tv_title);
		tv_wodejifen.setText("我的积分");
		
		tv_danqiankeyongjifen = (TextView) findViewById(R.id.tv_danqiankeyongjifen);
		tv_danqiankeyongjifen.setText("当前可用积分:");
		
		tv_jifenmingxi1 = (TextView) findViewById(R.id.tv_jifenmingxi1);
		tv_jifenmingxi2 = (TextView) findViewById(R.id.tv_jifenmingxi2);
		tv_jifenmingxi1.setText("积分明细 :");

	}

	private void setListener() {
		iv_fanhui.setOnClickListener(this);
		ll_quanbujilu_1.setOnClickListener(this);
		ll_shourujilu_2.setOnClickListener(this);
		ll_zhichujilu_3.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// 积分数据返回前（或请求失败时）还没有列表，记录标签无可切换
		if (adapter == null && v.getId() != R.id.iv_fanhui) {
			return;
		}
		switch (v.getId()) {
		case R.id.iv_fanhui:
			// Back goes explicitly to GeRenZhongXin_WoDeZiLiao_Activity and closes this screen.
			Intent intent = new Intent(getApplicationContext(),
					GeRenZhongXin_WoDeZiLiao_Activity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.ll_zhichujilu:
			// Each tab swaps the adapter's data, refreshes the list and gives only the tapped tab
			// the selected background; the other two get quanbubeijing.
			if (jiFen_Datas_zhichu != null) {
				adapter.setDatas(jiFen_Datas_zhichu);
				adapter.notifyDataSetChanged();
				ll_quanbujilu_1.setBackground(getResources().getDrawable(R.drawable.quanbubeijing));
				ll_shourujilu_2.setBackground(getResources().getDrawable(R.drawable.quanbubeijing));
				ll_zhichujilu_3.setBackground(getResources().getDrawable(R.drawable.base_tabpager_indicator_selected));
			}else{
				ToastUtils.showToast(act, "亲！您没有支出记录！");
			}
			break;
		case R.id.ll_quanbujilu:
				// The all-records tab switches back to the reversed full list with no null check.
				adapter.setDatas(jiFen_Datas_zong);
				adapter.notifyDataSetChanged();
				ll_quanbujilu_1.setBackground(getResources().getDrawable(R.drawable.base_tabpager_indicator_selected));
				ll_shourujilu_2.setBackground(getResources().getDrawable(R.drawable.quanbubeijing));
				ll_zhichujilu_3.setBackground(getResources().getDrawable(R.drawable.quanbubeijing));
			break;
		case R.id.ll_shourujilu:
			if (jiFen_Datas_shouru != null) {
				adapter.setDatas(jiFen_Datas_shouru);
				adapter.notifyDataSetChanged();
				ll_quanbujilu_1.setBackground(getResources().getDrawable(R.drawable.quanbubeijing));
				ll_shourujilu_2.setBackground(getResources().getDrawable(R.drawable.base_tabpager_indicator_selected));
				ll_zhichujilu_3.setBackground(getResources().getDrawable(R.drawable.quanbubeijing));
			}else{
				ToastUtils.showToast(act, "亲！您没有收入记录！");
			}
			break;
		default:
			break;
		}
	}
}
