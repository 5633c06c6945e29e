/*
 * Runs a registration screen where the user enters a phone number, requests a verification code,
 * types a password twice and accepts the agreement before the form is posted to the server.
 * onCreate inflates the layout and calls init, which finds the views and then makes this activity
 * the click listener for each tappable view, so every tap is handled in onClick. The code row
 * checks the phone number, starts a countdown kept in timeCountUtil and posts the number; the
 * register row checks all four fields and the agreement flag before posting. The title back icon,
 * the system back key and a registration reply whose code is not 1 all open the login screen with
 * the same extra and finish this one, and onDestroy cancels any countdown still running.
 */
package com.solranix.xiuyue.gerenzhongxin.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solranix.xiuyue.Config.Constant_Class;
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
 * 注册
 */

public class GeRenZhongXin_ZhuCe_Activity extends BaseActivity implements View.OnClickListener{

    /* ***************************** 变量区 ******************************************* */
    private Activity act;
    /**
     * Null until the first valid code request, which creates a new one each time; onDestroy
     * cancels whichever one was made last.
     */
    private TimeCountUtil timeCountUtil;//倒计时
    /**
     * True while et_3 is masked; iv_guan is the icon shown then and iv_kai the one shown when the
     * text is plain.
     */
    private boolean tag=true;//判断第一次输入框为密文还是明文
    /**
     * Same meaning as tag, but for et_4 with the icons iv_guan2 and iv_kai2.
     */
    private boolean tag2=true;//判断第二次输入框为密文还是明文
    /**
     * Regist refuses to send anything while this is false; it starts as true in initview.
     */
    private boolean ischecked_iv_xieyi;//判断协议是否选中

    /**
     * Both getYanZhengMa and Regist overwrite this from et_1, so the number registered is whatever
     * the field holds at submit time, which can differ from the number the code was sent to.
     */
    private String phonenuber;//手机号
    private String uri_codes="https://www.app.example/verification.action";//获取验证码网络接口
    private String uri_regist="https://www.app.example/regist.action";//注册接口网络
    /**
     * codes, password and password2 are refilled from et_2, et_3 and et_4 each time Regist runs.
     */
    private String codes;//验证码
    private String password;//密码
    private String password2;//密码2
    private int UID;//用户ID
    private SharedPreferences shared;

    /* ***************************** 布局 and 控件 区 ******************************************* */
    private LinearLayout include_title_zhuce;
    private ImageView iv_fanhui;
    private TextView tv_zhuce;

    private ImageView iv_kai;
    private ImageView iv_guan;
    private ImageView iv_kai2;
    private ImageView iv_guan2;
    private ImageView iv_xieyi1;
    private ImageView iv_xieyi2;
    private TextView tv_huoquyanzhengma;
    private TextView tv_xieyi1;
    private TextView tv_xieyi2;
    private TextView tv_lijizhuce;
    private EditText et_1;
    private EditText et_2;
    private EditText et_3;
    private EditText et_4;
    private LinearLayout ll_zhuce;
    private LinearLayout ll_huoquyanzheng;



    /* ***************************** 初始化数据区 ******************************************* */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuce_gerenzhongxin);
        act = this;
        // init has to come after setContentView, because findViewById in initview only finds views
        // once the layout is inflated.
        init();
    }

    /* ***************************** 初始化 ******************************************* */
    private void init() {
        initdata();
        // initview must run before setListener, since setListener calls methods on fields that
        // only initview assigns.
        initview();
        setListener();
    }
    private void initdata() {
    }
    private void initview() {
        include_title_zhuce=(LinearLayout) findViewById(R.id.include_title_zhuce);
        // The back icon and the title text are looked up inside the included title bar, not in the
        // whole window.
        iv_fanhui=(ImageView) include_title_zhuce.findViewById(R.id.iv_fanhui);

        tv_zhuce= (TextView) include_title_zhuce.findViewById(R.id.tv_title);
        tv_zhuce.setText("注册");

        iv_kai=(ImageView)findViewById(R.id.iv_kai);
        iv_guan=(ImageView)findViewById(R.id.iv_guan);
        iv_kai2=(ImageView)findViewById(R.id.iv_kai_2);
        iv_guan2=(ImageView)findViewById(R.id.iv_guan_2);
        iv_xieyi1=(ImageView)findViewById(R.id.iv_xieyi1);
        iv_xieyi2=(ImageView)findViewById(R.id.iv_xieyi2);
        // The two agreement cases in onClick treat iv_xieyi1 as the icon shown while this flag is
        // true.
        ischecked_iv_xieyi=true;
        tv_huoquyanzhengma=(TextView)findViewById(R.id.tv_huoquyanzhengma);
        tv_xieyi1=(TextView)findViewById(R.id.tv_xieyi1);
        tv_xieyi2=(TextView)findViewById(R.id.tv_xieyi2);
        tv_xieyi1.setText("我已阅读并同意云帆");
        tv_xieyi2.setText("注册协议");
        tv_lijizhuce=(TextView)findViewById(R.id.tv_lijizhuce);
        et_1=(EditText)findViewById(R.id.et_1);
        et_2=(EditText)findViewById(R.id.et_2);
        et_3=(EditText)findViewById(R.id.et_3);
        et_4=(EditText)findViewById(R.id.et_4);
        ll_zhuce=(LinearLayout)findViewById(R.id.ll_zhuce);
        ll_huoquyanzheng=(LinearLayout)findViewById(R.id.ll_huoquyanzheng);

    }
    /**
     * Registration is started from the ll_zhuce row; tv_lijizhuce gets no listener of its own.
     */
    private void setListener() {
        iv_fanhui.setOnClickListener(this);
        iv_kai.setOnClickListener(this);
        iv_guan.setOnClickListener(this);
        iv_kai2.setOnClickListener(this);
        iv_guan2.setOnClickListener(this);
        ll_zhuce.setOnClickListener(this);
        ll_huoquyanzheng.setOnClickListener(this);
        tv_xieyi2.setOnClickListener(this);
        iv_xieyi1.setOnClickListener(this);
        iv_xieyi2.setOnClickListener(this);
    }

    /* ***************************** 返回上一页 ******************************************* */
    @Override
    public void onBackPressed() {
        // Back does not just close this screen: it always starts the login screen and passes
        // "where" to tell it where the user came from.
        Intent intent = new Intent(getApplicationContext(), GeRenZhongXin_DengLu_Activity.class);
        intent.putExtra("where","dengluzhuce");//代表从注册页面跳转
        startActivity(intent);
        // Finishing stops the registration screen from staying in the back stack under the login
        // screen.
        act.finish();
    }


    /* ***************************** 点击事件 ******************************************* */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //点击密码不明文
            case R.id.iv_kai:
                // The guard means a tap only changes things when the state differs, so the icons
                // and tag always stay in step.
                if (!tag){
                    iv_kai.setVisibility(View.GONE);
                    iv_guan.setVisibility(View.VISIBLE);
                    // The text class combined with the password variation hides the characters;
                    // the visible-password variation in the next case shows them.
                    et_3.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    tag=true;
                }
                break;

            //点击密码明文
            case R.id.iv_guan:
                if (tag){
                    iv_guan.setVisibility(View.GONE);
                    iv_kai.setVisibility(View.VISIBLE);
                    et_3.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    tag=false;
                }
                break;

            //返回
            case R.id.iv_fanhui:
                // This goes through onBackPressed, so the title icon and the system back key both
                // lead to the login screen.
                act.onBackPressed();

                break;


            //获取验证码
            case R.id.ll_huoquyanzheng:
                getYanZhengMa();
                break;


            //确认密码不明文
            case R.id.iv_kai_2:
                if (!tag2){
                    iv_kai2.setVisibility(View.GONE);
                    iv_guan2.setVisibility(View.VISIBLE);
                    et_4.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    tag2=true;
                }
                break;

            //确认密码明文
            case R.id.iv_guan_2:
                if (tag2){
                    iv_guan2.setVisibility(View.GONE);
                    iv_kai2.setVisibility(View.VISIBLE);
                    et_4.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    tag2=false;
                }
                break;

            //取消协议选中
            case R.id.iv_xieyi1:
                // Tapping swaps the checked icon (iv_xieyi1) for the unchecked one (iv_xieyi2) and
                // clears the flag; the next case does the reverse.
                if (ischecked_iv_xieyi){
                    iv_xieyi1.setVisibility(View.GONE);
                    iv_xieyi2.setVisibility(View.VISIBLE);
                    ischecked_iv_xieyi=false;
                }
                break;

            //确认协议选中
            case R.id.iv_xieyi2:
                if (!ischecked_iv_xieyi){
                    iv_xieyi2.setVisibility(View.GONE);
                    iv_xieyi1.setVisibility(View.VISIBLE);
                    ischecked_iv_xieyi=true;
                }
                break;

            //注册协议
            case R.id.tv_xieyi2:
                // The agreement page is started without finishing this screen, so this screen
                // stays in the stack under it.
                startActivity(new Intent(getApplicationContext(),ZhuCe_YongHuXieYi_Activity.class));
                break;

            //立即注册
            case R.id.ll_zhuce:
                Regist();
                break;
            default:
                break;
        }
    }
    /* ***************************** 获取验证码 ******************************************* */
    private void getYanZhengMa(){
        phonenuber = et_1.getText().toString().trim();
        // The empty check comes first, then the format check; if either fails, only a toast is
        // shown, and no countdown starts and no request is sent.
        if (!phonenuber.isEmpty()){
            if (String_Utils.isMobileNO(phonenuber)) {
                // The countdown starts before the request is sent and whatever the request's
                // outcome; it is handed the code row and its label.
                timeCountUtil=new TimeCountUtil(act, Constant_Class.GET_CODE_START_TIME, Constant_Class.GET_CODE_END_TIME,ll_huoquyanzheng,tv_huoquyanzhengma);//构造倒计时对象
                timeCountUtil.start();//开始计时
                OkHttpUtils
                        .post()
                        .url(uri_codes)
                        .addParams("phone",phonenuber)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                // Any response counts as success here; the body is not read.
                                ToastUtils.showToast(act,"发送验证码成功");
                            }
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtils.showToast(act,"发送验证码失败。请查看网络");
                            }
                        });

            }else {
                ToastUtils.showToast(act,"请输入正确的手机号！");
            }
        }else {
            ToastUtils.showToast(act,"请输入手机号！");
        }

    }

    /* ***************************** 注册 ******************************************* */
    private void Regist(){
        // The fields are trimmed, so input made only of spaces counts as empty in the check below.
        codes = et_2.getText().toString().trim();
        phonenuber = et_1.getText().toString().trim();
        password = et_3.getText().toString().trim();
        password2 = et_4.getText().toString().trim();
        // The checks run in this order: no field empty, then code, phone and password format, then
        // the two passwords match, then the agreement is accepted. The first check that fails
        // shows its toast and stops. For example, a valid phone and code with passwords "abc123"
        // and "abc124" produce the mismatch toast, and nothing is sent.
        if (phonenuber.isEmpty()||codes.isEmpty()||password.isEmpty()||password2.isEmpty()){
            ToastUtils.showToast(act,"输入框不能为空");
        }else {
            if (String_Utils.isCodesNO(codes)&&String_Utils.isMobileNO(phonenuber)&& String_Utils.isPwdNO(password)){
                if (password.equals(password2)){
                    if (ischecked_iv_xieyi){
                        // Only phone, vercode and password are posted; password2 is used only for
                        // the comparison above.
                        OkHttpUtils
                                .post()
                                .url(uri_regist)
                                .addParams("phone", phonenuber)
                                .addParams("vercode", codes)
                                .addParams("password", password)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onResponse(String response, int id) {
                                        Gson gson=new Gson();
                                        Base_Modle base_Modle=gson.fromJson(response,Base_Modle.class);
                                        // A reply with code 1 only shows the server message and
                                        // stays on this screen; any other code, for example 0,
                                        // shows the message and then opens the login screen.
                                        if (base_Modle.getCode()==1){
                                            ToastUtils.showToast(act,""+base_Modle.getMsg());
                                        }else {
                                            ToastUtils.showToast(act,""+base_Modle.getMsg());
                                            Intent intent = new Intent(act, GeRenZhongXin_DengLu_Activity.class);
                                            intent.putExtra("where","dengluzhuce");//代表从注册页面跳转
                                            startActivity(intent);
                                            act.finish();
                                        }
                                    }

                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        // On a failed request only a toast is shown, and the user
                                        // stays here with every field still filled in.
                                        ToastUtils.showToast(act,"请求数据失败！服务器异常！");
                                    }
                                });
                    }else {
                        ToastUtils.showToast(act,"亲！ 请阅读注册协议！");
                    }
                }else {
                    ToastUtils.showToast(act,"亲！ 两次密码输入的不一样");
                }
            }else {
                ToastUtils.showToast(act,"请输入正确格式的手机号，验证码，密码");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check is needed because timeCountUtil only exists after a valid code request.
        if (timeCountUtil != null) { // 离开页面时停止倒计时
            timeCountUtil.cancel();
        }
    }
}
