/*
 * Binds product records to list rows: image, name, current price, original price, monthly sales
 * and a source label. getView inflates shangpin_item only when no view is offered for reuse,
 * caches its views in a ViewHolder tag, then fills them from the record at that position. setDatas
 * lets the caller swap the backing list. Unlike the other adapters here, getItem returns the real
 * record.
 */
package com.solranix.xiuyue.fenlei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solranix.xiuyue.R;
import com.solranix.xiuyue.modle.Shangpin_xinxi;
import com.solranix.xiuyue.util.Viewutils;

import java.util.List;

public class ShangPin_Adapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<Shangpin_xinxi> shangpin_xinxis;
	/**
	 * Holds only the record bound most recently by getView; each call overwrites it.
	 */
	private Shangpin_xinxi shangpin_xinxi;

	public ShangPin_Adapter(Context context,List<Shangpin_xinxi> shangpin_xinxis) {
		
		this.context = context;
		this.inflater = LayoutInflater.from(context);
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
	 * Replaces the list reference only; the caller must notify the adapter for rows to redraw.
	 */
	public void setDatas(List<Shangpin_xinxi> shangpin_xinxis) {
		
		this.shangpin_xinxis = shangpin_xinxis;
		
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.shangpin_item, null);
			holder.imageView = (ImageView)convertView.findViewById(R.id.iv_shangpin);
			holder.tv_jiehsao=(TextView) convertView.findViewById(R.id.tv_jiehsao);
			holder.tv_qian=(TextView) convertView.findViewById(R.id.tv_qian);
			holder.tv_jiage=(TextView)convertView.findViewById(R.id.tv_jiage);
			holder.tv_yuanjia=(TextView) convertView.findViewById(R.id.tv_yuanjia);
			holder.tv_baoyou=(TextView)convertView.findViewById(R.id.tv_baoyou);
			holder.tv_yishou=(TextView)convertView.findViewById(R.id.tv_yishou);
			holder.tv_shuliang=(TextView)convertView.findViewById(R.id.tv_shuliang1);
			holder.tv_shuliang2=(TextView) convertView.findViewById(R.id.tv_shuliang2);
			holder.tv_leixing=(TextView) convertView.findViewById(R.id.tv_leixing);
			convertView.setTag(holder);
	
		}

		// Reads the tag in both the new and the reused case, so holder always belongs to the view
		// being returned.
		holder = (ViewHolder) convertView.getTag();
		shangpin_xinxi= shangpin_xinxis.get(position);
		// Set on every bind, so the image is stretched to fill the view whatever its aspect ratio.
		holder.imageView.setScaleType(ScaleType.FIT_XY);
		Picasso.with(context).load(shangpin_xinxi.getPhotoUrl()).placeholder(R.drawable.ic_empty).into(holder.imageView);
		holder.tv_jiehsao.setText(shangpin_xinxi.getGoodsName());
		// Appending "" turns the value into a String, so setText shows it literally rather than
		// going through a numeric overload.
		holder.tv_jiage.setText(shangpin_xinxi.getGoodsPrice()+"");
		holder.tv_yuanjia.setText("￥"+shangpin_xinxi.getUnitCost());
		Viewutils.textView_xian(holder.tv_yuanjia);
		holder.tv_shuliang.setText(shangpin_xinxi.getMonsales()+"");
		
		// Source IDs 1, 2 and 3 pick one of three fixed labels. Any other ID writes nothing, so a
		// reused row keeps the label it showed before.
		if (shangpin_xinxi.getSourceId()==1) {
			holder.tv_leixing.setText("淘宝");
		} else if (shangpin_xinxi.getSourceId()==2) {
			holder.tv_leixing.setText("天猫");
		}else if (shangpin_xinxi.getSourceId()==3) {
			holder.tv_leixing.setText("特卖商城");
		}
		return convertView;
	}

	public class ViewHolder {
		public ImageView imageView;
		public TextView tv_jiehsao;
		public TextView tv_qian;
		public TextView tv_jiage;
		public TextView tv_yuanjia;
		public TextView tv_baoyou;
		public TextView tv_yishou;
		public TextView tv_shuliang;
		public TextView tv_shuliang2;
		public TextView tv_leixing;
		
	}

}
