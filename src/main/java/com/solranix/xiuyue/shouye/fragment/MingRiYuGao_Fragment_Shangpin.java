/*
 * Shows one category's goods in a grid that pages from the server, and loads the first page only
 * once the tab is both built and visible. onCreateView reads the category id, wires the views and
 * calls lazyload, which runs getdata once. getdata posts the category and page number. Its
 * callback either replaces the grid's list and adapter on page 1 or appends to the kept list, and
 * then stops the loading dialog. Pull-down goes back to page 1 and pull-up moves to the next page,
 * both after a delay. Tapping an item opens its link and records its goods id in a local database.
 */
package com.solranix.xiuyue.shouye.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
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
import com.solranix.xiuyue.shouye.activity.Shouye_MingRiYuGao_Activity;
import com.solranix.xiuyue.shouye.adapter.MingRiYuGao_Fragment_Shangpin_Gridview_Adapter;
import com.solranix.xiuyue.shouye.view.MyGridview;
import com.solranix.xiuyue.util.LogUtil;
import com.solranix.xiuyue.util.ProgressDialogUtil;
import com.solranix.xiuyue.util.ToastUtils;
import com.solranix.xiuyue.view.MyScrollView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class MingRiYuGao_Fragment_Shangpin extends BaseLazyFragment implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

	/**
	 * This tab's own page counter. It is sent to the server as pageNo.
	 */
	private int count = 1;// 当前加载的页码

	private View view;
	private Shouye_MingRiYuGao_Activity act;
	private PullToRefreshView mPullToRefreshView;
	/**
	 * Endpoint posted for every page request, first load and pulls alike.
	 */
	private String uri_data = "https://www.mall.example/selection.action";

    private boolean isPrepared;
    private int LeimuID;
    private MyScrollView scroll_a;
    private ImageView iv_zhiding;
    private MyGridview mingriyugao_fragmentshangpin_gv;
    private MingRiYuGao_Fragment_Shangpin_Gridview_Adapter fragment_Shangpin_Gridview_Adapter;
    private ShouYe_ShangPin_Modle shouYe_ShangPin_Modle;
    private ShouYe_ShangPin_Modle.Mydata mydata;
    private AccountDBHelper dbHelper;
    private Shangpin_xinxi shangpin_xinxi;
    private List<Shangpin_xinxi> shangpin_xinxis;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException under any other host activity; act is the context for
		// toasts, dialogs and the adapter.
		act = (Shouye_MingRiYuGao_Activity) this.getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		view = inflater.inflate(R.layout.mingriyugao_fragmentshangpin_gridview,container, false);
		// Unboxing a missing "lei_Mu_Id" argument throws, so the caller must always supply it.
		LeimuID = (Integer) this.getArguments().get("lei_Mu_Id");
		LogUtil.LogBigSmile("LeimuID== "+LeimuID);
		initview();
		// Set only after initview, so getdata never runs before the grid and pull view exist.
		isPrepared = true;
		lazyload();
		return view;
	}

	@Override
	protected void lazyload() {
		// isVisible is kept by the base class; the fetch waits until the layout is built and the
		// tab is shown.
		if (!isPrepared || !isVisible) {
			return;
		}
		getdata();
		// Clearing the flag stops later visibility changes from fetching again; after this only
		// the pull gestures load data.
		isPrepared = false;
	}

	public void getdata() {
		
		LogUtil.LogBigSmile("LeimuID", LeimuID+"");

		// Only the category and the page number vary; every other filter is fixed, and ten goods
		// are asked for per page.
		OkHttpUtils.post().url(uri_data)//
				.addParams("GoodsTypeoneID", LeimuID+"")//
				.addParams("GoodsTypeTwoId", "0")//
				.addParams("PriceIncerase", "-1")//
				.addParams("Newest", "0")//
				.addParams("LowPrice", "0")//
				.addParams("HighPrice", "0")//
				.addParams("sourceId", "0")//
				.addParams("goodsName", "-1")//
				.addParams("pageSize", "10")//
				.addParams("pageNo", count+"")//
				.build()//
				.execute(new StringCallback() {

					@Override
					public void onResponse(String response, int id) {
						Gson gson = new Gson();
						shouYe_ShangPin_Modle = gson.fromJson(response,
								ShouYe_ShangPin_Modle.class);
						// Any non-zero code shows the server's message and leaves the grid as it
						// was.
						if (shouYe_ShangPin_Modle.getCode() == 0) {
							mydata = shouYe_ShangPin_Modle.getData();
							
								List<Shangpin_xinxi> datas = mydata.getList();
								// Example: the first load with count 1 makes the 10 returned goods
								// the adapter's data; a pull-up to count 2 appends the next 10, so
								// the grid shows 20.
								if (count == 1) {
									// The response's own list is kept and later pages are added to
									// it in place.
									shangpin_xinxis = datas;
								
									fragment_Shangpin_Gridview_Adapter = new MingRiYuGao_Fragment_Shangpin_Gridview_Adapter(
											act, shangpin_xinxis);
									mingriyugao_fragmentshangpin_gv.setAdapter(fragment_Shangpin_Gridview_Adapter);

								} else {
									if (shangpin_xinxis != null) {
										for (int i = 0; i < datas.size(); i++) {
											shangpin_xinxis.add(datas.get(i));
										}

									}
									fragment_Shangpin_Gridview_Adapter.setDatas(shangpin_xinxis);
									fragment_Shangpin_Gridview_Adapter.notifyDataSetChanged();

								}
							
						} else {

							ToastUtils.show(act,
									shouYe_ShangPin_Modle.getMsg());
						}
						// Runs for both codes, so the dialog started by a pull-up is always ended.
						ProgressDialogUtil.stopProgressDialog();
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						ToastUtils.showToast(act, "请求数据失败！网络异常!");
						ProgressDialogUtil.stopProgressDialog();
						// A later page that failed is asked for again by the next pull-up.
						if (count > 1) {
							count--;
						}
					}
				});
	}

	/**
	 * Must run after inflation, because every view is looked up in this fragment's layout.
	 */
	private void initview() {
		mPullToRefreshView = (PullToRefreshView) view.findViewById(R.id.main_pull_refresh_view_gridview_m);
		scroll_a = (MyScrollView) view.findViewById(R.id.scroll_a);
		iv_zhiding = (ImageView) view.findViewById(R.id.iv_zhiding);
		scroll_a.setScrollListener(iv_zhiding);
		mingriyugao_fragmentshangpin_gv = (MyGridview) view.findViewById(R.id.mingriyugao_fragmentshangpin_gv);
		setListener();
	}

	private void setListener() {
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		mingriyugao_fragmentshangpin_gv.setOnItemClickListener(new MyOnItemClickListener());
	}

	/**
	 * gv的Item点击事件
	 */
	private class MyOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The goods the grid shows at position: the adapter keeps them while a refresh has
			// cleared shangpin_xinxis.
			Shangpin_xinxi goods = (Shangpin_xinxi) parent.getItemAtPosition(position);
			 Intent intent = new Intent(getActivity().getApplicationContext(), New_WebView.class);
			 intent.putExtra("webUri", goods.getWeblinkurl());
             startActivity(intent);
             // A helper is opened for each click and closed at the end of it.
             dbHelper = DB_Utils.GetDBHelper(getActivity());
            // The goods id is inserted only when DB_Utils.is_NoInsert returns true for it.
            if(DB_Utils.is_NoInsert(dbHelper, goods.getGoodsId()+"")){
            	 ContentValues values = new ContentValues();  
                 values.put("goodsid", goods.getGoodsId());
                 dbHelper.insert(values);
            }
            dbHelper.close();
		}

	}
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// After 4000 ms this ends the footer animation, shows the loading dialog, moves to the
		// next page and fetches it. While no list is kept (a first load or a refresh failed),
		// page 1 is asked for again.
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPullToRefreshView.onFooterRefreshComplete();
				ProgressDialogUtil.startProgressDialog(act, "玩命加载中...");
				if (shangpin_xinxis != null) {
					count++;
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
				// After 3000 ms this drops the kept list and goes back to page 1, so the response
				// takes the page-1 branch and builds a fresh adapter.
				mPullToRefreshView.onHeaderRefreshComplete();
			     shangpin_xinxis = null;
				count = 1;
				getdata();
			}
		}, 3000);
	}
}
