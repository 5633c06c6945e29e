/*
 * Lets a logged-in user replace their phone number with a new one confirmed by a verification
 * code. A tap on ll_2 checks the typed number, starts a TimeCountUtil countdown on ll_2 and its
 * label, and posts the number to the code endpoint on a background thread; that reply is only
 * shown as a toast. A tap on ll_queding checks number and code, then posts uid, phone and vercode
 * to the update endpoint. That reply is wrapped in a Message and handed to handler, which parses
 * it and either returns to the profile screen or shows the server's message. UID is read from
 * shared preferences in onCreate, and onDestroy cancels the latest countdown.
 */
package com.solranix.xiuyue.gerenzhongxin.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solranix.xiuyue.Config.Constant_Class;
import com.solranix.xiuyue.Config.SharedConfig;
import com.solranix.xiuyue.R;
import com.solranix.xiuyue.base.BaseActivity;
import com.solranix.xiuyue.modle.Base_Modle;
import com.solranix.xiuyue.util.String_Utils;
import com.solranix.xiuyue.util.TimeCountUtil;
import com.solranix.xiuyue.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * type：个人中心-我的资料-修改手机号
 */
public class WoDeZiLiao_XiuGaiShouJiHao_Activity extends BaseActivity implements View.OnClickListener{

    private WoDeZiLiao_XiuGaiShouJiHao_Activity act;
    private LinearLayout include_title_xiugaishouji;
    private  ImageView iv_fanhui;
    private TextView tv_xinshoujihao;
    private TextView tv_huoquyanzhengma;
    private TextView tv_yanzhengma;
    private TextView tv_denglu;
    private EditText et_1;
    private EditText et_2;
    /**
     * Trimmed text of et_1, read again on every tap and then read by the background request.
     */
    private String phonenuber;
    private LinearLayout ll_2;
    private TimeCountUtil timeCountUtil;
    /**
     * Trimmed text of et_2, set only by the ll_queding branch before the update request.
     */
    private String codes;
    private  String uri_codes = "https://www.api-host.example/verification.action";
    /**
     * Read once in onCreate; -1 means no "uid" was stored, and then the update request is refused.
     */
    private int UID;
    private String uri_queren  = "https://www.api-host.example/updatephone.action";
    private Intent intent;
    private LinearLayout ll_queding;
    private TextView tv_tishi;
    private TextView tv_xiugaishoujihao;
    private SharedPreferences shared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiugaishoujihao_wodeziliao);
        act = this;
//      初始化SharedPreferences
        shared = new SharedConfig(act).GetConfig();
        // Shared preferences come from SharedConfig, and -1 is the default when the key is
        // missing.
        UID = shared.getInt("uid", -1);
        init();
    }

    private void init() {
        // Views are found before listeners are attached, because setListener needs iv_fanhui,
        // ll_queding and ll_2 to be non-null.
        initdata();
        initview();
        setListener();
    }

    private void initdata() {
    }

    private void initview() {
        include_title_xiugaishouji = (LinearLayout) findViewById(R.id.include_title_xiugaishouji);
        // The back arrow and title are looked up inside the included title layout, not the whole
        // window.
        iv_fanhui = (ImageView)include_title_xiugaishouji.findViewById(R.id.iv_fanhui);
        tv_xiugaishoujihao = (TextView)include_title_xiugaishouji.findViewById(R.id.tv_title);
        tv_xiugaishoujihao.setText("修改手机号");
        tv_tishi = (TextView) findViewById(R.id.tv_tishi);
        tv_xinshoujihao = (TextView) findViewById(R.id.tv_xinshoujihao);
        tv_huoquyanzhengma = (TextView)findViewById(R.id.tv_huoquyanzhengma);
        tv_yanzhengma = (TextView)findViewById(R.id.tv_yanzhengma);
        tv_denglu = (TextView)findViewById(R.id.tv_denglu);
        et_1 = (EditText)findViewById(R.id.et_1);
        et_2 = (EditText)findViewById(R.id.et_2);
        ll_2 = (LinearLayout)findViewById(R.id.ll_2);
        ll_queding = (LinearLayout)findViewById(R.id.ll_queding);
    }

    private void setListener() {
        iv_fanhui.setOnClickListener(this);
        ll_queding.setOnClickListener(this);
        ll_2.setOnClickListener(this);
    }
    /**
     * 实现监听物理返回键
     */
    @Override
    public void onBackPressed() {
        // The hardware back key only closes this screen, while the title arrow also starts the
        // profile screen first.
        finish();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_fanhui:
                // Starts the profile screen with a null "msg" extra, then closes this one.
                startActivity(getApplicationContext(), GeRenZhongXin_WoDeZiLiao_Activity.class, null);
                finish();
                break;
            case R.id.ll_queding:
                intent = new Intent(getApplicationContext(), GeRenZhongXin_WoDeZiLiao_Activity.class);
                codes = et_2.getText().toString().trim();
                phonenuber = et_1.getText().toString().trim();
                // Empty number or empty code after trimming leads to the "enter phone number"
                // toast.
                if (!phonenuber.isEmpty() && !codes.isEmpty()) {
                    // Both the code format and the mobile number format must pass; either failure
                    // gives the same toast.
                    if (String_Utils.isCodesNO(codes) && String_Utils.isMobileNO(phonenuber)) {
                        ToastUtils.showToast(act, "获取验证");
//                        修改手机号
                        if (UID!=-1){
                            // The callbacks do no UI work themselves; each one posts a Message to
                            // handler instead.
                            new Thread() {
                                public void run() {
                                    // UID is turned into a string by concatenation with an empty
                                    // string, as the form parameters are strings.
                                    OkHttpUtils.post().url(uri_queren).addParams("uid",UID+"").addParams("phone",phonenuber).addParams("vercode",codes).build().execute(new StringCallback() {
                                        @Override
                                        public void onResponse(String response, int id) {
                                            Message msg = new Message();
                                            msg.what = Constant_Class.GETJSON;
                                            msg.obj = response;
                                            handler.sendMessage(msg);
                                        }

                                        @Override
                                        public void onError(Call call, Exception exception, int id) {
                                            Message msg = new Message();
                                            msg.what = Constant_Class.NOGETJSON;
                                            // The exception travels as msg.obj, but handler only
                                            // shows a fixed failure toast for NOGETJSON.
                                            msg.obj = exception;
                                            handler.sendMessage(msg);
                                        }
                                    });
                                }
                            }.start();
                        }else {
                            ToastUtils.showToast(act, "请先登录，在修改手机号");
                        }

                    } else {
                        ToastUtils.showToast(act, "请输入正确的手机号！");
                    }
                } else {
                    ToastUtils.showToast(act, "请输入手机号！");
                }
                break;
            case R.id.ll_2:
                phonenuber = et_1.getText().toString().trim();
                if (!phonenuber.isEmpty()){
                    if (String_Utils.isMobileNO(phonenuber)){
                        ToastUtils.showToast(act,"获取验证");
                        // The countdown starts before the request is sent, so it runs whatever the
                        // reply; each tap replaces timeCountUtil, and only the newest one is
                        // cancelled in onDestroy.
                        timeCountUtil = new TimeCountUtil(act, Constant_Class.GET_CODE_START_TIME, Constant_Class.GET_CODE_END_TIME,ll_2,tv_huoquyanzhengma);
                        timeCountUtil.start();
                        new Thread(){
                            public void run() {
                                OkHttpUtils.post().url(uri_codes).addParams("phone",phonenuber).build().execute(new StringCallback() {
                                    @Override
                                    public void onResponse(String response, int id) {
                                        // The response body is not inspected; any reply that
                                        // reaches onResponse shows this toast.
                                        ToastUtils.showToast(act, "发送验证码成功");
                                    }

                                    @Override
                                    public void onError(Call call, Exception exception, int id) {
                                        ToastUtils.showToast(act, "发送验证码失败。请查看网络");
                                    }
                                });
                            }
                        }.start();
                    }else {
                        ToastUtils.showToast(act,"请输入正确的手机号！");
                    }
                }else {
                    ToastUtils.showToast(act, "请输入手机号！");
                }
                break;
        }
    }

    //    跳转到其他界面
    public void startActivity(Context packageContext, Class<?> cls, String msg) {
        Intent intent = new Intent(packageContext, cls);
        intent.putExtra("msg", msg);
        startActivity(intent);
    }
    /**
     * Created with the activity on the UI thread, so the parsing, toasts and navigation below run
     * there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 这里处理消息
            switch (msg.what) {
                case Constant_Class.GETJSON:
                    String json = (String) msg.obj;
                    Gson gson = new Gson();
                    // Gson maps the reply into Base_Modle; a code other than 1 returns to the
                    // profile screen and closes this one, while code 1 toasts getMsg(), where a
                    // null message prints as "null".
                    Base_Modle base_modle = gson.fromJson(json, Base_Modle.class);
                    if (base_modle.getCode() != 1) {
                        startActivity(new Intent(act, GeRenZhongXin_WoDeZiLiao_Activity.class));
                        act.finish();
                    } else {
                        ToastUtils.showToast(act, base_modle.getMsg() + "");
                    }
                    break;
                case Constant_Class.NOGETJSON:
                    ToastUtils.showToast(act, "请求数据失败！请刷新！");
                    break;
            }
            // Passes the message on to the base Handler after the switch has handled it.
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the code button was never tapped, hence the check.
        if (timeCountUtil != null) { // 离开页面时停止倒计时
            timeCountUtil.cancel();
        }
    }
}
