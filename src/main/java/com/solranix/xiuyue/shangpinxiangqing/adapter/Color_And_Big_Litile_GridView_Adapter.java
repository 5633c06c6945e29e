/*
 * Renders a list of strings as grid cells and highlights exactly one of them. selectedPosition
 * starts at 0 and is changed by setSelectedPosition. Each getView call paints the matching cell
 * with white text on the textviewxian2 background and every other cell with black text on
 * textviewxian. getItem returns null and getItemId returns 0, so callers have to track selections
 * by position.
 */
package com.solranix.xiuyue.shangpinxiangqing.adapter;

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

import java.util.List;

/**
 * 商品详情页面popu窗口里面的大小码horigridview的adapter
 */
public class Color_And_Big_Litile_GridView_Adapter extends BaseAdapter {


	private LayoutInflater inflater;

	/**
	 * Starts at 0, so the first cell is highlighted before any selection is made.
	 */
	private int selectedPosition = 0;
	private List<String> listtext;
	private Context context;


	public Color_And_Big_Litile_GridView_Adapter(Context context,List<String> listtext) {
		inflater = LayoutInflater.from(context);
		this.listtext = listtext;
	}

	@Override
	public int getCount() {
		// One cell per string; listtext must not be null.
		return listtext.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	// 选择的位置
	public void setSelectedPosition(int position) {
		// Rows redraw only after the adapter is notified.
		selectedPosition = position;
	}


	public class ViewHolder {
		public TextView tv;
		private LinearLayout ll_textviewxian;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {


		// The holder is stored in the view's tag, so a recycled cell skips its findViewById
		// lookups.
		ViewHolder holder;
		if(convertView==null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.color_and_big_litile_griview_item,null);
			holder.ll_textviewxian = (LinearLayout)convertView.findViewById(R.id.ll_textviewxian);
			holder.tv = (TextView)convertView.findViewById(R.id.tv);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tv.setText(listtext.get(position));

		if(position == 0){
			holder.tv.setTextColor(Color.WHITE);
			holder.ll_textviewxian.setGravity(Gravity.CENTER);
			holder.ll_textviewxian.setBackgroundResource(R.drawable.textviewxian2);
		}

		// 更新被选中项的背景
		if (selectedPosition == position) {
			holder.tv.setTextColor(Color.WHITE);
			holder.ll_textviewxian.setGravity(Gravity.CENTER);
			holder.ll_textviewxian.setBackgroundResource(R.drawable.textviewxian2);
		} else {
			holder.tv.setTextColor(Color.BLACK);
			holder.ll_textviewxian.setGravity(Gravity.CENTER);
			holder.ll_textviewxian.setBackgroundResource(R.drawable.textviewxian);
		}
		return convertView;
	}
}
