/*
 * Builds a no-title dialog from the common_custom_dialog layout and lets the caller fill its
 * title, its content line and the text and click action of its two buttons. The four views are
 * looked up once in the constructor, so every setter works right after construction, even before
 * show().
 */
package com.solranix.xiuyue.Config;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.solranix.xiuyue.R;

/**
 * A cancelable dialog with a title, a content line and two buttons.
 */
public class CommonCustomDialog extends Dialog {
    private TextView tv_title;
    private TextView tv_content;
    private Button btn_left;
    private Button btn_right;

    public CommonCustomDialog(Context context) {
        super(context);
        // Must come before setContentView, because the platform rejects window features once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_custom_dialog);
        setCancelable(true);
        tv_title = (TextView) findViewById(R.id.tv_dialog_title);
        tv_content = (TextView) findViewById(R.id.tv_dialog_content);
        btn_left = (Button) findViewById(R.id.btn_dialog_left);
        btn_right = (Button) findViewById(R.id.btn_dialog_right);
    }

    /**
     * Overloads Dialog.setTitle(CharSequence) rather than overriding it. A String argument fills
     * the layout's title view, while a plain CharSequence goes to the hidden window title.
     */
    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setDialogContent(String content) {
        tv_content.setText(content);
    }

    public void setLeftBtnText(String text) {
        btn_left.setText(text);
    }

    public void setRightBtnText(String text) {
        btn_right.setText(text);
    }

    /**
     * Only attaches the listener. The dialog does not close itself, so the listener has to call
     * dismiss().
     */
    public void setLeftBtnListener(View.OnClickListener listener) {
        btn_left.setOnClickListener(listener);
    }

    public void setRightBtnListener(View.OnClickListener listener) {
        btn_right.setOnClickListener(listener);
    }
}
