package com.solranix.xiuyue.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * A ScrollView that shows a back-to-top image once scrolled down past one screen, and scrolls to
 * the top when that image is tapped.
 */
public class MyScrollView extends ScrollView {
    private ImageView toTop;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ImageView imageView) {
        toTop = imageView;
        toTop.setVisibility(View.GONE);
        toTop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                smoothScrollTo(0, 0);
            }
        });
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (toTop != null) {
            toTop.setVisibility(t > getHeight() ? View.VISIBLE : View.GONE);
        }
    }
}
