/*
 * Grid adapter over a list of image Uris. Each cell inflates item_gridview_fabiaopingjia and shows
 * its Uri in iv_tupian, and the count follows the list size.
 */
package com.solranix.xiuyue.gerenzhongxin.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.solranix.xiuyue.R;

import java.util.List;

/**
 * The picked review photos, one cell per Uri; the last Uri is the "+" that adds a photo.
 */
public class QuanBuDingDan_FaBiaoPingJia_Gridview_Adapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<Uri> uris;

    public QuanBuDingDan_FaBiaoPingJia_Gridview_Adapter(Context context, List<Uri> uris) {
        this.inflater = LayoutInflater.from(context);
        this.uris = uris;
    }

    @Override
    public int getCount() {
        return uris.size();
    }

    @Override
    public Object getItem(int position) {
        return uris.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the root layout parameters from the XML are not
            // applied.
            convertView = inflater.inflate(R.layout.item_gridview_fabiaopingjia, null);
        }
        ImageView iv_tupian = (ImageView) convertView.findViewById(R.id.iv_tupian);
        // Set on every call, because a recycled cell still shows the previous position's image.
        iv_tupian.setImageURI(uris.get(position));
        return convertView;
    }
}
