/*
 * Shows a shop page: onCreate sets the activity_shangjiadianpu layout, then binds views and
 * attaches listeners. The title bar reads 商家店铺, and a GridView is filled by an adapter built from
 * the application context alone. The favourite icon switches between two drawables, and isShoucang
 * records which one is showing. The back icon reuses onBackPressed so it gets the same toast as
 * the system back key.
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
import com.solranix.xiuyue.shangpinxiangqing.adapter.ShangJiaDianPu_GridView_Adapter;
import com.solranix.xiuyue.util.ToastUtils;

public class ShangJiaDianPu_Activity extends BaseActivity implements
		View.OnClickListener {
	private ShangJiaDianPu_Activity act;
	private LinearLayout include_title_shangjiadianpu;
	private TextView tv_shangjiadianpu;
	private ImageView iv_fanhui;
	private ImageView iv_dianpubeijing;
	private ImageView iv_weishoucang;
	private GridView gv;
	private ShangJiaDianPu_GridView_Adapter gridView_Adapter;
	private ImageView iv_dianpuxiuyue;
	/**
	 * Starts false, matching the empty-favourite drawable, and flips on each tap of
	 * iv_weishoucang.
	 */
	private boolean isShoucang;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shangjiadianpu);
		this.act = this;
		this.initdata();
		this.initview();
		this.setListener();
	}

	private void initdata() {

	}

	private void initview() {
		include_title_shangjiadianpu = (LinearLayout) this
				.findViewById(R.id.include_title_shangjiadianpu);
		tv_shangjiadianpu = (TextView) include_title_shangjiadianpu
				.findViewById(R.id.tv_title);
		iv_fanhui = (ImageView) include_title_shangjiadianpu
				.findViewById(R.id.iv_fanhui);
		tv_shangjiadianpu.setText("商家店铺");
		iv_dianpubeijing = (ImageView) this
				.findViewById(R.id.iv_dianpubeijing);
		iv_weishoucang = (ImageView) this.findViewById(R.id.iv_weishoucang);
		iv_dianpuxiuyue = (ImageView) this.findViewById(R.id.iv_dianpuxiuyue);
		gv = (GridView) this.findViewById(R.id.gv);
		// 设置Adapter
		gridView_Adapter = new ShangJiaDianPu_GridView_Adapter(
				getApplicationContext());
		gv.setAdapter(gridView_Adapter);
	}

	/**
	 * Only the back, favourite and iv_dianpuxiuyue icons and the grid get listeners.
	 * iv_dianpubeijing receives no clicks.
	 */
	private void setListener() {
		iv_fanhui.setOnClickListener(this);
		iv_weishoucang.setOnClickListener(this);
		iv_dianpuxiuyue.setOnClickListener(this);
		gv.setOnItemClickListener(new MyOnItemClickListener());
	}

	@Override
	public void onBackPressed() {
		ToastUtils.showToast(act, "onBackPressed返回成功");
		super.onBackPressed();
	}

	// 点击事件
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_fanhui:
			onBackPressed();
			break;
		case R.id.iv_weishoucang:
			// The current flag decides the swap: favourited goes to the empty drawable, otherwise
			// to the favourited one. The flag is flipped after the toast.
			if (isShoucang) {
				iv_weishoucang.setBackgroundResource(R.drawable.shoucang_kong);
				Toast.makeText(getApplicationContext(), "取消收藏", Toast.LENGTH_SHORT).show();
				isShoucang = false;
			} else {
				iv_weishoucang.setBackgroundResource(R.drawable.yishoucang);
				Toast.makeText(getApplicationContext(), "收藏成功", Toast.LENGTH_SHORT).show();
				isShoucang = true;
			}
			break;

		// Clicks on iv_dianpuxiuyue have no case and end here without effect.
		default:
			break;
		}// switch
	}// OnClick

	// 事件监听
	private class MyOnItemClickListener implements AdapterView.OnItemClickListener {

		/**
		 * The body is empty, so tapping a grid cell changes nothing.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

		}
	}
}
