/*
 * A ViewPager subclass that adds only a context-only constructor.
 */
package com.brabeno;

import android.content.Context;
import android.support.v4.view.ViewPager;

public class MyLazyViewPager extends ViewPager {
    public MyLazyViewPager(Context context) {
        super(context);
    }


}
