package com.solranix.xiuyue.gerenzhongxin;


import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solranix.xiuyue.AppTestBase;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** What the personal center tests do on screen: start, tap rows, wait for answers. */
public abstract class ScreenTestBase extends AppTestBase {

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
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

    /** settle() until the answer has arrived: the first request of a run may be slow to leave. */
    void settleUntil(BooleanSupplier arrived) {
        settle();
        for (int i = 0; i < 50 && !arrived.getAsBoolean(); i++) {
            settle();
        }
    }
}
