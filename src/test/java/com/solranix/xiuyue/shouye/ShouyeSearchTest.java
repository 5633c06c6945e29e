/*
 * Robolectric tests for the search screen Sousuo_Activity and its results screen Sousuo2_Activity:
 * terms typed or picked from the hot grid, history saved in preferences under "jilu", sort tabs,
 * paging and the filter popup. Each test sets the search field first. search then types a term,
 * taps search and returns the intent started. results builds the results screen from that intent
 * and returns its decor view for count and price to read.
 */
package com.solranix.xiuyue.shouye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solranix.xiuyue.R;
import com.solranix.xiuyue.shouye.activity.Sousuo2_Activity;
import com.solranix.xiuyue.shouye.activity.Sousuo_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ShouyeSearchTest extends ShouyeTestBase {
	/**
	 * Set at the start of each test; search and history read it.
	 */
	private Sousuo_Activity search;

	private Intent search(String term) {
		((EditText) search.findViewById(R.id.et_hint)).setText(term);
		search.findViewById(R.id.tv_sousuo).performClick();
		return shadowOf(search).getNextStartedActivity();
	}

	/**
	 * The number of rows in the history list.
	 */
	private int history() {
		return ((ListView) search.findViewById(R.id.lv_liebiaozhanshi)).getAdapter().getCount();
	}

	private View results(Intent intent) {
		Sousuo2_Activity results = Robolectric.buildActivity(Sousuo2_Activity.class, intent).setup().get();
		settle();
		return results.getWindow().getDecorView();
	}

	private void tap(View screen, int id) {
		screen.findViewById(id).performClick();
		settle();
	}

	@Test
	public void searchShowsMatchingGoodsSortsAndPages() {
		search = Robolectric.buildActivity(Sousuo_Activity.class).setup().get();
		Intent intent = search("连衣裙");
		assertEquals("连衣裙", intent.getStringExtra("edit"));
		View screen = results(intent);
		// A first page of 8 results, growing to 11 after one pull-up.
		assertEquals(8, count(screen, R.id.gridview_sousuo2));
		pull(screen, R.id.main_pull_refresh_view_gridview_m, true);
		assertEquals(11, count(screen, R.id.gridview_sousuo2));

		// The first price tap reloads to 8 goods, highest price first at 199.0; a second tap sorts
		// ascending, 39.0 then 49.0.
		tap(screen, R.id.ll_jiage);
		assertEquals(8, count(screen, R.id.gridview_sousuo2));
		assertEquals("199.0", price(screen, R.id.gridview_sousuo2, 0));
		tap(screen, R.id.ll_jiage);
		assertEquals("39.0", price(screen, R.id.gridview_sousuo2, 0));
		assertEquals("49.0", price(screen, R.id.gridview_sousuo2, 1));
		// Newest puts 69.0 first, and default order puts 59.0 first.
		tap(screen, R.id.ll_zuixin);
		assertEquals("69.0", price(screen, R.id.gridview_sousuo2, 0));
		tap(screen, R.id.ll_moren);
		assertEquals("59.0", price(screen, R.id.gridview_sousuo2, 0));
	}

	/**
	 * Sums the three channels against 3 × 160 = 480: black, 0, passes; white, 765, fails; and even
	 * grey at 160 each, exactly 480, fails.
	 */
	private static boolean readableOnWhite(int color) {
		return Color.red(color) + Color.green(color) + Color.blue(color) < 3 * 160;
	}

	@Test
	public void filterPopupKeepsTheSourceAndPriceRange() {
		search = Robolectric.buildActivity(Sousuo_Activity.class).setup().get();
		View screen = results(search("连衣裙"));
		tap(screen, R.id.ll_shaixuan);
		View filter = popup().getContentView();
		// Inflated from the application context, whose theme is dark, onto a white panel.
		for (int id : new int[] {R.id.rb_quanbu, R.id.rb_taobao, R.id.rb_tianmao, R.id.et_1_popu, R.id.et_2_popu}) {
			assertTrue(readableOnWhite(((TextView) filter.findViewById(id)).getCurrentTextColor()));
		}
		assertTrue(readableOnWhite(((EditText) filter.findViewById(R.id.et_1_popu)).getCurrentHintTextColor()));
		assertTrue(readableOnWhite(((EditText) filter.findViewById(R.id.et_2_popu)).getCurrentHintTextColor()));
		((RadioGroup) filter.findViewById(R.id.radioGroup_popu)).check(R.id.rb_taobao);
		((EditText) filter.findViewById(R.id.et_1_popu)).setText("100");
		((EditText) filter.findViewById(R.id.et_2_popu)).setText("50");
		tap(filter, R.id.ll_queding_popu);
		assertEquals(2, count(screen, R.id.gridview_sousuo2));
		assertEquals("69.0", price(screen, R.id.gridview_sousuo2, 0));
		assertEquals("55.0", price(screen, R.id.gridview_sousuo2, 1));

		tap(screen, R.id.ll_shaixuan);
		filter = popup().getContentView();
		((EditText) filter.findViewById(R.id.et_1_popu)).setText("55");
		((EditText) filter.findViewById(R.id.et_2_popu)).setText("55");
		tap(filter, R.id.ll_queding_popu);
		assertEquals(1, count(screen, R.id.gridview_sousuo2));
		assertEquals("55.0", price(screen, R.id.gridview_sousuo2, 0));
	}

	/** Sets the filter popup's price fields as given ("" leaves one empty) and confirms. */
	private void filterByPrice(View screen, String low, String high) {
		tap(screen, R.id.ll_shaixuan);
		View filter = popup().getContentView();
		((EditText) filter.findViewById(R.id.et_1_popu)).setText(low);
		((EditText) filter.findViewById(R.id.et_2_popu)).setText(high);
		tap(filter, R.id.ll_queding_popu);
	}

	@Test
	public void clearedPriceFieldsDropTheirBound() {
		search = Robolectric.buildActivity(Sousuo_Activity.class).setup().get();
		View screen = results(search("连衣裙"));
		// 55 to 55 keeps 1. A lower bound of 60 alone keeps 7, an upper bound of 50 alone keeps 2,
		// and two empty fields give all 8 back.
		filterByPrice(screen, "55", "55");
		assertEquals(1, count(screen, R.id.gridview_sousuo2));
		filterByPrice(screen, "60", "");
		assertEquals(7, count(screen, R.id.gridview_sousuo2));
		filterByPrice(screen, "", "50");
		assertEquals(2, count(screen, R.id.gridview_sousuo2));
		filterByPrice(screen, "", "");
		assertEquals(8, count(screen, R.id.gridview_sousuo2));
	}

	@Test
	public void historyKeepsEachTermOnceAndClears() {
		// History is kept as terms each followed by a comma, so "T恤," is one entry.
		prefs().edit().putString("jilu", "T恤,").commit();
		search = Robolectric.buildActivity(Sousuo_Activity.class).setup().get();
		assertEquals(1, history());
		// Searching a term already in history adds no row; a new term is appended and saved as
		// "T恤,面膜,".
		search("T恤");
		assertEquals(1, history());
		search("面膜");
		assertEquals(2, history());
		assertEquals("T恤,面膜,", prefs().getString("jilu", null));
		// An empty term gives a toast instead of searching.
		search("");
		assertEquals("亲。搜索内容不能为空。。", ShadowToast.getTextOfLatestToast());

		// Clearing empties the list, stores "kong" and hides the clear button.
		search.findViewById(R.id.ll_shanchu).performClick();
		assertEquals(0, history());
		assertEquals("kong", prefs().getString("jilu", null));
		assertEquals(View.GONE, search.findViewById(R.id.ll_shanchu).getVisibility());
	}

	@Test
	public void hotTermOpensItsResults() {
		search = Robolectric.buildActivity(Sousuo_Activity.class).setup().get();
		GridView hot = (GridView) search.findViewById(R.id.gv_liebiao);
		// Hot term 3 is T恤, whose search shows 4 results.
		hot.performItemClick(null, 3, 0);
		Intent intent = shadowOf(search).getNextStartedActivity();
		assertEquals("T恤", intent.getStringExtra("edit"));
		assertEquals(4, count(results(intent), R.id.gridview_sousuo2));
	}
}
