/*
 * Gives a shop's product grid a fixed 25 cells. Each cell is inflated from
 * item_gridview_shangjiadianpu, and its image and text views are looked up once and cached in a
 * ViewHolder kept in the view's tag. getView sets no content, so each cell shows whatever the
 * layout itself defines. getItem returns null and getItemId returns 0, so any click handling has
 * to work from the position.
 */
package com.solranix.xiuyue.shangpinxiangqing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranix.xiuyue.R;

//商家店铺的全部商品界面
public class ShangJiaDianPu_GridView_Adapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;

    public ShangJiaDianPu_GridView_Adapter(Context context){
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // The cell count is a constant and does not depend on any data; changing the grid size
        // means changing this number.
        return 25;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Caches the cell's child views so recycled cells avoid repeated findViewById calls.
     */
    public class ViewHolder {
        public ImageView iv_shangpin;
        public TextView tv_name;
        public TextView tv_qian1;
        public TextView tv_jiage1;
        public TextView tv_qian2;
        public TextView tv_jiage2;
        public TextView tv_yishou;
        public TextView tv_shuliang1;
        public TextView tv_jian;
        public TextView tv_baoyou;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if(convertView==null){
            holder = new ViewHolder();
            // With a null parent, inflate does not apply the root element's XML layout params; the
            // grid assigns its own.
            convertView = inflater.inflate(R.layout.item_gridview_shangjiadianpu,null);
            holder.iv_shangpin = (ImageView)convertView.findViewById(R.id.iv_shangpin);
            holder.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
            holder.tv_qian1 = (TextView)convertView.findViewById(R.id.tv_qian1);
            holder.tv_jiage1 = (TextView)convertView.findViewById(R.id.tv_jiage1);
            holder.tv_qian2 = (TextView)convertView.findViewById(R.id.tv_qian2);
            holder.tv_jiage2 = (TextView)convertView.findViewById(R.id.tv_jiage2);
            holder.tv_yishou = (TextView)convertView.findViewById(R.id.tv_yishou);
            holder.tv_shuliang1 = (TextView)convertView.findViewById(R.id.tv_shuliang1);
            holder.tv_jian = (TextView)convertView.findViewById(R.id.tv_jian);
            holder.tv_baoyou = (TextView)convertView.findViewById(R.id.tv_baoyou);

            convertView.setTag(holder);
        }else{
            // A recycled cell reuses the holder stored when it was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        // The cell is returned with only the layout's own content.
        return convertView;

    }
}
