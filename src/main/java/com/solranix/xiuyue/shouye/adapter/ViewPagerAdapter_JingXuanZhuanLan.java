/*
 * Pages through a list of ready-made views. A view is added to the container when its page is
 * created and removed when the page is destroyed. The page count comes from the view list alone,
 * and each view serves as its own page key.
 */
package com.solranix.xiuyue.shouye.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter_JingXuanZhuanLan extends PagerAdapter {

	private List<Fragment> fragmenlist;
	private String[] TITLE;
	private List<View> frg_View_list;

	public ViewPagerAdapter_JingXuanZhuanLan(String[] tITLE,
			List<Fragment> fragmenlist, List<View> frg_View_list) {
		super();
		this.TITLE = tITLE;
		this.fragmenlist = fragmenlist;
		this.frg_View_list = frg_View_list;

	}

	@Override
	public int getCount() {
		return frg_View_list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// An identity check is enough here because instantiateItem returns the very view it added.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(frg_View_list.get(position));// 把要滑动的view移除
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(frg_View_list.get(position));
		return frg_View_list.get(position);
	}

}
