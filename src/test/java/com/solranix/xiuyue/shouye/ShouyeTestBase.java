package com.solranix.xiuyue.shouye;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solranix.xiuyue.AppTestBase;
import com.solranix.xiuyue.PullToRefresh.PullToRefreshView;
import com.solranix.xiuyue.R;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;

/** The home tab tests' gestures: pulling a list down or up, and reading what the lists show. */
abstract class ShouyeTestBase extends AppTestBase {

	/** Pulls the list of the page (or screen) holding pullViewId down (refresh) or up (next page). */
	protected void pull(View page, int pullViewId, boolean up) {
		drag(page, pullViewId, up);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		settle();
	}

	/** The finger's part of pull(): the list's delayed load is left waiting. */
	protected static void drag(View page, int pullViewId, boolean up) {
		PullToRefreshView pull = (PullToRefreshView) page.findViewById(pullViewId);
		ScrollView scroll = (ScrollView) pull.getChildAt(1);
		scroll.scrollTo(0, up ? scroll.getChildAt(0).getHeight() : 0);
		float from = 300, to = up ? 0 : 600;
		long t = SystemClock.uptimeMillis();
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, (from + to) / 2, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, to, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, to, 0));
	}

	/** Points the app at an address that takes requests and answers none; closing it fails them. */
	protected static ServerSocket silentServer() throws IOException {
		ServerSocket silent = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		System.setProperty(OkHttpUtils.SERVER_PROPERTY, "http://127.0.0.1:" + silent.getLocalPort());
		return silent;
	}

	protected static int count(View page, int gridId) {
		GridView grid = (GridView) page.findViewById(gridId);
		return grid.getAdapter() == null ? 0 : grid.getAdapter().getCount();
	}

	/** The price the grid's row shows at that position. */
	protected static String price(View page, int gridId, int position) {
		GridView grid = (GridView) page.findViewById(gridId);
		View row = grid.getAdapter().getView(position, null, grid);
		return ((TextView) row.findViewById(R.id.tv_jiage)).getText().toString();
	}

	/** The tab of the indicator (a TabPageIndicator) at that position, as the user taps it. */
	protected static void tapTab(View indicator, int position) {
		((ViewGroup) ((ViewGroup) indicator).getChildAt(0)).getChildAt(position).performClick();
	}
}
