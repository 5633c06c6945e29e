package com.solranix.xiuyue;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solranix.xiuyue.Config.SharedConfig;
import com.sun.net.httpserver.HttpServer;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;

import shopserver.ShopServer;

/**
 * The base of the app's tests: the shop server stand-in runs once per JVM on a free port, its
 * store is reloaded before each test and the app's requests go to it; each test starts logged out
 * and on a first run. Robolectric's main looper is paused: server answers reach the app when a
 * test calls settle().
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** The sample account of the server's data file. */
    protected static final int SAMPLE_UID = 1;
    protected static final String SAMPLE_PHONE = "13800000000";
    protected static final String SAMPLE_PASSWORD = "123456";

    protected static ShopServer server;

    @Before
    public void resetServerAndPreferences() throws IOException {
        if (server == null) {
            server = ShopServer.start(0);
        }
        server.reset();
        System.setProperty(OkHttpUtils.SERVER_PROPERTY, server.url());
        prefs().edit().clear().commit();
    }

    /** The app's one preferences file. */
    protected SharedPreferences prefs() {
        return new SharedConfig(RuntimeEnvironment.getApplication()).GetConfig();
    }

    /** Logs the sample account in, as the login screen does. */
    protected void logIn() {
        prefs().edit().putInt("uid", SAMPLE_UID).commit();
    }

    /**
     * Lets pending server calls answer: runs the main looper until no request is in flight and
     * the looper has had nothing to run for a short while (at most about 10 s). Delayed messages
     * stay for the test to reach with ShadowLooper.idleFor.
     */
    protected void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long start = System.currentTimeMillis();
        long quietSince = start;
        while (System.currentTimeMillis() - start < 10000) {
            boolean busy = OkHttpUtils.requestsInFlight() > 0 || !looper.isIdle();
            looper.idle();
            long now = System.currentTimeMillis();
            if (busy) {
                quietSince = now;
            } else if (now - quietSince >= 200) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Points the app at the shop server stand-in (up) or at a closed port (down). */
    protected static void serverUp(boolean up) {
        System.setProperty(OkHttpUtils.SERVER_PROPERTY, up ? server.url() : "http://127.0.0.1:1");
    }

    /** Points the app at a server that gives every request this body once `go` is counted down. */
    protected static HttpServer answering(String body, CountDownLatch go) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            try {
                go.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        http.start();
        System.setProperty(OkHttpUtils.SERVER_PROPERTY, "http://127.0.0.1:" + http.getAddress().getPort());
        return http;
    }

    /** The activity the given one started last, started as the app asked. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
