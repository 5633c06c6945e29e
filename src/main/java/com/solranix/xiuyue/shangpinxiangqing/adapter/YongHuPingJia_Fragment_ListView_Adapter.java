/*
 * Binds one review row per entry of strings. Each row shows the size label in tv_chima and up to
 * three images decoded from the matching URI list. The three image views of a row share a
 * MyOnclickListener that carries the row position. A tap stores the image index (0 to 2) and the
 * row in the static fields imagePosition and itemPosition, then calls ShowPopu on the registered
 * listener, which reads those fields to know what was tapped. The fields are static, so all
 * instances of this adapter share them and the latest tap overwrites them.
 */
package com.solranix.xiuyue.shangpinxiangqing.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranix.xiuyue.R;
import com.solranix.xiuyue.util.BitmapUtils;

import java.util.List;

//评价界面lv的adapter
public class YongHuPingJia_Fragment_ListView_Adapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Receives ShowPopu when a review image is tapped; null until setOnAdapterListener is called.
     */
    private OnAdapterListener_pingjia listener_pingjia;
    private List<String> strings;
    private List<List<Uri>> list_list_uri;

    /**
     * strings and list_list_uri are parallel lists: entry i of each describes row i.
     */
    public YongHuPingJia_Fragment_ListView_Adapter(Context context, List<String> strings, List<List<Uri>> list_list_uri){
        inflater = LayoutInflater.from(context);
        // Kept for BitmapUtils, which needs a Context to open the image URIs.
        this.context = context;
        this.strings = strings;
        this.list_list_uri = list_list_uri;
    }

    /**
     * Until a listener is set, a tap still updates imagePosition but leaves itemPosition
     * unchanged.
     */
    public void setOnAdapterListener(OnAdapterListener_pingjia listener_pingjia){
        this.listener_pingjia = listener_pingjia;
    }
    @Override
    public int getCount() {
        // Row count comes from strings alone; rows past list_list_uri's size still appear, just
        // without images set here.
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

    /**
     * Written only by MyOnclickListener.onClick and shared across every instance, so whoever
     * handles ShowPopu should read both fields right away.
     */
    public static int imagePosition;
    public static int itemPosition;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The holder is kept in the view's tag so a recycled row skips its findViewById lookups.
        ViewHolder holder;
        if(convertView==null){
            holder = new ViewHolder();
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
            holder = (ViewHolder) convertView.getTag();
        }

        // A fresh listener is made on every bind because a recycled view may now show a different
        // row. Example: a view first bound to row 0 and recycled for row 8 gets a listener holding
        // 8, so a tap reports row 8.
        MyOnclickListener clickListener = new MyOnclickListener(position);
        holder.iv_11.setOnClickListener(clickListener);
        holder.iv_22.setOnClickListener(clickListener);
        holder.iv_33.setOnClickListener(clickListener);
        // 按该条评价的图片数量依次显示最多三张图片
        holder.iv_11.setImageDrawable(null);
        holder.iv_22.setImageDrawable(null);
        holder.iv_33.setImageDrawable(null);
        for(int i = 0; i<list_list_uri.size(); i++){
            // Only the entry at position is used. Example: 1 URI sets iv_11; 2 set iv_11 and
            // iv_22; 3 or more set all three and the rest are ignored; an image not set stays
            // empty, as cleared above, so a recycled row shows none of its earlier review's.
            if(i == position){
                for(int j = 0; j< list_list_uri.get(position).size(); j++){
                    if(j==0){
                        holder.iv_11.setImageBitmap(BitmapUtils.getBitmapFromUri(context,list_list_uri.get(position).get(0)));
                        if(list_list_uri.get(position).size()>1){
                            holder.iv_11.setImageBitmap(BitmapUtils.getBitmapFromUri(context,list_list_uri.get(position).get(0)));
                            holder.iv_22.setImageBitmap(BitmapUtils.getBitmapFromUri(context,list_list_uri.get(position).get(1)));
                            if(list_list_uri.get(position).size()>2){
                                holder.iv_11.setImageBitmap(BitmapUtils.getBitmapFromUri(context,list_list_uri.get(position).get(0)));
                                holder.iv_22.setImageBitmap(BitmapUtils.getBitmapFromUri(context,list_list_uri.get(position).get(1)));
                                holder.iv_33.setImageBitmap(BitmapUtils.getBitmapFromUri(context,list_list_uri.get(position).get(2)));
                            }
                        }
                    }
                }
            }
        }

        // The size label is a fixed prefix followed by two spaces and strings[position]. strings
        // must have an entry for every position, which holds because getCount is its size.
        holder.tv_chima.setText("尺寸 ："+"  "+strings.get(position));

        return convertView;
    }

    /**
     * Remembers the row it was built for, so taps report that row whatever the view shows later.
     */
    private class MyOnclickListener implements View.OnClickListener{

        private int position ;

        public MyOnclickListener (int position){
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Maps the tapped view's id to the image index 0, 1 or 2; any other id is ignored.
            switch (v.getId()){
                case R.id.iv_11:
                    // imagePosition is written before ShowPopu, so the callback can read which of
                    // the three images was tapped.
                    imagePosition = 0;
                    if(listener_pingjia!=null) {
                        itemPosition = position;
                        listener_pingjia.ShowPopu();
                    }
                    break;
                case R.id.iv_22:
                    imagePosition = 1;
                    if(listener_pingjia!=null) {
                        itemPosition = position;
                        listener_pingjia.ShowPopu();
                    }
                    break;
                case R.id.iv_33:
                    imagePosition = 2;
                    if(listener_pingjia!=null) {
                        itemPosition = position;
                        listener_pingjia.ShowPopu();
                    }
                    break;
            }
        }
    }

    //回调接口
    public interface OnAdapterListener_pingjia{
        /**
         * Takes no arguments; the receiver learns which row and image were tapped from
         * itemPosition and imagePosition.
         */
        public void ShowPopu();
    }
}
