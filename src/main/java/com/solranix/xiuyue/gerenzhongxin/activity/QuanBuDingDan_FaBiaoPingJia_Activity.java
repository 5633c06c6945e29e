/*
 * Runs the screen for writing an order review: three rating bars, a text box and a grid of up to
 * three attached photos. ImageUris is shared by the grid adapter and the full-screen pager popup.
 * A "+" placeholder URI always sits at its end, and new photos are inserted in front of it.
 * Tapping the placeholder opens a chooser popup that starts the camera or the gallery.
 * onActivityResult then adds the returned URI and refreshes the grid. Tapping a photo opens the
 * pager popup at that index.
 */
package com.solranix.xiuyue.gerenzhongxin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.solranix.xiuyue.Config.Constant_Class;
import com.solranix.xiuyue.R;
import com.solranix.xiuyue.base.BaseActivity;
import com.solranix.xiuyue.gerenzhongxin.adapter.QuanBuDingDan_FaBiaoPingJia_Gridview_Adapter;
import com.solranix.xiuyue.shangpinxiangqing.adapter.Popu_Lunbo_Adapter;
import com.solranix.xiuyue.util.BitmapUtils;
import com.solranix.xiuyue.util.CommonUtil;
import com.solranix.xiuyue.util.Date_Utils;
import com.solranix.xiuyue.util.LogUtil;
import com.solranix.xiuyue.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class QuanBuDingDan_FaBiaoPingJia_Activity extends BaseActivity implements
		OnClickListener {
	private Activity act;
	private TextView tv_dianpupingfen;
	private RatingBar ratingbar1;
	private TextView tv_miaoshuxiangfu;
	private RatingBar ratingbar2;
	private TextView tv_wuliufuwu;
	private RatingBar ratingbar3;
	private TextView tv_fuwutaidu;
	private EditText et;
	private GridView gv_tianjia;
	private View view_popu_weizhi;
	/**
	 * Name of the file the camera is told to write to. It is set before the capture starts and
	 * read again in onActivityResult. It is also stored in the saved-state bundle so it is not
	 * lost if the process is killed during capture.
	 */
	private static String IMAGE_FILE_NAME;
	/**
	 * Attached image URIs, with the "+" placeholder always last. Its size is one more than the
	 * number of photos, so a size of 4 means three photos.
	 */
	private List<Uri> ImageUris;
	private List<ImageView> imageList_popu;
	private Uri imageuri;
	private Popu_Lunbo_Adapter.OnAdapter_popu_Listener popu_listener;
	private PopupWindow mPopWindow2;
	private QuanBuDingDan_FaBiaoPingJia_Gridview_Adapter Gridview_Adapter;
	private PopupWindow popWindow;
	private TextView tv_paizhao;
	private TextView tv_tuku;
	private TextView tv_xian;
	private LayoutInflater layoutInflater;
	private ViewPager pager_popu;
	private Popu_Lunbo_Adapter Popuadapter;
	private TextView tv_bt_fabiaopingjia;
	private LinearLayout include_title_fabiaopingjia;
	private TextView tv_fabiaopingjia;
	private ImageView iv_fanhui;
	private LinearLayout ll_fabiaopingjia;
	private LinearLayout ll_quxiao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) { // 拍照期间进程被回收时，取回拍照的文件名
			IMAGE_FILE_NAME = savedInstanceState.getString("IMAGE_FILE_NAME");
		}
		setContentView(R.layout.activity_fabiaopingjia_quanbudingdan);
		act = this;
		init();
	}

	private void init() {
		initdata();
		initview();
		setListener();
	}

	

	private void initdata() {
		ImageUris=new ArrayList<Uri>();
		//设置+号
		Resources r=act.getResources();
		// Builds an android.resource URI that points at the tianjia drawable. The grid adapter can
		// then load the "+" tile the same way as a real photo URI.
		imageuri=Uri.parse("android.resource://"+
				r.getResourcePackageName(R.drawable.tianjia)+"/"+
				r.getResourceTypeName(R.drawable.tianjia)+"/"+
				r.getResourceEntryName(R.drawable.tianjia)
				);
		// This placeholder is added first and never removed here. Every later add uses index 0,
		// which keeps it at the end of the list.
		ImageUris.add(imageuri);
	}

	private void initview() {
		view_popu_weizhi=findViewById(R.id.view_popu_weizhi);
		include_title_fabiaopingjia= (LinearLayout) findViewById(R.id.include_title_fabiaopingjia);
		tv_fabiaopingjia= (TextView) include_title_fabiaopingjia.findViewById(R.id.tv_title);
		iv_fanhui= (ImageView) include_title_fabiaopingjia.findViewById(R.id.iv_fanhui);
		tv_fabiaopingjia.setText("发表评价");
		tv_dianpupingfen= (TextView) findViewById(R.id.tv_dianpupingfen);
		tv_miaoshuxiangfu= (TextView) findViewById(R.id.tv_miaoshuxiangfu);
		tv_wuliufuwu= (TextView) findViewById(R.id.tv_wuliufuwu);
		tv_fuwutaidu= (TextView) findViewById(R.id.tv_fuwutaidu);
		tv_bt_fabiaopingjia= (TextView) findViewById(R.id.tv_bt_fabiaopingjia);
		et= (EditText) findViewById(R.id.et);
		ratingbar1= (RatingBar) findViewById(R.id.ratingbar1);
		ratingbar2= (RatingBar) findViewById(R.id.ratingbar2);
		ratingbar3= (RatingBar) findViewById(R.id.ratingbar3);
		ll_fabiaopingjia= (LinearLayout) findViewById(R.id.ll_fabiaopingjia);
		gv_tianjia= (GridView) findViewById(R.id.gv_tianjia);
		// The adapter is built over ImageUris. This class changes that list and then calls
		// notifyDataSetChanged to redraw the grid.
		Gridview_Adapter=new QuanBuDingDan_FaBiaoPingJia_Gridview_Adapter(getApplicationContext(), ImageUris);
		gv_tianjia.setAdapter(Gridview_Adapter);
		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passed to each pager adapter so the pager can close itself. The null check covers a call
		// that arrives before any pager popup exists. The grid refresh keeps it in step with
		// ImageUris after the pager closes.
		popu_listener=new Popu_Lunbo_Adapter.OnAdapter_popu_Listener() {
			@Override
			public void DismissPopu() {
				if (mPopWindow2!=null) {
					mPopWindow2.dismiss();
					Gridview_Adapter.notifyDataSetChanged();
				}
			}
		};
	}


	/**
	 * 图片轮播popu处理
	 * @param position
	 */
	private void showPopupWindow2(int position){
		//加载布局
		View contentView = LayoutInflater.from(act).inflate(
				R.layout.popuwindow_viewpager_iamge, null);
		// A new window is made on every tap and replaces the previous reference. DismissPopu
		// therefore always closes the most recent pager.
		mPopWindow2 = new PopupWindow(contentView);
		mPopWindow2.setWidth(LayoutParams.MATCH_PARENT);
		mPopWindow2.setHeight(LayoutParams.MATCH_PARENT);
		pager_popu=(ViewPager) contentView.findViewById(R.id.pager_popu);
		//适配器启动
		Popuadapter=new Popu_Lunbo_Adapter(act, ImageUris);
		Popuadapter.OnAdapter_popu_Listener(popu_listener);
		pager_popu.setAdapter(Popuadapter);
		pager_popu.setCurrentItem(position);
		//显示popuWindow
		mPopWindow2.showAsDropDown(view_popu_weizhi);
	}
	
	
	
	/**
	 * PopupWindow
	 */
	private void showPopupWindow(View parent) {

		// The chooser window is created on the first tap only, so initPop attaches its button
		// listeners just once. The display settings below are applied again on every show.
		if (popWindow == null) {

			View view = layoutInflater.inflate(R.layout.pop_select_photo,
					null);

			popWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.MATCH_PARENT, true);
			initPop(view);
		}

		// 设置动画效果
		popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
		// 响应触屏事件
		popWindow.setFocusable(true);
		// 点击外部时 popupWindow自动消失
		popWindow.setOutsideTouchable(true);
		
		// An empty drawable is set as the background. On older Android versions a PopupWindow
		// needs a background before touches outside it dismiss it.
		BitmapDrawable dw = new BitmapDrawable();
		// 设置Popupwindow 背景
		popWindow.setBackgroundDrawable(dw);
		// 软键盘弹出时调整大小
		popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	public void initPop(View view) {
		
		tv_paizhao = (TextView) view.findViewById(R.id.tv_paizhao);
		tv_tuku = (TextView) view.findViewById(R.id.tv_tuku);
		ll_quxiao = (LinearLayout) view.findViewById(R.id.ll_quxiao);

		tv_paizhao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The chooser is dismissed before the camera is launched, so it is not left open
				// when this screen returns.
				popWindow.dismiss();
				GetUserImageToXiangJi();
			}

			
		});
		tv_tuku.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popWindow.dismiss();
				GetUserImageToTuku();
			}

			
		});
		ll_quxiao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popWindow.dismiss();
			}

			
		});
	}
	//拍照
	protected void GetUserImageToXiangJi() {
		Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		if (CommonUtil.hasSdcard()) {
			// 判断存储卡是否可以用，可用进行存储
			// 记住文件名，返回时使用同一个文件
			IMAGE_FILE_NAME = Date_Utils.getDate("yyyyMMddHHmmss") + "png";
			// EXTRA_OUTPUT tells the camera to write the full image to this file, and the result
			// is later found by the same name. Without external storage no output file is
			// requested.
			intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(Environment
							.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
		}

		// The request code must match the camera branch in onActivityResult.
		startActivityForResult(intentFromCapture, Constant_Class.CODE_CAMERA_REQUEST);
	}
	
	
	//选择图库
	protected void GetUserImageToTuku() {
		Intent intentFromGallery = new Intent();
		intentFromGallery.setType("image/*"); // 设置文件类型
		intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
		// The request code must match the gallery branch in onActivityResult.
		startActivityForResult(intentFromGallery, Constant_Class.CODE_GALLERY_REQUEST);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancel from either the camera or the gallery only shows a toast and leaves ImageUris
		// unchanged.
		if (resultCode == RESULT_CANCELED) {
			Toast.makeText(getApplication(), "取消", Toast.LENGTH_LONG).show();
		} else {
			switch (requestCode) {
			case Constant_Class.CODE_GALLERY_REQUEST: //选择图库
				BitmapUtils.getBitmapFromUri(act, data.getData());
				// The gallery returns the picked image's URI in data. Inserting it at index 0
				// keeps the placeholder last.
				ImageUris.add(0, data.getData());
				Gridview_Adapter.notifyDataSetChanged();
				break;
			case Constant_Class.CODE_CAMERA_REQUEST: //点击拍照
				if (CommonUtil.hasSdcard()) {
					// If the saved name is missing, a fresh timestamp name is built instead.
					String fileName = IMAGE_FILE_NAME != null ? IMAGE_FILE_NAME
							: Date_Utils.getDate("yyyyMMddHHmmss") + "png";
					File tempFile = new File(Environment
							.getExternalStorageDirectory(), fileName);
					ImageUris.add(0,Uri.fromFile(tempFile));
					Gridview_Adapter.notifyDataSetChanged();
				} else {	
					Toast.makeText(getApplication(), "没有SDCard!",	Toast.LENGTH_LONG).show();
				}

				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	private void setListener() {
		iv_fanhui.setOnClickListener(this);
		gv_tianjia.setOnItemClickListener(new MyOnItemClickListener());
		// Only the first and third bars react to changes here: one logs the value and the other
		// shows a toast. The value given to the second bar is not used.
		ratingbar1.setOnRatingBarChangeListener(new OnRatingBarChangeListener() {
			
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
			LogUtil.LogBigSmile("Rating:" + rating);
				
			}
		});
		ratingbar2.setOnRatingBarChangeListener(new OnRatingBarChangeListener() {
			
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				
			}
		});
		ratingbar3.setOnRatingBarChangeListener(new OnRatingBarChangeListener() {
			
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				ToastUtils.showToast(act, "3333333333333333" + rating+"星");
				
			}
		});
	}
	//gridview点击事件
	private class MyOnItemClickListener implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			//如果当前点击的是最后一张图片，并且照片张数不足三张时候，同事图片List集合数量小于4时才可以添加
			if(position==ImageUris.size()-1&&ImageUris.size()<4){
				showPopupWindow(gv_tianjia);
				return;
			}
			//添加完图片之后  最多三张  现添加一张
			if(position==0){
				Toast.makeText(getApplication(), "点击了第"+position+"张图片", Toast.LENGTH_LONG).show();
				showPopupWindow2(position);
				return;
			}
			//现添加二张
			if(position==1){
				Toast.makeText(getApplication(), "点击了第"+position+"张图片", Toast.LENGTH_LONG).show();
				showPopupWindow2(position);
				return;
			}
			//现添加三张
			if(position==2){
				Toast.makeText(getApplication(), "点击了第"+position+"张图片", Toast.LENGTH_LONG).show();
				showPopupWindow2(position);
				return;
			}
			//四张提醒用户
			if(position==3){
				Toast.makeText(getApplication(), "亲： 最多添加三张图片", Toast.LENGTH_LONG).show();
				return;
			}
		}

	}
	@Override
	public void onClick(View v) {
		// Receives clicks from the back icon. The switch has only a default branch, so those
		// clicks have no effect.
		switch (v.getId()) {

		default:
			break;
		}
		
	}

	
	

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("IMAGE_FILE_NAME", IMAGE_FILE_NAME);
	}
}
