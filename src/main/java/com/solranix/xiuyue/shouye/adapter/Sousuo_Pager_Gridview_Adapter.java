/*
 * Fills the cells of a grid on a search page with the strings of the given array, one TextView per
 * position, and reuses cells through a ViewHolder kept in each view's tag.
 */
package com.solranix.xiuyue.shouye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solranix.xiuyue.R;

public class Sousuo_Pager_Gridview_Adapter extends BaseAdapter {

	private LayoutInflater inflater;
	private String[] TITLE;
	private Context context;

	public Sousuo_Pager_Gridview_Adapter(Context context, String[] tITLE) {
		inflater = LayoutInflater.from(context);
		TITLE = tITLE;
	}

	@Override
	public int getCount() {

		// The array length is the cell count, so every position getView is asked for stays inside
		// the array.
		return TITLE.length;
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
		// A new cell is inflated and its TextView found only once, and recycled cells reuse the
		// holder in their tag.
		if (convertView == null) {
			ViewHolder holder = new ViewHolder();

			convertView = inflater.inflate(
					R.layout.gridview_item_sousuo_pager, null);
			// 找到控件并且赋值给ViewHolder
			holder.tv_gridview_item_sousuo_pager = (TextView) convertView
					.findViewById(R.id.tv_gridview_item_sousuo_pager);
			convertView.setTag(holder);
		}

		// 获取ViewHolder对象
		ViewHolder holder = (ViewHolder) convertView.getTag();

		// 获取对应position位置的数据
		holder.tv_gridview_item_sousuo_pager.setText(TITLE[position]);
		return convertView;
	}

	public class ViewHolder {
		public TextView tv_gridview_item_sousuo_pager;
	}

}
