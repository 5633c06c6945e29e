/*
 * Edits the quantity of one cart item. It receives a ShopBean under the "shop" extra and shows its
 * count in an input field. On confirm it writes the entered number back into the bean and returns
 * the bean to the caller with result code 101 under the same key.
 */
package com.solranix.xiuyue.gouwuche.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.solranix.xiuyue.Config.SharedConfig;
import com.solranix.xiuyue.R;
import com.solranix.xiuyue.base.BaseActivity;
import com.solranix.xiuyue.gouwuche.bean.ShopBean;

public class EditShopInfoActivity extends BaseActivity implements View.OnClickListener {

    private Button btn_confirm;
    private ShopBean shopBean;
    private Activity act;
    private EditText et_shop_num;
    private SharedPreferences shared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_shopinfo);
        act = this;
        et_shop_num = (EditText) findViewById(R.id.et_shop_num);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);
        shared = new SharedConfig(getApplicationContext()).GetConfig();
        init();
    }

    private void init() {
        // Without a "shop" extra the screen shows a message and closes before the user can edit
        // anything.
        shopBean = (ShopBean) getIntent().getSerializableExtra("shop");
        if (null == shopBean) {
            Toast.makeText(act, "传入的商品有误", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            et_shop_num.setText(shopBean.getCount() + "");
        }
    }


    @Override
    public void onClick(View v) {
        // Only the confirm button is given this listener, so the click handler does not check the
        // view id.
        String countStr = et_shop_num.getText().toString().trim();
        if (TextUtils.isEmpty(countStr)) {
            // A blank field counts as one item, so the returned count is 1 rather than an empty
            // parse.
            countStr = "1";
        }
        int count = Integer.parseInt(countStr);
        shopBean.setCount(count);
        Intent intent = new Intent();
        intent.putExtra("shop", shopBean);
        // The caller matches result code 101 and reads the edited bean back from the "shop" extra.
        setResult(101, intent);
        finish();
    }
}
