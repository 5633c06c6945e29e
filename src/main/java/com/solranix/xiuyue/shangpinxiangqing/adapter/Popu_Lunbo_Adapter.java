/*
 * Pager adapter for the popup's image carousel. Each URI becomes an ImageView whose bitmap is
 * decoded via BitmapUtils when the page is instantiated and which is removed again in destroyItem.
 * The page view is its own key, so isViewFromObject compares by identity. Tapping an image calls
 * DismissPopu on the listener registered through the method that shares the interface's name.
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

//弹出的view轮播图的适配器
public class Popu_Lunbo_Adapter extends PagerAdapter {
    private OnAdapter_popu_Listener popu_listener;

    private List<Uri> ImageUris;
    private Context context;

    public Popu_Lunbo_Adapter(Context context, List<Uri> ImageUris){
        this.ImageUris = ImageUris;
        this.context = context;
    }


    @Override
    public int getCount() {
        // Page count equals the URI list size; ImageUris must not be null.
        return ImageUris.size();
    }

    /**
     * 回调接口设置
     **/
    public void OnAdapter_popu_Listener(OnAdapter_popu_Listener popu_listener){
        // Replaces any earlier listener. Only one receives taps.
        this.popu_listener = popu_listener;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    //初始化item
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //简单的显示下图片
        ImageView imageview = new ImageView(context);
        // Decodes on the calling thread each time a page is instantiated; the bitmap is not cached
        // here.
        imageview.setImageBitmap(BitmapUtils.getBitmapFromUri(context,ImageUris.get(position)));

        //对imageview进行点击事件监听
        imageview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps before registration do nothing.
                if(popu_listener!=null){
                    popu_listener.DismissPopu();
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
        // Removes the same ImageView that instantiateItem added and returned.
        container.removeView((View) object);

    }

    //回调接口
    public interface OnAdapter_popu_Listener{
        public void  DismissPopu();
    }
}
