/*
 * Creates or edits a shipping address. The launching intent's "where" extra chooses new mode
 * ("xinjian") or edit mode ("bianji"), and edit mode prefills the fields from a serialized address
 * passed in. The user can fill the name and phone from a picked contact and the region from a city
 * picker, and both come back through onActivityResult. Saving reads the five fields into instance
 * strings, then a background thread posts them with the stored uid to the add or update endpoint.
 * The callbacks forward the reply to handler, which parses it and, on code 0, opens the address
 * list and closes this screen.
 */
package com.solranix.xiuyue.gerenzhongxin.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.solranix.xiuyue.Config.Constant_Class;
import com.solranix.xiuyue.Config.SharedConfig;
import com.solranix.xiuyue.R;
import com.solranix.xiuyue.base.BaseActivity;
import com.solranix.xiuyue.gerenzhongxin.GetCity.GetCity_Activity;
import com.solranix.xiuyue.modle.Base_Modle;
import com.solranix.xiuyue.modle.ShouhuoDizhi_Modle;
import com.solranix.xiuyue.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ShouhuoDiZhi_XinJianDiZhi_Activity extends BaseActivity implements View.OnClickListener {
    private Activity act;
    private LinearLayout include_title_xinjiandihi;
    private ImageView iv_fanhui;
    private TextView tv_xinzengshouhuodizhi;
    private ImageView iv_tianjialianxiren;
    private CheckBox check_box_moren;
    private TextView tv_morendizhi;
    private TextView tv_shouhuoren;
    private TextView tv_shoujihaoma;
    private TextView tv_xuanzelianxiren;
    private TextView tv_suozaidiqu;
    private TextView tv_youzhengbianhao;
    private TextView tv_jiedaodizhi;
    private TextView tv_xinjiandizhi;
    private EditText et_1;
    private EditText et_2;

    private EditText et_4;
    private EditText et_5;
    private TextView tv_xuanzechengshi;
    private RelativeLayout ra_3;
    private LinearLayout ll_xinjiandizhi;
    /**
     * Endpoint for new addresses, used by PostDiZhi; edits go to Edit_DiZhi_uri instead.
     */
    private String uri = "https://api.shop.example/addAdd.action";
    private String username;
    private String usernumber;
    private String dizhi;
    private String youbian;
    private String jiedaodizhi;
    private SharedPreferences shared;
    /**
     * Current user id, read once in onCreate from the app's shared preferences. It is -1 when no
     * "uid" was stored, and is then sent as "-1".
     */
    private int UID;
    /**
     * Built while the activity is constructed, so it is bound to the main thread's looper, and
     * toasts and navigation started from the network callbacks run there. Add replies arrive as
     * GETJSON/NOGETJSON and edit replies as GETJSON_12/NOGETJSON_13. Both success cases do the
     * same thing apart from the toast text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Constant_Class.GETJSON:
                    String json0 = (String) msg.obj;
                    Gson gson0 = new Gson();
                    Base_Modle base_modle0 = gson0.fromJson(json0, Base_Modle.class);
                    // Code 0 in the parsed base reply counts as saved. Any other code keeps the
                    // screen open so the user can press save again.
                    if (base_modle0.getCode() == 0) {
                        ToastUtils.showToast(act, "保存成功");
                        Intent intent = new Intent(act, WoDeZiLiao_ShouhuoDiZhi_Activity.class);
                        startActivity(intent);
                        act.finish();
                    } else {
                        ToastUtils.showToast(act, "保存地址失败，，请重试。。。");
                    }
                    break;
                case Constant_Class.NOGETJSON:
                    ToastUtils.showToast(act, "请求数据失败！服务器异常！");
                    break;
                case Constant_Class.GETJSON_12:
                    String json = (String) msg.obj;
                    Gson gson = new Gson();
                    Base_Modle base_modle = gson.fromJson(json, Base_Modle.class);
                    if (base_modle.getCode() == 0) {
                        ToastUtils.showToast(act, "保存地址成功");
                        Intent intent = new Intent(act, WoDeZiLiao_ShouhuoDiZhi_Activity.class);
                        startActivity(intent);
                        act.finish();
                    } else {
                        ToastUtils.showToast(act, "保存地址失败，，请重试。。。");
                    }
                    break;
                case Constant_Class.NOGETJSON_13:
                    ToastUtils.showToast(act, "请求数据失败！请刷新！");
                    break;
            }
        }
    };
    private String Edit_DiZhi_uri = "https://api.shop.example/updateAdd.action";
    /**
     * Sent as isDefualt: 1 when the check box was ticked and 0 otherwise. It starts at 0 and
     * changes only in the check box click handler.
     */
    private int isMoren = 0;//1.是 0.否
    /**
     * The address being edited, set only in edit mode. EditDiZhi reads its addId, so it must be
     * non-null before an edit is posted.
     */
    private ShouhuoDizhi_Modle.Mydata dizhibean;
    /**
     * Mode taken from the launching intent: "bianji" edits and "xinjian" creates. With any other
     * value, the save button does nothing even when every field is filled.
     */
    private String where;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xinjiandizhi_shouhuodizhi);
        act = this;
        shared = new SharedConfig(act).GetConfig();
        UID = shared.getInt("uid", -1);
        // init must run before the mode check, because the title view and input fields it looks up
        // are written just below.
        init();
        Intent intt = getIntent();
        where = intt.getExtras().getString("where");
        if ("bianji".equals(where)) {
            tv_xinzengshouhuodizhi.setText("编辑收货地址");
            dizhibean = (ShouhuoDizhi_Modle.Mydata) intt.getSerializableExtra("dizhi");
            if (dizhibean == null) {
                Toast.makeText(act, "传入的地址有误", Toast.LENGTH_SHORT).show();
                // Without a serialized address, edit mode has no addId to send, so the screen
                // closes after the toast.
                finish();
            } else {
                // Concatenating with empty strings turns each value into text, so a null getter
                // result shows as the word null.
                et_1.setText("" + dizhibean.getAddName() + "");
                et_2.setText("" + dizhibean.getAddPhone() + "");
                tv_xuanzechengshi.setText("" + dizhibean.getArea());
                et_4.setText("" + dizhibean.getPostcodes() + "");
                et_5.setText("" + dizhibean.getStreet() + "");

            }
        } else if ("xinjian".equals(where)) {
            tv_xinzengshouhuodizhi.setText("新建收货地址");
        }

    }

    private void init() {
        initdata();
        initview();
        setListener();
    }

    private void initdata() {

    }

    private void initview() {
        include_title_xinjiandihi = (LinearLayout) findViewById(R.id.include_title_xinjiandihi);
        iv_fanhui = (ImageView) include_title_xinjiandihi.findViewById(R.id.iv_fanhui);
        tv_xinzengshouhuodizhi = (TextView) include_title_xinjiandihi.findViewById(R.id.tv_title);
        // Default title; onCreate overwrites it for both known modes.
        tv_xinzengshouhuodizhi.setText("新增收货地址");
        iv_tianjialianxiren = (ImageView) findViewById(R.id.iv_tianjialianxiren);

        check_box_moren = (CheckBox) findViewById(R.id.check_box_moren);

        tv_shouhuoren = (TextView) findViewById(R.id.tv_shouhuoren);
        tv_shoujihaoma = (TextView) findViewById(R.id.tv_shoujihaoma);
        tv_xuanzelianxiren = (TextView) findViewById(R.id.tv_xuanzelianxiren);
        tv_suozaidiqu = (TextView) findViewById(R.id.tv_suozaidiqu);
        tv_youzhengbianhao = (TextView) findViewById(R.id.tv_youzhengbianhao);
        tv_jiedaodizhi = (TextView) findViewById(R.id.tv_jiedaodizhi);
        tv_xinjiandizhi = (TextView) findViewById(R.id.tv_xinjiandizhi);
        tv_morendizhi = (TextView) findViewById(R.id.tv_morendizhi);
        et_1 = (EditText) findViewById(R.id.et_1);
        et_2 = (EditText) findViewById(R.id.et_2);

        et_4 = (EditText) findViewById(R.id.et_4);
        et_5 = (EditText) findViewById(R.id.et_5);
        tv_xuanzechengshi = (TextView) findViewById(R.id.tv_xuanzechengshi);
        ra_3 = (RelativeLayout) findViewById(R.id.ra_3);
        ll_xinjiandizhi = (LinearLayout) findViewById(R.id.ll_xinjiandizhi);
    }

    private void setListener() {
        iv_fanhui.setOnClickListener(this);
        iv_tianjialianxiren.setOnClickListener(this);
        ll_xinjiandizhi.setOnClickListener(this);
        check_box_moren.setOnClickListener(this);
        ra_3.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fanhui:
                // The back arrow reopens the address list and finishes this screen, while the
                // system back key only finishes it.
                Intent fanHuiIntent = new Intent(act, WoDeZiLiao_ShouhuoDiZhi_Activity.class);
                startActivity(fanHuiIntent);
                act.finish();
                break;
            case R.id.iv_tianjialianxiren:
                // Opens the system contact picker. The chosen contact comes back to
                // onActivityResult with RESULT_OK.
                Intent lianXiRenIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(lianXiRenIntent, 0);
                break;
            case R.id.ll_xinjiandizhi:
                //获取数据
                username = et_1.getText().toString().trim();
                usernumber = et_2.getText().toString().trim();
                dizhi = tv_xuanzechengshi.getText().toString().trim();
                youbian = et_4.getText().toString().trim();
                jiedaodizhi = et_5.getText().toString().trim();
                // All five trimmed fields, including the region text from the city picker, must be
                // non-empty. For example, a phone typed as spaces trims to empty, so the toast
                // shows instead of a post.
                if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(usernumber) && !TextUtils.isEmpty(dizhi) && !TextUtils.isEmpty(youbian)
                        && !TextUtils.isEmpty(jiedaodizhi)) {
                    if ("bianji".equals(where)) {
                        EditDiZhi();
                    } else if ("xinjian".equals(where)) {
                        PostDiZhi();
                    }
                } else {
                    ToastUtils.showToast(act, "输入框不能为空");
                }
                break;

            case R.id.ra_3:
                Intent intent = new Intent();
                intent.setClass(act, GetCity_Activity.class);
                // The chosen region comes back as the "SSQ" extra and is matched by this request
                // code in onActivityResult.
                startActivityForResult(intent, Constant_Class.CODE_TO_CITY);
                break;
            case R.id.check_box_moren:
                // The click has already toggled the box, so isChecked gives the new state, and
                // isMoren mirrors it as 1 or 0.
                if (check_box_moren.isChecked()) {
                    check_box_moren.setChecked(true);
                    isMoren = 1;
                } else {
                    check_box_moren.setChecked(false);
                    isMoren = 0;
                }
                break;
            default:
                break;
        }
    }

    private void EditDiZhi() {
        // The request starts from a new thread, and its callbacks touch no views; they pass
        // everything to handler. onClick reads the fields on the UI thread just before this is
        // called.
        new Thread() {
            @Override
            public void run() {
                OkHttpUtils
                        .post()
                        .url(Edit_DiZhi_uri)
                        .addParams("addId", "" + dizhibean.getAddId())
                        .addParams("uid", UID + "")
                        .addParams("addName", username)
                        .addParams("addPhone", usernumber)
                        .addParams("area", dizhi)
                        .addParams("isDefualt", "" + isMoren)
                        .addParams("postcodes", youbian)
                        .addParams("street", jiedaodizhi)

                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Message msg = new Message();
                                msg.what = Constant_Class.NOGETJSON_13;
                                msg.obj = e;
                                handler.sendMessage(msg);
                            }

                            @Override
                            public void onResponse(final String response, int id) {
                                Message msg = new Message();
                                msg.what = Constant_Class.GETJSON_12;
                                msg.obj = response;
                                System.out.println("----------------" + response);
                                handler.sendMessage(msg);
                            }
                        });
            }
        }.start();
    }

    /**
     * Same request as EditDiZhi without addId, sent to the add endpoint. Replies are tagged
     * GETJSON and NOGETJSON so the handler can tell the two flows apart.
     */
    private void PostDiZhi() {
        new Thread() {
            @Override
            public void run() {
                OkHttpUtils
                        .post()
                        .url(uri)
                        .addParams("uid", UID + "")
                        .addParams("addName", username)
                        .addParams("addPhone", usernumber)
                        .addParams("area", dizhi)
                        .addParams("isDefualt", "" + isMoren)
                        .addParams("postcodes", youbian)
                        .addParams("street", jiedaodizhi)

                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Message msg = new Message();
                                msg.what = Constant_Class.NOGETJSON;
                                msg.obj = e;
                                handler.sendMessage(msg);
                            }

                            @Override
                            public void onResponse(final String response, int id) {
                                Message msg = new Message();
                                msg.what = Constant_Class.GETJSON;
                                msg.obj = response;
                                System.out.println("----------------" + response);
                                handler.sendMessage(msg);
                            }
                        });
            }
        }.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are sorted twice, first by resultCode for the contact lookup and then by
        // requestCode for the region, so one result can pass through both switches.
        switch (resultCode) {
            //----------------获取联系人-----------------
            case RESULT_OK:
                ContentResolver contentResolver = getContentResolver();
                Uri contactData = data.getData();
                //Cursor对象指向uri
                android.database.Cursor cursor = managedQuery(contactData, null, null, null, null);
                // Only the first row is read, since a picked contact URI points at a single
                // contact.
                cursor.moveToFirst();
                //获取人名
                int columnIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                username = cursor.getString(columnIndex);
                //获取_id
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                //依据contactId获取contact_id的cursor
                Cursor phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        new String[]{String.valueOf(contactId)}, null);
                // Each phone row overwrites both fields, so for a contact with numbers A then B, B
                // is what ends up shown. A contact with no numbers leaves both fields untouched,
                // the name included.
                while (phone.moveToNext()) {
                    //获取号码
                    usernumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    et_2.setText(usernumber);
                    et_1.setText(username);
                }
                phone.close();
                break;
        }
        //获取所在地数据
        switch (requestCode) {
            case Constant_Class.CODE_TO_CITY:
                // A missing reply intent leaves the previous region text in place.
                if (data != null) {
                    String ssq = data.getStringExtra("SSQ");
                    tv_xuanzechengshi.setText(ssq);
                }
                break;
        }

    }

    /**
     * Helper that starts a screen with a string under the "msg" extra. Its parameter list differs,
     * so it overloads startActivity(Intent) rather than replacing it.
     */
    public void startActivity(Context packageContext, Class<?> clazz, String msg) {
        Intent intent = new Intent(packageContext, clazz);
        intent.putExtra("msg", msg);
        startActivity(intent);
    }

}
