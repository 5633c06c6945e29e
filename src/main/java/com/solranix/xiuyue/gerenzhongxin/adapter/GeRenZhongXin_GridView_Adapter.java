/*
 * Feeds a grid with one cell per entry of two parallel arrays: each cell shows the icon from
 * imageIds and the label from names at the same index. The cell count comes from names alone, so
 * imageIds must hold at least as many entries, or getView throws for the extra positions.
 */
package com.solranix.xiuyue.gerenzhongxin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranix.xiuyue.R;

public class GeRenZhongXin_GridView_Adapter extends BaseAdapter {
    private LayoutInflater inflater;
    private String[] names;
    private int[] imageIds;
    private Context mContext;

    public GeRenZhongXin_GridView_Adapter(Context context, String[] names, int[] imageIds) {
        inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.names = names;
        this.imageIds = imageIds;
    }

    @Override
    public int getCount() {
        // The cell count follows names only, so names must be non-null before the grid first lays
        // out.
        return names.length;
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
        ViewHolder holder = null;
        // Only a fresh cell is inflated and has its two child views looked up; a recycled cell
        // brings back the holder stored in its tag, so setTag must happen before the view is
        // returned.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.gerenzhongxin_gridview_item, null);
            holder.iv_grid_icon = (ImageView) convertView.findViewById(R.id.iv_grid_icon);
            holder.tv_grid_name = (TextView) convertView.findViewById(R.id.tv_grid_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Binding runs on every call, new or recycled, so a reused cell never keeps the icon or
        // text of the position it showed before.
        holder.iv_grid_icon.setImageResource(imageIds[position]);
        holder.tv_grid_name.setText(names[position]);
        return convertView;
    }

    public class ViewHolder {
        public ImageView iv_grid_icon;
        private TextView tv_grid_name;
    }
}
