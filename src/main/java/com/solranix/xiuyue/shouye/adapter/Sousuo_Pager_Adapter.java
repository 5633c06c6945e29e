/*
 * Serves a fixed list of fragments as search pager pages, one page per list entry, with no page
 * titles because getPageTitle returns null for every position.
 */
package com.solranix.xiuyue.shouye.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class Sousuo_Pager_Adapter extends FragmentPagerAdapter {

	private List<Fragment> fragmenlist;
	public Sousuo_Pager_Adapter(FragmentManager fm,List<Fragment> fragmenlist) {
		super(fm);
		this.fragmenlist=fragmenlist;
	}

	@Override
	public Fragment getItem(int position) {
		
		return fragmenlist.get(position);
	}
	@Override
	public CharSequence getPageTitle(int position) {

		return null;
	}

	@Override
	public int getCount() {
		return fragmenlist.size();
	}
}
