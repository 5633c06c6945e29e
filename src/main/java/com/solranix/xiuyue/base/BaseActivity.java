package com.solranix.xiuyue.base;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity {



    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );

        this.requestWindowFeature( 1 );			//隐藏标题栏
    }
}
