/*
 * Builds the goods-parameter rows from two parallel string lists, reusing row views through a
 * ViewHolder kept in each view's tag.
 */
package com.solranix.xiuyue.shangpinxiangqing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solranix.xiuyue.R;

import java.util.List;

//商品详情页面商品参数lv的adapter：每行一个参数名和它的值
public class ShangPinCanShu_Listview_Adapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<String> names;
    private List<String> values;

    /**
     * names and values are parallel lists: entry i of each makes row i.
     */
    public ShangPinCanShu_Listview_Adapter(Context context, List<String> names, List<String> values) {
        inflater = LayoutInflater.from(context);
        this.names = names;
        this.values = values;
    }

    @Override
    public int getCount() {
        // The row count follows names only. values must be at least as long, or getView throws
        // IndexOutOfBoundsException at the first missing row; for example, 3 names and 2 values
        // fail on row 2.
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return null and 0 for every row, so list click callbacks get no
        // item or id.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public class ViewHolder {
        public TextView tv_canshu_name;
        public TextView tv_canshu_value;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent drops the row layout's own root layout params.
            convertView = inflater.inflate(R.layout.item_listview_shangpincanshu, null);
            holder.tv_canshu_name = (TextView) convertView.findViewById(R.id.tv_canshu_name);
            holder.tv_canshu_value = (TextView) convertView.findViewById(R.id.tv_canshu_value);
            // The tag is what lets a recycled view skip both findViewById calls.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_canshu_name.setText(names.get(position));
        holder.tv_canshu_value.setText(values.get(position));
        return convertView;
    }
}
