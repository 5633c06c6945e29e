/*
 * Lists the user's favourite goods fetched from the server and lets the user open them or remove
 * several at once. onCreate reads the uid from SharedConfig preferences, and init then starts the
 * POST request. When a response with code 0 arrives, initdata either creates the adapter or
 * refreshes it with the new list. The edit text toggles a delete mode in which tapping an item
 * flips its checked flag instead of opening the detail page. Deleting removes the checked items
 * from the local list, sends their ids as one comma-separated parameter and leaves delete mode
 * without waiting for the server's answer.
 */
package com.solranix.xiuyue.gerenzhongxin.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.solranix.xiuyue.Config.SharedConfig;
import com.solranix.xiuyue.R;
import com.solranix.xiuyue.base.BaseActivity;
import com.solranix.xiuyue.gerenzhongxin.adapter.WoDeZuJi_ListView_Adapter;
import com.solranix.xiuyue.main.HomeActivity;
import com.solranix.xiuyue.modle.Base_Modle;
import com.solranix.xiuyue.modle.Shangpin_modle;
import com.solranix.xiuyue.shangpinxiangqing.ShangPinXiangQing_Activity;
import com.solranix.xiuyue.util.LogUtil;
import com.solranix.xiuyue.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

/**
 * 该类为我的收藏的Activity
 */
public class GeRenZhongXin_WoDeShouCang_Activity extends BaseActivity implements View.OnClickListener{

	private GeRenZhongXin_WoDeShouCang_Activity act; // 当前的Activity
	private ImageView iv_fanhui; // 返回键
	private TextView tv_wodeshoucang; // 我的收藏
	private TextView tv_bianji; // 编辑
	private TextView tv_shanchu; // 删除按钮
	private LinearLayout ll_shanchu; // 删除布局
	private ListView lv; // 显示商品的ListView
	private WoDeZuJi_ListView_Adapter mAdapter; // ListView适配器
	private Shangpin_modle shangpin_modle;
	private List<Shangpin_modle.Mydata> mydatas;
	private Shangpin_modle.Mydata mydata;
	private SharedPreferences shared;
	private int UID;
	/**
	 * True while checkboxes are shown; it decides whether an item tap opens the detail page or
	 * toggles that item's selection.
	 */
	private boolean mIsDeleteModel = false;
	/**
	 * Rebuilt on every delete: list_ID holds each checked id followed by a comma, and shangpingId
	 * is all of them joined together.
	 */
	private List<String> list_ID = new ArrayList<String>();
	private String shangpingId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wodeshoucang_gerenzhongxin);
		act = this;
		shared = new SharedConfig(act).GetConfig();
		// If no uid is stored, this falls back to -1, which is still sent to the server as "-1".
		UID = shared.getInt("uid", -1);
		init();
	}

	private void init() {
		// This only starts the request; its callback runs later. initdata looks up lv itself, so
		// the list can be filled whether or not initview has run by then.
		getShouCang_json();
		initview();
		setListener();
	}
	
	// 获取我的收藏的数据
		private void getShouCang_json() {
			OkHttpUtils.post().url("https://www.shop.example/selectcoll.action").addParams("uid", UID+"").build().execute(new StringCallback() {
				@Override
				public void onResponse(String response, int arg1) {
					Gson gson = new Gson();
					shangpin_modle = gson.fromJson(response, Shangpin_modle.class);
					// Any code other than 0 shows the server's msg and leaves mydatas and the list
					// as they were.
					if (shangpin_modle.getCode() == 0) {
						mydatas = shangpin_modle.getData(); // 将收藏放入集合中
						initdata();
					}else {
						ToastUtils.showToast(act, shangpin_modle.getMsg());
					}
				}
				@Override
				public void onError(Call arg0, Exception e, int arg2) {
					ToastUtils.showToast(act, "请求数据失败！服务器异常！");
				}
			});
		}

	private void initdata() {
		//首先判断mAdapter是否为空, 如果为空, 则new一个新的adapter, 再setadapter,; 如果不为空。则说明之前已经new 过,也setData过了。
		//我们只需要更新一下数据,通知刷新一下就可以。
		if (mAdapter == null) {
			mAdapter = new WoDeZuJi_ListView_Adapter(this, mydatas);
			lv = (ListView) findViewById(R.id.lv);
			lv.setAdapter(mAdapter);
		}else {
			mAdapter.setlistShangpin(mydatas);
			mAdapter.notifyDataSetChanged();
		}
		
	}

	private void initview() {
		iv_fanhui = (ImageView) findViewById(R.id.iv_fanhui); // 反回键
		tv_bianji = (TextView) findViewById(R.id.tv_bianji); // 编辑
		ll_shanchu = (LinearLayout) findViewById(R.id.ll_shanchu); // 删除布局
		tv_shanchu = (TextView) findViewById(R.id.tv_shanchu); // 删除
		lv = (ListView) findViewById(R.id.lv); // 显示商品
	}

	private void setListener() {
		iv_fanhui.setOnClickListener(this); // 返回
		tv_bianji.setOnClickListener(this); // 编辑
		ll_shanchu.setOnClickListener(this); // 删除
		lv.setOnItemClickListener(new MyOnItemClickListener()); // ListView的监听
	}
	
	/**
	 * 
	 * @param position
	 *            要删除条目的位置
	 */
	private void addDeletedema(int position) {
		// Flips the tapped item's checked flag and redraws the list with checkboxes. The edit text
		// and delete bar are left alone, since this is only reached while delete mode is already
		// on.
		Shangpin_modle.Mydata dema = mydatas.get(position);
		if (dema.isChecked()) {
			dema.setChecked(false);
		} else {
			dema.setChecked(true);
		}
		mAdapter.setlistShangpin(mydatas);
		mAdapter.showDeleteCheckBox();
		mIsDeleteModel = true;
	}
	
	/**
	 * 展示删除模式
	 */
	private void showDeleteModel() {
		// 收藏数据返回前（或请求失败时）还没有列表可编辑
		if (mAdapter == null) {
			return;
		}
		mAdapter.setlistShangpin(mydatas);
		mAdapter.showDeleteCheckBox();
		mIsDeleteModel = true;
		tv_bianji.setText("取消");
		ll_shanchu.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 隐藏删除模式
	 */
	private void hideDeleteModel() {
		// Clears every checked flag so the next edit session starts with nothing selected, then
		// hides the checkboxes and pushes the list back to the adapter through initdata.
		Iterator<Shangpin_modle.Mydata> iterator = mydatas.iterator();
		while (iterator.hasNext()) {
			Shangpin_modle.Mydata dema = iterator.next();
			dema.setChecked(false);
		}
		mAdapter.hideDeleteCheckBox();
		initdata();
		mIsDeleteModel = false;
		tv_bianji.setText("编辑");
		ll_shanchu.setVisibility(View.GONE);
	}

	/**
	 * 删除选中条目
	 */
	private void deleteCheckItem() {
		// 只提交本次选中的商品
		list_ID.clear();
		shangpingId = "";
		Iterator<Shangpin_modle.Mydata> iterator = mydatas.iterator();
		int count = 0;
		// 遍历
		while (iterator.hasNext()) {
			Shangpin_modle.Mydata dema = iterator.next();
			// 判断删除
			if (dema.isChecked()) {
				count++;
				list_ID.add(dema.getGoodsId()+",");
				// Removing through the iterator is what allows deleting from mydatas while walking
				// it; calling list.remove inside the loop would throw
				// ConcurrentModificationException.
				iterator.remove();
			}
		}
		if (count > 0) {
			Toast.makeText(getApplicationContext(), "删除了" + count + "个商品",
					Toast.LENGTH_SHORT).show();
		}
		// Example: checked ids 12 and 34 give list_ID ["12,", "34,"] and shangpingId "12,34,";
		// onClick then trims the final comma.
		for (int i = 0; i < list_ID.size(); i++) {
			shangpingId+=list_ID.get(i);
		}
	}
	
	/**
	 * 当点击了系统的返回键时，返回到个人中心
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(act,HomeActivity.class);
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
		case R.id.tv_bianji:
			if (!mIsDeleteModel) {
				showDeleteModel();
			}else {
				hideDeleteModel();
			}
			break;
		case R.id.ll_shanchu:
			deleteCheckItem();
			// 没有选中任何商品
			if (shangpingId.length() == 0) {
				hideDeleteModel();
				break;
			}
			// Strips the trailing comma, so the gid parameter becomes "12,34" in the example
			// above.
			shangpingId = shangpingId.substring(0, shangpingId.length()-1);
			// 从服务器删除
			OkHttpUtils.post().url("https://www.shop.example/deletecollection.action").addParams("uid", UID+"").addParams("gid", shangpingId).build()
			.execute(new StringCallback() {
				@Override
				public void onResponse(String response, int arg1) {
				Gson gson = new Gson();
				LogUtil.LogBigSmile(response);
				Base_Modle base_Modle = gson.fromJson(response, Base_Modle.class);
					// Both branches only toast the server's msg. The items were already removed
					// from mydatas before the request was sent, so the result does not change the
					// list.
					if (base_Modle.getCode() == 0) {
						ToastUtils.showToast(act, base_Modle.getMsg());
					}else {
						ToastUtils.showToast(act, base_Modle.getMsg());
					}
				}
				@Override
				public void onError(Call arg0, Exception e, int arg2) {
					ToastUtils.showToast(act, "请求数据失败！服务器异常！");
				}
			});
			// Runs as soon as the request is queued rather than in its callback, so the list
			// redraws at once with the removed items gone.
			hideDeleteModel();
			break;
		default:
			break;
		}
		
	}

	
	/**
	 * Outside delete mode, it opens the detail page with the tapped Mydata as the "shangpin_modle"
	 * extra and finishes this screen. In delete mode, it toggles that item's selection instead.
	 * position indexes mydatas directly, the same list the adapter shows.
	 */
	private class MyOnItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (!mIsDeleteModel) {
				Shangpin_modle.Mydata mydata = mydatas.get(position);
				Intent intent = new Intent(act,ShangPinXiangQing_Activity.class);
				intent.putExtra("shangpin_modle", mydata);
				startActivity(intent);
				act.finish();
			}else {
				addDeletedema(position);
			}
		}
		
	}
	
}
