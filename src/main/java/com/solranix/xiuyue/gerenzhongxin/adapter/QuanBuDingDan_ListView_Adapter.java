/*
 * Supplies rows for an order list with a fixed count of ten, each inflated from the order item
 * layout. getView builds a ViewHolder with the product picture, name, price, color, quantity,
 * payment and cancel views and stores it in the row's tag for reuse, but writes no data into them,
 * so every row shows the layout's own content. No list or listener is passed in; the constructor
 * takes a Context only to obtain the inflater.
 */
package com.solranix.xiuyue.gerenzhongxin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solranix.xiuyue.R;

public class QuanBuDingDan_ListView_Adapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;

    public QuanBuDingDan_ListView_Adapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The row count is constant: the list always shows ten rows.
        return 10;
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
        // The child views are looked up once, when the row is first inflated; a recycled row
        // returns its stored holder instead.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_listview_quanbudingdan, null);
            holder.iv_shangpinimage = (ImageView) convertView.findViewById(R.id.iv_shangpinimage); //商品图片
            holder.tv_quanbu = (TextView) convertView.findViewById(R.id.tv_quanbu);
            holder.tv_shangpinname = (TextView) convertView.findViewById(R.id.tv_shangpinname);//商品名称
            holder.tv_jiage = (TextView) convertView.findViewById(R.id.tv_jiage); //商品价格
            holder.tv_jiage2 = (TextView) convertView.findViewById(R.id.tv_jiage2);

            holder.tv_color = (TextView) convertView.findViewById(R.id.tv_color);//颜色
            holder.tv_shangpinname2 = (TextView) convertView.findViewById(R.id.tv_shangpinname2);
            holder.tv_shuliang = (TextView) convertView.findViewById(R.id.tv_shuliang);

            holder.tv_jiage3 = (TextView) convertView.findViewById(R.id.tv_jiage3);
            holder.tv_jiage4 = (TextView) convertView.findViewById(R.id.tv_jiage4);
            holder.tv_shifu = (TextView) convertView.findViewById(R.id.tv_shifu);
            holder.tv_shuliang6 = (TextView) convertView.findViewById(R.id.tv_shuliang6);

            holder.tv_fukuan = (TextView) convertView.findViewById(R.id.tv_fukuan); //付款
            holder.tv_quxiaodingdan = (TextView) convertView.findViewById(R.id.tv_quxiaodingdan); //取消订单

            holder.ll_fukuan = (LinearLayout) convertView.findViewById(R.id.ll_fukuan); //付款
            holder.ll_quxiaodingdan = (LinearLayout) convertView.findViewById(R.id.ll_quxiaodingdan); //取消订单

            convertView.setTag(holder);
        } else {
            // Nothing is bound after this point, so new and recycled rows come back with the same
            // content.
            holder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    /**
     * Field groups follow the row layout: product picture and name, a price pair, color, a second
     * name and quantity, a second group of price and count fields, then the payment and cancel
     * labels with their enclosing layouts.
     */
    public class ViewHolder {
        private ImageView iv_shangpinimage;
        public TextView tv_quanbu;
        public TextView tv_shangpinname;
        public TextView tv_jiage;
        public TextView tv_jiage2;

        public TextView tv_color;
        public TextView tv_shangpinname2;
        public TextView tv_shuliang;

        public TextView tv_jiage3;
        public TextView tv_jiage4;
        public TextView tv_shifu;
        public TextView tv_shuliang6;

        public TextView tv_fukuan;
        public TextView tv_quxiaodingdan;

        private LinearLayout ll_fukuan;
        private LinearLayout ll_quxiaodingdan;
    }
}
