/*
 * Shows one category's goods in a grid that loads 16 items a page from a POST request, and saves
 * the goods id of each opened item in a local database. onCreateView reads the category id and
 * sets up the views and listeners. lazyload then fetches page 1 once the view is both prepared and
 * visible. Pull-down clears the list and asks for page 1 again after 3 seconds. Pull-up asks for
 * the next page after 4 seconds, and its response is appended to the kept list. The field count
 * holds the current page, and both refresh handlers and the error callback change it.
 */
package com.solranix.xiuyue.shouye.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.solranix.xiuyue.Config.SharedConfig;
import com.solranix.xiuyue.PullToRefresh.PullToRefreshView;
import com.solranix.xiuyue.R;
import com.solranix.xiuyue.base.BaseLazyFragment;
import com.solranix.xiuyue.db.AccountDBHelper;
import com.solranix.xiuyue.db.DB_Utils;
import com.solranix.xiuyue.main.HomeActivity;
import com.solranix.xiuyue.main.New_WebView;
import com.solranix.xiuyue.modle.Shangpin_xinxi;
import com.solranix.xiuyue.modle.ShouYe_ShangPin_Modle;
import com.solranix.xiuyue.shouye.adapter.Gridview_Shangpin_Adapter;
import com.solranix.xiuyue.shouye.view.MyGridview;
import com.solranix.xiuyue.util.ProgressDialogUtil;
import com.solranix.xiuyue.util.ToastUtils;
import com.solranix.xiuyue.view.MyScrollView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * @Description 其他
 */
public class Fragment_Qita extends BaseLazyFragment implements PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {
	private MyGridview gv;
	private View view;
	private SharedPreferences share;
	private PullToRefreshView mPullToRefreshView;
	private HomeActivity homeAct;
	private ImageView iv_zhiding;// 置顶控件
	private MyScrollView scroll_v;
	/**
	 * Set when onCreateView has built the views and cleared after the first load, so lazyload
	 * fetches only once per created view.
	 */
	private boolean isPrepared;
	// 当前页码
	private int count = 1;
	private ShouYe_ShangPin_Modle shouYe_ShangPin_Modle;
	private ShouYe_ShangPin_Modle.Mydata mydata;
	private Shangpin_xinxi shangpin_xinxi;
	private List<Shangpin_xinxi> shangpin_xinxis;
	private Gridview_Shangpin_Adapter gridview_Shangpin_Adapter;
	/**
	 * Category id sent as GoodsTypeoneID. It is read from the arguments in onCreateView, before
	 * any request is made.
	 */
	private int LeimuID;
	/**
	 * 插入数据库
	 */
	private AccountDBHelper dbHelper;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a HomeActivity, or this cast throws. The reference is the context for
		// the toasts in the request callbacks.
		homeAct = (HomeActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);

		view = inflater.inflate(R.layout.fragment_qita, container, false);
		share = new SharedConfig(getActivity().getApplicationContext()).GetConfig();
		// 获取类目ID
		LeimuID = (Integer) getArguments().get("lei_Mu_Id");
		// Views must be found before setListener attaches to them, and both must happen before
		// lazyload starts a request that fills the grid.
		initview();

		setListener();
		isPrepared = true;
		lazyload();
		return view;
	}

	public void initview() {
		mPullToRefreshView = (PullToRefreshView) view.findViewById(R.id.main_pull_refresh_view_gridview);

		scroll_v = (MyScrollView) view.findViewById(R.id.scroll_v);
		iv_zhiding = (ImageView) view.findViewById(R.id.iv_zhiding);
		scroll_v.setScrollListener(iv_zhiding);
		gv = (MyGridview) view.findViewById(R.id.gridview_re);
	}

	@Override
	protected void lazyload() {
		// Both conditions must hold: a view not yet built has no grid to fill, and a hidden one is
		// not loaded yet.
		if (!isPrepared || !isVisible) {
			return;
		}
		getdata(count);
		isPrepared = false;
	}

	public void setData() {
		gridview_Shangpin_Adapter = new Gridview_Shangpin_Adapter(getActivity().getApplicationContext(),
				shangpin_xinxis);

		gv.setAdapter(gridview_Shangpin_Adapter);
	}

	/**
	 * The parameter count shadows the field. The page sent and the count == 1 test use the value
	 * passed in, while onError changes the field. Every filter except the category and the page is
	 * fixed.
	 */
	public void getdata(int count) {

		OkHttpUtils.post().url("https://www.mall.example/selection.action")
				.addParams("GoodsTypeoneID", LeimuID + "").addParams("GoodsTypeTwoId", 0 + "")
				.addParams("PriceIncerase", -1 + "").addParams("Newest", 0 + "").addParams("LowPrice", 0 + "")
				.addParams("HighPrice", 0 + "").addParams("sourceId", 0 + "").addParams("goodsName", -1 + "")
				.addParams("pageSize", 16 + "").addParams("pageNo", count + "").build()
				.execute(new StringCallback() {
					@Override
					public void onResponse(String response, int id) {

						Gson gson = new Gson();
						shouYe_ShangPin_Modle = gson.fromJson(response, ShouYe_ShangPin_Modle.class);
						// Code 0 marks success. Any other code shows the server message and leaves
						// the grid as it was.
						if (shouYe_ShangPin_Modle.getCode() == 0) {
							mydata = shouYe_ShangPin_Modle.getData();
							List<Shangpin_xinxi> datas = mydata.getList();
							// Page 1 replaces the list and builds a new adapter. Later pages are
							// appended to the kept list, and the existing adapter is told to
							// redraw.
							if (count == 1) {
								shangpin_xinxis = datas;
								gridview_Shangpin_Adapter = new Gridview_Shangpin_Adapter(getActivity(), shangpin_xinxis);
								gv.setAdapter(gridview_Shangpin_Adapter);
							} else {
								if (shangpin_xinxis != null) {
									for (int i = 0; i < datas.size(); i++) {
										shangpin_xinxis.add(datas.get(i));
									}
								}

								gridview_Shangpin_Adapter.setDatas(shangpin_xinxis);
								gridview_Shangpin_Adapter.notifyDataSetChanged();
							}

						} else {
							ToastUtils.show(homeAct, shouYe_ShangPin_Modle.getMsg());
						}
						// The progress dialog is stopped on every parsed response, success or not,
						// but not on a network error.
						ProgressDialogUtil.stopProgressDialog();

					}

					@Override
					public void onError(Call call, Exception e, int id) {
						ToastUtils.showToast(homeAct, "请求数据失败！网络异常!");
						// A later page that failed is asked for again by the next pull-up.
						if (count > 1) {
							Fragment_Qita.this.count--;
						}
					}
				});
	}
	private void setListener() {
		gv.setOnItemClickListener(new MyOnItemClickListener());
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The footer indicator is closed and the request is sent only after 4 seconds. The grid
		// changes later, when the response arrives.
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPullToRefreshView.onFooterRefreshComplete();
				// The page number advances only when the footer delay fires. With pageSize 16,
				// pageNo 3 asks for the third block of 16 items. While no list is kept (a first load
				// or a refresh failed), page 1 is asked for again.
				if (shangpin_xinxis != null) {
					count = count + 1;
				}
				getdata(count);
			}
		}, 4000);

	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {

				mPullToRefreshView.onHeaderRefreshComplete();
				// Dropping the list first means a pull-up made before the page-1 response asks for
				// page 1 rather than page 2.
				shangpin_xinxis = null;
				count = 1;
				getdata(count);
			}
		}, 3000);
	}

	private class MyOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The goods the grid shows at position: the adapter keeps them while a refresh has
			// cleared shangpin_xinxis.
			Shangpin_xinxi goods = (Shangpin_xinxi) parent.getItemAtPosition(position);

			Intent intent = new Intent(getActivity().getApplicationContext(), New_WebView.class);
			intent.putExtra("webUri", goods.getWeblinkurl());
			startActivity(intent);
			// 插入数据库
			dbHelper = DB_Utils.GetDBHelper(getActivity());
			// The id is inserted only when is_NoInsert returns true for it. The helper is closed
			// after each click, whether or not a row was added.
			if (DB_Utils.is_NoInsert(dbHelper, goods.getGoodsId() + "")) {
				ContentValues values = new ContentValues();
				values.put("goodsid", Integer.valueOf(goods.getGoodsId()));
				dbHelper.insert(values);
			}
			dbHelper.close();
		}
	}
}
