/*
 * Shows one category's goods in a grid with pull-down refresh and pull-up paging. It posts filter
 * and page parameters to the selection endpoint and parses the JSON reply with Gson. onCreateView
 * reads the category id, binds the views and listeners, and lazyload fetches page 1 once the
 * fragment is both prepared and visible. Each reply either replaces or extends shangpin_xinxis,
 * depending on count, and is_null_adapter pushes that list into the grid's adapter. The refresh
 * and load-more handlers reset or advance count after a delay and fetch again, and onError rolls
 * count back so the page is retried.
 */
package com.solranix.xiuyue.shouye.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.solranix.xiuyue.PullToRefresh.PullToRefreshView;
import com.solranix.xiuyue.R;
import com.solranix.xiuyue.base.BaseLazyFragment;
import com.solranix.xiuyue.modle.Shangpin_xinxi;
import com.solranix.xiuyue.modle.ShouYe_ShangPin_Modle;
import com.solranix.xiuyue.shouye.activity.Shouye_JingXuanZhuanLan_Activity;
import com.solranix.xiuyue.shouye.adapter.JingXuanZhuanLan_Fragment_Shangpin_Gridview_Adapter;
import com.solranix.xiuyue.util.LogUtil;
import com.solranix.xiuyue.util.ToastUtils;
import com.solranix.xiuyue.view.MyScrollView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 精选专栏的商品
 */
public class JingXuanZhuanLan_Fragment_Shangpin extends BaseLazyFragment
		implements PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {

	/**
	 * Set in onAttach from the hosting activity, so the host must be a
	 * Shouye_JingXuanZhuanLan_Activity; the response callbacks use it as the context for toasts
	 * and the adapter.
	 */
	private Shouye_JingXuanZhuanLan_Activity act;
	private PullToRefreshView mPullToRefreshView;
	private MyScrollView scroll_m;
	private ImageView iv_zhiding;
	private GridView jingxuanzhuanlan_fragmentshangpin_gv;
	private View view;
	private JingXuanZhuanLan_Fragment_Shangpin_Gridview_Adapter adapter;

	private Shangpin_xinxi shangpin_xinxi;// 商品信息类
	public ShouYe_ShangPin_Modle shouYe_ShangPin_Modle;// 解析结果的根元素类
	private ShouYe_ShangPin_Modle.Mydata mydata;
	/**
	 * The list the grid shows: page 1 replaces it with the reply's own list object, later pages
	 * append into that same object, and a header refresh sets it to null until the next reply.
	 */
	private List<Shangpin_xinxi> shangpin_xinxis = new ArrayList<Shangpin_xinxi>();

	/*
	 * 主入口地址
	 */
	private static String uri_data = "https://www.shop.example/selection.action";
	/**
	 * Category id from the "lei_Mu_Id" argument; a value of -1 makes getdata send no request at
	 * all.
	 */
	private int LeimuID;
	/**
	 * This tab's own page counter. Page 1 replaces the list and any higher page appends to it.
	 */
	private int count = 1;// 要请求的第几页。
	/**
	 * True once the view is built, and cleared by lazyload after its fetch, so lazyload fetches at
	 * most once per created view.
	 */
	private boolean isPrepared;

	private String TAG = "JingXuanZhuanLan_Fragment_Shangpin";
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		act = (Shouye_JingXuanZhuanLan_Activity) getActivity();
	}

	@Override
	public android.view.View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		LogUtil.LogBigSmile("我是精选专栏------------onCreateView");
		view = inflater.inflate(R.layout.jianxuanzhuanlan_fragmentshangpin_gridview,
				container, false);
		// The argument must be present: a missing entry casts to a null Integer, and unboxing it
		// into the int field throws NullPointerException.
		LeimuID = (Integer) getArguments().get("lei_Mu_Id");
		initview();
		isPrepared = true;
		// Fetches right away only if the base class already marks the fragment visible; otherwise
		// isPrepared stays true for a later lazyload call.
		lazyload();
		return view;
	}

	@Override
	protected void lazyload() {
		if (isPrepared && isVisible) {
			getdata();
			isPrepared = false;
		}
	}

	public void getdata() {
		if (LeimuID != -1) {
			// Only the category id and pageNo vary; pageSize is fixed at 10, so with count 3 the
			// server is asked for the third page of 10 items.
			OkHttpUtils.post().url(uri_data)
					.addParams("GoodsTypeoneID", LeimuID + "")
					.addParams("GoodsTypeTwoId", "0")
					.addParams("PriceIncerase", "-1").addParams("Newest", "0")
					.addParams("LowPrice", "0").addParams("HighPrice", "0")
					.addParams("sourceId", "0").addParams("goodsName", "-1")
					.addParams("pageSize", "10")
					.addParams("pageNo", count + "").build()
					.execute(new StringCallback() {
						@Override
						public void onResponse(String response,int id) {
							Gson gson = new Gson();
							shouYe_ShangPin_Modle = gson.fromJson(
									response, ShouYe_ShangPin_Modle.class);
							// A code of 0 marks success; any other code shows the server's msg as
							// a toast and leaves the list and count unchanged.
							if (shouYe_ShangPin_Modle.getCode() == 0) {
								mydata = shouYe_ShangPin_Modle.getData();
								List<Shangpin_xinxi> datas = mydata
										.getList();
								// Example: page 1 returns 10 items, which become the list; page 2
								// then adds its 10 into that same list, and the grid shows 20.
								if (count == 1) {
									shangpin_xinxis = datas;
									is_null_adapter();
								} else {
									if (shangpin_xinxis != null) {
										for (int i = 0; i < datas.size(); i++) {
											shangpin_xinxis.add(datas.get(i));
										}
										is_null_adapter();
									} else {
										is_null_adapter();
									}
								}
							} else {
								ToastUtils.show(
										act,
										shouYe_ShangPin_Modle
												.getMsg());
							}
						}
						@Override
						public void onError(Call call, Exception e,int id){
							Message msg = new Message();
							msg.what = 1;
							msg.obj = e;
							ToastUtils.show(act.getApplicationContext(),"请求数据失败！服务器异常!");
							// A later page that failed is asked for again by the next pull-up.
							if (count > 1) {
								count--;
							}
						};
					});
		}
	}

	/**
	 * Re-points an existing adapter at the current list and redraws it; on the first reply it
	 * instead creates the adapter and attaches it to the grid.
	 */
	public void is_null_adapter() {
		if (adapter != null) {
			adapter.setDatas(shangpin_xinxis);
			adapter.notifyDataSetChanged();
		} else {
			adapter = new JingXuanZhuanLan_Fragment_Shangpin_Gridview_Adapter(
					act, shangpin_xinxis);
			jingxuanzhuanlan_fragmentshangpin_gv.setAdapter(adapter);
		}
	}

	public void initview() {
		LogUtil.LogBigSmile("我是精选专栏！initview()");
		mPullToRefreshView = (PullToRefreshView) view
				.findViewById(R.id.main_pull_refresh_view_gridview_m);
		scroll_m = (MyScrollView) view.findViewById(R.id.scroll_m);
		iv_zhiding = (ImageView) view.findViewById(R.id.iv_zhiding);
		scroll_m.setScrollListener(iv_zhiding);
		jingxuanzhuanlan_fragmentshangpin_gv = (GridView) view
				.findViewById(R.id.jingxuanzhuanlan_fragmentshangpin_gv);
		// Must run after the views above are found, because the listeners are set on them.
		setListener();
	}

	private void setListener() {
		// 设置手动刷新监听器
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		// 设置上拉加载监听器
		mPullToRefreshView.setOnFooterRefreshListener(this);
		jingxuanzhuanlan_fragmentshangpin_gv
				.setOnItemClickListener(new MyOnItemClickListener());
	}

	/**
	 * 上拉加载更多
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				// 加载完后调用该方法
				mPullToRefreshView.onFooterRefreshComplete();
				// The page advances only when the 4-second delay ends, after the footer is reset.
				// For example, page 2 becomes 3 just before the request. After a failed refresh (no
				// list kept), page 1 is asked for again.
				if (shangpin_xinxis != null) {
					count++;
				}
				getdata();
			}
		}, 4000);
	}

	/**
	 * 手动刷新
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				// 刷新完后调用该方法
				mPullToRefreshView.onHeaderRefreshComplete();

				// Clearing the list makes onFooterRefresh keep the page at 1 if this reload fails;
				// the adapter keeps showing its old items until a reply arrives.
				shangpin_xinxis = null;
				count = 1;// 第一页
				getdata();
			}
		}, 3000);
	}

	private class MyOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
		     // Every tap shows the same toast and reads no item data.
		     ToastUtils.show(getActivity().getApplicationContext(),
				 "亲！明天10点才可以查看哦！");

		}

	}
}
