/*
 * Lets the user pick one of six colours and one of five sizes and reports the pair when the buy
 * row is tapped. The two grid listeners write the tapped index into position_color and
 * position_chicun. onClick later reads those indexes back against listcolor and listchicun. The
 * minus and plus icons move single units between the quantity text tv_shuliang2 and the stock text
 * tv_kucun2, keeping their sum fixed. onCreate runs init, which fills the lists, binds views and
 * attaches listeners in that order.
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

public class XuanZeChiCun_Activity extends BaseActivity implements
		View.OnClickListener {
	private XuanZeChiCun_Activity act;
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
	private List<String> listcolor;
	private List<String> listchicun;
	private TextView tv_lijigoumai;
	private LinearLayout ll_lijigoumai;
	/**
	 * Both start at 0, so before any tap the buy row reports 天空蓝 and S.
	 */
	private int position_color = 0, position_chicun = 0;// 当前颜色、尺寸的高亮 Item 索引

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xuanzechicun);
		act = this;
		init();
	}

	/**
	 * initdata must come first because initview hands listcolor and listchicun to the adapters.
	 * setlistener needs the views initview found, so it runs last.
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
	 * Each lookup starts from its include root, so it only searches that included layout's
	 * children.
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

		// Each grid has its own adapter, so the selected colour and the selected size are tracked
		// separately.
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
	 * Shows the toast, then lets the superclass handle the back press.
	 */
	@Override
	public void onBackPressed() {
		ToastUtils.showToast(act, "onBackPressed返回成功");
		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		// The back icon calls onBackPressed and then finish() as well.
		switch (view.getId()) {
		case R.id.iv_fanhui:
			onBackPressed();
			finish();
			break;
		// Reads the indexes stored by the grid listeners rather than asking the grids for their
		// selection.
		case R.id.ll_lijigoumai:

			 //获取color的值
	        // The chosen colour and size are the entries at the positions the grid taps stored.
	        String s_color = listcolor.get(position_color);
	        
	        //获取chicun的值
	        String s_chicun = listchicun.get(position_chicun);
	        
	        
			// Colour and size are joined without a separator, so 天空蓝 and M show as 颜色:天空蓝尺寸:M.
			Toast.makeText(this, "颜色:"+s_color+"尺寸:"+s_chicun, Toast.LENGTH_SHORT).show();
			
			
			
			

			break;
		case R.id.iv_jian2:
			jian();
			Toast.makeText(this, "减 ------成功", Toast.LENGTH_SHORT).show();
			break;

		case R.id.iv_jia2:
			jia();
			Toast.makeText(this, "加++++++成功", Toast.LENGTH_SHORT).show();
			break;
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

		// With zero stock, both texts are rewritten unchanged, so the quantity cannot rise.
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
	 * Moves one unit from quantity back to stock. For example, quantity 2 and stock 4 become 1 and
	 * 5.
	 */
	private void jian() {
		String jian2 = tv_shuliang2.getText().toString().trim();

		int kucunint = String_Utils.StringToInt(tv_kucun2.getText().toString()
				.trim());
		int jianint = String_Utils.StringToInt(jian2);

		// At a quantity of zero nothing is written, so this method keeps the quantity from going
		// negative.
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
			// The label comes from the tapped cell's child with id tv and is only toasted. The
			// value used at purchase is looked up later from listcolor.
			TextView tv = (TextView) view.findViewById(R.id.tv);
			String colortv = tv.getText().toString().trim();
			Toast.makeText(getApplicationContext(), colortv + "", Toast.LENGTH_SHORT).show();

			// The adapter receives the position, and notifyDataSetChanged redraws the cells.
			// setSelection moves the grid to the tapped item.
			colorAdapter.setSelectedPosition(position);
			colorAdapter.notifyDataSetChanged();
			gv_color.setSelection(position);
			// Stored so the buy row can fetch listcolor at this index.
			position_color = position;
		}
	}

	// 尺寸
	private class ChicunOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Same steps as the colour listener, applied to the size grid and listchicun.
			TextView tv = (TextView) view.findViewById(R.id.tv);
			String chicuntv = tv.getText().toString().trim();
			Toast.makeText(getApplicationContext(), chicuntv + "", Toast.LENGTH_SHORT).show();

			chicunAdapter.setSelectedPosition(position);
			chicunAdapter.notifyDataSetChanged();
			gv_chicun.setSelection(position);
			// Stored so the buy row can fetch listchicun at this index.
			position_chicun = position;
		}
	}
}
