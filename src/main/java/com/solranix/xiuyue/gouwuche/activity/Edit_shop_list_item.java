/*
 * Cart item edit screen that lets the user pick a color and a size from two fixed grids and step
 * the quantity up or down against a stock counter shown on screen. init builds the option lists
 * first, then binds views and adapters, reads the ShopBean from the "shop" extra, and wires the
 * click handlers. The plus and minus handlers move one unit at a time between the quantity and
 * stock text views, which are the only state those two methods share. Confirming reads the
 * quantity text back into the bean and returns it with result code 101.
 */
package com.solranix.xiuyue.gouwuche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solranix.xiuyue.R;
import com.solranix.xiuyue.base.BaseActivity;
import com.solranix.xiuyue.gouwuche.bean.ShopBean;
import com.solranix.xiuyue.shangpinxiangqing.adapter.Color_And_Big_Litile_GridView_Adapter;
import com.solranix.xiuyue.util.String_Utils;
import com.solranix.xiuyue.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class Edit_shop_list_item extends BaseActivity implements View.OnClickListener {

	private LinearLayout include_title_shangpinxiangqing;
	private ImageView iv_fanhui;
	private TextView tv_title;
	/**
	 * 第二层布局
	 */
	private LinearLayout include_color_and_big_litile;
	private TextView tv_shangpinname; // 商品名称
	private TextView tv_shangpinjiage;// 商品价格
	private TextView tv_shangpincolor;// 商品颜色
	private TextView tv_color;// 颜色
	private TextView tv_chicun;// 尺寸
	private TextView tv_shuliang;// 数量
	private TextView tv_shuliang2;// 数量
	private TextView tv_kucun;// 库存
	private TextView tv_kucun2;// 库存
	private ImageView iv_shangpin;
	private ImageView iv_jia2;
	private ImageView iv_jian2;
	private GridView gv_color;
	private GridView gv_chicun;
	private Color_And_Big_Litile_GridView_Adapter colorAdapter;// 颜色的展示
	private Color_And_Big_Litile_GridView_Adapter chicunAdapter;// 尺寸的展示
	private TextView tv_queding;
	private LinearLayout ll_queding;
	private Edit_shop_list_item act;
	private ShopBean shopBean;
	private List<String> listcolor;
	private List<String> listchicun;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_shopcar_list_item);
		act = this;
		init();
	}

	private void init() {
		// The lists must exist before initview, since both grid adapters are built from them.
		initdata();
		initview();
		setlistener();
	}

	private void initdata() {
		listcolor = new ArrayList<String>();
		listcolor.add("天空蓝");
		listcolor.add("玫瑰红");
		listcolor.add("西瓜绿");
		listcolor.add("小三白");
		listcolor.add("柚子黄");
		listcolor.add("宝贝黑");

		listchicun = new ArrayList<String>();
		listchicun.add("S");
		listchicun.add("M");
		listchicun.add("L");
		listchicun.add("XL");
		listchicun.add("XXL");
	}

	private void initview() {
		include_title_shangpinxiangqing = (LinearLayout) findViewById(R.id.include_title_shangpinxiangqing);
		iv_fanhui = (ImageView) include_title_shangpinxiangqing.findViewById(R.id.iv_fanhui);
		tv_title = (TextView) include_title_shangpinxiangqing.findViewById(R.id.tv_title);
		tv_title.setText("购物车");
		/**
		 * 第二层布局
		 */
		include_color_and_big_litile = (LinearLayout) findViewById(R.id.include_color_and_big_litile);

		tv_shangpinname = (TextView) include_color_and_big_litile.findViewById(R.id.tv_shangpinname); // 商品名称
		tv_shangpinjiage = (TextView) include_color_and_big_litile.findViewById(R.id.tv_shangpinjiage);// 商品价格
		tv_shangpincolor = (TextView) include_color_and_big_litile.findViewById(R.id.tv_shangpincolor);// 商品颜色
		tv_color = (TextView) include_color_and_big_litile.findViewById(R.id.tv_color);// 颜色
		tv_chicun = (TextView) include_color_and_big_litile.findViewById(R.id.tv_chicun);// 尺寸
		tv_shuliang = (TextView) include_color_and_big_litile.findViewById(R.id.tv_shuliang);// 数量
		tv_shuliang2 = (TextView) include_color_and_big_litile.findViewById(R.id.tv_shuliang2);// 数量
		tv_kucun = (TextView) include_color_and_big_litile.findViewById(R.id.tv_kucun);
		tv_kucun2 = (TextView) include_color_and_big_litile.findViewById(R.id.tv_kucun2);// 可购买库存
		iv_shangpin = (ImageView) include_color_and_big_litile.findViewById(R.id.iv_shangpin);// 图标
		iv_jian2 = (ImageView) include_color_and_big_litile.findViewById(R.id.iv_jian2);// 减
		iv_jia2 = (ImageView) include_color_and_big_litile.findViewById(R.id.iv_jia2);// 加

		colorAdapter = new Color_And_Big_Litile_GridView_Adapter(getApplicationContext(), listcolor);
		// The grids are looked up on the activity root, while the text and image views above are
		// looked up inside the included layout.
		gv_color = (GridView) findViewById(R.id.gv_color);
		gv_color.setAdapter(colorAdapter);
		gv_color.setOnItemClickListener(new ColorOnItemClickListener());

		chicunAdapter = new Color_And_Big_Litile_GridView_Adapter(getApplicationContext(), listchicun);
		gv_chicun = (GridView) findViewById(R.id.gv_chicun);
		gv_chicun.setAdapter(chicunAdapter);
		gv_chicun.setOnItemClickListener(new ChicunOnItemClickListener());

		tv_queding = (TextView) findViewById(R.id.tv_queding);
		ll_queding = (LinearLayout) findViewById(R.id.ll_queding);


		// If no bean was passed the screen toasts and calls finish, but finish does not stop this
		// method, so init still goes on to setlistener.
		shopBean = (ShopBean) getIntent().getSerializableExtra("shop");
		if (null == shopBean) {
			Toast.makeText(act, "传入的商品有误", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			// Only the quantity comes from the bean; the name, price and stock views keep whatever
			// text the layout gives them.
			tv_shuliang2.setText(shopBean.getCount() + "");
		}
	}

	private void setlistener() {
		iv_fanhui.setOnClickListener(this);
		iv_jian2.setOnClickListener(this);
		iv_jia2.setOnClickListener(this);
		ll_queding.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		// The title bar's back icon also routes here, so both the hardware back and the icon show
		// this toast before the default handling closes the screen.
		ToastUtils.showToast(act, "onBackPressed返回成功");
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_fanhui:
			onBackPressed();
			break;

		case R.id.iv_jian2:
			jian();
			Toast.makeText(this, "减 ------成功", Toast.LENGTH_SHORT).show();
			break;

		case R.id.iv_jia2:
			jia();
			Toast.makeText(this, "加++++++成功", Toast.LENGTH_SHORT).show();
			break;

		case R.id.ll_queding:
			Toast.makeText(this, "立即支付", Toast.LENGTH_SHORT).show();
			// The quantity text view is the value that gets returned: a blank value becomes 1, but
			// a "0" left by repeated minus taps is returned as 0.
			String countStr = tv_shuliang2.getText().toString().trim();
			if (TextUtils.isEmpty(countStr)) {
				countStr = "1";
			}
			int count = Integer.parseInt(countStr);
			// Color and size picks live only in the grid adapters; only the count is written into
			// the bean.
			shopBean.setCount(count);
			Intent intent = new Intent();
			intent.putExtra("shop", shopBean);
			setResult(101, intent);
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 加
	 */
	private void jia() {
		// Moves one unit from stock to quantity while stock is nonzero. For example, stock 5 and
		// quantity 2 become stock 4 and quantity 3. At stock 0 both views are rewritten with their
		// parsed values unchanged.
		String kucun = tv_kucun2.getText().toString().trim();
		int shu = String_Utils.StringToInt(tv_shuliang2.getText().toString().trim());
		int kucun2 = String_Utils.StringToInt(kucun);

		if (kucun2 != 0) {
			kucun2--;
			shu++;
			tv_shuliang2.setText(shu + "");
			tv_kucun2.setText(kucun2 + "");
		} else {
			tv_shuliang2.setText(shu + "");
			tv_kucun2.setText(kucun2 + "");
		}
	}

	/**
	 * 减商品数量
	 */
	private void jian() {
		// This reverses jia while the quantity is above zero. For example, quantity 1 and stock 4
		// become quantity 0 and stock 5. At 0 nothing changes, so this button never takes the
		// quantity below zero.
		String shuliang = tv_shuliang2.getText().toString().trim();
		int kucun2 = String_Utils.StringToInt(tv_kucun2.getText().toString().trim());
		int shu = String_Utils.StringToInt(shuliang);
		if (shu > 0) {
			shu--;
			kucun2++;
			tv_kucun2.setText(kucun2 + "");
			tv_shuliang2.setText(shu + "");
		}
	}

	/**
	 * Highlights the tapped color cell. It reads the cell's label from its tv view for the toast,
	 * then stores the position in the adapter and notifies it so the rows redraw with the new
	 * selection.
	 */
	private class ColorOnItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			TextView tv = (TextView) view.findViewById(R.id.tv);
			String s = tv.getText().toString().trim();
			Toast.makeText(getApplicationContext(), s + "", Toast.LENGTH_SHORT).show();
			colorAdapter.setSelectedPosition(position);
			colorAdapter.notifyDataSetChanged();
			gv_color.setSelection(position);
		}
	}

	/**
	 * Same flow as the color listener, applied to the size grid and its own adapter, so each grid
	 * keeps its own selected position.
	 */
	private class ChicunOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			TextView tv = (TextView) view.findViewById(R.id.tv);
			String s = tv.getText().toString().trim();
			Toast.makeText(getApplicationContext(), s + "", Toast.LENGTH_SHORT).show();
			chicunAdapter.setSelectedPosition(position);
			chicunAdapter.notifyDataSetChanged();
			gv_chicun.setSelection(position);
		}
	}
}
