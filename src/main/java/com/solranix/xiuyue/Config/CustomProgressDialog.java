package com.solranix.xiuyue.Config;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.Window;
import android.widget.TextView;

import com.solranix.xiuyue.R;

/**
 * The loading dialog: a spinner and a message. The one shown last is the one that
 * stopCustomProgressDialog closes; closing when none shows does nothing.
 */
public class CustomProgressDialog extends Dialog {
    private static CustomProgressDialog current;
    private AsyncTask asyncTask;

    private CustomProgressDialog(Context context, CharSequence message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_progress_dialog);
        ((TextView) findViewById(R.id.tv_loadingmsg)).setText(message);
        current = this;
    }

    public static CustomProgressDialog createDialog(Context context) {
        return new CustomProgressDialog(context, "加载中...");
    }

    public static CustomProgressDialog createDialog(Context context, String message) {
        return new CustomProgressDialog(context, message);
    }

    public static CustomProgressDialog createDialog(Context context, int message) {
        return new CustomProgressDialog(context, context.getText(message));
    }

    /** The task is cancelled when the user cancels the dialog. */
    public CustomProgressDialog setAsyncTask(AsyncTask asyncTask) {
        this.asyncTask = asyncTask;
        return this;
    }

    @Override
    public void cancel() {
        if (asyncTask != null) {
            asyncTask.cancel(true);
        }
        super.cancel();
    }

    public static void stopCustomProgressDialog() {
        if (current != null && current.isShowing()) {
            current.dismiss();
        }
        current = null;
    }
}
