/*
 * Shows one detail image per row from an array of drawable resource ids, reusing a row view when
 * the list offers one.
 */
package com.solranix.xiuyue.shangpinxiangqing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.solranix.xiuyue.R;

//商品详情页面图文详情lv的adapter：每行一张详情图片
public class TuWenXiangQing_Listview_Adapter extends BaseAdapter {
    private LayoutInflater inflater;
    private int[] imageIds;

    public TuWenXiangQing_Listview_Adapter(Context context, int[] imageIds) {
        inflater = LayoutInflater.from(context);
        this.imageIds = imageIds;
    }

    @Override
    public int getCount() {
        // A null array throws NullPointerException here, and an empty one gives an empty list.
        return imageIds.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_listview_tuwenxiangqing, null);
        }
        // Without a holder, the image view is looked up again on every call, recycled or not.
        ImageView iv_tuwen = (ImageView) convertView.findViewById(R.id.iv_tuwen);
        // Each call sets the image, so a recycled row never keeps the previous row's picture.
        iv_tuwen.setImageResource(imageIds[position]);
        return convertView;
    }
}
