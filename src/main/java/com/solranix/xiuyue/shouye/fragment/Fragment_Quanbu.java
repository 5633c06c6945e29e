/*
 * Runs a home-screen tab that shows four fixed category tiles, an image carousel and a paged goods
 * grid, fetched over HTTP with OkHttpUtils and parsed with Gson. Loading starts from lazyload once
 * the view exists and the tab is visible, and happens once per created view. The fields count and
 * shangpin_xinxis carry the paging state: a pull-down clears them and fetches page 1, a pull-up
 * moves count on and appends the next page, and a failed later page rolls count back. Tiles and
 * carousel images open promotion activities, and tapping a goods item opens its web link and
 * stores its id in a local table.
 */
package com.solranix.xiuyue.shouye.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solranix.xiuyue.Config.SharedConfig;
import com.solranix.xiuyue.PullToRefresh.PullToRefreshView;
import com.solranix.xiuyue.R;
import com.solranix.xiuyue.base.BaseLazyFragment;
import com.solranix.xiuyue.db.AccountDBHelper;
import com.solranix.xiuyue.db.DB_Utils;
import com.solranix.xiuyue.main.HomeActivity;
import com.solranix.xiuyue.main.New_WebView;
import com.solranix.xiuyue.modle.Lunbo_Modle;
import com.solranix.xiuyue.modle.Shangpin_xinxi;
import com.solranix.xiuyue.modle.ShouYe_ShangPin_Modle;
import com.solranix.xiuyue.shouye.activity.Shouye_LiuKuaiLiu_Activity;
import com.solranix.xiuyue.shouye.activity.Shouye_MingRiYuGao_Activity;
import com.solranix.xiuyue.shouye.activity.Shouye_Tomorrow_activity;
import com.solranix.xiuyue.shouye.adapter.Gridview_Shangpin_Adapter;
import com.solranix.xiuyue.shouye.adapter.Quanbu_GridviewAdapter;
import com.solranix.xiuyue.shouye.view.MyGridview;
import com.solranix.xiuyue.util.Activity_Utils;
import com.solranix.xiuyue.util.LogUtil;
import com.solranix.xiuyue.util.ToastUtils;
import com.solranix.xiuyue.view.ImageCycleView;
import com.solranix.xiuyue.view.MyScrollView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class Fragment_Quanbu extends BaseLazyFragment implements PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {
	/**
	 * Page number of the last goods request, starting at 1; each page asks for twelve items
	 * (pageSize 12).
	 */
	private int count = 1;
	private String TAG = "Fragment_Quanbu ==========";
	private int UID;
	/**
	 * Goods gathered over all loaded pages; null while no page 1 has arrived since the last
	 * pull-down, which onFooterRefresh checks before moving count on.
	 */
	private List<Shangpin_xinxi> shangpin_xinxis;
	private Lunbo_Modle lunbo_Modle;
	private ShouYe_ShangPin_Modle shouYe_ShangPin_Modle;
	private ShouYe_ShangPin_Modle.Mydata mydata;
	/**
	 * Set true when the view is built and false after the first load, so lazyload fetches once per
	 * created view.
	 */
	private boolean isPrepared;
	private View view;
	private PullToRefreshView mPullToRefreshView;
	private SharedPreferences shared;
	private ImageView iv_zhiding;
	private MyScrollView scroll_view;
	private LinearLayout layout1;
	private GridView gv1;
	private Quanbu_GridviewAdapter quanbu_GridviewAdapter;
	/**
	 * Tile labels and images are parallel arrays whose order must match the positions handled in
	 * MyOnItemClickListener, where 0 opens the 6.6 page and 3 opens the preview.
	 */
	private String[] names = { "6.6包邮", "女性专区", "90后专区", "明日预告" };
	private int[] imageIdss = { R.drawable.liukuai6, R.drawable.nvxing,
			R.drawable.jiu0hou, R.drawable.yugao };
	private MyGridview gv2;
	private Gridview_Shangpin_Adapter gridview_Shangpin_Adapter;
	private AccountDBHelper dbHelper;
	private ImageCycleView mAdView;
	private List<Lunbo_Modle.Mydata> mydatas;
	private ArrayList<String> mImageUrl = null;
	private ImageView imageView2;
	private TextView textView;
	private int LeimuID;
	private HomeActivity homeAct;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a HomeActivity or this cast throws ClassCastException; homeAct is the
		// context for the error toasts.
		homeAct = (HomeActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		view = inflater.inflate(R.layout.fragment_quanbu, container, false);
		shared = new SharedConfig(getActivity().getApplicationContext())
				.GetConfig();
		// Falls back to -1 when no uid is stored.
		UID = shared.getInt("uid", -1);
		Bundle bundle = getArguments();
		// The arguments must carry an Integer under lei_Mu_Id; a missing bundle or key fails here
		// with a NullPointerException.
		LeimuID = (Integer) bundle.get("lei_Mu_Id");
		init4Button();
		initview();
		isPrepared = true;
		// Views are looked up before isPrepared is raised, because the load callbacks write into
		// gv2 and the carousel view.
		lazyload();
		return view;
	}

	@Override
	protected void lazyload() {
		// When the tab is not yet visible, isPrepared stays true, so a later call made while
		// visible still loads.
		if (!isPrepared || !isVisible) {
			return;
		} else {
			GetLunboData();
			GetShangPin(LeimuID, count);
		}
		isPrepared = false;
	}

	public void init4Button() {
		layout1 = (LinearLayout) view.findViewById(R.id.includ_gridview1);

		gv1 = (GridView) layout1.findViewById(R.id.gv);
		quanbu_GridviewAdapter = new Quanbu_GridviewAdapter(getActivity(),
				names, imageIdss);
		gv1.setAdapter(quanbu_GridviewAdapter);
		gv1.setOnItemClickListener(new MyOnItemClickListener());
	}

	public void GetLunboData() {
		 OkHttpUtils.post()
		 .url("https://www.shop.example/carousel.action")
		 .build()
		 .execute(new StringCallback() {
		 @Override
		 public void onResponse(String response, int id) {
			 LogUtil.LogBigSmile("response"+response);
		 Gson gson = new Gson();
		 lunbo_Modle = gson.fromJson(response,Lunbo_Modle.class);
		 // Only a parsed response with code 0 builds the carousel; anything else leaves the
		 // carousel as it was.
		 if(lunbo_Modle!=null){
		 if (lunbo_Modle.getCode() == 0) {
			 Lunbo();
		 }
		 }
		 
		 }
		 
		 @Override
		 public void onError(Call call, Exception e, int id) {
			ToastUtils.showToast(homeAct,"请求数据失败！网络异常1");
		 }
		 });

	}

	/**
	 * Fetches one page of twelve goods for the category; only category 0 sends a request, and for
	 * any other ID the method does nothing. Page 1 replaces the list and builds a new adapter,
	 * while later pages are appended to the kept list and the adapter is told to redraw.
	 */
	public void GetShangPin(int LeimuID, final int count) {
		if (LeimuID == 0) {
			OkHttpUtils
					.post()
					.url("https://www.shop.example/selection.action")
					.addParams("GoodsTypeoneID", String.valueOf(LeimuID))
					.addParams("GoodsTypeTwoId", "0")
					.addParams("PriceIncerase", "-1")
					.addParams("Newest", "0")
					.addParams("LowPrice", "0.0")
					.addParams("HighPrice", "0.0")
					.addParams("sourceId", "0")
					.addParams("goodsName", "-1")
					.addParams("pageSize", "12")
					.addParams("pageNo", String.valueOf(count))
					.build()
					.execute(new StringCallback() {
						@Override
						public void onResponse(String response, int id) {
							Gson gson = new Gson();
							LogUtil.LogBigSmile("quanbu",response);
							shouYe_ShangPin_Modle = gson.fromJson(response,
									ShouYe_ShangPin_Modle.class);
							if (shouYe_ShangPin_Modle.getCode() == 0) {

								mydata = shouYe_ShangPin_Modle.getData();
								List<Shangpin_xinxi> datas = mydata.getList();
								// For example, after a pull-down the request is page 1 and the
								// list is replaced; with page 1 loaded a pull-up asks for page 2
								// and its items go to the end.
								if (count == 1) {
									shangpin_xinxis = datas;
								gridview_Shangpin_Adapter = new Gridview_Shangpin_Adapter(
									getActivity(), shangpin_xinxis);
				
							gv2.setAdapter(gridview_Shangpin_Adapter);
								} else {
									if (shangpin_xinxis != null) {
										for (int i = 0; i < datas.size(); i++) {
											shangpin_xinxis.add(datas.get(i));
										}

									}
									gridview_Shangpin_Adapter
											.setDatas(shangpin_xinxis);
									gridview_Shangpin_Adapter
											.notifyDataSetChanged();

								}
							} else {
								ToastUtils.showToast(homeAct,shouYe_ShangPin_Modle.getMsg());
							}
						}

						@Override
						public void onError(Call call, Exception e, int id) {
							ToastUtils.showToast(homeAct,"请求数据失败！网络异常!");
							// A later page that failed is asked for again by the next pull-up.
							if (count > 1) {
								// The parameter count is the page that failed, while the field is
								// the one stepped back: a failed page 3 puts the field back to 2.
								Fragment_Quanbu.this.count--;
							}
						}
					});
		}

	}

	private void setOnclickListener() {
		// The fragment itself handles both pull-down and pull-up.
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
	}

	private void initview() {
		mPullToRefreshView = (PullToRefreshView) view
				.findViewById(R.id.main_pull_refresh_view_gridview);
		scroll_view = (MyScrollView) view.findViewById(R.id.scroll_v);
		iv_zhiding = (ImageView) view.findViewById(R.id.iv_zhiding);
		scroll_view.setScrollListener(iv_zhiding);
		gv2 = (MyGridview) view.findViewById(R.id.includ_gridview2);
		gv2.setOnItemClickListener(new MyOnItemClickListener2());
		setOnclickListener();
		

	}

	/**
	 * Handles carousel taps by image index: 0 opens the 6.6 page, 1 and 2 open
	 * Shouye_MingRiYuGao_Activity with a label and position 3 or 4, and any other index is
	 * ignored.
	 */
	private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

		@Override
		public void onImageClick(int position, View imageView) {

			// 单击图片处理事件
			switch (position) {
			case 0:
				GoTo_6Kuai6();
				break;

			case 1:
				Intent nvzhuang = new Intent(getActivity().getApplicationContext(),
						Shouye_MingRiYuGao_Activity.class);
				nvzhuang.putExtra("where", "女装");
				nvzhuang.putExtra("position", 3);
				startActivity(nvzhuang);
				break;

			case 2:
				// Only the index-2 branch resets zhuanqu_key before starting the activity.
				shared.edit().putInt("zhuanqu_key", 0).commit();
				Intent nanzhuang = new Intent(getActivity().getApplicationContext(),
						Shouye_MingRiYuGao_Activity.class);
				nanzhuang.putExtra("where", "男装");
				nanzhuang.putExtra("position", 4);
				startActivity(nanzhuang);
				break;
			default:
				break;
			}
		}
	};

	protected void Lunbo() {
		// The URL list is rebuilt on each successful carousel response, so a refresh replaces the
		// images rather than adding to them, in the order of the response data.
		mImageUrl = new ArrayList<String>();
		mAdView = (ImageCycleView) view.findViewById(R.id.ad_view);

		mAdView.setOnTouchListener(new MyOnTouchListener());
		mydatas = lunbo_Modle.getData();
		for (int i = 0; i < mydatas.size(); i++) {
			mImageUrl.add(mydatas.get(i).getImage());
		}

		mAdView.setImageResources(mImageUrl, mAdCycleViewListener);
	}

	@Override
	public void onFooterRefresh(final PullToRefreshView view) {
		// Waits 3000 ms and ends the footer animation before loading; the carousel is fetched
		// again together with the page.
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPullToRefreshView.onFooterRefreshComplete();
				// While no list is kept (a first load or a refresh failed), page 1 is asked for again.
				if (shangpin_xinxis != null) {
					count++;
				}
				// With pages 1 and 2 loaded, count goes from 2 to 3 and page 3 is asked for; if
				// that request fails, onError sets count back to 2.
				GetShangPin(LeimuID, count);
				GetLunboData();
			}
		}, 3000);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		mPullToRefreshView.postDelayed(new Runnable() {

			@Override
			public void run() {
				mPullToRefreshView.onHeaderRefreshComplete();
				// Clearing the list first means that if this page 1 request fails, the next
				// pull-up asks for page 1 again instead of page 2.
				shangpin_xinxis = null;
				count = 1;
				GetShangPin(LeimuID, count);
				GetLunboData();
			}
		}, 3000);

	}

	/**
	 * Keeps swipes on the carousel: on down, move and up it asks the parent views not to intercept
	 * and consumes the event, while other actions such as cancel are returned unconsumed.
	 */
	private class MyOnTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			boolean b = false;
			int action = event.getAction();
			if (action == MotionEvent.ACTION_DOWN
					|| action == MotionEvent.ACTION_MOVE
					|| action == MotionEvent.ACTION_UP) {
				ViewGroup view = (ViewGroup) v;
				view.requestDisallowInterceptTouchEvent(true);
				b = true;
			}
			return b;
		}
	}

	public void GoTo_NvXingZhuanQu() {
		// commit writes the reset synchronously, so it is stored before the next activity starts.
		shared.edit().putInt("zhuanqu_key", 0).commit();
		Intent intent = new Intent(getActivity().getApplicationContext(),
				Shouye_MingRiYuGao_Activity.class);
		intent.putExtra("where", "女性专区");
		intent.putExtra("position", 1);
		startActivity(intent);
	}

	public void GoTo_90Hou() {
		shared.edit().putInt("zhuanqu_key", 0).commit();
		Intent intent = new Intent(getActivity().getApplicationContext(),
				Shouye_MingRiYuGao_Activity.class);
		intent.putExtra("where", "90后专区");
		intent.putExtra("position", 2);
		startActivity(intent);
	}

	public void GoTo_6Kuai6() {
		// Resets 6kuai6baoyou_key the same way before opening Shouye_LiuKuaiLiu_Activity with
		// where set to 6.6.
		shared.edit().putInt("6kuai6baoyou_key", 0).commit();
		Intent intent = new Intent(getActivity().getApplicationContext(),
				Shouye_LiuKuaiLiu_Activity.class);
		Bundle bundle = new Bundle();
		bundle.putString("where", "6.6");
		intent.putExtras(bundle);
		startActivity(intent);
	}

	public void GoTo_MingRiYuGao() {
		Bundle bundle = new Bundle();
		// Opens the tomorrow preview with an empty bundle through Activity_Utils.
		Activity_Utils.openActivity(Shouye_Tomorrow_activity.class, bundle,
				getActivity());
	}

	private class MyOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			switch (position) {
			case 0:
				GoTo_6Kuai6();
				break;

			case 1:
				GoTo_NvXingZhuanQu();
				break;

			case 2:
				GoTo_90Hou();
				break;

			case 3:
				GoTo_MingRiYuGao();
				break;

			default:
				break;
			}
		}
	}

	private class MyOnItemClickListener2 implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The goods the grid shows at position: the adapter keeps them while a refresh has
			// cleared shangpin_xinxis.
			Shangpin_xinxi goods = (Shangpin_xinxi) parent.getItemAtPosition(position);
			Intent intent = new Intent(getActivity().getApplicationContext(),
					New_WebView.class);
			intent.putExtra("webUri", goods
					.getWeblinkurl());
			startActivity(intent);

			// A row with the goods id is inserted only when DB_Utils.is_NoInsert returns true for
			// that id; the helper is fetched on each click and closed when the click is handled.
			dbHelper = DB_Utils.GetDBHelper(getActivity());
			boolean isInsert = DB_Utils.is_NoInsert(dbHelper,
					String.valueOf(goods.getGoodsId()));
			if (isInsert) {
				ContentValues cv = new ContentValues();
				cv.put("goodsid", Integer.valueOf(goods.getGoodsId()));
				dbHelper.insert(cv);
			}
			dbHelper.close();

		}
	}
}
