/*
 * Shows a grid of goods for one second-level category, whose id and name come from the Intent; the
 * goods are fetched page by page by a POST request and parsed with Gson. Sort tabs, a filter popup
 * for price range and source, and pull-down and pull-up gestures each change shared query fields
 * (sort flags, price bounds, source, pageNo) and then call GetShangPin with them. Its answer
 * either replaces shangpin_xinxis for page 1 or appends to it, and is_null_adapter pushes that
 * list into the grid. The source choice is kept in SharedPreferences between popup openings and
 * set to -1 when the screen is destroyed. Tapping a goods item opens its link in New_WebView and
 * may record its id in the local database.
 */
package com.solranix.xiuyue.fenlei.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import com.solranix.xiuyue.base.BaseActivity;
import com.solranix.xiuyue.db.AccountDBHelper;
import com.solranix.xiuyue.db.DB_Utils;
import com.solranix.xiuyue.fenlei.adapter.ShangPin_Adapter;
import com.solranix.xiuyue.main.New_WebView;
import com.solranix.xiuyue.modle.Shangpin_xinxi;
import com.solranix.xiuyue.modle.ShouYe_ShangPin_Modle;
import com.solranix.xiuyue.shouye.view.MyGridview;
import com.solranix.xiuyue.util.LogUtil;
import com.solranix.xiuyue.util.String_Utils;
import com.solranix.xiuyue.util.ToastUtils;
import com.solranix.xiuyue.util.Viewutils;
import com.solranix.xiuyue.view.MyScrollView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * Handles its own clicks, plus the header and footer refresh callbacks from PullToRefreshView that
 * setListener registers.
 */
public class Activity_FenLei_Type_TowClass extends BaseActivity implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

	private PullToRefreshView mPullToRefreshView;
	private LinearLayout include_title_fenlei_type2;
	private LinearLayout linearlayout_huise;
	private ImageView iv_fanhui, iv_zhiding, iv_jiage0, iv_jiage1, iv_jiage2, iv_shaixuan0, iv_shaixuan1;
	private MyScrollView scroll_a;
	private TextView tv_title, tv_shangpinfenlei, tv_moren, tv_jiage, tv_zuixin, tv_shaixuan, bt_queding;
	private View view3, view10, view11;
	private String GoodsType2Name;
	private int GoodsType2Id;
	private LinearLayout ll_moren, ll_jiage, ll_zuixin, ll_shaixuan, ll_queding_popu;
	private RadioGroup radiogroup;
	private RadioButton rb_quanbu, rb_taobao, rb_tianmao;
	private EditText et_1_popu, et_2_popu;
	/**
	 * popuClosed records whether the filter popup was last closed by this screen;
	 * nextPriceDescending picks the direction of the next price-tab tap.
	 */
	private boolean popuClosed = true, nextPriceDescending = true;
	private PopupWindow mPopWindow;
	private String EditJiage1, EditJiage2;
	private Activity_FenLei_Type_TowClass act;
	private SharedPreferences shared;
	private AccountDBHelper dbHelper;
	private MyGridview mygridview;
	
	/**
	 * The list the grid shows: the last page-1 answer plus any appended pages; it is null from a
	 * header refresh until the next answer arrives.
	 */
	private List<Shangpin_xinxi> shangpin_xinxis;
	private ShouYe_ShangPin_Modle shouYe_ShangPin_Modle;
	private ShouYe_ShangPin_Modle.Mydata mydata;
	private ShangPin_Adapter shangPin_Adapter;
	private Shangpin_xinxi shangpin_xinxi;
	
	/**
	 * Query flags sent with every request: is_jiang_zeng is -1 for no price sort, 0 for
	 * descending, 1 for ascending; isTaoBao_TianMao is 0, 1 or 2 from the source radio buttons;
	 * ismoren_zuixin is 0 for default order and 1 for newest.
	 */
	private int is_jiang_zeng = -1, isTaoBao_TianMao = 0, ismoren_zuixin = 0;
	/**
	 * The page counter of this screen. Sort, filter and onHeaderRefresh set it back to 1, so
	 * their answer replaces the list.
	 */
	private int pageSize = 10, pageNo = 1;
	/**
	 * Price bounds from the filter popup, reused by later sort, refresh and paging requests; an
	 * empty field is sent as 0.
	 */
	private double pric_1 = 0, pric_2 = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(com.solranix.xiuyue.R.layout.activity_fenlei_type2);
		act = this;
		// shared and dbHelper are read later by the popup and by item clicks, so they are set up
		// before init.
		shared = new SharedConfig(act).GetConfig();
		dbHelper = DB_Utils.GetDBHelper(act);
		GoodsType2Name = getIntent().getStringExtra("GoodsType2Name");
		// A missing extra gives -1, and that value is still sent as GoodsTypeTwoId.
		GoodsType2Id = getIntent().getIntExtra("GoodsType2Id", -1);
		LogUtil.LogBigSmile("GoodsType2IdGoodsType2IdGoodsType2Id = " + GoodsType2Id);
		LogUtil.LogBigSmile("GoodsType2IdGoodsType2IdGoodsType2Id = " + GoodsType2Id);
		LogUtil.LogBigSmile("GoodsType2IdGoodsType2IdGoodsType2Id = " + GoodsType2Id);

		init();
	}

	private void init() {

		// Views come first because the answer hands the list to mygridview; the request returns at
		// once and its answer comes later, so registering listeners after it is in time.
		initView();

		// The first page uses the starting values: no price sort, default order, both prices 0,
		// source 0 and pageNo 1.
		GetShangPin(0, GoodsType2Id, is_jiang_zeng, ismoren_zuixin, pric_1, pric_2, isTaoBao_TianMao, "-1", pageSize, pageNo);
		setListener();
	}

	private void initView() {
		include_title_fenlei_type2 = (LinearLayout) findViewById(com.solranix.xiuyue.R.id.include_title_fenlei_type2);
		iv_fanhui = (ImageView) include_title_fenlei_type2.findViewById(com.solranix.xiuyue.R.id.iv_fanhui);
		tv_title = (TextView) include_title_fenlei_type2.findViewById(com.solranix.xiuyue.R.id.tv_title);
		tv_title.setText(GoodsType2Name);
		view3 = findViewById(com.solranix.xiuyue.R.id.view3);

		mPullToRefreshView = (PullToRefreshView) findViewById(com.solranix.xiuyue.R.id.main_pull_refresh_view_gridview_m);
		scroll_a = (MyScrollView) findViewById(com.solranix.xiuyue.R.id.scroll_a);
		iv_zhiding = (ImageView) findViewById(com.solranix.xiuyue.R.id.iv_zhiding);
		mygridview = (MyGridview) findViewById(com.solranix.xiuyue.R.id.mygridview);// 商品信息
		scroll_a.setScrollListener(iv_zhiding);

		ll_moren = (LinearLayout) findViewById(com.solranix.xiuyue.R.id.ll_moren);
		ll_jiage = (LinearLayout) findViewById(com.solranix.xiuyue.R.id.ll_jiage);
		ll_zuixin = (LinearLayout) findViewById(com.solranix.xiuyue.R.id.ll_zuixin);
		ll_shaixuan = (LinearLayout) findViewById(com.solranix.xiuyue.R.id.ll_shaixuan);

		tv_moren = (TextView) findViewById(com.solranix.xiuyue.R.id.tv_moren);
		tv_jiage = (TextView) findViewById(com.solranix.xiuyue.R.id.tv_jiage);
		tv_zuixin = (TextView) findViewById(com.solranix.xiuyue.R.id.tv_zuixin);
		tv_shaixuan = (TextView) findViewById(com.solranix.xiuyue.R.id.tv_shaixuan);

		iv_jiage0 = (ImageView) findViewById(com.solranix.xiuyue.R.id.iv_jiage0);
		iv_jiage1 = (ImageView) findViewById(com.solranix.xiuyue.R.id.iv_jiage1);
		iv_jiage2 = (ImageView) findViewById(com.solranix.xiuyue.R.id.iv_jiage2);

		iv_shaixuan0 = (ImageView) findViewById(com.solranix.xiuyue.R.id.iv_shaixuan0);
		iv_shaixuan1 = (ImageView) findViewById(com.solranix.xiuyue.R.id.iv_shaixuan1);
		// Highlights the default tab to match the starting flags, is_jiang_zeng -1 and
		// ismoren_zuixin 0.
		tv_moren.setTextColor(Color.RED);
		
		
	}

	private void setListener() {
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);

		iv_fanhui.setOnClickListener(this);
		ll_moren.setOnClickListener(this);
		ll_jiage.setOnClickListener(this);
		ll_zuixin.setOnClickListener(this);
		ll_shaixuan.setOnClickListener(this);
		
		mygridview.setOnItemClickListener(new MyOnItemClickListener());
	}

	// 直接建个内部类
	private class MyOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// position indexes the adapter's list, the goods the grid shows, which stays while a
			// refresh has cleared shangpin_xinxis.
			Shangpin_xinxi goods = (Shangpin_xinxi) parent.getItemAtPosition(position);
			Intent intent = new Intent(act, New_WebView.class);
			intent.putExtra("webUri", goods.getWeblinkurl());
			startActivity(intent);
			// The goods id is written to the local table only when
			// DB_Utils.is_NoInsert returns true. The web view opens either way.
			if (DB_Utils.is_NoInsert(dbHelper, goods.getGoodsId() + "")) {
				ContentValues values = new ContentValues();
				values.put("goodsid", Integer.valueOf(goods.getGoodsId()));// 商品ID
				dbHelper.insert(values);
			}
		}

	}

	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case com.solranix.xiuyue.R.id.ll_moren: // 默认
			// Both branches send the same request and set the same styling, and leave
			// nextPriceDescending true so the next price tap sorts descending.
			pageNo = 1;
			if (!nextPriceDescending) {
				is_jiang_zeng = -1;
				ismoren_zuixin = 0;
				GetShangPin(0, GoodsType2Id, is_jiang_zeng, ismoren_zuixin, pric_1, pric_2, isTaoBao_TianMao, "-1", pageSize, pageNo);
				tv_moren.setTextColor(getResources().getColor(com.solranix.xiuyue.R.color.BigRed));
				tv_jiage.setTextColor(getResources().getColor(com.solranix.xiuyue.R.color.darkGray));
				tv_zuixin.setTextColor(getResources().getColor(com.solranix.xiuyue.R.color.darkGray));
				iv_jiage0.setVisibility(View.VISIBLE);
				iv_jiage1.setVisibility(View.GONE);
				iv_jiage2.setVisibility(View.GONE);
				nextPriceDescending = true;
			} else {
				is_jiang_zeng = -1;
				ismoren_zuixin = 0;
				GetShangPin(0, GoodsType2Id, is_jiang_zeng, ismoren_zuixin, pric_1, pric_2, isTaoBao_TianMao, "-1", pageSize, pageNo);
				tv_moren.setTextColor(getResources().getColor(com.solranix.xiuyue.R.color.BigRed));
				tv_jiage.setTextColor(getResources().getColor(com.solranix.xiuyue.R.color.darkGray));
				tv_zuixin.setTextColor(getResources().getColor(com.solranix.xiuyue.R.color.darkGray));
				iv_jiage0.setVisibility(View.VISIBLE);
				iv_jiage1.setVisibility(View.GONE);
				iv_jiage2.setVisibility(View.GONE);
				nextPriceDescending = true;
			}
			break;
		case com.solranix.xiuyue.R.id.ll_jiage: // 价格
			// Price sorts descending (0) when nextPriceDescending is true and ascending (1) when
			// false, flipping it each time. Default and newest set it back to true.
			pageNo = 1;
			// From the start, the first tap sends 0 and shows iv_jiage1, the second sends 1 and
			// shows iv_jiage2, and the third sends 0 again; the filter prices and source stay as
			// they were.
			if (nextPriceDescending) {
				is_jiang_zeng = 0;// 降序
				ismoren_zuixin = 0;
				GetShangPin(0, GoodsType2Id, is_jiang_zeng, ismoren_zuixin, pric_1, pric_2, isTaoBao_TianMao, "-1", pageSize, pageNo);
				tv_jiage.setTextColor(getResources().getColor(com.solranix.xiuyue.R.color.BigRed));
				tv_moren.setTextColor(getResources().getColor(com.solranix.xiuyue.R.color.darkGray));
				tv_zuixin.setTextColor(getResources().getColor(com.solranix.xiuyue.R.color.darkGray));
				iv_jiage0.setVisibility(View.GONE);
				iv_jiage1.setVisibility(View.VISIBLE);
				iv_jiage2.setVisibility(View.GONE);
				nextPriceDescending = false;
			} else {
				is_jiang_zeng = 1;// 升序
				ismoren_zuixin = 0;
				GetShangPin(0, GoodsType2Id, is_jiang_zeng, ismoren_zuixin, pric_1, pric_2, isTaoBao_TianMao, "-1", pageSize, pageNo);
				tv_jiage.setTextColor(getResources().getColor(com.solranix.xiuyue.R.color.BigRed));
				tv_moren.setTextColor(getResources().getColor(com.solranix.xiuyue.R.color.darkGray));
				tv_zuixin.setTextColor(getResources().getColor(com.solranix.xiuyue.R.color.darkGray));
				iv_jiage0.setVisibility(View.GONE);
				iv_jiage1.setVisibility(View.GONE);
				iv_jiage2.setVisibility(View.VISIBLE);
				nextPriceDescending = true;
			}
			break;
		// Newest sends ismoren_zuixin 1 with no price sort. Both branches match, and each sets
		// nextPriceDescending back to true so a later price tap starts descending.
		case com.solranix.xiuyue.R.id.ll_zuixin: // 最新
			pageNo = 1;
			if (nextPriceDescending) {
				is_jiang_zeng = -1;
				ismoren_zuixin = 1;
				GetShangPin(0, GoodsType2Id, is_jiang_zeng, ismoren_zuixin, pric_1, pric_2, isTaoBao_TianMao, "-1", pageSize, pageNo);
				tv_zuixin.setTextColor(getResources().getColor(com.solranix.xiuyue.R.color.BigRed));
				tv_moren.setTextColor(getResources().getColor(com.solranix.xiuyue.R.color.darkGray));
				tv_jiage.setTextColor(getResources().getColor(com.solranix.xiuyue.R.color.darkGray));
				iv_jiage0.setVisibility(View.VISIBLE);
				iv_jiage1.setVisibility(View.GONE);
				iv_jiage2.setVisibility(View.GONE);
				nextPriceDescending = true;
			} else {
				is_jiang_zeng = -1;
				ismoren_zuixin = 1;
				GetShangPin(0, GoodsType2Id, is_jiang_zeng, ismoren_zuixin, pric_1, pric_2, isTaoBao_TianMao, "-1", pageSize, pageNo);
				tv_zuixin.setTextColor(getResources().getColor(com.solranix.xiuyue.R.color.BigRed));
				tv_moren.setTextColor(getResources().getColor(com.solranix.xiuyue.R.color.darkGray));
				tv_jiage.setTextColor(getResources().getColor(com.solranix.xiuyue.R.color.darkGray));
				iv_jiage0.setVisibility(View.VISIBLE);
				iv_jiage1.setVisibility(View.GONE);
				iv_jiage2.setVisibility(View.GONE);
				nextPriceDescending = true;
			}
			break;
		case com.solranix.xiuyue.R.id.ll_shaixuan: // 筛选
			// popuClosed is true while the popup is closed by this button or confirm; isShowing
			// catches one closed by back or an outside touch. The else branch dismisses mPopWindow,
			// which exists because popuClosed only becomes false after showPopupWindow ran.
			if (popuClosed || !mPopWindow.isShowing()) {
				tv_shaixuan.setTextColor(getResources().getColor(com.solranix.xiuyue.R.color.BigRed));
				iv_shaixuan0.setVisibility(View.GONE);
				iv_shaixuan1.setVisibility(View.VISIBLE);
				showPopupWindow();
				popuClosed = false;
			} else {
				tv_shaixuan.setTextColor(getResources().getColor(com.solranix.xiuyue.R.color.darkGray));
				iv_shaixuan0.setVisibility(View.VISIBLE);
				iv_shaixuan1.setVisibility(View.GONE);
				mPopWindow.dismiss();
				popuClosed = true;
			}
			break;
		case com.solranix.xiuyue.R.id.iv_fanhui:
			onBackPressed();
			break;
		case com.solranix.xiuyue.R.id.et_hint:
			onBackPressed();
			break;
		}
	}

	/**
	 * Builds a new PopupWindow and looks up its views on each opening, so the price fields are
	 * freshly inflated every time, while pric_1 and pric_2 keep the last confirmed values.
	 */
	private void showPopupWindow() {
		// 利用layoutInflater获得View
		View contentView = LayoutInflater.from(getApplicationContext())
				.inflate(com.solranix.xiuyue.R.layout.popuwindow2_shouye_liukuailiu, null);
		mPopWindow = new PopupWindow(contentView);

		mPopWindow.setWidth(android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
		mPopWindow.setHeight(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);

		// control the poplayout
		linearlayout_huise = (LinearLayout) contentView.findViewById(com.solranix.xiuyue.R.id.linearlayout_huise);
		tv_shangpinfenlei = (TextView) contentView.findViewById(com.solranix.xiuyue.R.id.tv_shangpinfenlei);
		radiogroup = (RadioGroup) contentView.findViewById(com.solranix.xiuyue.R.id.radioGroup_popu);
		rb_quanbu = (RadioButton) contentView.findViewById(com.solranix.xiuyue.R.id.rb_quanbu);
		rb_taobao = (RadioButton) contentView.findViewById(com.solranix.xiuyue.R.id.rb_taobao);
		rb_tianmao = (RadioButton) contentView.findViewById(com.solranix.xiuyue.R.id.rb_tianmao);
		view10 = contentView.findViewById(com.solranix.xiuyue.R.id.view10);
		et_1_popu = (EditText) contentView.findViewById(com.solranix.xiuyue.R.id.et_1_popu);
		view11 = contentView.findViewById(com.solranix.xiuyue.R.id.view11);
		et_2_popu = (EditText) contentView.findViewById(com.solranix.xiuyue.R.id.et_2_popu);
		/** 限制输入的价格的格式 */
		Viewutils.setPricePoint(et_1_popu);
		Viewutils.setPricePoint(et_2_popu);
		
		// 自动弹出输入法
		et_1_popu.requestFocus();
		et_2_popu.requestFocus();

		// Focusable lets the price EditTexts take keyboard input inside the popup.
		mPopWindow.setFocusable(true);
		bt_queding = (TextView) contentView.findViewById(com.solranix.xiuyue.R.id.bt_queding);

		ll_queding_popu = (LinearLayout) contentView.findViewById(com.solranix.xiuyue.R.id.ll_queding_popu);

		// 初始化RadioGroup
		isTaoBao_TianMao = shared.getInt("isTaoBao_TianMao", -1);
		// The stored source defaults to -1 when nothing is saved; -1 and 0 both check rb_quanbu, 1
		// checks rb_taobao and any other value rb_tianmao. The field now holds the stored value,
		// so -1 is what gets sent if the user confirms without touching the buttons.
		if (-1 ==isTaoBao_TianMao) {
			radiogroup.check(com.solranix.xiuyue.R.id.rb_quanbu);
		}else if(isTaoBao_TianMao == 0){
			radiogroup.check(com.solranix.xiuyue.R.id.rb_quanbu);
		}else if(1 == isTaoBao_TianMao){
			radiogroup.check(com.solranix.xiuyue.R.id.rb_taobao);
		}else{
			radiogroup.check(com.solranix.xiuyue.R.id.rb_tianmao);
		}
		
		// The listener is attached after the initial check, so restoring the button does not write
		// the preference again.
		radiogroup.setOnCheckedChangeListener(new MyOnCheckedChangeListener());

		

		// Has to run after ll_queding_popu is looked up above, since it attaches the confirm
		// handler to that view.
		buttonOnClick();

		// 显示PopupWindow
		mPopWindow.showAsDropDown(view3);

	}

	/**
	 * Each choice is stored in isTaoBao_TianMao and committed to SharedPreferences so the next
	 * popup opening restores it; it takes effect only with the next request, not at once.
	 */
	private class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case com.solranix.xiuyue.R.id.rb_quanbu:
				isTaoBao_TianMao = 0;
				shared.edit().putInt("isTaoBao_TianMao", isTaoBao_TianMao).commit();
				break;
			case com.solranix.xiuyue.R.id.rb_taobao:
				isTaoBao_TianMao = 1;
				shared.edit().putInt("isTaoBao_TianMao", isTaoBao_TianMao).commit();
				break;
			case com.solranix.xiuyue.R.id.rb_tianmao:
				isTaoBao_TianMao = 2;
				shared.edit().putInt("isTaoBao_TianMao", isTaoBao_TianMao).commit();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * The confirm handler reads both price fields, puts them in order in pric_1 and pric_2, and
	 * asks for page 1 with the current sort and source.
	 */
	private void buttonOnClick() {
		// 监听确定按钮
		ll_queding_popu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Sets the filter tab back to its closed look before the request goes out.
				tv_shaixuan.setTextColor(getResources().getColor(com.solranix.xiuyue.R.color.darkGray));
				iv_shaixuan0.setVisibility(View.VISIBLE);
				iv_shaixuan1.setVisibility(View.GONE);

				// trim makes a field holding only spaces count as empty.
				EditJiage1 = et_1_popu.getText().toString().trim();
				EditJiage2 = et_2_popu.getText().toString().trim();
				pageNo = 1;
				// With both fields filled, equal values are widened by 0.01 each way, so 5 and 5
				// become about 4.99 and 5.01, and reversed ones are swapped, so 50 and 10 become
				// 10 and 50. With only one field filled, the empty side becomes 0; for example
				// "20" in the first field gives 20 and 0. Two empty fields send 0 and 0.
				if (!EditJiage1.isEmpty() && !EditJiage2.isEmpty()) {
					pric_1 = String_Utils.StringToDouble(EditJiage1);
					pric_2 = String_Utils.StringToDouble(EditJiage2);
					if (pric_1 == pric_2) {
						pric_1 = pric_1 - 0.01;
						pric_2 = pric_2 + 0.01;
						GetShangPin(0, GoodsType2Id, is_jiang_zeng, ismoren_zuixin, pric_1, pric_2, isTaoBao_TianMao, "-1", pageSize,
								pageNo);
					} else if (pric_1 > pric_2) {
						double temp = pric_1;
						pric_1 = pric_2;
						pric_2 = temp;
						GetShangPin(0, GoodsType2Id, is_jiang_zeng, ismoren_zuixin, pric_1, pric_2, isTaoBao_TianMao, "-1", pageSize,
								pageNo);
					} else {
						GetShangPin(0, GoodsType2Id, is_jiang_zeng, ismoren_zuixin, pric_1, pric_2, isTaoBao_TianMao, "-1", pageSize,
								pageNo);
					}
				} else if (EditJiage1.isEmpty() && (!EditJiage2.isEmpty())) {
					pric_1 = 0;
					pric_2 = String_Utils.StringToDouble(EditJiage2);
					GetShangPin(0, GoodsType2Id, is_jiang_zeng, ismoren_zuixin, pric_1, pric_2, isTaoBao_TianMao, "-1", pageSize, pageNo);
				} else if ((!EditJiage1.isEmpty()) && EditJiage2.isEmpty()) {
					pric_1 = String_Utils.StringToDouble(EditJiage1);
					pric_2 = 0;
					GetShangPin(0, GoodsType2Id, is_jiang_zeng, ismoren_zuixin, pric_1, pric_2, isTaoBao_TianMao, "-1", pageSize, pageNo);
				} else {
					pric_1 = 0;
					pric_2 = 0;
					GetShangPin(0, GoodsType2Id, is_jiang_zeng, ismoren_zuixin, pric_1, pric_2, isTaoBao_TianMao, "-1", pageSize, pageNo);
				}
				// Confirming closes the popup and sets popuClosed back, so the next filter click
				// opens it again.
				mPopWindow.dismiss();
				popuClosed = true;
			}
		});
	}

	/**
	 * Posts the query as form parameters, each turned to text with + "", so a LowPrice of 0 goes
	 * out as "0.0". The answer arrives later in the StringCallback, so any field change made after
	 * the call has no effect on this request.
	 */
	private void GetShangPin(int GoodsTypeoneID, int GoodsTypeTwoId, int PriceIncerase, int Newest, Double LowPrice, Double HighPrice,
			int sourceId, String goodsName, int pageSize, int pageNo) {
		
		OkHttpUtils.post()
			.url("https://shop.example/selection.action")
			.addParams("GoodsTypeTwoId", GoodsTypeTwoId + "")
			.addParams("PriceIncerase", PriceIncerase + "")
			.addParams("Newest", Newest + "")
			.addParams("LowPrice", LowPrice + "")
			.addParams("HighPrice", HighPrice + "")
			.addParams("sourceId", sourceId + "")
			.addParams("goodsName", goodsName + "")
			.addParams("pageSize", pageSize + "")
			.addParams("pageNo", pageNo + "")
			.build()
			.execute(new StringCallback() {
				@Override
				public void onError(Call call, Exception e, int id) {
					// On a failed request the current list is left unchanged. A failed next page
					// takes pageNo back, so the next pull-up asks for that page again.
					if (pageNo > 1 && act.pageNo == pageNo) {
						act.pageNo--;
					}
					ToastUtils.showToast(act, "请求json失败...服务器错误");
				}

				@Override
				public void onResponse(String response, int id) {
					LogUtil.LogBigSmile(response);
					Gson gson = new Gson();
					shouYe_ShangPin_Modle = gson.fromJson(response, ShouYe_ShangPin_Modle.class);

					// Any code other than 0 shows the message from the body and leaves the current
					// list as it was.
					if (shouYe_ShangPin_Modle.getCode() == 0) {
						mydata = shouYe_ShangPin_Modle.getData();
						List<Shangpin_xinxi> datas = mydata.getList();
						// pageNo here is the method parameter, captured when the request was made,
						// not the field. A later increment does not change how this
						// response is merged.
						if (pageNo == 1) {

							// The page-1 answer's own list becomes shangpin_xinxis and replaces
							// any earlier items.
							shangpin_xinxis = datas;
							is_null_adapter();
						} else {
							// For a later page, items are appended to the same list object set by
							// the page-1 answer, which is then handed to the adapter again. When
							// the list is null, for example after a header refresh, nothing is
							// appended.
							if (shangpin_xinxis != null) {
								// 非第一页时把新数据叠加到集合中
								for (int i = 0; i < datas.size(); i++) {
									shangpin_xinxis.add(datas.get(i));
								}
								is_null_adapter();

							} else {
								// 非第一页但集合为空时
								is_null_adapter();
							}
						}
					} else {
						ToastUtils.show(act, shouYe_ShangPin_Modle.getMsg());
					}

				}

			});
	}

	/** 根据Adapter是否已存在决定是新建Adapter还是刷新数据 */
	public void is_null_adapter() {
		// The first answer creates the adapter and attaches it to the grid; later answers pass the
		// list to that same adapter and notify it.
		if (shangPin_Adapter != null) {
			shangPin_Adapter.setDatas(shangpin_xinxis);
			shangPin_Adapter.notifyDataSetChanged();

		} else {
			shangPin_Adapter = new ShangPin_Adapter(act, shangpin_xinxis);
			mygridview.setAdapter(shangPin_Adapter);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stores -1 for the source so that the next time this screen opens, the popup starts with
		// rb_quanbu checked.
		shared.edit().putInt("isTaoBao_TianMao", -1).commit();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The footer indicator is closed after 3 s. Only then is pageNo incremented and the next
		// page requested. While no list is kept (a refresh failed), page 1 is asked for again.
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPullToRefreshView.onFooterRefreshComplete();
				if (shangpin_xinxis != null) {
					// For example, with pageNo 1 and a list present, the request asks for page 2;
					// if it fails, onError sets pageNo back to 1.
					pageNo++;
				}
				GetShangPin(0, GoodsType2Id, is_jiang_zeng, ismoren_zuixin, pric_1, pric_2, isTaoBao_TianMao, "-1", pageSize,
						pageNo);
			}
		}, 3000);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// After 2 s this closes the indicator, drops the list and asks for page 1 with the current
		// sort, filter and source. The grid keeps showing the old items until the answer arrives.
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPullToRefreshView.onHeaderRefreshComplete();
				shangpin_xinxis = null;
				pageNo = 1;
				GetShangPin(0, GoodsType2Id, is_jiang_zeng, ismoren_zuixin, pric_1, pric_2, isTaoBao_TianMao, "-1", pageSize,
						pageNo);
			}
		}, 2000);
	}

}
