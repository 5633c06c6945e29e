/*
 * Robolectric tests that drive HomeActivity through its pager, image carousel, shortcut grid,
 * category picker popup, search box and sign-in button, checking grid counts, the intents started
 * and the toasts shown. Each test calls start first, which builds a fresh activity and stores
 * controller, home and pager for page and the assertions to read. Helpers from ShouyeTestBase such
 * as settle, pull, tapTab, popup and serverUp do the rest. Several tests take the server down
 * before start or put one-off servers in its place, to check that failed, empty or late answers
 * leave the screen working.
 */
package com.solranix.xiuyue.shouye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranix.xiuyue.R;
import com.solranix.xiuyue.gerenzhongxin.activity.GeRenZhongXin_DengLu_Activity;
import com.solranix.xiuyue.main.HomeActivity;
import com.solranix.xiuyue.main.New_WebView;
import com.solranix.xiuyue.shouye.activity.Shouye_LiuKuaiLiu_Activity;
import com.solranix.xiuyue.shouye.activity.Shouye_MingRiYuGao_Activity;
import com.solranix.xiuyue.shouye.activity.Shouye_Tomorrow_activity;
import com.solranix.xiuyue.shouye.activity.Sousuo_Activity;
import com.solranix.xiuyue.shouye.adapter.LunboPagerAdapter;
import com.solranix.xiuyue.shouye.adapter.MypagerAdapter;
import com.solranix.xiuyue.shouye.utils.KCalendar;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class ShouyeHomeTest extends ShouyeTestBase {
	/**
	 * Set by start and replaced on each call, so after a second start the test only sees the
	 * newest activity.
	 */
	private ActivityController<HomeActivity> controller;
	private HomeActivity home;
	private ViewPager pager;

	/**
	 * setup() takes the activity through create, start and resume; settle runs afterwards so the
	 * first loads are done before any assertion.
	 */
	private void start() {
		controller = Robolectric.buildActivity(HomeActivity.class).setup();
		home = controller.get();
		pager = (ViewPager) home.findViewById(R.id.pager);
		settle();
	}

	/**
	 * A fragment's getView is null until the fragment has built its view, so tests open a later
	 * tab with tapTab and settle before reading it.
	 */
	private View page(int position) {
		return ((MypagerAdapter) pager.getAdapter()).getItem(position).getView();
	}

	@Test
	public void allPageShowsCarouselAndGoodsPagesAndRefreshes() {
		start();
		View all = page(0);
		// The carousel's ViewPager is the first child of the ad_view container.
		ViewPager carousel = (ViewPager) ((ViewGroup) all.findViewById(R.id.ad_view)).getChildAt(0);
		assertEquals(3, carousel.getAdapter().getCount());
		assertEquals(12, count(all, R.id.includ_gridview2));
		// Pulling up adds a second page of 12, giving 24; pulling down reloads, leaving only the
		// first page of 12.
		pull(all, R.id.main_pull_refresh_view_gridview, true);
		assertEquals(24, count(all, R.id.includ_gridview2));
		pull(all, R.id.main_pull_refresh_view_gridview, false);
		assertEquals(12, count(all, R.id.includ_gridview2));

		GridView goods = (GridView) all.findViewById(R.id.includ_gridview2);
		// Position 1 is the second goods, so its web link ends in /goods/2.
		goods.performItemClick(null, 1, 0);
		Intent web = shadowOf(home).getNextStartedActivity();
		assertEquals(New_WebView.class.getName(), web.getComponent().getClassName());
		assertTrue(web.getStringExtra("webUri").endsWith("/goods/2"));
	}

	@Test
	public void carouselPagesOpenAtAnyPosition() {
		Context app = RuntimeEnvironment.getApplication();
		List<ImageView> views = Arrays.asList(new ImageView(app), new ImageView(app), new ImageView(app));
		List<String> pictures = Arrays.asList(server.url() + "/files/1.png", server.url() + "/files/2.png",
				server.url() + "/files/3.png");
		LunboPagerAdapter carousel = new LunboPagerAdapter(views, pictures, app);
		FrameLayout container = new FrameLayout(app);
		// Positions run past the three views and wrap modulo 3: for example position 4 gives
		// views.get(1) and position 6 gives views.get(0).
		for (int position = 0; position < 7; position++) {
			assertSame(views.get(position % 3), carousel.instantiateItem(container, position));
		}
	}

	@Test
	public void goodsPagesLoadTheirFirstPageWhenPulledUpAfterAFailedLoad() {
		// The server is down during start, so the first loads fail, and tab 3 is opened while it
		// is still down.
		serverUp(false);
		start();
		tapTab(home.findViewById(R.id.indicator2), 3);
		settle();
		serverUp(true);
		// After a failed load, pulling up must bring the first page: 12 here and 16 on tab 3, the
		// same counts a normal start shows.
		pull(page(0), R.id.main_pull_refresh_view_gridview, true);
		assertEquals(12, count(page(0), R.id.includ_gridview2));
		pull(page(3), R.id.main_pull_refresh_view_gridview, true);
		assertEquals(16, count(page(3), R.id.gridview_re));
	}

	/**
	 * getIntExtra falls back to -1 and getStringExtra to null, so the expected values -1 and null
	 * mean the intent carries no such extra.
	 */
	private void opens(Class<?> screen, String where, int position) {
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		assertEquals(where, intent.getStringExtra("where"));
		assertEquals(position, intent.getIntExtra("position", -1));
	}

	@Test
	public void shortcutsCarouselAndSearchBoxOpenTheirScreens() {
		start();
		GridView shortcuts = (GridView) page(0).findViewById(R.id.gv);
		shortcuts.performItemClick(null, 0, 0);
		// The first shortcut carries "6.6" but no position; the next two each carry their own zone
		// name and position.
		opens(Shouye_LiuKuaiLiu_Activity.class, "6.6", -1);
		shortcuts.performItemClick(null, 1, 0);
		opens(Shouye_MingRiYuGao_Activity.class, "女性专区", 1);
		shortcuts.performItemClick(null, 2, 0);
		opens(Shouye_MingRiYuGao_Activity.class, "90后专区", 2);
		shortcuts.performItemClick(null, 3, 0);
		opens(Shouye_Tomorrow_activity.class, null, -1);
		// The carousel's second slide opens the 女装 zone at position 3.
		ViewGroup carousel = (ViewGroup) ((ViewGroup) page(0).findViewById(R.id.ad_view)).getChildAt(0);
		carousel.getChildAt(1).performClick();
		opens(Shouye_MingRiYuGao_Activity.class, "女装", 3);
		home.findViewById(R.id.ll_sousuo).performClick();
		opens(Sousuo_Activity.class, null, -1);
	}

	@Test
	public void eachCategoryTabShowsItsGoodsAndPagesOnItsOwn() {
		start();
		tapTab(home.findViewById(R.id.indicator2), 3);
		settle();
		assertEquals(3, pager.getCurrentItem());
		assertEquals(16, count(page(3), R.id.gridview_re));
		// One pull-up on tab 3 adds one more goods, taking 16 to 17.
		pull(page(3), R.id.main_pull_refresh_view_gridview, true);
		assertEquals(17, count(page(3), R.id.gridview_re));
		tapTab(home.findViewById(R.id.indicator2), 4);
		settle();
		// Tab 4 still starts at its own first page of 3, unaffected by the paging on tab 3.
		assertEquals(3, count(page(4), R.id.gridview_re));
		// Every category tab from 1 to 20 must show at least one goods once selected and settled.
		for (int tab = 1; tab <= 20; tab++) {
			tapTab(home.findViewById(R.id.indicator2), tab);
			settle();
			assertTrue("tab " + tab, count(page(tab), R.id.gridview_re) > 0);
		}
	}

	@Test
	public void categoryPickerOpensAPageOrTheCategoryTab() {
		start();
		home.findViewById(R.id.iv_xuanzhuan_shouye).performClick();
		assertTrue(popup().isShowing());
		GridView titles = (GridView) popup().getContentView().findViewById(R.id.grid_view);
		// 21 titles, one more than the 20 category tabs visited in the test above.
		assertEquals(21, titles.getAdapter().getCount());
		// Picking title 5 closes the popup and moves the pager to page 5.
		titles.performItemClick(null, 5, 0);
		assertFalse(popup().isShowing());
		assertEquals(5, pager.getCurrentItem());

		home.findViewById(R.id.iv_xuanzhuan_shouye).performClick();
		// ll_fenlei restarts HomeActivity with where "class" and finishes the current one.
		popup().getContentView().findViewById(R.id.ll_fenlei).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("class", intent.getStringExtra("where"));
		assertTrue(home.isFinishing());
	}

	@Test
	public void signInLoggedOutAsksForLogin() {
		start();
		home.findViewById(R.id.iv_shequ).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(GeRenZhongXin_DengLu_Activity.class.getName(), intent.getComponent().getClassName());
		assertEquals("home", intent.getStringExtra("where"));
	}

	@Test
	public void signInMarksTodayWithThePointsAndOnlyOnceADay() {
		logIn();
		start();
		home.findViewById(R.id.iv_shequ).performClick();
		settle();
		View content = popup().getContentView();
		// Signing in shows +10 points.
		assertEquals("+10", ((TextView) content.findViewById(R.id.tv_jifen_2)).getText().toString());
		KCalendar calendar = (KCalendar) content.findViewById(R.id.popupwindow_calendar);
		// Today's cell is found by the tag the calendar gives it, today's date in its own format;
		// its bottom compound drawable, index 3, and its background mark the day as signed.
		TextView today = (TextView) calendar.findViewWithTag(calendar.format(new Date()));
		assertNotNull(today.getCompoundDrawables()[3]);
		assertNotNull(today.getBackground());

		// Signing in a second time on the same day only gives the already-signed toast.
		content.findViewById(R.id.iv).performClick();
		home.findViewById(R.id.iv_shequ).performClick();
		settle();
		assertEquals("亲，今天签过到了！", ShadowToast.getTextOfLatestToast());
	}

	/** Taps sign-in, then leaves home as "更多分类" does, before the answer comes. */
	private void signInAndLeave() {
		// Finishing and then running pause, stop and destroy means any answer to the tap arrives
		// at a destroyed activity.
		home.findViewById(R.id.iv_shequ).performClick();
		home.finish();
		controller.pause().stop().destroy();
	}

	@Test
	public void signInAnswersAfterLeavingOrWithNothingInThemDoNotCrash() throws IOException {
		logIn();
		start();
		// go is counted down only after signInAndLeave has destroyed home, so any answer from late
		// that waits on it comes too late for the activity.
		CountDownLatch go = new CountDownLatch(1);
		// The answer's riqi list is empty.
		HttpServer late = answering("{\"code\":0,\"msg\":\"签到成功\",\"data\":{\"riqi\":[],\"jifen\":10}}", go);
		signInAndLeave();
		go.countDown();
		settle();
		late.stop(0);

		// home was destroyed above, so the server is brought back and a fresh activity is started.
		serverUp(true);
		start();
		// The silent server is closed only after home has gone, so the pending request fails and
		// must still give the network toast, not a crash.
		ServerSocket silent = silentServer();
		signInAndLeave();
		silent.close();
		settle();
		assertEquals("请求数据失败！网络异常!", ShadowToast.getTextOfLatestToast());

		serverUp(true);
		start();
		// An empty body with an already-open latch must also end in the network toast.
		HttpServer empty = answering("", new CountDownLatch(0));
		home.findViewById(R.id.iv_shequ).performClick();
		settle();
		empty.stop(0);
		assertEquals("请求数据失败！网络异常!", ShadowToast.getTextOfLatestToast());
	}
}
