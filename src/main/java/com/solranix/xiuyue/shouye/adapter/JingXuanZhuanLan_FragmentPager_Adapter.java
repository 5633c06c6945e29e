/*
 * Pages through a given list of fragments, with each page titled by the TITLE entry at the same
 * index; getCount returns 0 when the list is null. destroyItem is empty and does not call the
 * superclass, so the superclass's removal of pages never runs.
 */
package com.solranix.xiuyue.shouye.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class JingXuanZhuanLan_FragmentPager_Adapter  extends FragmentStatePagerAdapter{
	private List<Fragment> fragmenlist;
	private String[] TITLE;
	private Context context;
	public JingXuanZhuanLan_FragmentPager_Adapter(FragmentManager fm,String[] TITLE,List<Fragment> fragmenlist) {
		super(fm);
		this.TITLE = TITLE;
		this.fragmenlist = fragmenlist;
	}

	@Override
	public Fragment getItem(int position) {
		return fragmenlist.get(position);
	}
	@Override
	public CharSequence getPageTitle(int position) {
		// TITLE needs at least as many entries as there are fragments, or this index goes out of
		// bounds.
		return TITLE[position];
	}
	@Override
	public int getCount() {
		return fragmenlist == null?0:fragmenlist.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}
}
