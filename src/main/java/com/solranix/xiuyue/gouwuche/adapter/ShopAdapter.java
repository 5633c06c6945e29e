/*
 * Binds the cart list rows. Each row shows a goods name, a current price, a struck-through old
 * price and a count taken from the matching cart entry, plus a checkbox and edit and delete icons.
 * Taps on those controls are not handled here; they are forwarded by row position to the
 * OnAdapterListener that the host sets. Which rows appear checked comes from a selection set that
 * the host passes in through setSelectedData. The host therefore owns both the data lists and the
 * selection, and must refresh the list after changing them.
 */
package com.solranix.xiuyue.gouwuche.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranix.xiuyue.R;
import com.solranix.xiuyue.modle.ShopCar_modle;
import com.solranix.xiuyue.util.Viewutils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Cart list adapter. myshangpins and myCarts are parallel lists: row i shows goods i with the
 * count from cart entry i, so myCarts needs at least as many entries as myshangpins.
 */
public class ShopAdapter extends BaseAdapter {
	private List<ShopCar_modle.Mydata.Myshangpin> myshangpins;
	private List<ShopCar_modle.Mydata.MyCarts> myCarts;
	private Context context;
	private OnAdapterListener listener;
	/**
	 * Starts empty, so rows bind unchecked until the host supplies its own set.
	 */
	private Set<ShopCar_modle.Mydata.Myshangpin> mSelectedShop = new HashSet<ShopCar_modle.Mydata.Myshangpin>();

	public ShopAdapter(Context context, List<ShopCar_modle.Mydata.Myshangpin> myshangpins, List<ShopCar_modle.Mydata.MyCarts> myCarts) {
		this.context = context;
		this.myshangpins = myshangpins;
		this.myCarts = myCarts;

	}

	public void setOnAdapterListener(OnAdapterListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// The row count follows the goods list only.
		return myshangpins.size();
	}

	@Override
	public ShopCar_modle.Mydata.Myshangpin getItem(int position) {
		return myshangpins.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they shift when rows are removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.fragment_gouwuche_listview_item, null);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// These lookups run on every bind, for new and recycled rows alike, so the holder fields
		// always point into the current convertView.
		holder.cb_check = (CheckBox) convertView.findViewById(R.id.cb_check);
		holder.iv_shop_image = (ImageView) convertView.findViewById(R.id.iv_shop_image);
		holder.tv_shop_name = (TextView) convertView.findViewById(R.id.tv_shop_name);
		holder.tv_shop_price = (TextView) convertView.findViewById(R.id.tv_shop_price);
		holder.tv_shop_price_old = (TextView) convertView.findViewById(R.id.tv_shop_price_old);
		holder.tv_shop_count = (TextView) convertView.findViewById(R.id.tv_shop_count);
		holder.iv_shop_edit = (ImageView) convertView.findViewById(R.id.iv_shop_edit);
		holder.iv_shop_delete = (ImageView) convertView.findViewById(R.id.iv_shop_delete);

		ShopCar_modle.Mydata.Myshangpin myShangpin = myshangpins.get(position);//商品
		holder.tv_shop_name.setText(myShangpin.getGoodsName());//设置文字
		holder.tv_shop_price.setText("￥" +  myShangpin.getGoodsPrice());
		holder.tv_shop_price_old.setText("￥" +  myShangpin.getUnitCost());
		Viewutils.textView_xian(holder.tv_shop_price_old);//设置删除线

		holder.tv_shop_count.setText("×" + myCarts.get(position).getCount());

		// A fresh listener is made on each bind, so a recycled row reports its new position rather
		// than the one it was first built for.
		MyOnclickListener clickListener = new MyOnclickListener(position);//修改和删除的点击事件
		holder.iv_shop_edit.setOnClickListener(clickListener);
		holder.iv_shop_delete.setOnClickListener(clickListener);

		holder.cb_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A CheckBox toggles itself before its click listener runs, so this is the state
				// after the tap; for example, a box that was unchecked reports true.
				boolean isChecked = ((CheckBox) v).isChecked();
				if (listener != null) {
					listener.onChecked(isChecked, position);//内部接口   把点击事件给回调了出去
				}
			}
		});//勾选后 颜色状态
		// The checked state is reset from the set on every bind, because a recycled row would
		// otherwise keep the previous row's tick; setChecked does not fire the click listener, so
		// this does not call onChecked.
		if (mSelectedShop.contains(myshangpins.get(position))) {
			holder.cb_check.setChecked(true);
		} else {
			holder.cb_check.setChecked(false);
		}
		return convertView;
	}

	public void setData(List<ShopCar_modle.Mydata.Myshangpin> myshangpins, List<ShopCar_modle.Mydata.MyCarts> myCarts) {
		// Only swaps the references; the list redraws once the host calls notifyDataSetChanged.
		this.myshangpins = myshangpins;
		this.myCarts = myCarts;
	}
	public void setSelectedData(Set<ShopCar_modle.Mydata.Myshangpin> mSelectedShop) {
		// The set is held by reference, so changes the host later makes to it show up on the next
		// bind.
		this.mSelectedShop = mSelectedShop;
	}
	class ViewHolder {
		/**
		 * 商品icon
		 */
		public ImageView iv_shop_image;
		/**
		 * 商品名
		 */
		public TextView tv_shop_name;
		/**
		 * 商品数量
		 */
		public TextView tv_shop_count;
		/**
		 * 商品价格
		 */
		public TextView tv_shop_price;
		/**
		 * 修改
		 */
		public ImageView iv_shop_edit;
		/**
		 * 移除
		 */
		public ImageView iv_shop_delete;
		/**
		 * 勾选框
		 */
		public CheckBox cb_check;
		/**
		 * 旧价格
		 */
		public TextView tv_shop_price_old;
	}

	/**
	 * Holds the position captured at bind time for both the edit and delete icons of one row.
	 */
	private class MyOnclickListener implements View.OnClickListener {
		private int position;

		public MyOnclickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Both icons share this listener and are told apart by view id; with no listener set,
			// the taps are ignored.
			switch (v.getId()) {
			case R.id.iv_shop_delete:
				if (listener != null) {
					listener.onDelete(position);
				}
				break;
			case R.id.iv_shop_edit:
				if (listener != null) {
					listener.onEdit(position);
				}
				break;
			}
		}

	}

	/**
	 * @describe: 给Activity中传递信息 需要当前position  自定义接口
	 */
	public interface OnAdapterListener {
		/**
		 * 移除接口
		 * 
		 * @param position
		 */
		public void onDelete(int position);

		/**
		 * Called with the row position when the edit icon is tapped.
		 */
		public void onEdit(int position);

		/**
		 * adapter的checkbox被选择时。刷新activity
		 *
		 * @param isChecked
		 *            当前条目的checkbox是否被选中
		 * @param position
		 *            当前条目的位置
		 */
		public void onChecked(boolean isChecked, int position);
	}
}
