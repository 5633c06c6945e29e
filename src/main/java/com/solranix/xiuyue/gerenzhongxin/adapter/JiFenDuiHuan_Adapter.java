/*
 * Lists exchangeable goods, one row per Mydata in the list passed to the constructor, showing a
 * remotely loaded picture, the goods name, its price and the points it costs. getView reuses rows
 * through a ViewHolder kept in each row's tag, then reads the item at the position and fills the
 * views. The list is held by reference, so changes made to it elsewhere show once the list view
 * redraws.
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
import com.solranix.xiuyue.modle.GeRenZhongXin_JiFenDuiHuan_Modle;
import com.solranix.xiuyue.util.ImageLoaderUtil;

import java.util.List;

public class JiFenDuiHuan_Adapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Scratch field that each getView call overwrites with the item being bound; it carries
     * nothing from one row to the next.
     */
    private GeRenZhongXin_JiFenDuiHuan_Modle.Mydata shangpin_xinxi;

    private List<GeRenZhongXin_JiFenDuiHuan_Modle.Mydata> shangpin_xinxis;

    public JiFenDuiHuan_Adapter(Context context, List<GeRenZhongXin_JiFenDuiHuan_Modle.Mydata> shangpin_xinxis) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        this.shangpin_xinxis = shangpin_xinxis;
    }


    @Override
    public int getCount() {
        return shangpin_xinxis.size();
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
        // Only a freshly inflated row looks up its seven child views; recycled rows get them back
        // from the tag set below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.jifenduihuan_shangpin_item, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_shangpin);
            holder.tv_jiehsao = (TextView) convertView.findViewById(R.id.tv_jiehsao);
            holder.tv_qian = (TextView) convertView.findViewById(R.id.tv_qian);
            holder.tv_jiage = (TextView) convertView.findViewById(R.id.tv_jiage);
            holder.tv_jifen = (TextView) convertView.findViewById(R.id.tv_jifen);
            holder.tv_duihuan = (TextView) convertView.findViewById(R.id.tv_duihuan);
            holder.ll_duihuan = (LinearLayout) convertView.findViewById(R.id.ll_duihuan);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        shangpin_xinxi = shangpin_xinxis.get(position);
        // FIT_XY stretches the picture to the view's bounds without keeping its aspect ratio.
        holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The picture is loaded through the loader instance for this context, with
        // R.drawable.ic_empty passed as the default drawable.
        ImageLoaderUtil.getInstance(context).displayMyImage(shangpin_xinxi.getPhotoWebLink(), holder.imageView, R.drawable.ic_empty);

        holder.tv_jiehsao.setText(shangpin_xinxi.getExcGoodsName());
        // Prefixing an empty string turns the numeric price into its string form, so setText
        // receives text rather than a number.
        holder.tv_jiage.setText("" + shangpin_xinxi.getExcGoodsPrice());
        // For example, an exchange cost of 200 is shown as 200 followed by the points suffix.
        holder.tv_jifen.setText("" + shangpin_xinxi.getExcIntgral() + "积分");
        return convertView;
    }

    public class ViewHolder {
        public ImageView imageView; //商品图片
        public TextView tv_jiehsao;  //商品介绍
        public TextView tv_qian;
        public TextView tv_jiage;   //商品价格
        public TextView tv_jifen;   //积分
        public TextView tv_duihuan; //兑换
        public LinearLayout ll_duihuan; //兑换
    }
}
