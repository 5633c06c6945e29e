/*
 * Builds the cells of an icon grid from two parallel arrays, one name and one drawable resource id
 * per position, and reuses cells through a ViewHolder kept in each view's tag.
 */
package com.solranix.xiuyue.shouye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranix.xiuyue.R;

public class Quanbu_GridviewAdapter extends BaseAdapter {
	private String[] names;
	private int[] imageIdss;
	private LayoutInflater inflater;
	private Context mContext;

	/**
	 * imageIdss must hold at least as many ids as names has entries. The count comes from names
	 * alone, so a shorter array throws once getView reaches a missing position.
	 */
	public Quanbu_GridviewAdapter(Context context, String[] names, int[] imageIdss) {
		inflater = LayoutInflater.from(context);
		this.names = names;
		this.imageIdss = imageIdss;
	}

	@Override
	public int getCount() {
		return names.length;// 这个不仅要返回图片的个数，更重要的是等于gridview的个数
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			ViewHolder holder = new ViewHolder();

			convertView = inflater.inflate(R.layout.gridview_item, null);
			// 找到控件并且赋值给ViewHolder
			holder.tv_grid_name = (TextView) convertView.findViewById(R.id.tv_grid_name);
			holder.iv_grid_icon = (ImageView) convertView.findViewById(R.id.iv_grid_icon);

			convertView.setTag(holder);
		}

		// 获取ViewHolder对象
		ViewHolder holder = (ViewHolder) convertView.getTag();

		// 获取对应position位置的数据
		holder.tv_grid_name.setText(names[position]);
		// The id is set as the view's background rather than its image source, so the drawable is
		// drawn to fill the view's bounds.
		holder.iv_grid_icon.setBackgroundResource(imageIdss[position]);

		return convertView;
	}

	public class ViewHolder {
		public TextView tv_grid_name;
		public ImageView iv_grid_icon;
	}

}
