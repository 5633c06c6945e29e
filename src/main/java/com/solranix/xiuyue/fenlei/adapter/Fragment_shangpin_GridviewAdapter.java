/*
 * Binds a list of Mydata items to grid cells, each showing an image loaded by Picasso from
 * getImage, with ic_empty until it arrives, and the getGoodsTypeTwoName text. Newly inflated cells
 * keep their views in a ViewHolder tag, so reused cells skip the lookups.
 */
package com.solranix.xiuyue.fenlei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solranix.xiuyue.R;
import com.solranix.xiuyue.modle.FenLei_Modle.Mydata;

import java.util.List;

public class Fragment_shangpin_GridviewAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<Mydata> maDatas;

	public Fragment_shangpin_GridviewAdapter(Context context,
			List<Mydata> maDatas) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.maDatas = maDatas;
	}

	@Override
	public int getCount() {

		return maDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	/**
	 * Only swaps the list reference; the grid shows the new items after the caller notifies the
	 * adapter, and getCount reads the new size from then on.
	 */
	public void setDatas(List<Mydata> maDatas) {

		this.maDatas = maDatas;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.fenlei_fragmentshangpin_gridview_item, null);
			holder.iv = (ImageView) convertView.findViewById(R.id.iv);
			holder.textview = (TextView) convertView.findViewById(R.id.tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		Mydata mydata = maDatas.get(position);
		// Loading on every bind, not only on inflation, makes a reused cell show the image of the
		// item now at this position.
		Picasso.with(context).load(mydata.getImage())
				.placeholder(R.drawable.ic_empty).into(holder.iv);
		holder.textview.setText(mydata.getGoodsTypeTwoName());

		return convertView;
	}

	public class ViewHolder {
		public ImageView iv;
		public TextView textview;
	}
}
