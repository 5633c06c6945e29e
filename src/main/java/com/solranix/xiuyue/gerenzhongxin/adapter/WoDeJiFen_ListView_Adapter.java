/*
 * Lists points records, one row per JiFen_Data, each showing a label chosen from the points
 * amount, the amount with a plus sign, and the first ten characters of its sign date. The list can
 * be swapped with setDatas; since only the reference changes, the caller refreshes the view
 * afterwards.
 */
package com.solranix.xiuyue.gerenzhongxin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solranix.xiuyue.R;
import com.solranix.xiuyue.modle.WoDeJiFen_Modle;
import com.solranix.xiuyue.util.String_Utils;

import java.util.List;

public class WoDeJiFen_ListView_Adapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<WoDeJiFen_Modle.Mydata.JiFen_Data> jiFen_Datas;

    public WoDeJiFen_ListView_Adapter(Context context, List<WoDeJiFen_Modle.Mydata.JiFen_Data> jiFen_Datas) {
        this.inflater = LayoutInflater.from(context);
        this.jiFen_Datas = jiFen_Datas;
    }

    @Override
    public int getCount() {
        return jiFen_Datas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * Replaces the list that getCount and getView read; nothing is redrawn until the list view
     * next lays out.
     */
    public void setDatas(List<WoDeJiFen_Modle.Mydata.JiFen_Data> jiFen_Datas) {
        this.jiFen_Datas = jiFen_Datas;

    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_listview_wodejifen, null);
            holder.tv_qiandao = (TextView) convertView.findViewById(R.id.tv_qiandao); //签到
            holder.tv_jifen = (TextView) convertView.findViewById(R.id.tv_jifen); //积分
            holder.tv_shijian = (TextView) convertView.findViewById(R.id.tv_shijian); //时间

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        // The amount picks the label: exactly 100 gets the registration label, exactly 50 the
        // public-account follow label, and any other amount, such as 10, the sign-in label.
        if (100 == (jiFen_Datas.get(position).getRevenueIntegration())) {
            holder.tv_qiandao.setText("[秀阅]注册");
        } else if (50 == (jiFen_Datas.get(position).getRevenueIntegration())) {
            holder.tv_qiandao.setText("[秀阅]关注微信公众号");
        } else {
            holder.tv_qiandao.setText("[秀阅]签到");
        }
        // For example, an amount of 100 is shown as +100.
        holder.tv_jifen.setText("+" + jiFen_Datas.get(position).getRevenueIntegration());
        // Keeps characters 0 to 10 of the sign date through String_Utils.sub_String; for a
        // date-time string that starts in year-month-day form, that leaves just the date.
        holder.tv_shijian.setText(String_Utils.sub_String(jiFen_Datas.get(position).getSigndate(), 0, 10));
        return convertView;
    }

    public class ViewHolder {
        public TextView tv_qiandao;  //签到
        public TextView tv_jifen; //积分
        public TextView tv_shijian; //时间
    }
}
