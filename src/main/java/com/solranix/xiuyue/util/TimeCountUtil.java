/*
 * Counts down before a verification-code button can be used again. Each tick shows the remaining
 * seconds, greys the layout and makes it unclickable. Finishing restores the label, sets the other
 * background and makes the layout clickable again. The constructor takes the total and interval in
 * milliseconds, like CountDownTimer.
 */
package com.solranix.xiuyue.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solranix.xiuyue.R;

/**
 * @功能 获取短信定时器类
 *
 */
public class TimeCountUtil extends CountDownTimer {
	private LinearLayout ll_out;
	private TextView tv;
	private boolean tag = true;
	private Activity mActivity;
	public TimeCountUtil(Activity mActivity,long millisInFuture, long countDownInterval,
			LinearLayout ll_out, TextView tv) {
		super(millisInFuture, countDownInterval);
		this.mActivity = mActivity;
		this.ll_out = ll_out;
		this.tv = tv;
	}

	@SuppressLint("NewApi")
	@Override
	// 每计时一次回调
	public void onTick(long millisUntilFinished) {
			// Whole seconds, truncated: 59,400 ms shows 59.
			tv.setText(millisUntilFinished / 1000 + "秒后重新获取");
			ll_out.setBackgroundResource(R.drawable.gerenzhongxin_denglu_linearlayout_shape_hui);
			ll_out.setClickable(false);
			Spannable span = new SpannableString(tv.getText().toString());// 获取TextView中的文字
			// Colors characters 0 to 2 white: with 59 left that is the number, and with 9 left it
			// is "9秒".
			span.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.white)), 0, 2,
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			tv.setText(span);
	}

	@SuppressLint("NewApi")
	@Override
	// 计时完毕触发
	public void onFinish() {
		tv.setText("获取验证码");
		ll_out.setBackgroundResource(R.drawable.gerenzhongxin_denglu_linearlayout_shape_xian);
		ll_out.setClickable(true);
	}
}
