/*
 * Lists browsed goods, one row per Mydata, with name, price and an optional checkbox for picking
 * rows to delete. One flag shared by all rows decides whether the checkboxes show;
 * showDeleteCheckBox and hideDeleteCheckBox set it and redraw, and getDeleteCheckBoxState reports
 * it. While shown, each checkbox mirrors the item's isChecked value, so the selection lives in the
 * data items, not in the views.
 */
package com.solranix.xiuyue.gerenzhongxin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranix.xiuyue.R;
import com.solranix.xiuyue.modle.Shangpin_modle;

import java.util.List;

public class WoDeZuJi_ListView_Adapter extends BaseAdapter {
    private LayoutInflater inflater;

    //是否显示删除选择框
    private boolean mIsShowDeleteCheckBox;

    private Context mContext;
    private List<Shangpin_modle.Mydata> mydatas;

    /**
     * Swaps the list reference only; the next notifyDataSetChanged, such as the one in
     * showDeleteCheckBox or hideDeleteCheckBox, redraws with it.
     */
    public void setlistShangpin(List<Shangpin_modle.Mydata> mydatas) {
        this.mydatas = mydatas;
    }

    public WoDeZuJi_ListView_Adapter(Context context, List<Shangpin_modle.Mydata> shangpin_modles) {
        this.inflater = LayoutInflater.from(context);
        this.mydatas = shangpin_modles;
    }

    @Override
    public int getCount() {
        return mydatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the item itself and uses the position as its id, so a click handler can read the
        // clicked Mydata straight from the adapter.
        return mydatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_listview_wodezuji, null);
            holder.tv_mingcheng = (TextView) convertView.findViewById(R.id.tv_mingcheng);
            holder.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
            holder.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
            holder.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
            holder.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);
            holder.item_checbox = (CheckBox) convertView.findViewById(R.id.item_checbox);
            holder.iv_shangpin = (ImageView) convertView.findViewById(R.id.iv_shangpin);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set visibility because rows are recycled; a row reused after the mode
        // changes would otherwise keep its old state.
        if (mIsShowDeleteCheckBox) {
            holder.item_checbox.setVisibility(View.VISIBLE);
            // The checked state is reapplied from the item on each bind, so a recycled checkbox
            // never shows another row's selection.
            holder.item_checbox.setChecked(mydatas.get(position).isChecked());
        } else {
            holder.item_checbox.setVisibility(View.GONE);
        }
        holder.tv_mingcheng.setText(mydatas.get(position).getGoodsName());
        // Appending an empty string turns the price into text; the name and price are the only
        // views filled here.
        holder.tv_2.setText(mydatas.get(position).getGoodsPrice() + "");
        return convertView;
    }

    public class ViewHolder {
        public TextView tv_4;
        private CheckBox item_checbox; //删除选择框
        private ImageView iv_shangpin; //商品图片
        public TextView tv_mingcheng; //名称
        public TextView tv_1;
        public TextView tv_2; //价格
        public TextView tv_3;
        public TextView tv_5;
    }

    /**
     * 显示多选框
     */
    public void showDeleteCheckBox() {
        // Setting the flag alone changes nothing on screen; notifyDataSetChanged makes the list
        // rebind its rows so the checkboxes appear.
        mIsShowDeleteCheckBox = true;
        notifyDataSetChanged();
    }

    /**
     * 隐藏多选框
     */
    public void hideDeleteCheckBox() {
        // The redraw makes every visible row hide its checkbox right away.
        mIsShowDeleteCheckBox = false;
        notifyDataSetChanged();
    }

    /**
     * 获取当前多选框是否显示
     */
    public boolean getDeleteCheckBoxState() {
        return mIsShowDeleteCheckBox;
    }
}
