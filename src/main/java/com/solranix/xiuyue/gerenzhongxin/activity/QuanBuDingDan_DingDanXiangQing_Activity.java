/*
 * Shows an order detail screen. onCreate removes the window title, inflates the layout and calls
 * init, which finds the title bar's back icon and title text and the other named views on the
 * page, then makes this activity the click listener for five of them. No values are put into these
 * views here, because initdata has no body and initview sets only the title. So the page shows
 * whatever content the layout itself defines. The only tap with an effect is the back icon, which
 * closes the screen with finish.
 */
package com.solranix.xiuyue.gerenzhongxin.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solranix.xiuyue.R;
import com.solranix.xiuyue.base.BaseActivity;

/**
 * 全部订单-订单详情
 */

public class QuanBuDingDan_DingDanXiangQing_Activity extends BaseActivity implements View.OnClickListener{
    /* ***************************** 变量区 ******************************************* */
    private QuanBuDingDan_DingDanXiangQing_Activity act;

    /* ***************************** 布局 and 控件 区 ******************************************* */
    private LinearLayout include_title_dingdanxiangqing;
    private ImageView iv_fanhui;
    private TextView tv_dingdanxiangqing;
    private ImageView iv_fukuan;
    private ImageView iv_dizhi;
    private ImageView iv_shangpin;
    private ImageView iv_shangjiazaixian;
    private ImageView iv_xiuyuekefu;
    private ImageView iv_changjianwenti;
    private TextView tv_fukuanjishi;
    private TextView tv_username;
    private TextView tv_phone;
    private TextView tv_dizhi;
    private TextView tv_shangpinmingzi;
    private TextView tv_jiage1;
    private TextView tv_jieshao;
    private TextView tv_shuliang;
    private TextView tv_color;
    private TextView tv_yunfei;
    private TextView tv_baoyou;
    private TextView tv_yinfukuan;
    private TextView tv_jiage2;
    private TextView tv_dingdanbianhao;
    private TextView tv_dingdanbianhao2;
    private TextView tv_xiadanshijian;
    private TextView tv_xiadanshijian2;
    private TextView tv_fukuan2;
    private TextView tv_quxiaodingdan;
    private TextView tv_tuikuan;
    private Button bt_shangjiazaixian;
    private Button bt_xiuyuekefu;
    private LinearLayout ll_yifukuan;
    private LinearLayout ll_weifukuan;
    private LinearLayout ll_dizhibujv;
    private LinearLayout ll_tuikuan;
    private LinearLayout ll_fukuan;
    private LinearLayout ll_quxiaodingdan;


    /* ***************************** 初始化数据区 ******************************************* */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView; Android rejects the request
        // once the content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dingdanxiangqing_quanbudingdan);
        act=this;
        init();
    }

    /* ***************************** 初始化 ******************************************* */
    private void init() {
        // initview must run before setListener, because the listener calls go to fields that
        // initview assigns.
        initdata();
        initview();
        setListener();
    }
    private void initdata() {
    }
    private void initview() {

        include_title_dingdanxiangqing=(LinearLayout) findViewById(R.id.include_title_dingdanxiangqing);
        // The back icon and the title text are found inside the included title layout, not in the
        // whole window.
        iv_fanhui=(ImageView) include_title_dingdanxiangqing.findViewById(R.id.iv_fanhui);
        tv_dingdanxiangqing= (TextView) include_title_dingdanxiangqing.findViewById(R.id.tv_title);
        tv_dingdanxiangqing.setText("订单详情");


        // From here on the views are only stored in fields; nothing in this class sets text,
        // images or visibility on them.
        iv_fukuan=(ImageView)findViewById(R.id.iv_fukuan);
        iv_dizhi=(ImageView)findViewById(R.id.iv_dizhi);
        iv_shangpin=(ImageView)findViewById(R.id.iv_shangpin);
        iv_shangjiazaixian=(ImageView)findViewById(R.id.iv_shangjiazaixian);
        iv_xiuyuekefu=(ImageView)findViewById(R.id.iv_xiuyuekefu);
        iv_changjianwenti=(ImageView)findViewById(R.id.iv_changjianwenti);
        tv_fukuanjishi=(TextView)findViewById(R.id.tv_fukuanjishi);
        tv_username=(TextView)findViewById(R.id.tv_username);
        tv_phone=(TextView)findViewById(R.id.tv_phone);
        tv_dizhi=(TextView)findViewById(R.id.tv_dizhi);
        tv_shangpinmingzi=(TextView)findViewById(R.id.tv_shangpinmingzi);
        tv_jiage1=(TextView)findViewById(R.id.tv_jiage1);
        tv_jieshao=(TextView)findViewById(R.id.tv_jieshao);
        tv_shuliang=(TextView)findViewById(R.id.tv_shuliang);
        tv_color=(TextView)findViewById(R.id.tv_color);
        tv_yunfei=(TextView)findViewById(R.id.tv_yunfei);
        tv_baoyou=(TextView)findViewById(R.id.tv_baoyou);
        tv_yinfukuan=(TextView)findViewById(R.id.tv_yinfukuan);
        tv_jiage2=(TextView)findViewById(R.id.tv_jiage2);
        tv_dingdanbianhao=(TextView)findViewById(R.id.tv_dingdanbianhao);
        tv_dingdanbianhao2=(TextView)findViewById(R.id.tv_dingdanbianhao2);
        tv_xiadanshijian=(TextView)findViewById(R.id.tv_xiadanshijian);
        tv_xiadanshijian2=(TextView)findViewById(R.id.tv_xiadanshijian2);
        tv_fukuan2=(TextView)findViewById(R.id.tv_fukuan2);
        tv_quxiaodingdan=(TextView)findViewById(R.id.tv_quxiaodingdan);
        tv_tuikuan=(TextView)findViewById(R.id.tv_tuikuan);
        bt_shangjiazaixian=(Button)findViewById(R.id.bt_shangjiazaixian);
        bt_xiuyuekefu=(Button)findViewById(R.id.bt_xiuyuekefu);
        ll_yifukuan=(LinearLayout)findViewById(R.id.ll_yifukuan);
        ll_weifukuan=(LinearLayout)findViewById(R.id.ll_weifukuan);
        ll_dizhibujv=(LinearLayout)findViewById(R.id.ll_dizhibujv);
        ll_tuikuan=(LinearLayout)findViewById(R.id.ll_tuikuan);
        ll_fukuan=(LinearLayout)findViewById(R.id.ll_fukuan);
        ll_quxiaodingdan=(LinearLayout)findViewById(R.id.ll_quxiaodingdan);
    }
    private void setListener() {
        // Five views get this listener, but onClick only has a case for the back icon; clicks on
        // the others reach default and do nothing.
        iv_fanhui.setOnClickListener(this);
        ll_dizhibujv.setOnClickListener(this);
        ll_tuikuan.setOnClickListener(this);
        ll_fukuan.setOnClickListener(this);
        ll_quxiaodingdan.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // The switch uses the id of the view that was tapped, so only views listed in setListener
        // can reach it.
        switch (v.getId()){
            //返回
            case R.id.iv_fanhui:
                // finish simply closes this screen and returns to whatever screen is below it in
                // the stack; unlike the registration screen, it does not open a particular screen
                // first.
                finish();
                break;
            default:
                break;
        }
    }

}
