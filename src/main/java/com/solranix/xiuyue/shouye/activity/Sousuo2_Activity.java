/*
 * Shows a paged grid of goods that match the search text passed in the "edit" extra, fetched by
 * form POST to one endpoint. The sort tabs, the price and platform filter popup, and pull-down and
 * pull-up each set shared fields (sort order, newest flag, price bounds, platform, page number)
 * and then call GetShangPin, mostly through clearDatas, which empties the list and starts again at
 * page 1. Answers are appended to one list that backs the grid adapter, and the clears counter
 * lets late answers from before a reset be dropped. The platform choice lives in SharedPreferences
 * while the screen is open and is reset when it is destroyed. Tapping a goods opens its web link
 * and records its id in a local database.
 */
package com.solranix.xiuyue.shouye.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solranix.xiuyue.Config.SharedConfig;
import com.solranix.xiuyue.PullToRefresh.PullToRefreshView;
import com.solranix.xiuyue.PullToRefresh.PullToRefreshView.OnFooterRefreshListener;
import com.solranix.xiuyue.PullToRefresh.PullToRefreshView.OnHeaderRefreshListener;
import com.solranix.xiuyue.R;
import com.solranix.xiuyue.base.BaseActivity;
import com.solranix.xiuyue.db.AccountDBHelper;
import com.solranix.xiuyue.db.DB_Utils;
import com.solranix.xiuyue.main.New_WebView;
import com.solranix.xiuyue.modle.Shangpin_xinxi;
import com.solranix.xiuyue.modle.ShouYe_ShangPin_Modle;
import com.solranix.xiuyue.shouye.adapter.Gridview_Shangpin_Adapter;
import com.solranix.xiuyue.shouye.view.MyGridview;
import com.solranix.xiuyue.util.LogUtil;
import com.solranix.xiuyue.util.ProgressDialogUtil;
import com.solranix.xiuyue.util.String_Utils;
import com.solranix.xiuyue.util.ToastUtils;
import com.solranix.xiuyue.util.Viewutils;
import com.solranix.xiuyue.view.MyScrollView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * Serves as its own click listener for the tabs and back arrow, and as the pull-to-refresh
 * listener for both ends of the grid.
 */
public class Sousuo2_Activity extends BaseActivity implements OnClickListener,OnHeaderRefreshListener, OnFooterRefreshListener{

	
	private MyGridview gridview_sousuo2;
	private Gridview_Shangpin_Adapter gridview_Shangpin_Adapter;
	
	private LinearLayout ll_moren;
	private LinearLayout ll_jiage;
	private LinearLayout ll_zuixin;
	private LinearLayout ll_shaixuan;
	private TextView tv_moren;
	private TextView tv_jiage;
	private TextView tv_zuixin;
	private TextView tv_shaixuan;
	private ImageView iv_jiage0;
	private ImageView iv_jiage1;
	private ImageView iv_jiage2;

	private ImageView iv_shaixuan0;
	private ImageView iv_shaixuan1;
	private View view3;
	private ImageView iv_fanhui;
	private ImageView iv_chazhao;
	private TextView et_hint;
	private ImageView iv_zhiding;
	private MyScrollView scroll_a;
	private AccountDBHelper dbHelper;
	
	private TextView bt_queding;
	private LinearLayout ll_queding_popu;
	
	
	/**
	 * Endpoint for every goods query; both call sites of GetShangPin send 0 for the two goods type
	 * ids.
	 */
	private static String uri_data="https://api.shop.example/selection.action";
	
	/**
	 * Set true again by a second tab tap or by the confirm button.
	 */
	private boolean popupClosed=true;
	/**
	 * Flipped by each of the three sort tabs, so the price tab reads a value the other tabs also
	 * change.
	 */
	private boolean tag1=true;
	private boolean tag2=true;
	private PopupWindow mPopWindow;
	private EditText et_1_popu;
	private EditText et_2_popu;
	private String EditJiage1;
	private String EditJiage2;
	private Sousuo2_Activity act;
	private ShouYe_ShangPin_Modle shouYe_ShangPin_Modle;
	private ShouYe_ShangPin_Modle.Mydata mydata;
	/**
	 * Null until the first successful answer; after that the same list is cleared in place by
	 * clearDatas, appended to by later pages, and handed to the adapter.
	 */
	private List<Shangpin_xinxi> shangpin_xinxis;
	private Shangpin_xinxi shangpin_xinxi;
	private SharedPreferences shared;

	private int is_jiang_zeng=-1;//-1默认0 降 1 升
	private int isTaoBao_TianMao=0;//默认全部0 淘宝1  天猫2
	private int ismoren_zuixin=0;//默认0 最新 1
	/**
	 * Lower and upper price bounds, set only by the popup's confirm button and kept across sort
	 * changes and page loads.
	 */
	private double pric_1=0;
	private double pric_2=0;
	/**
	 * Static, so the page number and page size are shared by every instance of this activity.
	 */
	private static int pageNo=1;
	private static int  pageSize=8;
	/**
	 * Raised by clearDatas; an answer to a request made before the last clear is dropped.
	 */
	private int clears;
	
	private PullToRefreshView mPullToRefreshView;
	private String edit_text;
	private LinearLayout linearlayout_huise;
	private TextView tv_shangpinfenlei;
	private RadioGroup radioGroup;
	private RadioButton rb_quanbu;
	private RadioButton rb_taobao;
	private RadioButton rb_tianmao;
	private View view10;
	private View view11;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // Must run before setContentView, since Android rejects window features requested after
		 // content is set.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_sousuo2);
		// Trimmed once here; the same text is shown in et_hint and sent as goodsName with every
		// request.
		edit_text = this.getIntent().getStringExtra("edit").trim();
		act=this;
		shared = new SharedConfig(act).GetConfig();
		init();
		
	}

	private void init() {
		initView();

		// With empty search text nothing is fetched until a tab tap or a pull-down starts a load.
		if(!edit_text.isEmpty()){
			clearDatas();
		}
		
		setListener();
	
	}

	
	/**
	 * Runs after each successful answer: the first builds the adapter over the list, later ones
	 * hand it the list again and ask the grid to redraw.
	 */
	public void isSetAdapterOrNotifyData() {
		if (gridview_Shangpin_Adapter == null) {
			initData();
		} else {
			gridview_Shangpin_Adapter.setDatas(shangpin_xinxis);
			gridview_Shangpin_Adapter.notifyDataSetChanged();
		}
	}


	private void initData() {
		gridview_Shangpin_Adapter=new Gridview_Shangpin_Adapter(act, shangpin_xinxis);
		  gridview_sousuo2.setAdapter(gridview_Shangpin_Adapter);

	}
	/**
	 * 初始化控件、
	 */
	private void initView() {
		
		 mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view_gridview_m);
		 
		 scroll_a = (MyScrollView) findViewById(R.id.scroll_a);
		
		 iv_zhiding = (ImageView) findViewById(R.id.iv_zhiding);
		 scroll_a.setScrollListener(iv_zhiding);
		 
		 iv_fanhui = (ImageView) findViewById(R.id.iv_fanhui);
		 iv_chazhao = (ImageView) findViewById(R.id.iv_chazhao);
		 et_hint = (TextView) findViewById(R.id.et_hint);
		 et_hint.setText(edit_text);

		 view3 = findViewById(R.id.view3);
		 ll_moren = (LinearLayout) findViewById(R.id.ll_moren);
		 ll_jiage = (LinearLayout) findViewById(R.id.ll_jiage);
		 ll_zuixin = (LinearLayout) findViewById(R.id.ll_zuixin);
		 ll_shaixuan = (LinearLayout) findViewById(R.id.ll_shaixuan);
		 tv_moren = (TextView) findViewById(R.id.tv_moren);
		 tv_jiage = (TextView) findViewById(R.id.tv_jiage);
		 tv_zuixin = (TextView) findViewById(R.id.tv_zuixin);
		 tv_shaixuan = (TextView) findViewById(R.id.tv_shaixuan);
		 iv_jiage0 = (ImageView) findViewById(R.id.iv_jiage0);
		 iv_jiage1 = (ImageView) findViewById(R.id.iv_jiage1);
		 iv_jiage2 = (ImageView) findViewById(R.id.iv_jiage2);
		 iv_shaixuan0 = (ImageView) findViewById(R.id.iv_shaixuan0);
		 iv_shaixuan1= (ImageView) findViewById(R.id.iv_shaixuan1);
		 // The default tab starts highlighted, matching the initial is_jiang_zeng of -1 and
		 // ismoren_zuixin of 0.
		 tv_moren.setTextColor(Color.RED);

		 
		 
		 gridview_sousuo2 = (MyGridview) findViewById(R.id.gridview_sousuo2);
	}



	private void setListener() {
		iv_fanhui.setOnClickListener(this);
		et_hint.setOnClickListener(this);
		ll_moren.setOnClickListener(this);
		ll_jiage.setOnClickListener(this);
		ll_zuixin.setOnClickListener(this);
		ll_shaixuan.setOnClickListener(this);
		gridview_sousuo2.setOnItemClickListener(new MyOnItemClickListener());
		
		 mPullToRefreshView.setOnHeaderRefreshListener(this);
		 mPullToRefreshView.setOnFooterRefreshListener(this);
		
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// 默认
		case R.id.ll_moren:
			// Both branches load the same order and set the same look; they differ only in which
			// value they leave in tag1.
			if (!tag1) {
				is_jiang_zeng=-1;
				ismoren_zuixin=0; 
				clearDatas();
				
				tv_moren.setTextColor(getResources().getColor(R.color.BigRed));
				tv_jiage.setTextColor(getResources().getColor(R.color.darkGray));
				tv_zuixin.setTextColor(getResources().getColor(R.color.darkGray));

				iv_jiage0.setVisibility(View.VISIBLE);
				iv_jiage1.setVisibility(View.GONE);
				iv_jiage2.setVisibility(View.GONE);
				
				tag1 = true;

			} else {
				is_jiang_zeng=-1;
				ismoren_zuixin=0; 
				clearDatas();
			
				tv_moren.setTextColor(getResources().getColor(R.color.BigRed));
				tv_jiage.setTextColor(getResources().getColor(R.color.darkGray));
				tv_zuixin.setTextColor(getResources().getColor(R.color.darkGray));

				iv_jiage0.setVisibility(View.VISIBLE);
				iv_jiage1.setVisibility(View.GONE);
				iv_jiage2.setVisibility(View.GONE);
				
				tag1 = false;

			}

			break;
		//价格
		case R.id.ll_jiage:

			// tag1 picks the price direction: true asks for 0, false for 1. Because every tab
			// flips tag1, the order is not a simple toggle: from the start, a price tap sends 0
			// and leaves tag1 false, a default tap then sets it true, so the next price tap sends
			// 0 again.
			if (tag1) {
				is_jiang_zeng=0;
				ismoren_zuixin=0;
				clearDatas();
				
				tv_jiage.setTextColor(getResources().getColor(R.color.BigRed));
				tv_moren.setTextColor(getResources().getColor(R.color.darkGray));
				tv_zuixin.setTextColor(getResources().getColor(R.color.darkGray));
	
				iv_jiage0.setVisibility(View.GONE);
				iv_jiage1.setVisibility(View.VISIBLE);
				iv_jiage2.setVisibility(View.GONE);
				tag1 = false;

			} else {
				is_jiang_zeng=1;
				ismoren_zuixin=0; 
				clearDatas();
				
				tv_jiage.setTextColor(getResources().getColor(R.color.BigRed));
				tv_moren.setTextColor(getResources().getColor(R.color.darkGray));
				tv_zuixin.setTextColor(getResources().getColor(R.color.darkGray));

				iv_jiage0.setVisibility(View.GONE);
				iv_jiage1.setVisibility(View.GONE);
				iv_jiage2.setVisibility(View.VISIBLE);
				tag1 = true;

			}

			break;

		case R.id.ll_zuixin:
			// Asks for newest with no price order; the two branches match apart from the tag1
			// value they leave.
			if (tag1) {
				is_jiang_zeng=-1;
				ismoren_zuixin=1; 
				clearDatas();
				
				tv_zuixin.setTextColor(getResources().getColor(R.color.BigRed));
				tv_moren.setTextColor(getResources().getColor(R.color.darkGray));
				tv_jiage.setTextColor(getResources().getColor(R.color.darkGray));
				

				iv_jiage0.setVisibility(View.VISIBLE);
				iv_jiage1.setVisibility(View.GONE);
				iv_jiage2.setVisibility(View.GONE);
				tag1 = false;

			} else {
				is_jiang_zeng=-1;
				ismoren_zuixin=1;
				clearDatas();
				
				tv_zuixin.setTextColor(getResources().getColor(R.color.BigRed));
				tv_moren.setTextColor(getResources().getColor(R.color.darkGray));
				tv_jiage.setTextColor(getResources().getColor(R.color.darkGray));
				

				iv_jiage0.setVisibility(View.VISIBLE);
				iv_jiage1.setVisibility(View.GONE);
				iv_jiage2.setVisibility(View.GONE);
				tag1 = true;

			}

			break;

		case R.id.ll_shaixuan:
			// popupClosed tracks whether the filter popup is closed; each opening inflates a new popup and
			// rebinds its views.
			if (popupClosed) {
				tv_shaixuan.setTextColor(getResources().getColor(R.color.BigRed));
				iv_shaixuan0.setVisibility(View.GONE);
				iv_shaixuan1.setVisibility(View.VISIBLE);
				showPopupWindow();
				
				popupClosed = false;

			} else {
				tv_shaixuan.setTextColor(getResources().getColor(R.color.darkGray));
				iv_shaixuan0.setVisibility(View.VISIBLE);
				iv_shaixuan1.setVisibility(View.GONE);
				mPopWindow.dismiss();
				popupClosed = true;
			}
			break;

		case R.id.iv_fanhui:
			onBackPressed();
			break;
		// Tapping the shown search text leaves the screen the same way the back arrow does.
		case R.id.et_hint:
			onBackPressed();
			break;
		
		
		default:break;
		}

	}
	
	
	
	

	/**
	 * Builds a fresh popup each time it opens, so the field references below always point at the
	 * views of the popup now shown.
	 */
	private void showPopupWindow() {
		// 一个自定义的布局，作为显示的内容
		final View contentView = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.popuwindow2_shouye_liukuailiu, null);
		
		
		
		mPopWindow = new PopupWindow(contentView);
		mPopWindow.setWidth(LayoutParams.MATCH_PARENT);
		mPopWindow.setHeight(LayoutParams.WRAP_CONTENT);
		linearlayout_huise = (LinearLayout) contentView
				.findViewById(R.id.linearlayout_huise);
		tv_shangpinfenlei = (TextView) contentView
				.findViewById(R.id.tv_shangpinfenlei);
		radioGroup = (RadioGroup) contentView
				.findViewById(R.id.radioGroup_popu);
		rb_quanbu = (RadioButton) contentView
				.findViewById(R.id.rb_quanbu);
		rb_taobao = (RadioButton) contentView
				.findViewById(R.id.rb_taobao);
		rb_tianmao = (RadioButton) contentView
				.findViewById(R.id.rb_tianmao);
		view10 = contentView
				.findViewById(R.id.view10);
		et_1_popu = (EditText) contentView.findViewById(R.id.et_1_popu);
		view11 = contentView
				.findViewById(R.id.view11);
		et_2_popu = (EditText) contentView.findViewById(R.id.et_2_popu);
		Viewutils.setPricePoint(et_1_popu);
		Viewutils.setPricePoint(et_2_popu);
		et_1_popu.requestFocus();
		et_2_popu.requestFocus();
		
		// A focusable popup lets its EditTexts take keyboard input and lets the back key close it.
		mPopWindow.setFocusable(true);
		
		bt_queding = (TextView) contentView.findViewById(R.id.bt_queding);
		ll_queding_popu = (LinearLayout) contentView.findViewById(R.id.ll_queding_popu);
		
		
		// Restores the last platform choice, or -1 when none was saved on this screen; a -1 here
		// checks "all" but leaves the field at -1, which is what GetShangPin then sends as
		// sourceId until a radio button is chosen.
		isTaoBao_TianMao=shared.getInt("isTaoBao_TianMao", -1);
		if(-1==isTaoBao_TianMao){
			radioGroup.check(R.id.rb_quanbu);
		}else{
			if(isTaoBao_TianMao==0){
				radioGroup.check(R.id.rb_quanbu);
			}else if(1==isTaoBao_TianMao){
				radioGroup.check(R.id.rb_taobao);
			}else{
				radioGroup.check(R.id.rb_tianmao);
			}
		}

		// Set after the check above, so restoring the saved choice does not write it back to
		// SharedPreferences.
		radioGroup.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
		
	

		buttonOnClick();
		
		// Anchors the popup just below view3.
		mPopWindow.showAsDropDown(view3);
		
		
	}
	
	

	
	
	/**
	 * Only this confirm handler starts a new load; changing the platform radio button alone just
	 * stores the choice.
	 */
	private void buttonOnClick() {
		
		
		
		ll_queding_popu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Restores the filter tab to its closed look before the popup is dismissed below.
				tv_shaixuan.setTextColor(getResources().getColor(R.color.darkGray));
				iv_shaixuan0.setVisibility(View.VISIBLE);
				iv_shaixuan1.setVisibility(View.GONE);
				
				 EditJiage1 = et_1_popu.getText().toString().trim();
				 EditJiage2 = et_2_popu.getText().toString().trim();
				
				 // An emptied field drops its bound: 0 sends none.
				 if(!EditJiage1.isEmpty()&&!EditJiage2.isEmpty()){
					 
					 pric_1 = String_Utils.StringToDouble(EditJiage1);
					 pric_2 = String_Utils.StringToDouble(EditJiage2);
					 
					 // Equal bounds are widened by 0.01 each side, e.g. 50 and 50 become about
					 // 49.99 and 50.01, so the range is not a single point.
					 if(pric_1==pric_2){
						 pric_1=pric_1-0.01;
						 pric_2=pric_2+0.01;
						 clearDatas();
					 }else if(pric_1>pric_2){
						 double double_=pric_1;
						 pric_1=pric_2;
						 pric_2=double_;
						 clearDatas();
					 }else{
						 pageNo=1;
						 clearDatas();
					 }
					
				 }else if(EditJiage1.isEmpty()&&!EditJiage2.isEmpty()){
					 pric_1 = 0;
					 pric_2 = String_Utils.StringToDouble(EditJiage2);
					 clearDatas();
					 
				 }else if(!EditJiage1.isEmpty()&&EditJiage2.isEmpty()){
					 pric_1 = String_Utils.StringToDouble(EditJiage1);
					 pric_2 = 0;
					 clearDatas();
				 }else if(EditJiage1.isEmpty()&&EditJiage2.isEmpty()){
					 pric_1 = 0;
					 pric_2 = 0;
					 clearDatas();
				 }
				 
				 
					mPopWindow.dismiss();
					popupClosed = true;
			}
		});
		
	
		
	}

	
	
	/**
	 * Sends each argument as a string form field; a price of 0 goes out as "0.0" because the
	 * Double is joined to an empty string.
	 */
	private void GetShangPin(int GoodsTypeoneID,int GoodsTypeTwoId, int PriceIncerase,
			int Newest, Double LowPrice, Double HighPrice,
			int sourceId, String goodsName, int pageSize, int pageNo) {
		// Snapshot of the reset counter, compared in both callbacks so an answer from before a
		// later clearDatas is ignored.
		final int clear = clears;
		OkHttpUtils.post().url(uri_data)
		.addParams("GoodsTypeoneID", GoodsTypeoneID+"")
		.addParams("GoodsTypeTwoId", GoodsTypeTwoId+"")
		.addParams("PriceIncerase", PriceIncerase + "")
		.addParams("Newest", Newest + "")
		.addParams("LowPrice",  LowPrice + "")
		.addParams("HighPrice",  HighPrice + "")
		.addParams("sourceId",  sourceId + "")
		.addParams("goodsName",  goodsName + "")
		.addParams("pageSize",  pageSize + "")
		.addParams("pageNo",  pageNo + "")
	
		.build().execute(new StringCallback() {
					@Override
					public void onResponse(String response, int arg1) {
						if (clear != clears) {
							return;
						}
						Gson gson=new Gson();
						LogUtil.LogBigSmile("qunbu", response);
						shouYe_ShangPin_Modle=gson.fromJson(response, ShouYe_ShangPin_Modle.class);
						
						// A code of 0 is taken as success; any other code shows the server's
						// message and leaves the list unchanged.
						if(shouYe_ShangPin_Modle.getCode()==0){
							mydata = shouYe_ShangPin_Modle.getData();
							List<Shangpin_xinxi> datas = mydata.getList();
							
								
							// The first successful answer adopts the received list as the grid's
							// list; later answers copy their items onto the end of it.
							if(shangpin_xinxis==null){
								shangpin_xinxis=datas;
								isSetAdapterOrNotifyData();
								
							}else{

								if(shangpin_xinxis!=null){
									for(int i = 0;i<datas.size();i++)
										shangpin_xinxis.add(datas.get(i));
									
								}
								
								isSetAdapterOrNotifyData();
								
								
							}
							
							
						}else{
							ToastUtils.show(act, shouYe_ShangPin_Modle.getMsg());
						}
						
					}

					@Override
					public void onError(Call arg0, Exception e, int arg2) {
						// Every failure stops the progress dialog and shows a toast, even one that
						// arrives after a reset.
						ToastUtils.showToast(act, "请求数据失败...服务器异常");
						ProgressDialogUtil.stopProgressDialog();
						// A later page that failed is asked for again by the next pull-up.
						if (pageNo > 1 && clear == clears) {
							Sousuo2_Activity.pageNo--;
						}
					}
				});
	
	
	
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resets the saved platform so the next opening of this screen starts its popup on "all".
		shared.edit().putInt("isTaoBao_TianMao", -1).apply();
		
	}
/**
 * Only records the platform choice in the field and in SharedPreferences; the new value takes
 * effect on the next request.
 */
private class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener{
		
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.rb_quanbu:
				isTaoBao_TianMao=0;   
				shared.edit().putInt("isTaoBao_TianMao", isTaoBao_TianMao).apply();
				break;
			case R.id.rb_taobao:
				 isTaoBao_TianMao=1;   
				shared.edit().putInt("isTaoBao_TianMao", isTaoBao_TianMao).apply();
				break;
			case R.id.rb_tianmao:
				 isTaoBao_TianMao=2;  
				shared.edit().putInt("isTaoBao_TianMao", isTaoBao_TianMao).apply();
				break;
			
			default:break;
			}
		}
		
	}	
		
		
	
private class MyOnItemClickListener implements AdapterView.OnItemClickListener  {

	@Override

	public void onItemClick(AdapterView<?> arg0, View arg1, final int position, long arg3) {
		
		// position indexes shangpin_xinxis, the same list the adapter shows.
		Intent intent=new Intent(act,New_WebView.class);
		intent.putExtra("webUri", shangpin_xinxis.get(position).getWeblinkurl());
		startActivity(intent);
		// A database helper is opened per tap and closed at the end of the tap.
		dbHelper= DB_Utils.GetDBHelper(act);
		boolean is_NoInsert = DB_Utils.is_NoInsert(dbHelper, shangpin_xinxis.get(position).getGoodsId()+"");
		// The id is inserted only when DB_Utils.is_NoInsert returns true for it.
		if(is_NoInsert){
			ContentValues values=new ContentValues();
			values.put("goodsid", shangpin_xinxis.get(position).getGoodsId());
			dbHelper.insert(values);
		}
		dbHelper.close();
		
	}
}



@Override

public void onFooterRefresh(PullToRefreshView view) {
	// The delay runs on the UI thread; the footer spinner is stopped before the next page is asked
	// for.
	mPullToRefreshView.postDelayed(new Runnable() {

		
		
		@Override
		public void run() {
			mPullToRefreshView.onFooterRefreshComplete();
			// The page number goes up before the request; if it fails, onError steps it back, e.g.
			// 2 becomes 3 and then 2 again, so the next pull-up retries page 3.
			pageNo++;
			GetShangPin(0,0, is_jiang_zeng, ismoren_zuixin, pric_1, pric_2, isTaoBao_TianMao, edit_text, pageSize, pageNo);
		}
	}, 4000);
}

/**
 * Clears in place, so the adapter keeps its list until the new page 1 arrives; bumping clears
 * drops any page still in flight.
 */
public void clearDatas(){
	if(shangpin_xinxis!=null&&shangpin_xinxis.size()>0)shangpin_xinxis.clear();
	clears++;
	pageNo=1;
	GetShangPin(0,0, is_jiang_zeng, ismoren_zuixin, pric_1, pric_2, isTaoBao_TianMao, edit_text, pageSize, pageNo);
}


@Override

public void onHeaderRefresh(PullToRefreshView view) {
	// After three seconds the header spinner stops and the search restarts from page 1 with the
	// current sort and filters.
	mPullToRefreshView.postDelayed(new Runnable() {
		@Override
		public void run() {
			mPullToRefreshView.onHeaderRefreshComplete();
			clearDatas();
		}
	}, 3000);
}	
}
