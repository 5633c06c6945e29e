/*
 * Robolectric tests for the list screens reached from home: a zone opened by name and tab,
 * tomorrow's preview, the 6.6 and 20.0 price lists and the featured column, plus the failure toast
 * of the search results screen. start builds any activity type from an intent and records
 * controller, screen and pager. page and pagesOnItsOwn then read and page the tab grids. Other
 * tests take the server down, leave a screen while a request is still pending, or refresh with no
 * server, to check that lists keep their goods, show the right toast and do not crash.
 */
package com.solranix.xiuyue.shouye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.solranix.xiuyue.R;
import com.solranix.xiuyue.main.New_WebView;
import com.solranix.xiuyue.shouye.activity.Shouye_JingXuanZhuanLan_Activity;
import com.solranix.xiuyue.shouye.activity.Shouye_LiuKuaiLiu_Activity;
import com.solranix.xiuyue.shouye.activity.Shouye_MingRiYuGao_Activity;
import com.solranix.xiuyue.shouye.activity.Shouye_Tomorrow_activity;
import com.solranix.xiuyue.shouye.activity.Sousuo2_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;

public class ShouyeListsTest extends ShouyeTestBase {
	/**
	 * Held with a wildcard so one field can hold whichever screen type start or leaveWhileLoading
	 * built.
	 */
	private ActivityController<? extends Activity> controller;
	private Activity screen;
	private ViewPager pager;

	/**
	 * Screens without a pager are started with pagerId 0, and those tests read the grid from the
	 * window's decor view instead.
	 */
	private void start(Class<? extends Activity> type, Intent intent, int pagerId) {
		controller = Robolectric.buildActivity(type, intent).setup();
		screen = controller.get();
		pager = (ViewPager) screen.findViewById(pagerId);
		settle();
	}

	/** Leaves the screen as the back key does. */
	private void leave() {
		screen.finish();
		controller.pause().stop().destroy();
	}

	/**
	 * The same extras the home carousel's second slide sends: zone 女装 at tab 3.
	 */
	private static Intent zone() {
		return new Intent().putExtra("where", "女装").putExtra("position", 3);
	}

	private View page(int position) {
		return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position).getView();
	}

	private String title() {
		return ((TextView) screen.findViewById(R.id.tv_title)).getText().toString();
	}

	/** Pages tab `paged` once, then opens tab `next`, which must still start at its first page. */
	private void pagesOnItsOwn(int indicatorId, int gridId, int paged, int before, int after, int next, int first) {
		assertEquals(before, count(page(paged), gridId));
		// These screens use the _m pull view, not the home screen's one.
		pull(page(paged), R.id.main_pull_refresh_view_gridview_m, true);
		assertEquals(after, count(page(paged), gridId));
		tapTab(screen.findViewById(indicatorId), next);
		settle();
		assertEquals(first, count(page(next), gridId));
	}

	@Test
	public void zoneOpensAtItsTabAndEachTabPagesOnItsOwn() {
		start(Shouye_MingRiYuGao_Activity.class, new Intent().putExtra("where", "女装").putExtra("position", 3),
				R.id.mingriyugao_pager);
		assertEquals("女装", title());
		assertEquals(3, pager.getCurrentItem());
		pagesOnItsOwn(R.id.mingriyugao_indicator, R.id.mingriyugao_fragmentshangpin_gv, 3, 10, 17, 4, 3);
		((GridView) page(4).findViewById(R.id.mingriyugao_fragmentshangpin_gv)).performItemClick(null, 0, 0);
		Intent web = shadowOf(screen).getNextStartedActivity();
		assertEquals(New_WebView.class.getName(), web.getComponent().getClassName());
	}

	@Test
	public void tomorrowListsTomorrowsGoodsButOpensNone() {
		// Tomorrow's screen has no pager, so 0 is passed and the whole decor view is searched.
		start(Shouye_Tomorrow_activity.class, new Intent(), 0);
		assertEquals("明日预告", title());
		View all = screen.getWindow().getDecorView();
		// Its four goods only toast the 9:50 notice when tapped and start no screen.
		assertEquals(4, count(all, R.id.jingxuanzhuanlan_fragmentshangpin_gv));
		((GridView) all.findViewById(R.id.jingxuanzhuanlan_fragmentshangpin_gv)).performItemClick(null, 0, 0);
		assertEquals("亲！明天9点50才可以查看哦！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void sixSixListsGoodsUpToTenAndEachTabPagesOnItsOwn() {
		start(Shouye_LiuKuaiLiu_Activity.class, new Intent().putExtra("where", "6.6"), R.id.pager);
		assertEquals("6块6包邮", title());
		// For 6.6, a pull-up keeps the count at 5, so no further goods come; tab 6 then starts at
		// 1.
		pagesOnItsOwn(R.id.indicator2, R.id.liukuailiu_fragmentshangpin_gv, 0, 5, 5, 6, 1);
	}

	@Test
	public void twentyListsGoodsUpToTwentyAndEachTabPagesOnItsOwn() {
		start(Shouye_LiuKuaiLiu_Activity.class, new Intent().putExtra("where", "20.0"), R.id.pager);
		assertEquals("20元封顶", title());
		// For 20.0, a pull-up keeps the count at 10; tab 3 then starts at 2.
		pagesOnItsOwn(R.id.indicator2, R.id.liukuailiu_fragmentshangpin_gv, 0, 10, 10, 3, 2);
	}

	@Test
	public void featuredColumnOpensLoadsItsTabsAndPicksOneFromThePopup() {
		start(Shouye_JingXuanZhuanLan_Activity.class, new Intent(), R.id.mingriyugao_pager);
		// The featured column's first tab lists 10 goods, and tapping one only gives the
		// 10-o'clock notice.
		assertEquals(10, count(page(0), R.id.jingxuanzhuanlan_fragmentshangpin_gv));
		((GridView) page(0).findViewById(R.id.jingxuanzhuanlan_fragmentshangpin_gv)).performItemClick(null, 0, 0);
		assertEquals("亲！明天10点才可以查看哦！", ShadowToast.getTextOfLatestToast());

		// Choosing entry 3 in the iv_xuanzhuan popup moves the pager to tab 3.
		screen.findViewById(R.id.iv_xuanzhuan).performClick();
		((GridView) popup().getContentView().findViewById(R.id.grid_view)).performItemClick(null, 3, 0);
		settle();
		assertEquals(3, pager.getCurrentItem());
		pagesOnItsOwn(R.id.mingriyugao_indicator, R.id.jingxuanzhuanlan_fragmentshangpin_gv, 3, 10, 17, 4, 3);
	}

	/** Refreshes the tab's list while the server is down, then taps its first goods, still shown. */
	private void tapAfterAFailedRefresh(int tab, int gridId) {
		serverUp(false);
		// The pull-down fails with no server, yet the first goods must still be there to tap and
		// open the web view.
		pull(page(tab), R.id.main_pull_refresh_view_gridview_m, false);
		serverUp(true);
		((GridView) page(tab).findViewById(gridId)).performItemClick(null, 0, 0);
		Intent web = shadowOf(screen).getNextStartedActivity();
		assertEquals(New_WebView.class.getName(), web.getComponent().getClassName());
	}

	@Test
	public void listsKeepTheirGoodsThroughAFailedRefresh() {
		start(Shouye_Tomorrow_activity.class, new Intent(), 0);
		View all = screen.getWindow().getDecorView();
		// On tomorrow's screen a failed pull-down followed by a pull-up must still show the 4
		// goods.
		serverUp(false);
		pull(all, R.id.main_pull_refresh_view_gridview_m, false);
		serverUp(true);
		pull(all, R.id.main_pull_refresh_view_gridview_m, true);
		assertEquals(4, count(all, R.id.jingxuanzhuanlan_fragmentshangpin_gv));

		start(Shouye_LiuKuaiLiu_Activity.class, new Intent().putExtra("where", "20.0"), R.id.pager);
		tapAfterAFailedRefresh(0, R.id.liukuailiu_fragmentshangpin_gv);
		start(Shouye_LiuKuaiLiu_Activity.class, new Intent().putExtra("where", "6.6"), R.id.pager);
		tapAfterAFailedRefresh(0, R.id.liukuailiu_fragmentshangpin_gv);
		start(Shouye_MingRiYuGao_Activity.class, zone(), R.id.mingriyugao_pager);
		tapAfterAFailedRefresh(3, R.id.mingriyugao_fragmentshangpin_gv);
	}

	@Test
	public void listsLoadTheirFirstPageWhenPulledUpAfterAFailedLoad() {
		// Each screen starts with the server down, so its first load fails; the pull-up must then
		// bring a first page of 10 for the zone, 5 for 6.6 and 10 for 20.0.
		serverUp(false);
		start(Shouye_MingRiYuGao_Activity.class, zone(), R.id.mingriyugao_pager);
		serverUp(true);
		pull(page(3), R.id.main_pull_refresh_view_gridview_m, true);
		assertEquals(10, count(page(3), R.id.mingriyugao_fragmentshangpin_gv));
		for (String where : new String[] {"6.6", "20.0"}) {
			serverUp(false);
			start(Shouye_LiuKuaiLiu_Activity.class, new Intent().putExtra("where", where), R.id.pager);
			serverUp(true);
			pull(page(0), R.id.main_pull_refresh_view_gridview_m, true);
			assertEquals(where.equals("6.6") ? 5 : 10, count(page(0), R.id.liukuailiu_fragmentshangpin_gv));
		}
	}

	/** Opens the screen, leaves it before the server answers, then lets the request fail. */
	private void leaveWhileLoading(Class<? extends Activity> type, Intent intent) throws IOException {
		// The silent server is opened before setup so the first load waits on it; closing it after
		// leave makes that load fail against a destroyed screen, which must end in the
		// server-error toast.
		ServerSocket silent = silentServer();
		controller = Robolectric.buildActivity(type, intent).setup();
		screen = controller.get();
		leave();
		silent.close();
		settle();
		assertEquals("请求数据失败！服务器异常!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void listsLeftBeforeTheServerAnswersDoNotCrash() throws IOException {
		leaveWhileLoading(Shouye_LiuKuaiLiu_Activity.class, new Intent().putExtra("where", "6.6"));
		leaveWhileLoading(Shouye_LiuKuaiLiu_Activity.class, new Intent().putExtra("where", "20.0"));
		leaveWhileLoading(Shouye_JingXuanZhuanLan_Activity.class, new Intent());

		start(Shouye_MingRiYuGao_Activity.class, zone(), R.id.mingriyugao_pager);
		// The drag starts on tab 3, and the screen is left right away; idling the main looper for
		// five seconds runs any delayed work after destroy.
		drag(page(3), R.id.main_pull_refresh_view_gridview_m, true);
		leave();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		settle();
	}

	@Test
	public void listsTellWhenTheServerIsDown() {
		// With the server down, tomorrow's screen gives the server-error toast and shows the
		// grid's empty view.
		serverUp(false);
		start(Shouye_Tomorrow_activity.class, new Intent(), 0);
		assertEquals("请求数据失败！服务器异常!", ShadowToast.getTextOfLatestToast());
		GridView grid = (GridView) screen.findViewById(R.id.jingxuanzhuanlan_fragmentshangpin_gv);
		assertEquals(View.VISIBLE, grid.getEmptyView().getVisibility());
		// The zone opened with no extras gives the network-error toast instead, and the search
		// results for T恤 give their own wording.
		start(Shouye_MingRiYuGao_Activity.class, new Intent(), R.id.mingriyugao_pager);
		assertEquals("请求数据失败！网络异常!", ShadowToast.getTextOfLatestToast());
		start(Sousuo2_Activity.class, new Intent().putExtra("edit", "T恤"), 0);
		assertEquals("请求数据失败...服务器异常", ShadowToast.getTextOfLatestToast());
	}
}
