/*
 * Pages through a given fragment list and labels each page with a title taken cyclically from
 * TITLE. The count is 0 when the list is null. destroyItem is empty, so pages are not removed by
 * the superclass.
 */
package com.solranix.xiuyue.shouye.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class LiuKuaiLiu_FragmentPager_Adapter  extends FragmentStatePagerAdapter{
	private List<Fragment> fragmenlist;
	private String[] TITLE;
	public LiuKuaiLiu_FragmentPager_Adapter(FragmentManager fm,String[] TITLE,List<Fragment> fragmenlist) {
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
		// The modulo wraps titles. With 3 titles, position 4 reads TITLE[1]. An empty TITLE makes
		// the modulo throw ArithmeticException.
		return TITLE[position % TITLE.length];
	}
	@Override
	public int getCount() {
		return fragmenlist == null?0:fragmenlist.size();
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

	}
}
