/*
 * Hosts four tab fragments (home, category, cart, personal centre) in one frame layout and
 * switches between them with a radio group. showFragment hides every fragment created so far, then
 * shows the requested one or creates and adds it, all in one transaction, so each fragment is
 * built at most once and then kept. Startup shows home, then follows an optional "where" intent
 * extra to open another tab. The cart tab needs a stored uid; without one it opens the login
 * screen and closes this activity. Pressing back twice within 2000 ms ends the process.
 */
package com.solranix.xiuyue.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.solranix.xiuyue.Config.SharedConfig;
import com.solranix.xiuyue.R;
import com.solranix.xiuyue.fenlei.Fragment_Fenlei;
import com.solranix.xiuyue.gerenzhongxin.Fragment_Gerenzhongxin;
import com.solranix.xiuyue.gerenzhongxin.activity.GeRenZhongXin_DengLu_Activity;
import com.solranix.xiuyue.gouwuche.Fragment_Gouwuche;
import com.solranix.xiuyue.gouwuche.bean.ShopBean;
import com.solranix.xiuyue.shouye.Fragment_Shouye;
import com.solranix.xiuyue.util.ToastUtils;

public class HomeActivity extends FragmentActivity {

    private RadioButton radioButtonrb_home;
    private RadioButton radioButtonrb_class;
    private RadioButton radioButtonrb_person;
    private RadioButton radioButtonrb_shopcart;
    private RadioGroup radioGroup;
    private View view;
    /**
     * Flipped on every tab change. Each branch that reads it calls the same showFragment index, so
     * its value never changes which fragment appears.
     */
    private boolean tag = true;
    private Context mContext;

    private Fragment fragmentShouye;//首页的fragment
    private Fragment fragmentFenlei;//分类
    private Fragment fragmentGouwuche;//购物车
    private Fragment fragmentGerenzhongxin;//个人中心
    private FragmentManager fragmentManager;
    private FrameLayout frameLayout;
    /**
     * Time in milliseconds of the last back press that showed the hint. It starts at 0, so the
     * first press always shows the hint.
     */
    private long exitTime;//记录按下返回键的系统时间
    private SharedPreferences shared;
    /**
     * Read once in onCreate and not refreshed while this activity lives. The value -1 means no uid
     * is stored, and the cart listener treats that as logged out.
     */
    private int UID;
    private ShopBean beanshop;
    private String msg1;
    private String msg2;
    private String msg3;
    private String msg4;
    /**
     * Holds the most recently created instance. The back-key toast and the cart listener's
     * finish() both go through it.
     */
    public static HomeActivity act;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
        setContentView(R.layout.activity_home);
        shared = new SharedConfig(getApplicationContext()).GetConfig();
        // -1 is returned when the preferences have no "uid" key.
        UID = shared.getInt("uid", -1);
        act = this;
        initData();
        initView();
    }

    private void initData() {
    }

    /**
     * 找控件 点击 设置数据
     */
    private void initView() {
        mContext = this;
        fragmentManager = getSupportFragmentManager();
        view = findViewById(R.id.view);
        frameLayout = (FrameLayout) findViewById(R.id.framlayout);
        radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
        radioButtonrb_home = (RadioButton) findViewById(R.id.rb_home);
        radioButtonrb_class = (RadioButton) findViewById(R.id.rb_class);
        radioButtonrb_person = (RadioButton) findViewById(R.id.rb_person);
        radioButtonrb_shopcart = (RadioButton) findViewById(R.id.rb_shopcart);
        radioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener());
        // Adds the home fragment directly. The check call below then fires the listener registered
        // just above, provided rb_home was not already checked, and that second showFragment(1)
        // only re-shows the existing fragment.
        showFragment(1);
        radioGroup.check(R.id.rb_home);
        tag = false;
        checkFragment();
    }

    /**
     * 检测跳转到哪个碎片（首页，分类，购物车，个人）
     */
    private void checkFragment() {
        // A null or unrecognised value matches no branch, so the home tab from initView stays
        // visible. Each check() call also runs the listener, which already calls showFragment. The
        // explicit call after it then just re-shows the same fragment, except for the cart tab,
        // where the listener may instead have sent the user to login.
        String where = getIntent().getStringExtra("where");
        if ("person".equals(where)) {
            radioGroup.check(R.id.rb_person);
            showFragment(4);
        } else if ("class".equals(where)) {
            radioGroup.check(R.id.rb_class);
            showFragment(2);
        }else if("home".equals(where)){
            radioGroup.check(R.id.rb_home);
            showFragment(1);
        }else if("shopcar".equals(where)){
            radioGroup.check(R.id.rb_shopcart);
            showFragment(3);
        }
    }

    /**
     * 按两次返回键就退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a first press at 10000 ms minus exitTime 0 is over 2000, so the hint shows
            // and exitTime becomes 10000. A second press at 11500 gives a difference of 1500, so
            // the activity finishes and the process exits.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showToast(act, "请再次点击返回键");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // Returning true consumes the back key, so the default finish-on-back never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 显示对应位置的fragment（1首页，2分类，3购物车，4个人中心）
     *
     * @param index
     */
    public void showFragment(int index) {
        // One transaction per call: hide everything, then show or add one fragment. An index
        // outside 1 to 4 leaves every fragment hidden.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        hideFragments(ft);
        switch (index) {
            case 1:
                if (fragmentShouye != null) {
                    ft.show(fragmentShouye);
                } else {
                    fragmentShouye = new Fragment_Shouye();
                    // The fragment goes into the frame-layout container only on first use. After
                    // that the field is non-null and later calls just show it.
                    ft.add(R.id.framlayout, fragmentShouye);
                }
                break;
            case 2:
                if (fragmentFenlei != null) {
                    ft.show(fragmentFenlei);
                } else {
                    fragmentFenlei = new Fragment_Fenlei();
                    ft.add(R.id.framlayout, fragmentFenlei);
                }
                break;
            case 3:
                if (fragmentGouwuche != null) {
                    ft.show(fragmentGouwuche);
                } else {
                    fragmentGouwuche = new Fragment_Gouwuche();
                    ft.add(R.id.framlayout, fragmentGouwuche);
                }
                break;
            case 4:
                if (fragmentGerenzhongxin != null) {
                    ft.show(fragmentGerenzhongxin);
                } else {
                    fragmentGerenzhongxin = new Fragment_Gerenzhongxin();
                    ft.add(R.id.framlayout, fragmentGerenzhongxin);
                }
                break;
        }
        // Unlike commit(), this does not throw if the activity's state was already saved, but the
        // change can be lost on restore.
        ft.commitAllowingStateLoss();
    }

    /**
     * 隐藏fragment
     *
     * @param ft
     */
    public void hideFragments(FragmentTransaction ft) {
        // Fragments not yet created are null and skipped, so the first call hides nothing.
        if (fragmentShouye != null) {
            ft.hide(fragmentShouye);
        }
        if (fragmentFenlei != null) {
            ft.hide(fragmentFenlei);
        }
        if (fragmentGouwuche != null) {
            ft.hide(fragmentGouwuche);
        }
        if (fragmentGerenzhongxin != null) {
            ft.hide(fragmentGerenzhongxin);
        }
    }


    /**
     * RadioButton点击事件监听类
     */
    public class OnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == radioButtonrb_home.getId()) {//首页的监听
                if (tag) {
                    showFragment(1);
                    tag = false;
                } else {
                    showFragment(1);
                    tag = true;
                }
            }
            if (checkedId == radioButtonrb_class.getId()) {//分类的监听
                if (!tag) {
                    showFragment(2);
                    tag = true;
                } else {
                    showFragment(2);
                    tag = false;
                }
            }
            if (checkedId == radioButtonrb_shopcart.getId()) {//购物车的监听
                // No uid means the user is sent to login with where=shopcar, and this activity is
                // finished instead of showing the cart.
                if(UID == -1){
                    Intent intent = new Intent(getApplicationContext(),GeRenZhongXin_DengLu_Activity.class);
                    intent.putExtra("where","shopcar");
                    startActivity(intent);
                    act.finish();
                }else{
                    if (!tag) {
                        showFragment(3);
                        tag = true;
                    } else {
                        showFragment(3);
                        tag = false;
                    }
                }
            }
            if (checkedId == radioButtonrb_person.getId()) {//我的的监听
                if (!tag) {
                    showFragment(4);
                    tag = true;
                } else {
                    showFragment(4);
                    tag = false;
                }
            }
        }
    }
}
