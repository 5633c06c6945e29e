/*
 * A frame holding a ViewPager and a bottom-centred row of dots. setImageResources stores the links
 * and the tap listener, builds one dot per link and sets a fresh adapter. It then restarts a
 * runnable that advances one page every CYCLE_DELAY and reposts itself until the view is detached.
 * Each page is an ImageView filled by Picasso. The page-change listener keeps exactly one dot
 * enabled, the one for the selected page.
 */
package com.solranix.xiuyue.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solranix.xiuyue.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The home carousel: pages of pictures loaded from their links, with a dot for each, that turn
 * by themselves every few seconds and report a tap with the picture's position.
 */
public class ImageCycleView extends FrameLayout {
    /**
     * Milliseconds between turns. It is also the wait before the first turn after
     * setImageResources.
     */
    private static final long CYCLE_DELAY = 3000;

    public interface ImageCycleViewListener {
        void onImageClick(int position, View imageView);
    }

    private final ViewPager pager;
    private final LinearLayout dots;
    private ArrayList<String> urls = new ArrayList<String>();
    private ImageCycleViewListener listener;
    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            // With 3 links, page 2 turns to (2 + 1) % 3 = 0, so the carousel wraps. With zero or
            // one link there is no turn, but the runnable still reposts.
            if (urls.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % urls.size());
            }
            // Reposting makes the cycle repeat until removeCallbacks removes it.
            postDelayed(this, CYCLE_DELAY);
        }
    };

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = 10;
        addView(dots, params);
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < dots.getChildCount(); i++) {
                    // For example, selecting position 1 of 3 enables only the second dot.
                    dots.getChildAt(i).setEnabled(i == position);
                }
            }
        });
    }

    public void setImageResources(ArrayList<String> imageUrls, ImageCycleViewListener imageCycleViewListener) {
        urls = imageUrls;
        listener = imageCycleViewListener;
        dots.removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(R.drawable.point_bg);
            // The first dot starts enabled to match page 0, because no page change is reported for
            // the first page.
            dot.setEnabled(i == 0);
            dot.setPadding(6, 0, 6, 0);
            dots.addView(dot);
        }
        pager.setAdapter(new CycleAdapter());
        // Removing the pending run first keeps a second call from starting a second cycle that
        // would turn pages twice as often.
        removeCallbacks(cycle);
        postDelayed(cycle, CYCLE_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting cycle once the view leaves the window.
        removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }

    private class CycleAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page gets a new ImageView, which is also the key object returned here. That is
            // why isViewFromObject can compare by identity and destroyItem can remove it directly.
            final ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Picasso.with(getContext()).load(urls.get(position)).placeholder(R.drawable.ic_empty).into(image);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the page index captured when the page was created.
                    listener.onImageClick(position, image);
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
