/*
 * Intercepts a vertical drag only when the wrapped first child is already at the matching edge and
 * a listener exists for that direction. From then on onTouchEvent drives a header or footer label
 * and fires the listener once the drag passes PULL_DISTANCE. The owner hides the label again
 * through the matching complete call.
 */
package com.solranix.xiuyue.PullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps one scrolling view: pulled down at its top it refreshes (header), pulled up at its
 * bottom it loads more (footer). A label shows the state until the owner calls the matching
 * ...RefreshComplete().
 */
public class PullToRefreshView extends LinearLayout {
    /**
     * Raw pixels of finger travel, not dp, so the pull needed feels shorter on dense screens.
     */
    private static final int PULL_DISTANCE = 120;

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;
    private final int touchSlop;
    private TextView header;
    private TextView footer;
    private View content;
    private float downY;
    private int pulling; // 1 down at the top, -1 up at the bottom, 0 none

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Read before the header is inserted at index 0. Reading it afterwards would return the
        // header instead of the scrolling view.
        content = getChildAt(0);
        header = label();
        footer = label();
        addView(header, 0);
        addView(footer);
    }

    private TextView label() {
        TextView label = new TextView(getContext());
        label.setGravity(Gravity.CENTER);
        label.setPadding(0, 20, 0, 20);
        label.setVisibility(GONE);
        return label;
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        footerListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downY = e.getRawY();
            pulling = 0;
        } else if (e.getAction() == MotionEvent.ACTION_MOVE && content != null) {
            float dy = e.getRawY() - downY;
            // canScrollVertically(-1) false means the content is at its top;
            // canScrollVertically(1) false means it is at its bottom. A small jitter within the
            // touch slop never starts a pull.
            if (dy > touchSlop && !content.canScrollVertically(-1) && headerListener != null) {
                pulling = 1;
            } else if (dy < -touchSlop && !content.canScrollVertically(1) && footerListener != null) {
                pulling = -1;
            }
        }
        // Returning true steals the rest of the gesture from the child, so all later moves arrive
        // in onTouchEvent.
        return pulling != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float dy = e.getRawY() - downY;
        // dy is measured from the down point. With a pull starting at rawY 500, a move to 560
        // shows "下拉刷新"; at 640 (dy 140 > 120) the label changes to "松开刷新".
        boolean far = Math.abs(dy) > PULL_DISTANCE;
        TextView label = pulling == 1 ? header : footer;
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (pulling != 0) {
                    label.setVisibility(VISIBLE);
                    label.setText(far ? "松开刷新" : pulling == 1 ? "下拉刷新" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A far release keeps the label visible with its busy text until the owner reports
                // completion. A short release just hides it.
                if (pulling != 0 && far) {
                    label.setText(pulling == 1 ? "正在刷新..." : "正在加载...");
                    if (pulling == 1) {
                        headerListener.onHeaderRefresh(this);
                    } else {
                        footerListener.onFooterRefresh(this);
                    }
                } else if (pulling != 0) {
                    label.setVisibility(GONE);
                }
                pulling = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                pulling = 0;
                header.setVisibility(GONE);
                footer.setVisibility(GONE);
                return true;
        }
        return true;
    }

    public void onHeaderRefreshComplete() {
        header.setVisibility(GONE);
    }

    public void onFooterRefreshComplete() {
        footer.setVisibility(GONE);
    }
}
