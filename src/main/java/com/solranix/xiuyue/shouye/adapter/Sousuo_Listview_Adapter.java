/*
 * Adapts a list of strings to rows whose inflated layout root is itself the TextView. setDatas
 * replaces the list in place.
 */
package com.solranix.xiuyue.shouye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solranix.xiuyue.R;

import java.util.List;

/**
 * The search history: one row per saved term.
 */
public class Sousuo_Listview_Adapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<String> strings;

	public Sousuo_Listview_Adapter(Context context, List<String> strings) {
		inflater = LayoutInflater.from(context);
		this.strings = strings;
	}

	/**
	 * Swaps the list without refreshing; call notifyDataSetChanged afterwards.
	 */
	public void setDatas(List<String> strings) {
		this.strings = strings;
	}

	@Override
	public int getCount() {
		// getCount reads the current list, so after setDatas the new size shows once
		// notifyDataSetChanged runs. A null list throws here.
		return strings.size();
	}

	@Override
	public Object getItem(int position) {
		return strings.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids are not stable across list swaps.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating against parent with attachToRoot false keeps the layout's params without
			// adding the row to the list.
			convertView = inflater.inflate(R.layout.shouye_sousuo_listview_item, parent, false);
		}
		((TextView) convertView).setText(strings.get(position));
		return convertView;
	}
}
