/*
 * Drives an endless image carousel. getCount reports Integer.MAX_VALUE, so positions run far past
 * the data and are wrapped by modulo onto the ImageView list and the URL list. Each page loads its
 * URL with Picasso into the matching view and adds that view to the container.
 */
package com.solranix.xiuyue.shouye.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.solranix.xiuyue.R;

import java.util.List;

public class LunboPagerAdapter extends PagerAdapter {
	private List<ImageView> imageList;
	private Context context;
	private List<String> imageUri;
	public LunboPagerAdapter(List<ImageView> imageList, List<String> imageUri, Context context) {
		super();
		this.imageList = imageList;
		this.imageUri = imageUri;
		this.context = context;
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;  
	}

	@SuppressWarnings("deprecation")
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// For example, with 3 views position 7 uses imageList index 1. Both lists must be
		// non-empty, or the modulo throws.
		ImageView Imageview = imageList.get(position % imageList.size());
		System.out.println("==========================="+imageUri.size());
		Imageview.setScaleType(ImageView.ScaleType.FIT_XY);
		Picasso.with(context)
				.load(imageUri.get(position % imageUri.size()))
				.placeholder(R.drawable.ic_empty)
				.into(Imageview);
		// One ImageView serves many positions, so it is detached from any current parent before
		// being added again, because a view can have only one parent.
		if (Imageview.getParent() != null) {
			container.removeView(Imageview);
		}
		container.addView(Imageview);
		return Imageview;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// A page's key object is its ImageView itself.
		return view==object;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

}
