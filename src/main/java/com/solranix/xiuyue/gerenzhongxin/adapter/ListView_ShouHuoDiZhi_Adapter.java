/*
 * Shows the user's shipping addresses, one row per Mydata, with name, phone, area joined to
 * street, and a default-address section shown only for entries flagged as default. Taps on the
 * edit icon, delete icon or default section go to one OnAdapterListener with the row position, and
 * are ignored while no listener is registered. setData only replaces the list reference, so the
 * host triggers the redraw after calling it.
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
import com.solranix.xiuyue.modle.ShouhuoDizhi_Modle;

import java.util.List;

public class ListView_ShouHuoDiZhi_Adapter extends BaseAdapter {

    private List<ShouhuoDizhi_Modle.Mydata> listbean;
    private LayoutInflater inflater;
    /**
     * Optional callback; stays null until setOnAdapterListener is called.
     */
    private OnAdapterListener listener;

    /**
     * Each callback receives the position of the tapped row, an index into the list the adapter
     * currently holds.
     */
    public interface OnAdapterListener {
        void onDelete(int i);

        void onEdit(int i);

        void onMoren(int i);
    }

    /**
     * Can be called at any time: clicks read this field when they happen, so a replacement also
     * applies to rows already on screen.
     */
    public void setOnAdapterListener(OnAdapterListener listener) {
        this.listener = listener;
    }

    public class ViewHolder {
        public ImageView iv_shanchu;  //删除图片
        public ImageView iv_bianji;  //编辑图片

        public TextView tv_yonghuming;  //用户名
        public TextView tv_dianhuahaoma;  //电话号码
        private LinearLayout ll_moren;  //是否为默认
        public TextView tv_moren;  //是否为默认
        public TextView tv_dizhi;  //地址
    }

    public ListView_ShouHuoDiZhi_Adapter(Context context, List<ShouhuoDizhi_Modle.Mydata> listbean) {
        this.inflater = LayoutInflater.from(context);
        this.listbean = listbean;
    }

    @Override
    public int getCount() {
        return listbean.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row gets an empty holder in its tag; the child views are looked up below on every
        // call, for new and recycled rows alike.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_listview_shouhuodizhi, null);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.iv_shanchu = (ImageView) convertView.findViewById(R.id.iv_shanchu); //删除图片
        holder.iv_bianji = (ImageView) convertView.findViewById(R.id.iv_bianji);//编辑图片
        holder.tv_yonghuming = (TextView) convertView.findViewById(R.id.tv_yonghuming); //用戶名字
        holder.tv_dianhuahaoma = (TextView) convertView.findViewById(R.id.tv_dianhuahaoma); //电话号码
        holder.ll_moren = (LinearLayout) convertView.findViewById(R.id.ll_moren); //是否默认
        holder.tv_moren = (TextView) convertView.findViewById(R.id.tv_moren); //是否默认
        holder.tv_dizhi = (TextView) convertView.findViewById(R.id.tv_dizhi); //地址

        // An isDefualt value of 0 hides the default section and any other value shows it;
        // visibility is set in both branches because a recycled row may carry the previous row's
        // state.
        if (listbean.get(position).getIsDefualt() == 0) {
            holder.ll_moren.setVisibility(View.GONE);
        } else {
            holder.ll_moren.setVisibility(View.VISIBLE);
        }
        ShouhuoDizhi_Modle.Mydata dizhibean = listbean.get(position);
        holder.tv_yonghuming.setText(dizhibean.getAddName());
        holder.tv_dianhuahaoma.setText(dizhibean.getAddPhone());
        // Area and street are concatenated with no separator between them.
        holder.tv_dizhi.setText(dizhibean.getArea() + dizhibean.getStreet());

        // A new listener is made on each bind and captures this position, so a recycled row's
        // controls report the row they currently show.
        MyOnclickListener clickListener = new MyOnclickListener(position);

        holder.iv_bianji.setOnClickListener(clickListener);
        holder.iv_shanchu.setOnClickListener(clickListener);
        holder.ll_moren.setOnClickListener(clickListener);
        return convertView;
    }

    private class MyOnclickListener implements View.OnClickListener {
        private int position;

        public MyOnclickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Dispatches on the clicked view's id; an id other than the three handled here does
            // nothing.
            switch (v.getId()) {
                case R.id.ll_moren: //默认地址
                    if (ListView_ShouHuoDiZhi_Adapter.this.listener != null) {
                        ListView_ShouHuoDiZhi_Adapter.this.listener.onMoren(position);
                    }
                    break;
                case R.id.iv_shanchu: //删除
                    if (ListView_ShouHuoDiZhi_Adapter.this.listener != null) {
                        ListView_ShouHuoDiZhi_Adapter.this.listener.onDelete(position);
                    }
                    break;
                case R.id.iv_bianji: //编辑
                    if (ListView_ShouHuoDiZhi_Adapter.this.listener != null) {
                        ListView_ShouHuoDiZhi_Adapter.this.listener.onEdit(position);
                    }
                    break;
            }
        }
    }
    /**
     * Replaces the backing list; getCount and getView read the new list from the next layout pass
     * on.
     */
    public void setData(List<ShouhuoDizhi_Modle.Mydata> listbean){
        this.listbean=listbean;
    }
}
