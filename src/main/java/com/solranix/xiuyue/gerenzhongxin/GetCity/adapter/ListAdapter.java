/*
 * Recycles rows from getcity_list_item, writing each Item's name into tv_name. The row at
 * selectedPosition gets a white background and red text; all other rows are transparent with black
 * text.
 */
package com.solranix.xiuyue.gerenzhongxin.GetCity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solranix.xiuyue.R;
import com.solranix.xiuyue.gerenzhongxin.GetCity.bean.Item;

import java.util.List;

/**
 * One column of the city picker: a row per Item with its name; the selected row is highlighted.
 */
public class ListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<Item> items;
	private int selectedPosition;

	public ListAdapter(Context context, List<Item> items, int selectedPosition) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.selectedPosition = selectedPosition;
	}

	/**
	 * Only stores the index. Rows show the new selection once getView runs again.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.getcity_list_item, null);
		}
		TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
		tv_name.setText(items.get(position).getName());
		boolean selected = position == selectedPosition;
		// Both colours are set on every call, because a recycled row may still carry the colours
		// of the previously selected one.
		convertView.setBackgroundColor(selected ? Color.WHITE : Color.TRANSPARENT);
		tv_name.setTextColor(selected ? Color.RED : Color.BLACK);
		return convertView;
	}
}
