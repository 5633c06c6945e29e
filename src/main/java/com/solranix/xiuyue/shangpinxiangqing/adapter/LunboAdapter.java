/*
 * Feeds a ViewPager with one ImageView per URI. The bitmap is decoded through BitmapUtils when
 * ViewPager instantiates a page, and the view is removed again in destroyItem. instantiateItem
 * returns the view itself as the page key, which is why isViewFromObject compares by identity.
 * Tapping any image calls ShowPopu on the listener registered with setOnAdapterListener.
 */
package com.solranix.xiuyue.shangpinxiangqing.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solranix.xiuyue.util.BitmapUtils;

import java.util.List;

//商品详情页面viewpage的adapter
public class LunboAdapter extends PagerAdapter {
    private List<Uri> ImageUris_lunbo;
    private Context context;
    private OnAdapterListener listener;


    public LunboAdapter(Context context, List<Uri> ImageUris_lunbo){
        this.ImageUris_lunbo = ImageUris_lunbo;
        this.context = context;
    }


    @Override
    public int getCount() {
        return ImageUris_lunbo.size();
    }

    public void setOnAdapterListener(OnAdapterListener listener){
        this.listener = listener;
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    //初始化item
    public static int lastPosition;
    /**
     * Each call creates a new ImageView, decodes its bitmap synchronously, adds the view to the
     * container and returns it as the page key.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //简单的显示下图片
        ImageView imageview = new ImageView(context);
        imageview.setImageBitmap(BitmapUtils.getBitmapFromUri(context,ImageUris_lunbo.get(position)));

        // The static lastPosition records the most recently instantiated page. ViewPager also
        // instantiates neighbouring pages, so this can differ from the page on screen.
        lastPosition = position;
        //对imageview进行点击事件监听
        imageview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap before a listener is registered does nothing.
                if(listener!=null){
                    listener.ShowPopu();
                }
            }
        });

        if(imageview.getParent() !=null){
            container.removeView(imageview);
        }

        container.addView(imageview);

        return imageview;
    }

    //释放item
    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        // object is the ImageView that instantiateItem returned for this page.
        container.removeView((View) object);
    }

    //回调接口
    public interface OnAdapterListener{
        public void ShowPopu();
    }
}
