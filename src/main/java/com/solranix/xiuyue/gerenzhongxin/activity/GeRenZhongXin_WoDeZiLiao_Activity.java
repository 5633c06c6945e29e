/*
 * Shows the signed-in user's profile and routes each row to its editing screen. It reads the
 * stored uid, posts it to the user-info endpoint and fills the avatar, nickname, phone, points and
 * level views from the reply. Tapping the avatar opens a popup to take a photo or pick one from
 * the gallery, and onActivityResult previews and uploads the chosen file with the uid. The stored
 * weixin, qq and sina flags mark a third-party login; that blocks edits to the avatar, nickname,
 * password and phone. Logging out resets the uid and those flags to -1 and returns to the home
 * screen.
 */
package com.solranix.xiuyue.gerenzhongxin.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.squareup.picasso.Picasso;
import com.solranix.xiuyue.Config.CommonCustomDialog;
import com.solranix.xiuyue.Config.Constant_Class;
import com.solranix.xiuyue.Config.SharedConfig;
import com.solranix.xiuyue.R;
import com.solranix.xiuyue.base.BaseActivity;
import com.solranix.xiuyue.main.HomeActivity;
import com.solranix.xiuyue.modle.Base_Modle;
import com.solranix.xiuyue.modle.User_Modle;
import com.solranix.xiuyue.util.Activity_Utils;
import com.solranix.xiuyue.util.CommonUtil;
import com.solranix.xiuyue.util.Date_Utils;
import com.solranix.xiuyue.util.LogUtil;
import com.solranix.xiuyue.util.String_Utils;
import com.solranix.xiuyue.util.ToastUtils;
import com.solranix.xiuyue.view.CircleImg;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * A single onClick handles every clickable row and the back icon, dispatching on the view id set
 * in the layout.
 */
public class GeRenZhongXin_WoDeZiLiao_Activity extends BaseActivity implements
		View.OnClickListener {
	private LinearLayout include_title_wodeziliao;
	private ImageView iv_fanhui;
	private ImageView iv_xiugaimima;
	private ImageView iv_wodejifen;
	private ImageView iv_huiyuandengji;
	private LinearLayout ll_denglu;
	private TextView tv_wodeziliao;
	private ImageView iv_1;
	private TextView tv_nicheng1;
	private TextView tv_nicheng;
	private ImageView iv_nicheng;
	private ImageView iv_2;
	private TextView tv_shouhuodizhi;
	private ImageView iv_shouhuodizhi;
	private ImageView iv_3;
	private TextView tv_xiugaimima;
	private ImageView iv_4;
	private TextView tv_dianhuahaoma;
	private ImageView iv_dianhuahaoma;
	private ImageView iv_5;
	private TextView tv_wodejifen;
	private TextView tv_jifenshuliang;
	private ImageView iv_6;
	private TextView tv_huiyuandengji;
	private TextView tv_huiyuanjibie;
	private TextView tv_xiugaiimagehead;
	private LinearLayout linearLayout_touxiang;
	private TextView tv_xiugaitouxiang;
	private CircleImg iv_touxiang;
	/**
	 * Created on the first avatar tap and reused on later taps, so initPop wires its buttons only
	 * once.
	 */
	private PopupWindow popWindow;
	private LayoutInflater layoutInflater;
	private TextView tv_paizhao;
	private TextView tv_tuku;
	private LinearLayout ll_quxiao;
	private Uri imageUri;
	/**
	 * Suffix appended to a timestamp to form the camera file name, such as 14 digits followed by
	 * .png.
	 */
	private static final String IMAGE_FILE_NAME = ".png";//这里注意这的名字格式
	/**
	 * Assigned only when external storage is available; the camera result branch skips preview and
	 * upload while it is null.
	 */
	private File xiangJiFile;    //文件
	private File tuKuFile;
	private String imageFileName;
	private static int output_X = 0;
	private static int output_Y = 0;
	private RelativeLayout ra_1;
	private RelativeLayout ra_2;
	private RelativeLayout ra_3;
	private RelativeLayout ra_4;
	private RelativeLayout ra_5;
	private TextView tv_denglu;
	private String time;
	/**
	 * Holds the data part of the latest user-info reply.
	 */
	private User_Modle.Mydata userdata;
	private SharedPreferences shared;
	/**
	 * Set to this in onCreate so anonymous callbacks and inner listeners can reach the activity.
	 */
	private GeRenZhongXin_WoDeZiLiao_Activity act;
	private RelativeLayout ra_6;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call has to stay above
		// it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		act = this;
		setContentView(R.layout.activity_wodeziliao_gerenzhongxin);
		shared = new SharedConfig(act).GetConfig();
		// Read before init so that GetData sees the stored uid; -1 is the default when none is
		// saved.
		UID = shared.getInt("uid", -1);
		init();
	}

	/**
	 * initview must run before setListener and GetData, because both the listeners and the network
	 * callback use the view fields it assigns.
	 */
	private void init() {
		initdata();
		initview();
		setListener();
		GetData();

	}

	private void GetData() {
		// With no stored uid (-1) no request is sent, and the profile views keep their layout
		// defaults.
		if (UID != -1) {
			getUserJson();
		}
	}

	private static String uri_user_infor = "https://www.shop.example/getinfor.action";
	/**
	 * -1 means no logged-in user; the logout confirmation writes -1 back to the stored preference.
	 */
	private int UID;
	private String idNames;
	private CommonCustomDialog dialog;
	private static String uri_update_image = "https://www.shop.example/updateimage.action";
	/**
	 * Avatar URL from the server; stays null until the user-info reply arrives and is passed on to
	 * the level screen.
	 */
	private String imageHead = null;
	/**
	 * Points from the server, 0 until the reply arrives; handed to the level screen as the jifen
	 * extra.
	 */
	private int jifen = 0 ;

	/**
	 * Posts the uid and, on success, copies the returned fields into the views; the callback's
	 * view updates depend on initview having run first.
	 */
	private void getUserJson() {
		OkHttpUtils
				.post()
				.url(uri_user_infor)
				.addParams("uid", UID + "")
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int i) {
						ToastUtils.showToast(act, "请求数据失败！服务器异常！");
					}

					@Override
					public void onResponse(String response, int i) {
						Gson gs = new Gson();
						User_Modle user_Modle;
						// A body that is not JSON makes Gson throw; it is mapped to null so that
						// it follows the same failure path as an empty body.
						try {
							user_Modle = gs.fromJson(response, User_Modle.class);
						} catch (JsonParseException e) {
							user_Modle = null; // 不是JSON的回复（如错误页）
						}
						if (user_Modle == null) { // 空的回复同样当作请求失败
							ToastUtils.showToast(act, "请求数据失败！服务器异常！");
							return;
						}
						userdata = user_Modle.getData();
						// The server signals failure with code 1 and its message is shown; any
						// other code is treated as success and fills the views.
						if (user_Modle.getCode() == 1) {
							ToastUtils.showToast(act, "" + user_Modle.getMsg());
						} else {
							imageHead = userdata.getImage();
							Picasso.with(act.getApplicationContext()).load(imageHead).placeholder(R.drawable.ic_empty).into(iv_touxiang);

							tv_nicheng.setText(userdata.getUsername());
							// Each flag is compared with its own marker value (weixin 1, qq 2,
							// sina 3); when any one matches, the row shows a bind-phone prompt
							// instead of the stored phone.
							if (1==shared.getInt("weixin", -1)||2 == shared.getInt("qq", -1)||3 == shared.getInt("sina", -1)){
								tv_dianhuahaoma.setText("绑定手机");
							}else {
								tv_dianhuahaoma.setText(userdata.getPhone());
							}
							// Runs on whichever text was just set, so the bind-phone prompt also
							// passes through parsePhoneNum.
							tv_dianhuahaoma.setText(String_Utils.parsePhoneNum(tv_dianhuahaoma.getText().toString().trim()));
							jifen = userdata.getIntegral();
							tv_jifenshuliang.setText(jifen+"");
							tv_huiyuanjibie.setText(userdata.getGrade());
						}
					}
				});
	}

	private void initdata() {

	}


	private void initview() {
		include_title_wodeziliao = (LinearLayout) findViewById(R.id.include_title_wodeziliao);
		tv_wodeziliao = (TextView) include_title_wodeziliao
				.findViewById(R.id.tv_title);
		tv_wodeziliao.setText("我的资料");
		iv_fanhui = (ImageView) include_title_wodeziliao
				.findViewById(R.id.iv_fanhui);
		iv_1 = (ImageView) findViewById(R.id.iv_1);
		iv_touxiang = (CircleImg) findViewById(R.id.iv_touxiang);
		iv_nicheng = (ImageView) findViewById(R.id.iv_nicheng);
		iv_shouhuodizhi = (ImageView) findViewById(R.id.iv_shouhuodizhi);
		iv_2 = (ImageView) findViewById(R.id.iv_2);
		iv_xiugaimima = (ImageView) findViewById(R.id.iv_xiugaimima);
		iv_3 = (ImageView) findViewById(R.id.iv_3);
		iv_dianhuahaoma = (ImageView) findViewById(R.id.iv_dianhuahaoma);
		iv_4 = (ImageView) findViewById(R.id.iv_4);
		iv_wodejifen = (ImageView) findViewById(R.id.iv_wodejifen);
		iv_5 = (ImageView) findViewById(R.id.iv_5);
		iv_huiyuandengji = (ImageView) findViewById(R.id.iv_huiyuandengji);
		iv_6 = (ImageView) findViewById(R.id.iv_6);
		tv_xiugaitouxiang = (TextView) findViewById(R.id.tv_xiugaitouxiang);
		tv_xiugaitouxiang.setText("修改头像");
		tv_xiugaiimagehead = (TextView) findViewById(R.id.tv_xiugaiimagehead);
		tv_xiugaiimagehead.setText("修改头像");
		tv_nicheng1 = (TextView) findViewById(R.id.tv_nicheng1);
		tv_nicheng1.setText("昵称");
		tv_nicheng = (TextView) findViewById(R.id.tv_nicheng);
		tv_shouhuodizhi = (TextView) findViewById(R.id.tv_shouhuodizhi);
		tv_shouhuodizhi.setText("收货地址");
		tv_xiugaimima = (TextView) findViewById(R.id.tv_xiugaimima);
		tv_xiugaimima.setText("修改密码");
		tv_dianhuahaoma = (TextView) findViewById(R.id.tv_dianhuahaoma);
		tv_wodejifen = (TextView) findViewById(R.id.tv_wodejifen);
		tv_wodejifen.setText("我的积分");
		tv_jifenshuliang = (TextView) findViewById(R.id.tv_jifenshuliang);
		tv_huiyuandengji = (TextView) findViewById(R.id.tv_huiyuandengji);
		tv_huiyuandengji.setText("会员等级");
		tv_huiyuanjibie = (TextView) findViewById(R.id.tv_huiyuanjibie);
		tv_denglu = (TextView) findViewById(R.id.tv_denglu);
		linearLayout_touxiang = (LinearLayout) findViewById(R.id.linearLayout_touxiang);
		ll_denglu = (LinearLayout) findViewById(R.id.ll_denglu);
		ra_1 = (RelativeLayout) findViewById(R.id.ra_1);
		ra_2 = (RelativeLayout) findViewById(R.id.ra_2);
		ra_3 = (RelativeLayout) findViewById(R.id.ra_3);
		ra_4 = (RelativeLayout) findViewById(R.id.ra_4);
		ra_5 = (RelativeLayout) findViewById(R.id.ra_5);
		ra_6 = (RelativeLayout) findViewById(R.id.ra_6);
		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	private void setListener() {
		iv_fanhui.setOnClickListener(this);
		linearLayout_touxiang.setOnClickListener(this);
		ll_denglu.setOnClickListener(this);
		ra_1.setOnClickListener(this);
		ra_2.setOnClickListener(this);
		ra_3.setOnClickListener(this);
		ra_4.setOnClickListener(this);
		ra_5.setOnClickListener(this);
		ra_6.setOnClickListener(this);

	}

	/**
	 * Inflates the photo-source popup only on the first call, then reapplies the display settings
	 * and shows it centred over the given view each time.
	 */
	private void showPopupWindow(View parent) {
		if (popWindow == null) {
			View view = layoutInflater.inflate(R.layout.pop_select_photo, null);
			popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
			initPop(view);
		}
		popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
		popWindow.setFocusable(true);
		popWindow.setOutsideTouchable(true);
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	/**
	 * Each option dismisses the popup before launching its picker, so the popup is closed when the
	 * result comes back.
	 */
	public void initPop(View view) {
		tv_paizhao = (TextView) view.findViewById(R.id.tv_paizhao);
		tv_tuku = (TextView) view.findViewById(R.id.tv_tuku);
		ll_quxiao = (LinearLayout) view.findViewById(R.id.ll_quxiao);
		tv_paizhao.setOnClickListener(new View.OnClickListener() {
			// 设置事件
			public void onClick(View arg0) {
				popWindow.dismiss();
				GetUserImageToXiangJi();
			}
		});
		tv_tuku.setOnClickListener(new View.OnClickListener() {
			// 设置事件
			public void onClick(View arg0) {
				popWindow.dismiss();
				GetUserImageToTuku();
			}
		});
		ll_quxiao.setOnClickListener(new View.OnClickListener() {
			// 设置事件
			public void onClick(View arg0) {
				// 窗口消失
				popWindow.dismiss();
			}
		});
	}

	/**
	 * Builds a new timestamped file name on every capture, so an earlier photo is not overwritten.
	 */
	protected void GetUserImageToXiangJi() {
		Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		// 判断存储卡是否可以用，可用进行存储
		if (CommonUtil.hasSdcard()) {
			// 用时间戳作文件名，保证每次拍照的文件名唯一
			time = Date_Utils.getDate("yyyyMMddHHmmss");
			imageFileName = time + IMAGE_FILE_NAME;
			xiangJiFile = new File(Environment.getExternalStorageDirectory(), imageFileName);//通过拼接生成文件
			// With EXTRA_OUTPUT set, the camera writes the image to xiangJiFile, and the result
			// branch reads that file rather than the returned Intent.
			intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,  Uri.fromFile(xiangJiFile));//指定拍照的输出文件
		}
		// Without external storage, the capture is launched with no output file and xiangJiFile is
		// left unchanged.
		startActivityForResult(intentFromCapture, Constant_Class.CODE_CAMERA_REQUEST);
	}

	protected void GetUserImageToTuku() {
		Intent intentFromGallery = new Intent(Intent.ACTION_PICK);
		intentFromGallery.setType("image/*"); // 设置文件类型
		startActivityForResult(intentFromGallery, Constant_Class.CODE_GALLERY_REQUEST);
	}

	// 根据Uri获取路径
	private String getFilePathByFileUri(Context context, Uri uri) {
		// Queries the content resolver for the uri and returns the _data column of the first row,
		// or null when there is no row or no such column.
		String filePath = null;
		ContentResolver contentResolver = context.getContentResolver();
		Cursor cursor = contentResolver.query(uri, null, null, null, null);
		// 新版图库给的uri可能没有_data列，或其值为空：这时返回null
		if (cursor.moveToFirst() && cursor.getColumnIndex("_data") != -1) {
			filePath = cursor.getString(cursor.getColumnIndex("_data"));
		}
		cursor.close();
		return filePath;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled result only shows a toast; none of the request branches and no super call
		// run.
		if (resultCode == RESULT_CANCELED)//用户取消
		{
			Toast.makeText(getApplication(), "取消", Toast.LENGTH_LONG).show();
		} else {
			switch (requestCode) {
				case Constant_Class.CODE_GALLERY_REQUEST:
					imageUri = data.getData();
					// The preview loads straight from the gallery uri, so it appears even when no
					// file path can be found and nothing is uploaded.
					Picasso.with(act.getApplicationContext()).load(imageUri+"").placeholder(R.drawable.touxiang).into(iv_touxiang);
					String PathName = getFilePathByFileUri(act.getApplicationContext(), imageUri);
					// A null path becomes File(""), which does not exist, so the existence check
					// below skips the upload.
					tuKuFile = new File(PathName == null ? "" : PathName);
					// 确认选中的是存在的文件后再上传（没有路径时不上传）
					if (tuKuFile.exists() && tuKuFile.isFile()) {
						// Size in kilobytes by integer division, used only for logging; 2500 bytes
						// gives 2.
						long mFileSize = new File(PathName).length() / 1024;
						LogUtil.LogBigSmile("图片大小", mFileSize + "");
						Map<String, String> files = new HashMap<String,String>();
						files.put("uid", UID+"");
						OkHttpUtils.post()//
								.url(uri_update_image)//
								.params(files)
								.addFile("upload", tuKuFile.getName(), tuKuFile)//
								.build()//
								.execute(new StringCallback() {
									@Override
									public void onError(Call call, Exception e, int i) {
										ToastUtils.showToast(act, "请求数据失败！服务器异常！");
									}

									@Override
									public void onResponse(String response, int i) {
										Gson gs = new Gson();
										Base_Modle base_Modle = gs.fromJson(response, Base_Modle.class);
										// Both codes show the server message; only the branch
										// taken differs.
										if (base_Modle.getCode() == 1) {
											ToastUtils.showToast(act, "" + base_Modle.getMsg());
										} else {
											ToastUtils.showToast(act, "" + base_Modle.getMsg());
										}
									}
								});

					}
					break;
				case Constant_Class.CODE_CAMERA_REQUEST:
					// Without storage no output file was assigned, so there is nothing to preview
					// or upload.
					if (xiangJiFile == null) { // 没有存储卡时拍照没有输出文件
						break;
					}
					Picasso.with(act.getApplicationContext()).load(Uri.fromFile(xiangJiFile)).placeholder(R.drawable.touxiang).into(iv_touxiang);
					Map<String, String> files = new HashMap<String,String>();
					files.put("uid", UID+"");
					OkHttpUtils.post()//
							.url(uri_update_image)//
							.params(files)
							.addFile("upload", imageFileName, xiangJiFile)//
							.build()//
							.execute(new StringCallback() {
								@Override
								public void onError(Call call, Exception e, int i) {
									ToastUtils.showToast(act, "请求数据失败！服务器异常！");
								}

								@Override
								public void onResponse(String response, int i) {
									Gson gs = new Gson();
									Base_Modle base_Modle = gs.fromJson(response, Base_Modle.class);
									if (base_Modle.getCode() == 1) {
										ToastUtils.showToast(act, "" + base_Modle.getMsg());
									} else {
										ToastUtils.showToast(act, "" + base_Modle.getMsg());
									}
								}
							});
					break;
				// Result from the nickname screen, which is expected to return the new name under
				// the userName extra.
				case Constant_Class.CODE_USER_NAME:
					String userName = data.getExtras().getString("userName");
					tv_nicheng.setText(userName);
					break;
				// Result from a screen that returns the number under the phonenuber extra; it is
				// formatted the same way as the value loaded from the server.
				case Constant_Class.PHONE_NUMBER:
					String phonenuber = data.getExtras().getString("phonenuber");
					tv_dianhuahaoma.setText(String_Utils.parsePhoneNum(phonenuber));
					break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Shows the bitmap carried under the data extra of the given Intent, and does nothing when the
	 * Intent has no extras.
	 */
	private void setImageToUserImage(Intent intent) {
		Bundle extras = intent.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			iv_touxiang.setImageBitmap(photo);
		}

	}

	/**
	 * Back does not just pop this screen; it opens HomeActivity with where=person and then
	 * finishes this activity.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(act, HomeActivity.class);
		intent.putExtra("where","person");
		startActivity(intent);
		act.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_fanhui:
				act.onBackPressed();
				break;
			case R.id.linearLayout_touxiang:
				// 第三方登录（微信、QQ、新浪）不能修改
				if (1!=shared.getInt("weixin", -1)&&2 != shared.getInt("qq", -1)&&3 != shared.getInt("sina", -1)) {
					showPopupWindow(linearLayout_touxiang);
				}else{
					ToastUtils.showToast(act, "第三方登录不能修改头像！");
				}
				break;
			case R.id.ll_denglu:
				// A new dialog is built on every tap, and each button listener gets that same
				// instance so it can dismiss it.
				dialog = new CommonCustomDialog(act);
				dialog.setDialogContent("亲，您确定要退出吗？");
				dialog.setLeftBtnText("取消");
				dialog.setRightBtnText("确定");
				dialog.setLeftBtnListener (new MyLeftBtnClickListener(dialog));
				dialog.setRightBtnListener(new MyRightBtnClickListener(dialog));
				dialog.show();
				break;
			case R.id.ra_1:
				if (1!=shared.getInt("weixin", -1)&&2 != shared.getInt("qq", -1)&&3 != shared.getInt("sina", -1)) {
					Intent niChengIntent = new Intent(getApplicationContext(), WoDeZiLiao_XiuGaiNiCheng_activity.class);
					startActivityForResult(niChengIntent, Constant_Class.CODE_USER_NAME);
				}else{
					ToastUtils.showToast(act, "第三方登录不能修改昵称！");
				}
				break;
			case R.id.ra_2:
				Intent shouHuoDiZhiIntent = new Intent(getApplicationContext(), WoDeZiLiao_ShouhuoDiZhi_Activity.class);
				startActivity(shouHuoDiZhiIntent);
				break;
			case R.id.ra_3:
				// 第三方登录（微信、QQ、新浪）不能修改
				if (1!=shared.getInt("weixin", -1)&&2 != shared.getInt("qq", -1)&&3 != shared.getInt("sina", -1)) {
					// This row also finishes the profile screen, unlike the other rows, and passes
					// pass=xiugaimima to the password screen.
					Activity_Utils.openActivity(WoDeZiLiao_XiuGaiMiMa_Activity.class, act,"pass", "xiugaimima");
					act.finish();
				} else {
					ToastUtils.showToast(act, "第三方登录不能修改密码！");
				}
				break;
			case R.id.ra_4:
				// 第三方登录（微信、QQ、新浪）不能修改
				if (1!=shared.getInt("weixin", -1)&&2 != shared.getInt("qq", -1)&&3 != shared.getInt("sina", -1)) {
					Intent shouJiHaoIntent = new Intent(getApplicationContext(), WoDeZiLiao_XiuGaiShouJiHao_Activity.class);
					startActivity(shouJiHaoIntent);
				}else {
					ToastUtils.showToast(act, "亲！第三方登录暂时不能修改手机号！");
				}
				break;
			case R.id.ra_5:
				Intent iWodeJiFen = new Intent(getApplicationContext(), WoDeZiLiao_WoDeJiFen_Activity.class);
				startActivity(iWodeJiFen);
				break;
			case R.id.ra_6:
				Intent iTeQuan = new Intent(getApplicationContext(), GeRenZhongXin_HuiYuanDengJi_activtity.class);
				// If the user-info reply has not arrived yet, these extras are still 0 and null.
				iTeQuan.putExtra("jifen", jifen);
				iTeQuan.putExtra("headuri", imageHead);
				startActivity(iTeQuan);
				break;
			default:
				break;
		}
	}
	/**
	 * Cancel button of the logout dialog: it only dismisses the dialog and leaves the stored
	 * preferences unchanged.
	 */
	private class MyLeftBtnClickListener implements android.view.View.OnClickListener {
		private CommonCustomDialog dialog;

		public MyLeftBtnClickListener(CommonCustomDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
	}

	private class MyRightBtnClickListener implements android.view.View.OnClickListener {
		private CommonCustomDialog dialog;

		public MyRightBtnClickListener(CommonCustomDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			// Resetting uid and all three flags to -1 matches the defaults used in the checks
			// above, so the next visit skips the fetch and allows edits again.
			shared.edit().putInt("uid", -1).commit();
			shared.edit().putInt("weixin", -1).commit();
			shared.edit().putInt("qq", -1).commit();
			shared.edit().putInt("sina", -1).commit();
			Intent intent = new Intent(act,HomeActivity.class);
			intent.putExtra("where","person");
			startActivity(intent);
			// The activity is finished before the dialog is dismissed; HomeActivity opens with
			// where=person, as on back.
			finish();
			dialog.dismiss();
		}
	}


}
