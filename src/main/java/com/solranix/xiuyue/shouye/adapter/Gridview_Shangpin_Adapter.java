/*
 * Binds a list of Shangpin_xinxi to product cells built from the shangpin_item layout. Each cell
 * shows an image loaded by Picasso, the name, the price, the unit cost marked with "￥" and styled
 * by Viewutils.textView_xian, the monthly sales and a source label. Recycled cells reuse a
 * ViewHolder stored in the view's tag, so findViewById runs once per inflated cell. setDatas only
 * swaps the list reference, so the caller must also call notifyDataSetChanged.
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
 * 商品列表
 */
public class Gridview_Shangpin_Adapter extends BaseAdapter {
	private Context context;
	private List<Shangpin_xinxi> shangpin_xinxis;
	private Shangpin_xinxi shangpin_xinxi;

	/**
	 * The list is kept by reference and must be non-null, because getCount and getView dereference
	 * it directly.
	 */
	public Gridview_Shangpin_Adapter(Context context, List<Shangpin_xinxi> shangpin_xinxis) {
		this.context = context;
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
		// Every row reports id 0, so item ids cannot tell rows apart.
		return 0;
	}
	/**
	 * Replaces the backing list without notifying; the grid refreshes only after
	 * notifyDataSetChanged.
	 */
	public void setDatas(List<Shangpin_xinxi> shangpin_xinxis){
		this.shangpin_xinxis = shangpin_xinxis;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means a fresh cell: inflate it, look up its views once and attach the
		// holder. Otherwise the holder comes back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.shangpin_item, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_shangpin);
			holder.tv_jiehsao = (TextView) convertView.findViewById(R.id.tv_jiehsao);
			holder.tv_qian = (TextView) convertView.findViewById(R.id.tv_qian);
			holder.tv_jiage = (TextView) convertView.findViewById(R.id.tv_jiage);
			holder.tv_yuanjia = (TextView) convertView.findViewById(R.id.tv_yuanjia);
			holder.tv_baoyou = (TextView) convertView.findViewById(R.id.tv_baoyou);
			holder.tv_yishou = (TextView) convertView.findViewById(R.id.tv_yishou);
			holder.tv_shuliang = (TextView) convertView.findViewById(R.id.tv_shuliang1);
			holder.tv_shuliang2 = (TextView) convertView.findViewById(R.id.tv_shuliang2);
			holder.tv_leixing = (TextView) convertView.findViewById(R.id.tv_leixing);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// This field is overwritten on every getView call and holds only the item bound last.
		shangpin_xinxi = shangpin_xinxis.get(position);
		//imageView图片显示
		holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// The placeholder shows until Picasso finishes loading, which also covers a recycled cell
		// whose old image would otherwise stay visible.
		Picasso.with(context).load(shangpin_xinxi.getPhotoUrl()).placeholder(R.drawable.ic_empty).into(holder.imageView);
		//商品介绍
		holder.tv_jiehsao.setText(shangpin_xinxi.getGoodsName());
		//商品价格
		holder.tv_jiage.setText(shangpin_xinxi.getGoodsPrice()+"");
		// Unit cost is shown with a "￥" prefix, then passed to Viewutils.textView_xian for
		// styling.
		holder.tv_yuanjia.setText("￥"+shangpin_xinxi.getUnitCost());
		Viewutils.textView_xian(holder.tv_yuanjia);
		//商品销量
		holder.tv_shuliang.setText(shangpin_xinxi.getMonsales()+"");
		// Source ids 1, 2 and 3 map to these labels. Any other id clears the label, so a recycled
		// row does not keep its previous one.
		if(1 == shangpin_xinxi.getSourceId()){
			holder.tv_leixing.setText("淘宝");
		}
		else if (2 == shangpin_xinxi.getSourceId()) {
			holder.tv_leixing.setText("天猫");
		}
		else if (3 == shangpin_xinxi.getSourceId()) {
			holder.tv_leixing.setText("特卖商城");
		}
		else {
			holder.tv_leixing.setText("");
		}
		return convertView;
	}
	public class ViewHolder{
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
