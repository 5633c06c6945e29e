/*
 * Shows one category's goods in a grid inside a Shouye_LiuKuaiLiu_Activity, loading them page by
 * page from a shop endpoint. lazyload fetches page 1 once, when the view is built and the tab is
 * visible. Page 1 replaces the kept list, later pages are appended to it, and is_null_adapter
 * pushes the list to the grid. Pulling down reloads from page 1, pulling up asks for the next
 * page, and tapping a goods opens its link and records its id in the local database.
 */
package com.solranix.xiuyue.shouye.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.solranix.xiuyue.PullToRefresh.PullToRefreshView;
import com.solranix.xiuyue.R;
import com.solranix.xiuyue.base.BaseLazyFragment;
import com.solranix.xiuyue.db.AccountDBHelper;
import com.solranix.xiuyue.db.DB_Utils;
import com.solranix.xiuyue.main.New_WebView;
import com.solranix.xiuyue.modle.Shangpin_xinxi;
import com.solranix.xiuyue.modle.ShouYe_ShangPin_Modle;
import com.solranix.xiuyue.shouye.activity.Shouye_LiuKuaiLiu_Activity;
import com.solranix.xiuyue.shouye.adapter.Gridview_Shangpin_Adapter;
import com.solranix.xiuyue.shouye.view.MyGridview;
import com.solranix.xiuyue.util.ToastUtils;
import com.solranix.xiuyue.view.MyScrollView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ErShiYuan_Fragment extends BaseLazyFragment implements
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

	private Shouye_LiuKuaiLiu_Activity act;

	private View view;

	/**
	 * This tab's own page counter.
	 */
	private int pageNo = 1;
	private PullToRefreshView mPullToRefreshView;
	public MyGridview liukuailiu_fragmentshangpin_gv;
	private Gridview_Shangpin_Adapter adapter;

	private List<Shangpin_xinxi> shangpin_xinxis;
	private Shangpin_xinxi shangpin_xinxi;

	private boolean isPrepared;

	private MyScrollView scroll_a;

	private ImageView iv_zhiding;

	private int LeimuID;

	private ShouYe_ShangPin_Modle shouYe_ShangPin_Modle;

	private ShouYe_ShangPin_Modle.Mydata mydata;

	private AccountDBHelper dbHelper;// 数据库的操作

	@ Override public void onAttach(Activity activity) {

		super.onAttach(activity);
		// The host must be a Shouye_LiuKuaiLiu_Activity or this cast throws, and act is later used
		// for toasts and as the adapter's context.
		act = (Shouye_LiuKuaiLiu_Activity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		view = inflater.inflate(
				R.layout.liukuailiu_fragmentshangpin_gridview, container, false);
		// The arguments must carry an Integer under "lei_Mu_Id" or the unboxing throws, and the
		// value -1 makes getdata send nothing.
		LeimuID = (Integer) getArguments().get("lei_Mu_Id");

		initview();
		setListener();

		isPrepared = true;
		lazyload();

		return view;
	}

	@Override
	protected void lazyload() {
		// isVisible comes from BaseLazyFragment. Clearing isPrepared after the fetch stops later
		// lazyload calls from loading page 1 again, so only a pull-down reloads.
		if (isPrepared && isVisible) {
			getdata();
			isPrepared = false;
		}
	}

	private void initview() {
		mPullToRefreshView = (PullToRefreshView) view
				.findViewById(R.id.main_pull_refresh_view_gridview_m);

		scroll_a = (MyScrollView) view.findViewById(R.id.scroll_a);

		iv_zhiding = (ImageView) view.findViewById(R.id.iv_zhiding);

		liukuailiu_fragmentshangpin_gv = (MyGridview) view
				.findViewById(R.id.liukuailiu_fragmentshangpin_gv);

		scroll_a.setScrollListener(iv_zhiding);
	}

	private void setListener() {
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		liukuailiu_fragmentshangpin_gv
				.setOnItemClickListener(new MyOnItemClickListener());
	}

/**
 * Sent as "20.0" with LowPrice "0", so every request asks for goods priced from 0 to 20.0.
 */
private double price_high = 20.00;
	/**
	 * Every parameter is sent as a string: category 7 on page 2 sends GoodsTypeoneID "7" and
	 * pageNo "2". The other filters are fixed, and pageSize is always 10.
	 */
	public void getdata() {
		if (LeimuID != -1) {

			OkHttpUtils
			// 一级类
					.post()
					.url("https://shop.example/selection.action")
					.addParams("GoodsTypeoneID", LeimuID + "")
					.addParams("GoodsTypeTwoId", "0").addParams("PriceIncerase", -1 + "")// 是否按价格排序
					.addParams("Newest", 0 + "").addParams("LowPrice", 0 + "")
					.addParams("HighPrice", price_high + "")
					.addParams("sourceId", 0 + "")
					.addParams("goodsName", -1 + "")
					.addParams("pageSize", 10 + "")
					.addParams("pageNo", pageNo + "").build()
					.execute(new StringCallback() {

								@Override
								public void onResponse(String response, int id) {
									Gson gson = new Gson();
									shouYe_ShangPin_Modle = gson.fromJson(
											response,
											ShouYe_ShangPin_Modle.class);
									// Any other code only shows the server's message and leaves
									// the list and pageNo as they were.
									if (shouYe_ShangPin_Modle.getCode() == 0) {
										mydata = shouYe_ShangPin_Modle
												.getData();
										List<Shangpin_xinxi> datas = mydata
												.getList();
										if (pageNo == 1) {
	
											shangpin_xinxis = datas;

											// 判断adapter是否为空
											is_null_adapter();

										} else {
											// When no list is kept, this page's items are dropped
											// and is_null_adapter is called with the null list.
											if (shangpin_xinxis != null) {
												for (int i = 0; i < datas.size(); i++) {
													shangpin_xinxis.add(datas
															.get(i));
												}
												is_null_adapter();
											} else {
												is_null_adapter();
											}

										}
									} else {
										ToastUtils.show(act,
												shouYe_ShangPin_Modle.getMsg());
									}
								}

								@Override
								public void onError(Call call, Exception e,
										int id) {

									Message msg = new Message();
									msg.what = 1;
									msg.obj = e;
									ToastUtils.show(act.getApplicationContext(),"请求数据失败！服务器异常!");
									// A later page that failed is asked for again by the next pull-up.
									if (pageNo > 1) {
										pageNo = pageNo - 1;
									}

								}
							});

		}

	}

	// 判断adapter是否为空
	public void is_null_adapter() {
		// The adapter is created once, on the first successful load, and later loads hand it the
		// current list and ask the grid to redraw.
		if (adapter != null) {
			adapter.setDatas(shangpin_xinxis);
			adapter.notifyDataSetChanged();
		} else {
			adapter = new Gridview_Shangpin_Adapter(act, shangpin_xinxis);
			liukuailiu_fragmentshangpin_gv.setAdapter(adapter);
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {

		// The completion call waits the same 4000 ms as the request, so the footer spinner stays
		// for that delay and hides before the new page arrives.
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPullToRefreshView.onFooterRefreshComplete();

				// The page number is raised before fetching: after page 1, the next request sends
				// pageNo 2. While no list is kept (a first load or a refresh failed), page 1 is asked
				// for again.
				if (shangpin_xinxis != null) {
					pageNo = pageNo + 1;
				}
				getdata();
			}
		}, 4000);

	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {

		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPullToRefreshView.onHeaderRefreshComplete();
				// Nulling the list stops a pull-up during this reload from raising pageNo, and the
				// grid keeps its old items until the response arrives.
				shangpin_xinxis = null;
				pageNo = 1;
				getdata();
			}
		}, 3000);

	}

	private class MyOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The goods the grid shows at position: the adapter keeps them while a refresh has
			// cleared shangpin_xinxis.
			Shangpin_xinxi goods = (Shangpin_xinxi) parent.getItemAtPosition(position);

			Intent intent = new Intent(
					getActivity().getApplicationContext(), New_WebView.class);
			intent.putExtra("webUri", goods
					.getWeblinkurl());
			startActivity(intent);

			// 点击item然后插入数据库
			dbHelper = DB_Utils.GetDBHelper(getActivity());
			// A row holding this goods id is inserted only when DB_Utils.is_NoInsert returns true
			// for the id.
			boolean isInsert = DB_Utils.is_NoInsert(dbHelper,
					goods.getGoodsId() + "");
			if (isInsert) {
				ContentValues values = new ContentValues();
				values.put("goodsid", goods.getGoodsId());
				dbHelper.insert(values);
			}
			dbHelper.close();

		}
	}


}
