/*
 * Serves a fixed list of fragments as pager pages, with titles taken from a parallel array. Its
 * empty destroyItem keeps each page's fragment instead of letting the state adapter remove it.
 */
package com.solranix.xiuyue.shouye.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class MypagerAdapter extends FragmentStatePagerAdapter {

	private List<Fragment> fragmenlist;
	private String[] TITLE;

	public MypagerAdapter(FragmentManager fm, String[] TITLEs,
			List<Fragment> fragmenlist) {
		super(fm);
		this.TITLE = TITLEs;
		this.fragmenlist = fragmenlist;
	}

	@Override
	public Fragment getItem(int position) {
		return fragmenlist.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles wrap by position, so with three titles page 4 gets TITLE[1]; an empty array
		// throws on the modulo by zero.
		return TITLE[position % TITLE.length];
	}

	@Override
	public int getCount() {
		return fragmenlist == null ? 0 : fragmenlist.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// 页面保留，不销毁
	}
}
