package com.solranix.xiuyue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.solranix.xiuyue.main.MainActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import shopserver.ShopServer;

/**
 * The start. Robolectric is the host that runs this app here; this does the host's part: it
 * starts the shop server stand-in, points the app's requests at it, launches MainActivity (the
 * launcher) and starts each activity the app asks for until the app rests, then writes a PNG of
 * the screen it shows to target/screen.png and prints which activity that is.
 * Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        ShopServer server = ShopServer.start(0);
        System.setProperty(OkHttpUtils.SERVER_PROPERTY, server.url());
        Activity shown = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("started " + shown.getClass().getSimpleName());
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            Intent next = shadowOf(shown).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                shown = Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next)
                        .setup().get();
                System.out.println("started " + shown.getClass().getSimpleName());
            }
        }
        View screen = shown.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream("target/screen.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("the app shows " + shown.getClass().getName() + "; its screen: target/screen.png");
        server.stop();
    }
}
