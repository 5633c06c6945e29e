/*
 * List adapter for the user-review screen that reports seven rows. Each row is inflated from
 * item_listview_wodepingjia, and its image and text views are cached in a ViewHolder kept in the
 * view's tag. No data is bound, so every row shows the layout's own content. getItem returns null
 * and getItemId returns 0.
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

//用户评价界面lv的adapter,无数据
public class YongHuPingJia_Activity_ListView_Adapter extends BaseAdapter {
    private LayoutInflater inflater;

    public YongHuPingJia_Activity_ListView_Adapter(Context context){
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Fixed row count; the list shows seven identical rows whatever the data.
        return 7;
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
     * Cached child views of one review row, looked up once per inflated view.
     */
    public class ViewHolder {
        public ImageView iv_11;
        public ImageView iv_22;
        public ImageView iv_33;
        public ImageView iv_touxiang;
        public TextView tv_username;
        public TextView tv_dateformat;
        public TextView tv_pingjia;
        public TextView tv_yanse;
        public TextView tv_chima;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            holder = new ViewHolder();
            // A null parent means the row root's XML layout params are not applied by inflate;
            // ListView supplies its own.
            convertView = inflater.inflate(R.layout.item_listview_wodepingjia,null);
            holder.iv_11 = (ImageView)convertView.findViewById(R.id.iv_11);
            holder.iv_22 = (ImageView)convertView.findViewById(R.id.iv_22);
            holder.iv_33 = (ImageView)convertView.findViewById(R.id.iv_33);
            holder.iv_touxiang = (ImageView)convertView.findViewById(R.id.iv_touxiang);

            holder.tv_username = (TextView)convertView.findViewById(R.id.tv_username);
            holder.tv_dateformat = (TextView)convertView.findViewById(R.id.tv_dateformat);
            holder.tv_pingjia = (TextView)convertView.findViewById(R.id.tv_pingjia);
            holder.tv_yanse = (TextView)convertView.findViewById(R.id.tv_yanse);
            holder.tv_chima = (TextView)convertView.findViewById(R.id.tv_chima);
            convertView.setTag(holder);
        }else{
            // Recycled rows get their holder back from the tag set at inflation.
            holder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }
}
