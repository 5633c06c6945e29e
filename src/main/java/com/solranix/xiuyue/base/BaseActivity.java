/*
 * Activity base that hides the title bar; subclasses must call super.onCreate before
 * setContentView, because window features must be requested first.
 */
package com.solranix.xiuyue.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class BaseActivity extends Activity {



    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );

        this.requestWindowFeature( Window.FEATURE_NO_TITLE );			//隐藏标题栏
    }
}
