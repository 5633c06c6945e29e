/*
 * Binds Shangpin_xinxi items to cells of the jingxuanzhuanlan_fragmentshangpin_gridview_item
 * layout. Each cell shows a Picasso-loaded image, the name, the price and a "￥" unit cost styled
 * by Viewutils.textView_xian. Cells are recycled through a ViewHolder kept in the view tag.
 * setDatas only replaces the list, so the caller must notify the adapter to redraw.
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

/**
 * 精选专栏中商品gridview
 */
public class JingXuanZhuanLan_Fragment_Shangpin_Gridview_Adapter extends BaseAdapter {
	private Context context;
	private List<Shangpin_xinxi> shangpin_xinxis;
	private Shangpin_xinxi shangpin_xinxi;
	private LayoutInflater inflater;

	public JingXuanZhuanLan_Fragment_Shangpin_Gridview_Adapter(Context context, List<Shangpin_xinxi> shangpin_xinxis) {
		this.context = context;
		// The inflater is built once here and reused by every getView call.
		inflater = LayoutInflater.from(context);
		this.shangpin_xinxis = shangpin_xinxis;
	}

	@Override
	public int getCount() {
		// The list must be non-null; getCount and getView read it without a check.
		return shangpin_xinxis.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem always returns null and getItemId always returns 0, so callers must look items
		// up in their own list by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	/**
	 * Swaps the backing list without calling notifyDataSetChanged.
	 */
	public void setDatas(List<Shangpin_xinxi> shangpin_xinxis){
		this.shangpin_xinxis = shangpin_xinxis;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// New cells inflate and cache their views in a holder; recycled cells fetch the holder
		// from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.jingxuanzhuanlan_fragmentshangpin_gridview_item, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_shangpin);
			holder.tv_jiehsao = (TextView) convertView.findViewById(R.id.tv_jiehsao);
			holder.tv_qian = (TextView) convertView.findViewById(R.id.tv_qian);
			holder.tv_jiage = (TextView) convertView.findViewById(R.id.tv_jiage);
			holder.tv_yuanjia = (TextView) convertView.findViewById(R.id.tv_yuanjia);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// This field is reassigned on every call and only holds the most recently bound item.
		shangpin_xinxi = shangpin_xinxis.get(position);
		//imageView图片显示
		holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		Picasso.with(context).load(shangpin_xinxi.getPhotoUrl()).placeholder(R.drawable.ic_empty).into(holder.imageView);
		//商品介绍
		holder.tv_jiehsao.setText(shangpin_xinxi.getGoodsName());
		//商品价格
		holder.tv_jiage.setText(shangpin_xinxi.getGoodsPrice()+"");
		//原价
		holder.tv_yuanjia.setText("￥"+shangpin_xinxi.getUnitCost());
		Viewutils.textView_xian(holder.tv_yuanjia);
		return convertView;
	}
	public class ViewHolder{
		public ImageView imageView;
		public TextView tv_jiehsao;
		public TextView tv_qian;
		public TextView tv_jiage;
		public TextView tv_yuanjia;
		public TextView tv_kaiqiang;
	}
}
