/*
 * Drives a colour and size picker screen: onCreate sets the activity_xuanzechicun layout, then
 * init fills two fixed label lists, binds views and attaches listeners. Each list feeds its own
 * GridView through its own adapter, and tapping a cell marks that position selected in that
 * adapter. The minus and plus icons move single units between the quantity text tv_shuliang2 and
 * the stock text tv_kucun2. Those two TextViews are the only place the counts are kept. The buy
 * row and the back icon only show toasts or leave the screen.
 */
package com.solranix.xiuyue.shangpinxiangqing.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solranix.xiuyue.R;
import com.solranix.xiuyue.base.BaseActivity;
import com.solranix.xiuyue.shangpinxiangqing.adapter.Color_And_Big_Litile_GridView_Adapter;
import com.solranix.xiuyue.util.String_Utils;
import com.solranix.xiuyue.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LiJiGouMai_Activity extends BaseActivity implements View.OnClickListener {
	/**
	 * Set to this activity in onCreate and used as the Toast context in onBackPressed.
	 */
	private LiJiGouMai_Activity act;
	private LinearLayout include_title_shangpinxiangqing;
	private LinearLayout include_color_and_big_litile;
	private ImageView iv_fanhui;
	private TextView tv_title;
	private GridView gv_color;
	private GridView gv_chicun;
	private TextView tv_shangpinname;
	private TextView tv_shangpinjiage;
	private TextView tv_shangpincolor;
	private TextView tv_color;
	private TextView tv_chicun;
	private TextView tv_shuliang;
	private TextView tv_shuliang2;
	private TextView tv_kucun;
	private TextView tv_kucun2;
	private ImageView iv_shangpin;
	private ImageView iv_jian2;
	private ImageView iv_jia2;
	private Color_And_Big_Litile_GridView_Adapter colorAdapter;
	private Color_And_Big_Litile_GridView_Adapter chicunAdapter;
	/**
	 * Labels for the two grids. These same list objects are passed to the adapter constructors, so
	 * each grid's order is the insertion order below.
	 */
	private List<String> listcolor;
	private List<String> listchicun;
	private TextView tv_lijigoumai;
	private LinearLayout ll_lijigoumai;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xuanzechicun);
		act = this;
		init();
	}

	/**
	 * initdata must run first because initview passes listcolor and listchicun to the adapter
	 * constructors. setlistener runs last because it needs the views that initview looks up.
	 */
	private void init() {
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

	/**
	 * Title views are searched from the included title layout, and product views from the included
	 * colour-and-size layout, so each lookup only covers that include's children.
	 */
	private void initview() {
		include_title_shangpinxiangqing = (LinearLayout) findViewById(R.id.include_title_shangpinxiangqing);
		iv_fanhui = (ImageView) include_title_shangpinxiangqing
				.findViewById(R.id.iv_fanhui);
		tv_title = (TextView) include_title_shangpinxiangqing
				.findViewById(R.id.tv_title);
		tv_title.setText("选择尺寸");

		include_color_and_big_litile = (LinearLayout) findViewById(R.id.include_color_and_big_litile);
		tv_shangpinname = (TextView) include_color_and_big_litile
				.findViewById(R.id.tv_shangpinname);
		tv_shangpinjiage = (TextView) include_color_and_big_litile
				.findViewById(R.id.tv_shangpinjiage);
		tv_shangpincolor = (TextView) include_color_and_big_litile
				.findViewById(R.id.tv_shangpincolor);
		tv_color = (TextView) include_color_and_big_litile
				.findViewById(R.id.tv_color);
		tv_chicun = (TextView) include_color_and_big_litile
				.findViewById(R.id.tv_chicun);
		tv_shuliang = (TextView) include_color_and_big_litile
				.findViewById(R.id.tv_shuliang);
		tv_shuliang2 = (TextView) include_color_and_big_litile
				.findViewById(R.id.tv_shuliang2);
		tv_kucun = (TextView) include_color_and_big_litile
				.findViewById(R.id.tv_kucun);
		tv_kucun2 = (TextView) include_color_and_big_litile
				.findViewById(R.id.tv_kucun2);
		iv_shangpin = (ImageView) include_color_and_big_litile
				.findViewById(R.id.iv_shangpin);
		iv_jian2 = (ImageView) include_color_and_big_litile
				.findViewById(R.id.iv_jian2);
		iv_jia2 = (ImageView) include_color_and_big_litile
				.findViewById(R.id.iv_jia2);

		// Separate adapter instances keep the selected colour and the selected size apart.
		colorAdapter = new Color_And_Big_Litile_GridView_Adapter(
				getApplicationContext(), listcolor);
		gv_color = (GridView) findViewById(R.id.gv_color);
		gv_color.setAdapter(colorAdapter);
		gv_color.setOnItemClickListener(new ColorOnItemClickListener());

		chicunAdapter = new Color_And_Big_Litile_GridView_Adapter(
				getApplicationContext(), listchicun);
		gv_chicun = (GridView) findViewById(R.id.gv_chicun);
		gv_chicun.setAdapter(chicunAdapter);
		gv_chicun.setOnItemClickListener(new ChicunOnItemClickListener());

		tv_lijigoumai = (TextView) findViewById(R.id.tv_lijigoumai);
		ll_lijigoumai = (LinearLayout) findViewById(R.id.ll_lijigoumai);

	}

	private void setlistener() {
		iv_fanhui.setOnClickListener(this);
		iv_jian2.setOnClickListener(this);
		iv_jia2.setOnClickListener(this);
		ll_lijigoumai.setOnClickListener(this);
	}

	/**
	 * The toast is shown before the superclass handles the back press.
	 */
	@Override
	public void onBackPressed() {
		ToastUtils.showToast(act, "onBackPressed返回成功");
		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		// The back icon routes through onBackPressed, so it gets the same toast as the system back
		// key. Minus and plus show their toast even when no count changed.
		switch (view.getId()) {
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
		case R.id.ll_lijigoumai:
			Toast.makeText(this, "立即支付", Toast.LENGTH_SHORT).show();
		default:
			break;
		}

	}

	/**
	 * Parses both texts and moves one unit from stock to quantity. For example, quantity 1 and
	 * stock 5 become 2 and 4.
	 */
	private void jia() {
		String kucun2im = tv_kucun2.getText().toString().trim();

		int jia2int = String_Utils.StringToInt(tv_shuliang2.getText()
				.toString().trim());
		int kucun2int = String_Utils.StringToInt(kucun2im);

		// With no stock left, both texts are rewritten with their parsed values and the quantity
		// stays the same.
		if (kucun2int == 0) {
			tv_shuliang2.setText(jia2int + "");
			tv_kucun2.setText(kucun2int + "");
		} else {
			jia2int++;
			kucun2int--;
			tv_shuliang2.setText(jia2int + "");
			tv_kucun2.setText(kucun2int + "");
		}

	}

	/**
	 * Reverse of jia: moves one unit from quantity back to stock. For example, quantity 2 and
	 * stock 4 become 1 and 5, so the sum of the two stays fixed.
	 */
	private void jian() {
		String jian2 = tv_shuliang2.getText().toString().trim();

		int kucunint = String_Utils.StringToInt(tv_kucun2.getText().toString()
				.trim());
		int jianint = String_Utils.StringToInt(jian2);

		// At a quantity of zero nothing is written, so this method never takes the quantity below
		// zero.
		if (jianint > 0) {
			jianint--;
			kucunint++;
			tv_kucun2.setText(kucunint + "");
			tv_shuliang2.setText(jianint + "");
		}
	}

	// 颜色
	private class ColorOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The label is read from the tapped cell's child with id tv, not from listcolor.
			TextView tv = (TextView) view.findViewById(R.id.tv);
			String colortv = tv.getText().toString().trim();
			Toast.makeText(getApplicationContext(), colortv + "", Toast.LENGTH_SHORT).show();

			// The adapter receives the new position, and notifyDataSetChanged makes the grid
			// redraw its cells with it. setSelection then moves the grid to that item.
			colorAdapter.setSelectedPosition(position);
			colorAdapter.notifyDataSetChanged();
			gv_color.setSelection(position);
		}
	}

	// 尺寸
	private class ChicunOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Same steps as the colour listener, applied to the size grid. The position is kept
			// only in the adapter, not in a field of this activity.
			TextView tv = (TextView) view.findViewById(R.id.tv);
			String chicuntv = tv.getText().toString().trim();
			Toast.makeText(getApplicationContext(), chicuntv + "", Toast.LENGTH_SHORT).show();

			chicunAdapter.setSelectedPosition(position);
			chicunAdapter.notifyDataSetChanged();
			gv_chicun.setSelection(position);
		}
	}
}
