package com.solranix.xiuyue.gerenzhongxin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solranix.xiuyue.AppTestBase;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** What the personal center tests do on screen: start, follow, tap rows and read texts. */
public abstract class ScreenTestBase extends AppTestBase {

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the activity the given one started, after checking which it is. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    /** Binds the row at position and taps it, as the user does. */
    static View tapRow(AdapterView<?> list, int position) {
        View row = row(list, position);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        return row;
    }

    static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity act, int id) {
        return text(act.getWindow().getDecorView(), id);
    }

    /** settle() until the answer has arrived: the first request of a run may be slow to leave. */
    void settleUntil(BooleanSupplier arrived) {
        settle();
        for (int i = 0; i < 50 && !arrived.getAsBoolean(); i++) {
            settle();
        }
    }
}
