/*
 * Covers start-up and the home shell through Robolectric. MainActivity reads the "First" flag and
 * the server's version code and then moves on to the welcome screen, the home screen or an update
 * dialog, whose update button starts a service that fetches the package and asks to install it.
 * The home shell picks its tab from the "where" extra, sends a logged-out cart tap to login, quits
 * only on a second back press, and opens goods and titled web pages. next removes each started
 * intent from the shadow's queue as it reads it, so every call looks at a later start.
 */
package com.solranix.xiuyue.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solranix.xiuyue.AppTestBase;
import com.solranix.xiuyue.Config.CommonCustomDialog;
import com.solranix.xiuyue.R;
import com.solranix.xiuyue.db.DB_Utils;
import com.solranix.xiuyue.gerenzhongxin.activity.GeRenZhongXin_DengLu_Activity;
import com.solranix.xiuyue.service.UpdateAppService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** Splash and update check, welcome, the home shell, goods and titled web pages. */
public class StartTest extends AppTestBase {

    /**
     * Returns null when no activity was started, otherwise the class name of the next queued
     * start.
     */
    private static String next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private MainActivity startAfterFirstRun() {
        // Storing First as false makes MainActivity skip the welcome screen and check the version.
        // Settling lets that check answer.
        prefs().edit().putBoolean("First", false).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    @Test
    public void sameVersionGoesHome() {
        MainActivity main = startAfterFirstRun();
        assertEquals(HomeActivity.class.getName(), next(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerVersionAsksAndUpdateInstallsTheServersApk() throws Exception {
        // A server version code of 2 is higher than the app's own, so startup stops on the update
        // dialog instead of going home.
        server.setVersionCode(2);
        MainActivity main = startAfterFirstRun();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommonCustomDialog && dialog.isShowing());
        Button update = (Button) dialog.findViewById(R.id.btn_dialog_right);
        assertEquals("更新", update.getText().toString());
        update.performClick();

        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(UpdateAppService.class.getName(), service.getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), next(main));
        // The start command passes flags 0 and start id 1, as a framework start would.
        Robolectric.buildService(UpdateAppService.class, service).create().startCommand(0, 1);
        Intent install = null;
        // The download runs off the main thread, so the test polls the application's started
        // activities up to 500 times at 10 ms, about five seconds, for the install intent.
        for (int i = 0; i < 500 && install == null; i++) {
            Thread.sleep(10);
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installed file must hold the same bytes as the package the test server serves.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/shop-files/xiuyue.apk").toPath()),
                Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void laterChoiceGoesHome() {
        server.setVersionCode(2);
        MainActivity main = startAfterFirstRun();
        // The left button defers the update and still moves on to the home screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_left).performClick();
        assertEquals(HomeActivity.class.getName(), next(main));
    }

    @Test
    public void firstRunShowsWelcomeThenHome() {
        // First is not stored here, so MainActivity takes the first-run path to the welcome
        // screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        Intent welcome = shadowOf(main).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
        // The welcome screen moves on after a timed step, and idling the main looper for two
        // seconds lets that step run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(HomeActivity.class.getName(), next(activity));
        assertFalse(prefs().getBoolean("First", true));
    }

    @Test
    public void noNetworkStillGoesOn() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, MainActivity shows a toast and still moves on. It goes to the
        // welcome screen because First was never stored.
        shadowOf(manager).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("没有网络", ShadowToast.getTextOfLatestToast());
        assertEquals(WelcomeActivity.class.getName(), next(main));
    }

    @Test
    public void whereExtraPicksTheTab() {
        logIn();
        // The "shopcar" value checks the cart button and the "person" value checks the person
        // button. logIn keeps the cart tab from sending the user to login.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra("where", "shopcar")).setup().get();
        assertTrue(((RadioButton) home.findViewById(R.id.rb_shopcart)).isChecked());
        home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("where", "person")).setup().get();
        assertTrue(((RadioButton) home.findViewById(R.id.rb_person)).isChecked());
    }

    @Test
    public void cartTabAsksForLoginWhenLoggedOut() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Logged out, the cart tab starts login with "shopcar" as the place to come back to and
        // finishes the home screen.
        home.findViewById(R.id.rb_shopcart).performClick();
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(GeRenZhongXin_DengLu_Activity.class.getName(), login.getComponent().getClassName());
        assertEquals("shopcar", login.getStringExtra("where"));
        assertTrue(home.isFinishing());
    }

    @Test
    public void backTwiceLeaves() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows a toast and leaves the screen open.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("请再次点击返回键", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        SecurityManager before = System.getSecurityManager();
        // The second press calls System.exit(0). This manager turns that exit into a
        // SecurityException so the test JVM keeps running. checkPermission is left empty so
        // installing the manager and other checks still pass, and the previous manager is restored
        // in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("the second back leaves the app");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(home.isFinishing());
    }

    @Test
    public void goodsTapOpensItsPageAndRecordsTheFootprint() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        GridView goods = (GridView) home.findViewById(R.id.includ_gridview2);
        // The first goods cell starts New_WebView with a "webUri" extra and records exactly one
        // footprint row with its goods id.
        goods.performItemClick(null, 0, 0);
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(New_WebView.class.getName(), page.getComponent().getClassName());
        assertNotNull(page.getStringExtra("webUri"));
        Cursor footprints = DB_Utils.GetDBHelper(home).query(new String[]{"goodsid"}, null, null, null, null, null);
        assertEquals(1, footprints.getCount());
    }

    @Test
    public void taobaoOrdersOpenATitledWebPage() {
        logIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra("where", "person")).setup().get();
        settle();
        // The ra_taobaodingdan entry starts the titled web page, whose title view shows the title
        // from the intent.
        home.findViewById(R.id.ra_taobaodingdan).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        WebView_Horizontal_progressbar web = Robolectric.buildActivity(WebView_Horizontal_progressbar.class, page)
                .setup().get();
        assertEquals("淘宝", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
    }
}
