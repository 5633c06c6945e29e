package com.solranix.xiuyue.base;

import android.support.v4.app.Fragment;

/**
 * A pager page that loads its data only once it is shown: isVisible follows the page, and
 * lazyload() is called each time the page becomes visible.
 */
public abstract class BaseLazyFragment extends Fragment {
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyload();
        }
    }

    protected abstract void lazyload();
}
