/*
 * Two static helpers for text views: one adds strike-through to a view's paint, and the other
 * attaches a watcher that rewrites a price box's text after every edit.
 */
package com.solranix.xiuyue.util;

import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public class Viewutils {
    /** Strikes through the text (an original price). */
    public static void textView_xian(TextView textView) {
        // OR-ing the flag keeps the paint's other flags, such as anti-aliasing, and only adds
        // strike-through.
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /** Keeps a price box to at most two decimals, with a 0 before a leading point. */
    public static void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                int point = text.indexOf('.');
                // For example, ".5" becomes "0.5". The insert runs the watcher again, and on that
                // pass the point is at index 1, so nothing more changes.
                if (point == 0) {
                    s.insert(0, "0");
                } else if (point > 0 && text.length() - point - 1 > 2) {
                    // For example, "12.345" has its point at 2 and 6 - 2 - 1 = 3 decimals, so
                    // characters from index 5 on are deleted, leaving "12.34".
                    s.delete(point + 3, text.length());
                }
            }
        });
    }
}
