/*
 * Login screen. It either posts phone and password to the login URI or starts third-party
 * authorization through UmengUtils. On success it stores the result in the shared config and hands
 * off to HomeActivity through goBack. The "where" extra is read once in onCreate and decides which
 * tab goBack asks HomeActivity for. Leaving by the back key first remaps "shopcar" to "home". The
 * register and forgot-password buttons start their own screens and finish this one.
 */
package com.solranix.xiuyue.gerenzhongxin.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solranix.xiuyue.Config.AppUri_Config;
import com.solranix.xiuyue.Config.SharedConfig;
import com.solranix.xiuyue.R;
import com.solranix.xiuyue.base.BaseActivity;
import com.solranix.xiuyue.main.HomeActivity;
import com.solranix.xiuyue.modle.Base_Modle;
import com.solranix.xiuyue.util.Activity_Utils;
import com.solranix.xiuyue.util.String_Utils;
import com.solranix.xiuyue.util.ToastUtils;
import com.solranix.xiuyue.util.UmengUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

/**
 * 登录
 * Started with "where": "dengluzhuce" (personal center, back from register), "wangjimima" (back
 * from forgot password), "shopcar" (cart tab) or "home" (sign-in). Logging in, or going back,
 * returns to HomeActivity on the matching tab; going back from "shopcar" returns to the home tab.
 */
public class GeRenZhongXin_DengLu_Activity extends BaseActivity implements View.OnClickListener {

    private GeRenZhongXin_DengLu_Activity act;
    private SharedPreferences shared;
    /**
     * May be null when the extra is missing. goBack then sends "person".
     */
    private String where;
    private UmengUtils umengUtils;

    private LinearLayout include_title_denglu;
    private ImageView iv_fanhui;
    private TextView tv_title;
    private EditText et_phone;
    private EditText et_password;
    private LinearLayout ll_denglu;
    private TextView tv_zhuce;
    private TextView tv_wangjimima;
    private TextView tv_weixin;
    private TextView tv_qq;
    private TextView tv_sina;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_denglu_gerenzhongxin);
        act = this;
        shared = new SharedConfig(act).GetConfig();
        where = getIntent().getStringExtra("where");
        umengUtils = new UmengUtils(act);
        initview();
        setListener();
    }

    private void initview() {
        include_title_denglu = (LinearLayout) findViewById(R.id.include_title_denglu);
        iv_fanhui = (ImageView) include_title_denglu.findViewById(R.id.iv_fanhui);
        tv_title = (TextView) include_title_denglu.findViewById(R.id.tv_title);
        tv_title.setText("登录");
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_password = (EditText) findViewById(R.id.et_password);
        ll_denglu = (LinearLayout) findViewById(R.id.ll_denglu);
        tv_zhuce = (TextView) findViewById(R.id.tv_zhuce);
        tv_wangjimima = (TextView) findViewById(R.id.tv_wangjimima);
        tv_weixin = (TextView) findViewById(R.id.tv_weixin);
        tv_qq = (TextView) findViewById(R.id.tv_qq);
        tv_sina = (TextView) findViewById(R.id.tv_sina);
    }

    private void setListener() {
        iv_fanhui.setOnClickListener(this);
        ll_denglu.setOnClickListener(this);
        tv_zhuce.setOnClickListener(this);
        tv_wangjimima.setOnClickListener(this);
        tv_weixin.setOnClickListener(this);
        tv_qq.setOnClickListener(this);
        tv_sina.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        if ("shopcar".equals(where)) {
            where = "home"; // the cart tab needs a login: leaving without one lands on the home tab
        }
        goBack();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fanhui:
                // Goes through onBackPressed so the title-bar arrow follows the same "shopcar"
                // remapping as the system back key.
                act.onBackPressed();
                break;
            case R.id.ll_denglu:
                Login();
                break;
            case R.id.tv_zhuce:
                startActivity(new Intent(act, GeRenZhongXin_ZhuCe_Activity.class));
                // Finishing removes the login screen, so this instance does not stay under the
                // register screen.
                act.finish();
                break;
            case R.id.tv_wangjimima:
                // Opens the password screen with extra "pass" set to "wangjimima".
                Activity_Utils.openActivity(WoDeZiLiao_XiuGaiMiMa_Activity.class, act, "pass", "wangjimima");
                act.finish();
                break;
            case R.id.tv_weixin:
                // The result comes back through authListener. Some platforms return through
                // onActivityResult first, which forwards it to umengUtils.
                umengUtils.initAuth(SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.tv_qq:
                umengUtils.initAuth(SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.tv_sina:
                umengUtils.initAuth(SHARE_MEDIA.SINA, authListener);
                break;
            default:
                break;
        }
    }

    /* ***************************** 登录 ******************************************* */
    private void Login() {
        String phonenuber = et_phone.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        // Both inputs are trimmed before the checks. " " counts as empty, and the phone format is
        // checked only after both fields are non-empty.
        if (phonenuber.isEmpty() || password.isEmpty()) {
            ToastUtils.showToast(act, "输入框不能为空");
        } else if (!String_Utils.isMobileNO(phonenuber)) {
            ToastUtils.showToast(act, "请输入正确的手机号！");
        } else {
            OkHttpUtils.post()
                    .url(AppUri_Config.GET_LOGIN_URI)
                    .addParams("phone", phonenuber)
                    .addParams("password", password)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            Login_Modle login_Modle = new Gson().fromJson(response, Login_Modle.class);
                            // Success needs code 0 and a data object. The uid goes under the "uid"
                            // key, which other screens read with -1 as the logged-out default.
                            if (login_Modle.getCode() == 0 && login_Modle.data != null) {
                                shared.edit().putInt("uid", login_Modle.data.uid).commit();
                                goBack();
                            } else {
                                // The + "" turns a null msg into the text "null" instead of
                                // passing null to the toast.
                                ToastUtils.showToast(act, login_Modle.getMsg() + "");
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.showToast(act, "请求数据失败！服务器异常！");
                        }
                    });
        }
    }

    /** Back to the home screen, on the tab the user came from. */
    private void goBack() {
        Intent intent = new Intent(act, HomeActivity.class);
        // "shopcar" and "home" are passed through as they are; any other value, including null or
        // "dengluzhuce", becomes "person". After back from the cart, where is already "home".
        if ("shopcar".equals(where) || "home".equals(where)) {
            intent.putExtra("where", where);
        } else {
            intent.putExtra("where", "person");
        }
        startActivity(intent);
        act.finish();
    }

    /* ***************************** 第三方登录 ******************************************* */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The profile screens read these keys to know a third-party login.
            if (platform == SHARE_MEDIA.WEIXIN) {
                // Each platform writes its own key with its own number: weixin 1, qq 2, sina 3.
                // Earlier keys are not cleared.
                shared.edit().putInt("weixin", 1).commit();
            } else if (platform == SHARE_MEDIA.QQ) {
                shared.edit().putInt("qq", 2).commit();
            } else if (platform == SHARE_MEDIA.SINA) {
                shared.edit().putInt("sina", 3).commit();
            }
            goBack();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtils.showToast(act, "授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtils.showToast(act, "取消授权");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to umengUtils so a pending third-party authorization can
        // finish.
        umengUtils.onAuthResult(requestCode, resultCode, data);
    }

    /** login.action's answer: {code, msg, data:{uid}}. */
    private static class Login_Modle extends Base_Modle {
        /**
         * Gson fills these private fields by reflection. The names data and uid must match the
         * JSON keys, or uid stays 0 or data stays null.
         */
        private Uid data;

        private static class Uid {
            private int uid;
        }
    }
}
