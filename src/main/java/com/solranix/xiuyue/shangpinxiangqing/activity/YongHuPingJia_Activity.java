/*
 * Runs the user-review screen. onCreate sets a window without a title bar and inflates the layout,
 * then init runs three steps in order: create the list adapter, look up the views and attach the
 * adapter, then register click listeners. The back icon in the included title bar goes through
 * onBackPressed, so it behaves like the hardware back key. The two filter rows only show a toast
 * of their label text. The list rows come from YongHuPingJia_Activity_ListView_Adapter, which
 * binds no data into them.
 */
package com.solranix.xiuyue.shangpinxiangqing.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solranix.xiuyue.R;
import com.solranix.xiuyue.base.BaseActivity;
import com.solranix.xiuyue.shangpinxiangqing.adapter.YongHuPingJia_Activity_ListView_Adapter;
import com.solranix.xiuyue.util.ToastUtils;

//用户评价界面，无数据
public class YongHuPingJia_Activity extends BaseActivity implements View.OnClickListener{
    private LinearLayout include_yonghupingjia;
    private TextView tv_yonghupingjia,tv_zongpingjia1,tv_zongpingjia2,tv_zongpingjia3,tv_haopinglv1,tv_haopinglv2,tv_haopinglv3;
    private TextView tv_quanbupingjia,tv_youtupianjia1,tv_youtupianjia2,tv_youtupianjia3;
    private LinearLayout ll_quanbupingjia,ll_youtupianjia;
    private ListView lv;
    private ImageView iv_fanhui;

    private YongHuPingJia_Activity_ListView_Adapter adapter;
    /**
     * Holds this activity so that ToastUtils in onBackPressed gets an Activity context rather than
     * the application context.
     */
    private YongHuPingJia_Activity act;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_yonghupingjia);
        act = this;
        init();
    }

    private void init(){
        // initdata must run before initview, because initview passes the adapter to lv and would
        // otherwise pass null.
        initdata();
        initview();
        setListener();
    }


    private void initdata() {
        adapter = new YongHuPingJia_Activity_ListView_Adapter(getApplicationContext());
    }

    private void initview() {
        include_yonghupingjia = (LinearLayout)findViewById(R.id.include_yonghupingjia);
        // The title TextView and back icon are looked up inside the included bar, so their generic
        // ids resolve within that bar only.
        tv_yonghupingjia = (TextView) include_yonghupingjia.findViewById(R.id.tv_title);
        iv_fanhui = (ImageView)include_yonghupingjia.findViewById(R.id.iv_fanhui);
        tv_yonghupingjia.setText("用户评价");
        tv_zongpingjia1 = (TextView)findViewById(R.id.tv_zongpingjia1);
        tv_zongpingjia2 = (TextView)findViewById(R.id.tv_zongpingjia2);
        tv_zongpingjia3 = (TextView)findViewById(R.id.tv_zongpingjia3);
        tv_haopinglv1 = (TextView)findViewById(R.id.tv_haopinglv1);
        tv_haopinglv2 = (TextView)findViewById(R.id.tv_haopinglv2);
        tv_haopinglv3 = (TextView)findViewById(R.id.tv_haopinglv3);
        tv_quanbupingjia = (TextView)findViewById(R.id.tv_quanbupingjia);
        tv_youtupianjia1 = (TextView)findViewById(R.id.tv_youtupianjia1);
        tv_youtupianjia2 = (TextView)findViewById(R.id.tv_youtupianjia2);
        tv_youtupianjia3 = (TextView)findViewById(R.id.tv_youtupianjia3);
        ll_quanbupingjia = (LinearLayout)findViewById(R.id.ll_quanbupingjia);
        ll_youtupianjia = (LinearLayout) findViewById(R.id.ll_youtupianjia);
        lv = (ListView)findViewById(R.id.lv);
        lv.setAdapter(adapter);
    }

    /**
     * Needs initview to have run first; otherwise these view fields are still null and registering
     * the listeners throws.
     */
    private void setListener(){
        iv_fanhui.setOnClickListener(this);
        ll_quanbupingjia.setOnClickListener(this);
        ll_youtupianjia.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // The toast is queued before super.onBackPressed finishes the activity.
        ToastUtils.showToast(act,"onBackPressed返回成功");
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_fanhui:
                // Reusing onBackPressed means the back icon also shows the toast before the
                // activity finishes.
                onBackPressed();
                break;
            case R.id.ll_quanbupingjia:
                // Only echoes the row's label; the list contents are not changed.
                Toast.makeText(getApplicationContext(),""+tv_quanbupingjia.getText().toString(),Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_youtupianjia:
                // The three label parts are joined in order (1, 2, 3) into one toast message.
                Toast.makeText(getApplicationContext(),tv_youtupianjia1.getText().toString()+tv_youtupianjia2.getText().toString()
                +tv_youtupianjia3.getText().toString(),Toast.LENGTH_SHORT).show();
                break;
        }
    }


}
