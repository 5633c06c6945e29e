/*
 * Binds a list of Shangpin_xinxi goods to grid cells. Each cell shows a Picasso-loaded photo, the
 * goods name, the price and a struck-through original price. The list comes from the constructor
 * or from setDatas, and getView reads it by position, reusing cells through a ViewHolder kept in
 * each view's tag.
 */
package com.solranix.xiuyue.shouye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solranix.xiuyue.R;
import com.solranix.xiuyue.modle.Shangpin_xinxi;
import com.solranix.xiuyue.util.Viewutils;

import java.util.List;

public class MingRiYuGao_Fragment_Shangpin_Gridview_Adapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<Shangpin_xinxi> shangpin_xinxis;
	/**
	 * Holds only the goods bound by the latest getView call, which overwrites it before reading
	 * its fields.
	 */
	private Shangpin_xinxi shangpin_xinxi;
	private Context context;
	public MingRiYuGao_Fragment_Shangpin_Gridview_Adapter(Context context,
			List<Shangpin_xinxi> shangpin_xinxis) {
		this.context=context;
		inflater = LayoutInflater.from(context);
		this.shangpin_xinxis = shangpin_xinxis;
	}

	@Override
	public int getCount() {
		return shangpin_xinxis.size();
	}

	@Override
	public Object getItem(int position) {
		return shangpin_xinxis.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Only swaps the list reference, so the grid is not redrawn until the caller also calls
	 * notifyDataSetChanged.
	 */
	public void setDatas(List<Shangpin_xinxi> shangpin_xinxis) {
		this.shangpin_xinxis = shangpin_xinxis;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled cell already carries its ViewHolder in its tag, so inflating and the
		// findViewById lookups run only for new cells.
		if (convertView == null) {
			ViewHolder holder = new ViewHolder();

			convertView = inflater.inflate(
					R.layout.mingriyugao_fragmentshangpin_gridview_item, null);
			// 找到控件并且赋值给ViewHolder
			holder.iv_shangpin = (ImageView) convertView
					.findViewById(R.id.iv_shangpin);
			holder.tv_qian = (TextView) convertView.findViewById(R.id.tv_qian);
			holder.tv_jiage = (TextView) convertView
					.findViewById(R.id.tv_jiage);
			holder.tv_yuanjia = (TextView) convertView
					.findViewById(R.id.tv_yuanjia);
			holder.tv_jieshao = (TextView) convertView
					.findViewById(R.id.tv_jieshao);

			convertView.setTag(holder);
		}

		// 获取ViewHolder对象
		ViewHolder holder = (ViewHolder) convertView.getTag();

		// 取出list列表对应position位置的数据
		shangpin_xinxi = shangpin_xinxis.get(position);

		holder.iv_shangpin.setScaleType(ImageView.ScaleType.FIT_XY);
		// The placeholder shows while the photo loads, so a reused cell does not go on showing the
		// previous goods' picture.
		Picasso.with(context).load(shangpin_xinxi.getPhotoUrl())
				.placeholder(R.drawable.ic_empty).into(holder.iv_shangpin);
		holder.tv_jieshao.setText(shangpin_xinxi.getGoodsName());
		holder.tv_jiage
				.setText(shangpin_xinxi.getGoodsPrice() + "");
		// Appending "" turns the number into text, so a unit cost of 59.9 shows as "￥59.9", while
		// the current price above has no currency sign.
		holder.tv_yuanjia
				.setText("￥" + shangpin_xinxi.getUnitCost() + "");
		// 给原价加删除线
		Viewutils.textView_xian(holder.tv_yuanjia);

		return convertView;
	}

	public class ViewHolder {

		private ImageView iv_shangpin;
		private TextView tv_jiage;
		private TextView tv_qian;
		private TextView tv_yuanjia;
		private TextView tv_jieshao;

	}

}
