/*
 * Starts and closes activities with the app's slide animations: opening uses the push-left pair
 * and closing uses the push-right pair. Extras come either from a Bundle or from one string
 * key/value pair.
 */
package com.solranix.xiuyue.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solranix.xiuyue.R;

public class Activity_Utils {
	public static void openActivity(Class<?> pClass, Bundle pBundle,
			Activity contextActivity) {
		Intent intent = new Intent(contextActivity, pClass);// 做一个意图对象
		if (pBundle != null) {

			intent.putExtras(pBundle);
		}
		contextActivity.startActivity(intent);// 传递这个意图对象实现页面跳转
		// Called right after startActivity, so the platform applies this pair to the transition
		// that was just started.
		contextActivity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);// 传递过去时的页面渐变动画设置
	}

	/**
	 * Instance method that starts by action string and sets no custom animation.
	 */
	protected void openActivity(String pAction, Bundle pBundle,
			Activity conActivity) {
		Intent intent = new Intent(pAction);
		if (pBundle != null) {
			intent.putExtras(pBundle);
		}

		conActivity.startActivity(intent);
	}

	public static void CloseActivity(Activity contextActivity) {

		contextActivity.finish();// 关闭。
		contextActivity.overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);// 退出时的页面渐变动画设置。

	}

	/**
	 * intent.putExtra()传值
	 * 
	 * @param pClass
	 * @param contextActivity
	 */

	public static void openActivity(Class<?> pClass, Activity contextActivity,String stringExtra_KEY,
			String stringExtra_Value) {

		Intent intent = new Intent(contextActivity, pClass);
		// The extra is added only when both key and value are non-null; otherwise the target
		// starts without it.
		if (stringExtra_KEY != null&&stringExtra_Value!=null) {

			intent.putExtra(stringExtra_KEY,stringExtra_Value );
		}
		contextActivity.startActivity(intent);// 传递这个意图对象实现页面跳转
		contextActivity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);// 传递过去时的页面渐变动画设置
	}
	
	/**
	 * Starts pClass with the closing animation and then finishes the caller, so the caller leaves
	 * the back stack once the new screen is launched.
	 */
	public static void CloseActivity(Class<?> pClass, Activity contextActivity,String stringExtra_KEY,
			String stringExtra_Value) {
		
		Intent intent = new Intent(contextActivity, pClass);
		if (stringExtra_KEY != null&&stringExtra_Value!=null) {
			
			intent.putExtra(stringExtra_KEY,stringExtra_Value );
		}
		contextActivity.startActivity(intent);// 传递这个意图对象实现页面跳转
		contextActivity.overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);// 退出时的页面渐变动画设置。
		contextActivity.finish();// 关闭。
	}
	
}
