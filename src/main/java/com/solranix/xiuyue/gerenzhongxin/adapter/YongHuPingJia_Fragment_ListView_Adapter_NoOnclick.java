/*
 * Builds review rows, one per string in the list, from the review item layout. Each row's holder
 * keeps the three picture slots, avatar, user name, time, review text, color and size views, but
 * only the size line is filled, with a size label and the string at that position. No click
 * handling is attached to any view.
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

import java.util.List;

public class YongHuPingJia_Fragment_ListView_Adapter_NoOnclick extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<String> strings;

    public YongHuPingJia_Fragment_ListView_Adapter_NoOnclick(Context context, List<String> strings) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.strings = strings;
    }

    @Override
    public int getCount() {
        // The row count equals the string list size; an empty list gives an empty list view.
        return strings.size();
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
        // Child views are looked up once per inflated row and kept in the tag, so recycled rows
        // skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_listview_wodepingjia, null);
            holder.iv_11 = (ImageView) convertView.findViewById(R.id.iv_11); //图片1
            holder.iv_22 = (ImageView) convertView.findViewById(R.id.iv_22); //图片2
            holder.iv_33 = (ImageView) convertView.findViewById(R.id.iv_33); //图片3

            holder.iv_touxiang = (ImageView) convertView.findViewById(R.id.iv_touxiang); //头像
            holder.tv_username = (TextView) convertView.findViewById(R.id.tv_username); //用户名字
            holder.tv_dateformat = (TextView) convertView.findViewById(R.id.tv_dateformat); //时间
            holder.tv_pingjia = (TextView) convertView.findViewById(R.id.tv_pingjia); //评价
            holder.tv_yanse = (TextView) convertView.findViewById(R.id.tv_yanse); //颜色
            holder.tv_chima = (TextView) convertView.findViewById(R.id.tv_chima); //尺码

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // For example, the string M shows as the size label, a full-width colon and then M, with
        // spaces around the colon.
        holder.tv_chima.setText("尺寸" + " ： " + " " + strings.get(position));
        return convertView;
    }

    public class ViewHolder {
        public ImageView iv_11;    //图片1
        public ImageView iv_22;    //图片2
        public ImageView iv_33;    //图片3
        public ImageView iv_touxiang;//头像
        public TextView tv_username;  //用户名字
        public TextView tv_dateformat;  //时间
        public TextView tv_pingjia; //评论
        public TextView tv_chima; //尺码
        public TextView tv_yanse;//颜色
    }
}
