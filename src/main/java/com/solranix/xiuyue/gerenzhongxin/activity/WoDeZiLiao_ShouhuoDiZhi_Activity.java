/*
 * Shows the signed-in user's delivery addresses in a list and lets them add, edit or delete one.
 * onCreate reads the uid from shared preferences, then init builds the views, wires listeners and
 * posts the uid to the list endpoint on a worker thread. Both network callbacks only package their
 * result into a Message for handler, which parses it with Gson and updates listbean and the
 * adapter. Deleting goes through deleteItem's confirm dialog, which posts the chosen address id
 * and, on success, clears listbean and reloads the whole list. Adding and editing both open
 * ShouhuoDiZhi_XinJianDiZhi_Activity, told which mode by the "where" extra.
 */
package com.solranix.xiuyue.gerenzhongxin.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solranix.xiuyue.Config.Constant_Class;
import com.solranix.xiuyue.Config.SharedConfig;
import com.solranix.xiuyue.R;
import com.solranix.xiuyue.base.BaseActivity;
import com.solranix.xiuyue.gerenzhongxin.adapter.ListView_ShouHuoDiZhi_Adapter;
import com.solranix.xiuyue.modle.Base_Modle;
import com.solranix.xiuyue.modle.ShouhuoDizhi_Modle;
import com.solranix.xiuyue.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/*
 * 收货地址
 */
public class WoDeZiLiao_ShouhuoDiZhi_Activity extends BaseActivity implements
		View.OnClickListener,AdapterView.OnItemClickListener{
	private TextView tv_shouhuodizhi;
	private TextView tv_xinjiandizhi;
	private LinearLayout ll_xinjiandizhi;
	private ImageView iv_fanhui;
	private LinearLayout include_title_shouhuodizhi;
	private ListView lv_shouhuodizhi;
	private AlertDialog deleteDialog;
	private ListView_ShouHuoDiZhi_Adapter myAdapter;
	/**
	 * Backing list for the adapter; the handler appends fetched addresses to it, and positions
	 * passed by the list view and the adapter callbacks index into it.
	 */
	private List<ShouhuoDizhi_Modle.Mydata> listbean;
	private WoDeZiLiao_ShouhuoDiZhi_Activity act;
	private static String uri ="https://www.mall.example/selectadd.action";
	private static String uri_delete ="https://www.mall.example/deleteAdd.action";

	
	/**
	 * Stays -1 when no uid is stored, and is then still sent as the string "-1".
	 */
	private int UID;
	private SharedPreferences shared;

	/**
	 * Index of the address being deleted, set on confirm and read both by the request thread and
	 * by the handler when it removes the row.
	 */
	private int deleteposition;

	/**
	 * Stays -1 until onEdit records the row it opened for editing.
	 */
	private int editPosition = -1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shouhuodizhi_wodeziliao);
		act =this;
		shared=new SharedConfig(act).GetConfig();
		UID = shared.getInt("uid", -1);
		init();
	}
	/**
	 * Order matters here: the list must exist and the views must be found before listeners are
	 * attached and the request starts, since the handler's success path adds to listbean and sets
	 * the adapter on lv_shouhuodizhi.
	 */
	private void init() {
		initdata();
		initview();
		setListener();
		getDiZhiJson();
	}
	/**
	 * Fetches all addresses for UID without touching views; success posts the raw JSON as GETJSON
	 * and failure posts the exception as NOGETJSON to handler.
	 */
	private void getDiZhiJson() {
		new Thread(){
			@Override
			public void run() {
				OkHttpUtils
				.post()
				.url(uri)
				.addParams("uid", UID+"").build()
				.execute(new StringCallback() {

					@Override
					public void onResponse(String response, int id) {
						Message message = new Message();
						message.what = Constant_Class.GETJSON;
						message.obj = response;
						System.out.println("----------------"+response);
						handler.sendMessage(message);
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						Message message = new Message();
						message.what = Constant_Class.NOGETJSON;
						message.obj = e;
						handler.sendMessage(message);
					}

				});
			}
		}.start();
	}
	private void initdata() {
		listbean = new ArrayList<ShouhuoDizhi_Modle.Mydata>();
	}
	private void initview() {
		include_title_shouhuodizhi = (LinearLayout) findViewById(R.id.include_title_shouhuodizhi);
		iv_fanhui = (ImageView) include_title_shouhuodizhi.findViewById(R.id.iv_fanhui);
		tv_shouhuodizhi = (TextView) include_title_shouhuodizhi.findViewById(R.id.tv_title);
		tv_shouhuodizhi.setText("收货地址");
		tv_xinjiandizhi = (TextView) findViewById(R.id.tv_xinjiandizhi);
		ll_xinjiandizhi = (LinearLayout) findViewById(R.id.ll_xinjiandizhi);
		lv_shouhuodizhi = (ListView) findViewById(R.id.lv_shouhuodizhi);
	}
	/**
	 * Shows a custom two-button dialog for the row at position; cancel only dismisses it, while
	 * confirm sends the delete request. The dialog is dismissed only when the handler sees a
	 * successful reply, so a failed delete leaves it showing.
	 */
	public void deleteItem(final int position) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(act);
			View rootView = View.inflate(act, R.layout.delete_dialog , null);
			TextView tv_cancel = (TextView) rootView.findViewById(R.id.tv_cancel);
			TextView tv_confirm = (TextView) rootView.findViewById(R.id.tv_confirm);
			dialog.setView(rootView);
			deleteDialog = dialog.create();
			deleteDialog.show();
			tv_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					deleteDialog. dismiss();
				}
			});
			tv_confirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Stored in the field so the handler can remove the same row once the server
					// answers.
					deleteposition = position;
					
		    		new Thread(){
		    			@Override
		    			public void run() {
		    				// The address id is read from listbean when the request is built, e.g.
		    				// position 2 sends the addId of the third entry.
		    				OkHttpUtils
		    				.post()
		    				.url(uri_delete)
		    				.addParams("uid", UID+"")
		    				.addParams("addId", listbean.get(deleteposition).getAddId() +"").build()
		    				.execute(new StringCallback() {

		    					@Override
		    					public void onResponse(String response, int id) {
		    						Message message = new Message();
		    						message.what = Constant_Class.GETJSON_12;
		    						message.obj = response;
		    						System.out.println("----------------"+response);
		    						handler.sendMessage(message);
		    					}

		    					@Override
		    					public void onError(Call call, Exception e, int id) {
		    						Message message = new Message();
		    						message.what = Constant_Class.NOGETJSON_13;
		    						message.obj = e;
		    						handler.sendMessage(message);
		    					}

		    				});
		    			}
		    		}.start();
				}
			});
	}

	private void setListener() {
		iv_fanhui.setOnClickListener(this);
		ll_xinjiandizhi.setOnClickListener(this);
		lv_shouhuodizhi.setOnItemClickListener(this);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_xinjiandizhi:
			// New-address mode sets "where" to "xinjian" and finishes this screen, so the list is
			// fetched again when it is next created.
			Intent intent = new Intent(act,ShouhuoDiZhi_XinJianDiZhi_Activity.class);
			Bundle bundle = new Bundle();
			bundle.putString("where", "xinjian");
			intent.putExtras(bundle);
			startActivity(intent);
			act.finish();
			break;
		case R.id.iv_fanhui:
			onBackPressed();
			break;
		}
	}
	/**
	 * Overload that starts cls with msg as a string extra named "msg".
	 */
	public void startActivity(Context packageContext, Class<?> cls, String msg) {
		Intent intent = new Intent(packageContext, cls);
		intent.putExtra("msg", msg);
		startActivity(intent);
	}
	/**
	 * Created on the UI thread, so every message posted from the worker callbacks is handled on
	 * that thread, where views can be changed.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case Constant_Class.GETJSON:
				String json = (String) msg.obj;
				Gson gson = new Gson();
				ShouhuoDizhi_Modle shouhuoDizhi_Modle = gson.fromJson(json, ShouhuoDizhi_Modle.class);

				// A code of 0 means success; the items are appended to listbean and a new adapter
				// with adapterListener attached replaces any previous one.
				if (shouhuoDizhi_Modle.getCode()==0) {
					for (int i = 0; i < shouhuoDizhi_Modle.getData().size(); i++) {
						listbean.add(shouhuoDizhi_Modle.getData().get(i));
					}
					myAdapter = new ListView_ShouHuoDiZhi_Adapter(act, listbean);
					myAdapter.setOnAdapterListener(adapterListener);
					lv_shouhuodizhi.setAdapter(myAdapter);
				}
				break;
				case Constant_Class.NOGETJSON:
					ToastUtils.showToast(act, "请求数据失败！请刷新！");
					break;
				case Constant_Class.GETJSON_12:
					String json2 = (String) msg.obj;
					Gson gson2 = new Gson();
					Base_Modle basebean = gson2.fromJson(json2, Base_Modle.class);

					// On success the row is removed locally and redrawn, then listbean is emptied
					// and getDiZhiJson fetches again, so the list ends up as the server returns it
					// after the delete.
					if (basebean.getCode()==0) {

								listbean.remove(deleteposition);
								myAdapter.setData(listbean);
								myAdapter.notifyDataSetChanged();
								listbean.clear();
								getDiZhiJson();
								
								deleteDialog.dismiss();
								ToastUtils.showToast(act, "删除成功");
							
					}else {
						ToastUtils.showToast(act, "删除失败，网络异常，稍后再试！");
					}
					break;
			case Constant_Class.NOGETJSON_13:
				ToastUtils.showToast(act, "请求数据失败！服务器异常！");
				break;
			}
	
		};
	};
	/**
	 * Row button callbacks from the adapter; onMoren does nothing.
	 */
	ListView_ShouHuoDiZhi_Adapter.OnAdapterListener adapterListener = new ListView_ShouHuoDiZhi_Adapter.OnAdapterListener() {
		@Override
		public void onMoren(int position) {
		}

		@Override
		public void onEdit(int position) {

			// Edit mode passes the chosen address as the "dizhi" extra with "where" set to
			// "bianji"; unlike a row tap, this screen stays open.
			editPosition = position;
			Intent intent = new Intent(act,ShouhuoDiZhi_XinJianDiZhi_Activity.class);
			Bundle bundle = new Bundle();
			bundle.putString("where", "bianji");
			intent.putExtras(bundle);
			intent.putExtra("dizhi", listbean.get(editPosition));
			startActivity(intent);

		}

		@Override
		public void onDelete(int position) {
			deleteItem(position);
		}
	};
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Tapping a row opens the same editor in "bianji" mode with that address, then finishes
		// this screen.
		Intent intent = new Intent(act,ShouhuoDiZhi_XinJianDiZhi_Activity.class);
		Bundle bundle = new Bundle();
		bundle.putString("where", "bianji");
		intent.putExtras(bundle);
		intent.putExtra("dizhi", listbean.get(position));
		startActivity(intent);
		act.finish();
	}
}
