/*
 * Shows a fixed set of colour and size options in two GridViews, lets the user pick one of each,
 * and moves units between a quantity field and a stock field on screen. onCreate sets the layout,
 * then runs initdata, initview and setlistener in that order. The lists must exist before adapters
 * are built on them, and the views must be found before listeners are attached. The grid listeners
 * record the picked indices in position_color and position_chicun. The add-to-cart click then
 * reads those indices back out of the lists to report the choice in a toast.
 */
package com.solranix.xiuyue.shangpinxiangqing.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solranix.xiuyue.R;
import com.solranix.xiuyue.base.BaseActivity;
import com.solranix.xiuyue.shangpinxiangqing.adapter.Color_And_Big_Litile_GridView_Adapter;
import com.solranix.xiuyue.util.String_Utils;
import com.solranix.xiuyue.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class JiaRuGouWuChe_Activity extends BaseActivity implements View.OnClickListener{

    /**
     * Reference to this activity, used as the context for the toast in onBackPressed.
     */
    private JiaRuGouWuChe_Activity act;
    private ImageView iv_fanhui;
    private TextView tv_title;
    private LinearLayout include_color_and_big_litile;
    private TextView tv_shangpinname;
    private TextView tv_shangpinjiage;
    private TextView tv_shangpincolor;
    private TextView tv_color;
    private TextView tv_chicun;
    private TextView tv_shuliang;
    private TextView tv_shuliang2;
    private TextView tv_kucun;
    private TextView tv_kucun2;
    private ImageView iv_shangpin;
    private LinearLayout include_title_jiarugouwuche;
    private ImageView iv_jian2;
    private ImageView iv_jia2;
    private List<String> listcolor;
    private List<String> listchicun;
    private Color_And_Big_Litile_GridView_Adapter colorAdapter;
    private GridView gv_color;
    private Color_And_Big_Litile_GridView_Adapter chicunAdapter;
    private GridView gv_chicun;
    /**
     * Starts at 0, so pressing add-to-cart before touching the colour grid reports the first entry
     * of listcolor.
     */
    public int position_color=0;//当前颜色的 高亮 Item 索引
    public int position_chicun=0;//当前大小的 高亮 Item 索引
    private TextView tv_jiarugouwuche;
    private LinearLayout ll_jiarugouwuche;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiarugouwuchge);
        act=JiaRuGouWuChe_Activity.this;
        init();
    }

    private void init() {
        initdata();
        initview();
        setlistener();
    }

    //初始化数据：颜色，尺寸
    private void initdata() {
        // The order of entries here is the order the adapter receives, so a clicked grid position
        // indexes straight back into this list.
        listcolor=new ArrayList<>();
        listcolor.add("天空蓝");
        listcolor.add("玫瑰红");
        listcolor.add("西瓜绿");
        listcolor.add("小三白");
        listcolor.add("柚子黄");
        listcolor.add("宝贝黑");
        listcolor.add("亚麻色");
        listcolor.add("湖水青");

        listchicun=new ArrayList<>();
        listchicun.add("S");
        listchicun.add("M");
        listchicun.add("L");
        listchicun.add("XL");
        listchicun.add("XXL");
        listchicun.add("XXXL");

    }
    //初始化布局，初始化组件
    private void initview() {
        include_title_jiarugouwuche = (LinearLayout) findViewById( R.id.include_title_jiarugouwuche );
        iv_fanhui = (ImageView) include_title_jiarugouwuche.findViewById( R.id.iv_fanhui );
        tv_title = (TextView) include_title_jiarugouwuche.findViewById( R.id.tv_title );
        tv_title.setText("选择尺寸");

        include_color_and_big_litile = (LinearLayout) findViewById( R.id.include_color_and_big_litile );
        tv_shangpinname = (TextView) include_color_and_big_litile.findViewById( R.id.tv_shangpinname );
        tv_shangpinjiage = (TextView) include_color_and_big_litile.findViewById( R.id.tv_shangpinjiage );
        tv_shangpincolor = (TextView) include_color_and_big_litile.findViewById( R.id.tv_shangpincolor );
        tv_color = (TextView) include_color_and_big_litile.findViewById( R.id.tv_color );
        tv_chicun = (TextView) include_color_and_big_litile.findViewById( R.id.tv_chicun );
        tv_shuliang = (TextView) include_color_and_big_litile.findViewById( R.id.tv_shuliang );
        tv_shuliang2 = (TextView) include_color_and_big_litile.findViewById( R.id.tv_shuliang2 );
        tv_kucun = (TextView) include_color_and_big_litile.findViewById( R.id.tv_kucun );
        tv_kucun2 = (TextView) include_color_and_big_litile.findViewById( R.id.tv_kucun2 );
        iv_shangpin = (ImageView) include_color_and_big_litile.findViewById( R.id.iv_shangpin );
        iv_jian2 = (ImageView) include_color_and_big_litile.findViewById( R.id.iv_jian2 );
        iv_jia2 = (ImageView) include_color_and_big_litile.findViewById( R.id.iv_jia2 );

        // Each adapter gets the same list object that onClick later reads, which keeps grid
        // positions and list indices in step.
        colorAdapter = new Color_And_Big_Litile_GridView_Adapter( getApplicationContext(), listcolor );
        gv_color = (GridView) findViewById( R.id.gv_color );
        gv_color.setAdapter( colorAdapter );
        gv_color.setOnItemClickListener( new ColorOnItemClickListener() );
        chicunAdapter = new Color_And_Big_Litile_GridView_Adapter( getApplicationContext(), listchicun );
        gv_chicun = (GridView) findViewById( R.id.gv_chicun );
        gv_chicun.setAdapter( chicunAdapter );
        gv_chicun.setOnItemClickListener( new ChicunOnItemClickListener() );

        // Selects index 0 in each grid at start, matching the initial values of the two position
        // fields.
        gv_color.setSelection(position_color);
        gv_chicun.setSelection(position_chicun);
        tv_jiarugouwuche = (TextView) findViewById( R.id.tv_jiarugouwuche );
        ll_jiarugouwuche = (LinearLayout) findViewById( R.id.ll_jiarugouwuche );
    }
    //设置点击监听事件
    private void setlistener() {
        iv_fanhui.setOnClickListener( this );
        iv_jian2.setOnClickListener( this );
        iv_jia2.setOnClickListener( this );
        ll_jiarugouwuche.setOnClickListener( this );

    }

    //返回键处理
    @Override
    public void onBackPressed() {
        // Runs both for the back key and for the iv_fanhui button, since onClick calls this
        // method.
        ToastUtils.showToast( act, "onBackPressed返回成功" );
        super.onBackPressed();
    }

    //设置监听方法
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //返回
            case R.id.iv_fanhui:
                // Goes through onBackPressed first so the same toast shows, then calls finish.
                onBackPressed();
                finish();
                break;
            //数量---减
            case R.id.iv_jian2:
                jian();
                Toast.makeText( this, "减 ------成功", Toast.LENGTH_SHORT ).show();
                break;
            //数量---加
            case R.id.iv_jia2:
                jia();
                Toast.makeText( this, "加++++++成功", Toast.LENGTH_SHORT ).show();
                break;
            //加入购物车
            case R.id.ll_jiarugouwuche:
                // The indices start at 0 and change only through the grid listeners, which store
                // the clicked grid position. The lookup therefore relies on each grid showing its
                // list in the same order.
                String s_color=listcolor.get( position_color );
                String s_chicun=listchicun.get( position_chicun );
                Toast.makeText( this, "颜色:"+s_color+"尺寸:"+s_chicun, Toast.LENGTH_SHORT ).show();
                break;
            default:
                break;
        }
    }

    //数量---加，库存相应减少
    private void jia() {
        // Quantity and stock are read back from the screen on every click, so the text of
        // tv_shuliang2 and tv_kucun2 is their only record.
        String shuliang=tv_shuliang2.getText().toString().trim();
        int a=String_Utils.StringToInt(shuliang);

        String kucun=tv_kucun2.getText().toString().trim();
        int b=String_Utils.StringToInt(kucun);
        // With no stock left nothing is added; both fields are rewritten with their parsed values.
        if(b==0){
            tv_shuliang2.setText(a+"");
            tv_kucun2.setText( b+"" );
        }else{
            // One unit moves from stock to quantity: quantity 2 and stock 5 become 3 and 4.
            b=b-1;
            ++a;
            tv_shuliang2.setText(a+"");
            tv_kucun2.setText( b+"" );
        }
    }
    public class ColorOnItemClickListener implements AdapterView.OnItemClickListener{
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The cell's label is used only for the toast; the stored choice is the position, not
            // this text.
            TextView tv = (TextView) view.findViewById( R.id.tv );
            String s=tv.getText().toString().trim();
            Toast.makeText( getApplicationContext(),""+s,Toast.LENGTH_SHORT ).show();
            //这部代码保证：单选,有注册监听器，就一定要，点击哪个，哪个就高亮显示
            colorAdapter.setSelectedPosition( position );//记录标记，对当前的颜色 高亮 Item 索引值记录
            colorAdapter.notifyDataSetChanged();

            gv_color.setSelection( position );
            // getNeiClass returns its argument unchanged, so position_color ends up equal to the
            // clicked grid position; for example, clicking the third cell stores 2.
            position_color=getNeiClass( position );
        }
    }
    /**
     * Same steps as the colour listener, applied to the size grid, chicunAdapter and
     * position_chicun.
     */
    private class ChicunOnItemClickListener implements AdapterView.OnItemClickListener{
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TextView tv = (TextView) view.findViewById( R.id.tv );
            String s=tv.getText().toString().trim();
            Toast.makeText( getApplicationContext(),""+s,Toast.LENGTH_SHORT ).show();
            chicunAdapter.setSelectedPosition( position );//记录标记，对当前的尺寸 高亮 Item 索引值记录
            // notifyDataSetChanged makes the grid rebind its cells, so the adapter's new selected
            // position is drawn.
            chicunAdapter.notifyDataSetChanged();

            gv_chicun.setSelection( position );
            position_chicun=getNeiClass(position);
        }
    }
    //数量---减，库存相应增加
    private void jian() {
        String shuliang=tv_shuliang2.getText().toString().trim();
        int b=String_Utils.StringToInt(tv_kucun2.getText().toString().trim());
        int a=String_Utils.StringToInt(shuliang);
        // Only acts while quantity is above zero, so this button never takes it below zero;
        // quantity 3 and stock 4 become 2 and 5.
        if (a>0) {
            --a;
            ++b;
            tv_kucun2.setText( b+"" );
            tv_shuliang2.setText(a+"");

        }
    }

    /**
     * Identity mapping that returns the position it is given, as used by both grid listeners.
     */
    public int getNeiClass(int position) {
        return position;
    }
}
