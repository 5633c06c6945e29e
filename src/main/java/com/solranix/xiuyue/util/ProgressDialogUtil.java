/*
 * Shows a loading dialog for an activity and hides it again through CustomProgressDialog. Each
 * start variant builds a new dialog with an optional text, string resource or AsyncTask and shows
 * it, but does nothing for an activity that is finishing. Stopping calls the static
 * CustomProgressDialog method and does not read the stored field.
 */
package com.solranix.xiuyue.util;

import android.app.Activity;
import android.os.AsyncTask;

import com.solranix.xiuyue.Config.CustomProgressDialog;

/**
 * 加载对话框的工具类
 *
 */
public class ProgressDialogUtil {
	/**
	 * Holds the last dialog created; each start overwrites it.
	 */
	private static CustomProgressDialog progressDialog = null;
	
	public synchronized static void startProgressDialog(Activity mContext){
		if(!mContext.isFinishing()){
		progressDialog = CustomProgressDialog.createDialog(mContext);
		progressDialog.show();
		}
		
	}
	
	public synchronized static void startProgressDialog(Activity mContext, String loadingMsg) {
		if(!mContext.isFinishing()){
		progressDialog = CustomProgressDialog.createDialog(mContext,loadingMsg);
		progressDialog.show();}
	}
	public static void startProgressDialog(Activity mContext, int strLoadingmsg) {
		if(!mContext.isFinishing()){
		progressDialog = CustomProgressDialog.createDialog(mContext,strLoadingmsg);
		progressDialog.show();}
	}
	public synchronized static void startProgressDialog(Activity mContext, String loadingMsg,AsyncTask asyncTask) {
		if(!mContext.isFinishing()){
		progressDialog = CustomProgressDialog.createDialog(mContext,loadingMsg).setAsyncTask(asyncTask);
		progressDialog.show();}
	}
	
	public synchronized static void stopProgressDialog(){
		CustomProgressDialog.stopCustomProgressDialog();
	}
}
