/*
 * Feeds a list of category titles from a String array, one row per entry, and paints one row as
 * selected. The caller picks that row with setSelectedPosition, and getView reuses row views
 * through a ViewHolder kept as each view's tag.
 */
package com.solranix.xiuyue.fenlei.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solranix.xiuyue.R;

import java.util.ArrayList;
import java.util.List;

public class Fenlei_ListviewAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private TextView tv;
	private static String[] TITLE;
	private Context context;
	private View view;
	private List<TextView> listtextview = new ArrayList<TextView>();;
	/**
	 * Defaults to 0, so the first title shows as selected until the caller picks another row.
	 */
	private int selectedPosition = 0;// 选中的位置

	public Fenlei_ListviewAdapter(Context context, String[] TITLE) {
		this.inflater = LayoutInflater.from(context);
		this.TITLE = TITLE;
	}

	@Override
	public int getCount() {
		return TITLE.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every row, so rows can only be told apart by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Only stores the index; rows show the new highlight once the list redraws, for example after
	 * notifyDataSetChanged.
	 */
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.fenlei_listview_item, null);

			holder.textview = (TextView) convertView.findViewById(R.id.tv);
			holder.ll_beijing = (LinearLayout) convertView
					.findViewById(R.id.ll_beijing);
			convertView.setTag(holder);

		}

		holder = (ViewHolder) convertView.getTag();

		if (position == 0) {
			holder.textview.setText(TITLE[position]);
			holder.textview.setTextColor(Color.RED);
			holder.textview.setGravity(Gravity.CENTER);
			holder.ll_beijing.setBackgroundResource(R.drawable.fenlei_huakuai);

		}

		// An empty title writes nothing, so the row view keeps whatever text it already holds.
		if (TITLE[position].length() > 0)
			holder.textview.setText(TITLE[position]);

		// Both branches set color, gravity and background, so a reused row never keeps the look of
		// the row it showed before. With selectedPosition 2, row 2 is red on fenlei_huakuai and
		// rows 0, 1 and 3 are black on momo.
		if (selectedPosition == position) {
			holder.textview.setTextColor(Color.RED);
			holder.textview.setGravity(Gravity.CENTER);

			holder.ll_beijing.setBackgroundResource(R.drawable.fenlei_huakuai);

		} else {
			holder.textview.setTextColor(Color.BLACK);
			holder.textview.setGravity(Gravity.CENTER);
			holder.ll_beijing.setBackgroundResource(R.drawable.momo);
		}

		return convertView;
	}

	public class ViewHolder {

		public TextView textview;
		private LinearLayout ll_beijing;

	}

}
