/*
 * Shows one category's goods in a grid with pull-down refresh and pull-up paging. It posts the
 * category, a price range and the page number to the selection endpoint and parses the JSON reply
 * with Gson. onCreateView reads the category id, finds the views, wires the listeners and lets
 * lazyload fetch page 1 once the fragment is prepared and visible. Each successful reply replaces
 * or extends shangpin_xinxis, depending on pageNo, and is_null_adapter hands that list to the grid
 * adapter. Refresh and load-more reset or advance pageNo after a delay, a failed later page rolls
 * it back, and tapping an item opens its web link and records its goods id in the local database.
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

public class LiuKuaiLiu_Fragment_Shangpin extends BaseLazyFragment implements
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

	/**
	 * Set in onAttach, so the host activity must be a Shouye_LiuKuaiLiu_Activity; toasts and the
	 * adapter use it as their context.
	 */
	private Shouye_LiuKuaiLiu_Activity act;

	private PullToRefreshView mPullToRefreshView;
	private MyScrollView scroll_a;
	private ImageView iv_zhiding;
	public MyGridview liukuailiu_fragmentshangpin_gv;
	private View view;
	private Gridview_Shangpin_Adapter adapter;
	private ShouYe_ShangPin_Modle shouYe_ShangPin_Modle;

	private Shangpin_xinxi shangpin_xinxi;// 商品信息类
	private ShouYe_ShangPin_Modle.Mydata mydata;
	/**
	 * Null until the first successful reply, and set back to null by a header refresh; page 1
	 * replaces it and later pages append into it.
	 */
	private List<Shangpin_xinxi> shangpin_xinxis;

	/**
	 * This tab's own page number. 1 means the next response replaces the list.
	 */
	private int pageNo = 1;// 当前请求的第几页
	private static int pageSize = 10;// 每页的大小，
	private Bundle bundle;
	private AccountDBHelper dbHelper;
	private int is_jiang_zeng = -1;//降序还是升序  -1 为降序 1为升序
	private int isTaoBao_TianMao = 0;//是淘宝 还是 天猫. 0:全部显示 1:为淘宝 2：为天猫 
	private int ismoren_zuixin = 0;//是默认还是选择最新。默认为0  选择最新为1；
	/**
	 * pric_1 and pric_2 are sent as LowPrice and HighPrice by concatenating the doubles with an
	 * empty string, so the defaults go out as "0.0" and "10.0".
	 */
	private double pric_1 = 0;//价格的范围。
	private double pric_2 =10;//价格的范围。
	
	/**
	 * A value of -1 stops getdata from sending any request.
	 */
	private int LeimuID;
	/**
	 * Set true once the view exists and cleared after lazyload fetches, so lazyload triggers one
	 * fetch per created view.
	 */
	private boolean isPrepared;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		act = (Shouye_LiuKuaiLiu_Activity) activity;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		view = inflater.inflate(R.layout.liukuailiu_fragmentshangpin_gridview,
				container, false);
		bundle = getArguments();

		// The argument must be present, since casting a missing entry gives a null Integer and
		// unboxing it into the int throws NullPointerException.
		LeimuID = (Integer) bundle.get("lei_Mu_Id");
		initview();
		// Runs after initview because it sets listeners on the views found there.
		setListener();
		isPrepared = true;
		// Fetches only if the base class already marks the fragment visible; otherwise a later
		// lazyload call does it.
		lazyload();
		return view;
	}
	@Override
	protected void lazyload() {
		if (isPrepared&&isVisible) {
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
		// 设置手动刷新监听器
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		// 设置上拉加载监听器
		mPullToRefreshView.setOnFooterRefreshListener(this);
		liukuailiu_fragmentshangpin_gv
				.setOnItemClickListener(new MyOnItemClickListener());
	}

	public void getdata() {
		if (this.LeimuID != -1) {
			// Example: with pageNo 2 and the default prices, the post asks for the second page of
			// 10 items priced from "0.0" to "10.0" in this category.
			OkHttpUtils.post()
					.url("https://www.shop.example/selection.action")
					.addParams("GoodsTypeoneID", this.LeimuID + "")
					.addParams("GoodsTypeTwoId", "0")
					.addParams("PriceIncerase", "-1")
					.addParams("Newest", "0")
					.addParams("LowPrice", pric_1+"")//最低价格
					.addParams("HighPrice", pric_2+"")//最高价格
					.addParams("sourceId", "0")
					.addParams("goodsName", "-1")
					.addParams("pageSize", "10")
					.addParams("pageNo", pageNo + "").build()
					.execute(new StringCallback() {

						@Override
						public void onResponse(String response ,int id) {
							Gson gson = new Gson();
							shouYe_ShangPin_Modle = gson.fromJson(response,
									ShouYe_ShangPin_Modle.class);
							// Code 0 means success; any other code toasts the server's msg and
							// leaves the list and pageNo as they were.
							if (shouYe_ShangPin_Modle.getCode() == 0) {
								mydata = shouYe_ShangPin_Modle.getData();
								List<Shangpin_xinxi> datas = mydata.getList();
								// Example: page 1 gives 10 items that become the list, and page 2
								// adds 10 more into that same object, so the grid shows 20.
								if (pageNo == 1) {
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
								ToastUtils.show(act,
										shouYe_ShangPin_Modle.getMsg());
							}
						}
						@Override
						public void onError(Call call, Exception e,int id){
							Message msg = new Message();
							msg.what = 1;
							msg.obj = e;
							ToastUtils.show(act.getApplicationContext(),"请求数据失败！服务器异常!");
							// A later page that failed is asked for again by the next pull-up.
							if (pageNo > 1) {
								pageNo--;
							}
						}	
					});
		}
	}

	/**
	 * Reuses the adapter by giving it the current list and redrawing; before the first reply there
	 * is no adapter, so one is built on the host activity and attached.
	 */
	public void is_null_adapter() {
		if (adapter != null) {
			adapter.setDatas(shangpin_xinxis);
			adapter.notifyDataSetChanged();
		} else {
			adapter = new Gridview_Shangpin_Adapter(act, shangpin_xinxis);
			liukuailiu_fragmentshangpin_gv.setAdapter(adapter);
		}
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
				// Incremented only when the 4-second delay ends, right before the request for the
				// next page. While no list is kept (a first load or a refresh failed), page 1 is asked
				// for again.
				if (shangpin_xinxis != null) {
					pageNo++;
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
		// The header is reset only when the 3-second delay ends, and then the list is cleared and
		// page 1 fetched, so the old items stay visible until the reply replaces them.
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				// 刷新完后调用该方法
				mPullToRefreshView.onHeaderRefreshComplete();

				shangpin_xinxis = null;
				pageNo = 1;// 第一页
				getdata();
			}
		}, 3000);
	}

	/**
	 * For any page but 1, appends datas into the existing list, then redraws; both that list and
	 * the adapter must already be non-null. For page 1, takes datas as the list and attaches a new
	 * adapter built on the host activity.
	 */
	public void setdatas(int pageNo, List<Shangpin_xinxi> datas) {
		if (pageNo != 1) {
			for (int i = 0; i < datas.size(); i++) {
				shangpin_xinxis.add(datas.get(i));
			}
			adapter.setDatas(shangpin_xinxis);
			adapter.notifyDataSetChanged();
		} else {
			shangpin_xinxis = datas;
			adapter = new Gridview_Shangpin_Adapter(getActivity(),
					shangpin_xinxis);
			liukuailiu_fragmentshangpin_gv.setAdapter(adapter);
		}
	}

	private class MyOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// The goods the grid shows at position: the adapter keeps them while a refresh has
			// cleared shangpin_xinxis.
			Shangpin_xinxi goods = (Shangpin_xinxi) parent.getItemAtPosition(position);
			// New_WebView receives the item's web link under the "webUri" key.
			Intent intent = new Intent(
					getActivity().getApplicationContext(),
					New_WebView.class);
			intent.putExtra(
					"webUri",
					goods.getWeblinkurl());
			startActivity(intent);
			/*
			 * 记录浏览过的商品到数据库：
			 */
			dbHelper = DB_Utils.GetDBHelper(getActivity());
			// Inserts the goods id only when DB_Utils.is_NoInsert returns true for
			// it.
			if (DB_Utils.is_NoInsert(dbHelper, goods.getGoodsId() + "")) {
				ContentValues values = new ContentValues();
				values.put("goodsid",
						Integer.valueOf(goods.getGoodsId()));
				// The row holds only the goods id, stored as an Integer under "goodsid".
				dbHelper.insert(values);
			}
			// The helper is closed after each tap and obtained again from DB_Utils on the next
			// one.
			dbHelper.close();
		}
	}
}
