/*
 * Builds the personal-center screen: a header with avatar, name, grade and points, order
 * shortcuts, a five-cell order-status grid and links to favorites, points exchange and history.
 * The stored uid decides the state, where -1 means nobody is signed in. initview finds the views
 * and shows one of two header panels, setListener routes every tap to this fragment, and GetData
 * fetches the profile over POST only when a uid exists. Taps open other activities with a "msg"
 * extra, and most of them also finish the host activity.
 */
package com.solranix.xiuyue.gerenzhongxin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.squareup.picasso.Picasso;
import com.solranix.xiuyue.Config.SharedConfig;
import com.solranix.xiuyue.R;
import com.solranix.xiuyue.gerenzhongxin.activity.GeRenZhongXin_DengLu_Activity;
import com.solranix.xiuyue.gerenzhongxin.activity.GeRenZhongXin_JiFenDuiHuan_Activity;
import com.solranix.xiuyue.gerenzhongxin.activity.GeRenZhongXin_QuanBuDingDan_Activity;
import com.solranix.xiuyue.gerenzhongxin.activity.GeRenZhongXin_SheZhi_Activity;
import com.solranix.xiuyue.gerenzhongxin.activity.GeRenZhongXin_WoDeShouCang_Activity;
import com.solranix.xiuyue.gerenzhongxin.activity.GeRenZhongXin_WoDeZiLiao_Activity;
import com.solranix.xiuyue.gerenzhongxin.activity.GeRenZhongXin_WoDeZuJi_Activity;
import com.solranix.xiuyue.gerenzhongxin.activity.GeRenZhongXin_XiaoXi_Activity;
import com.solranix.xiuyue.gerenzhongxin.adapter.GeRenZhongXin_GridView_Adapter;
import com.solranix.xiuyue.main.WebView_Horizontal_progressbar;
import com.solranix.xiuyue.modle.User_Modle;
import com.solranix.xiuyue.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class Fragment_Gerenzhongxin extends Fragment implements
		View.OnClickListener,AdapterView.OnItemClickListener {
	private TextView tv_shezhi;
	private ImageView iv_shequ;
	private TextView tv_dengluzhuce;
	private TextView tv_zhanghuguanli;
	private View view;
	private ImageView im_touxiang;
	private TextView tv_temaishangchengdingdan;
	private ImageView iv_dingdananniu1;
	private TextView tv_chakandingdan;
	private TextView tv_taobaodingdan;
	private ImageView iv_dingdananniu2;
	private Activity act;
	private TextView tv_shoucangjia;
	private ImageView iv_shoucangjia;
	private TextView tv_jifenduihuan;
	private ImageView iv_jifenduihuan;
	private TextView tv_zuji;
	private ImageView iv_zuji;
	private RelativeLayout ra_quanbudingdan;
	private RelativeLayout ra_taobaodingdan;
	private GeRenZhongXin_GridView_Adapter adapter;
	private GridView gv_1;
	/**
	 * Paired by index with imageIds; this order also fixes the code "1" to "5" that onItemClick
	 * sends for each cell.
	 */
	private String[] names = { "待付款", "待发货", "待收货", "待评价", "退款/售后" };
	private int[] imageIds = { R.drawable.payment, R.drawable.update,
			R.drawable.eceiving, R.drawable.evaluate, R.drawable.customer };
	/**
	 * Profile endpoint that getUserJson posts the uid to.
	 */
	private String uri_user_infor = "https://www.shop.example/getinfor.action";
	private LinearLayout ll_shoucangjia;
	private LinearLayout ll_jifenduihuan;
	private LinearLayout ll_zuji;
	private ImageView iv_dengji;
	private TextView tv_dengji;
	private TextView tv_dengji2;
	private TextView tv_username;
	private TextView tv_jifen;
	private TextView tv_jifen2;
	private LinearLayout ll_yincang2;
	private LinearLayout ll_yincang;
	/**
	 * Read once in onCreateView; it is -1 when no uid is stored, and -1 means signed out
	 * throughout this class.
	 */
	private int UID;
	private SharedPreferences shared;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Kept for the response callbacks and for the finish calls after navigation.
		act = getActivity();
		super.onCreateView(inflater, container, savedInstanceState);
		view = inflater.inflate(R.layout.fragment_gerenzhongxin, container,
				false);
		shared = new SharedConfig(getActivity().getApplicationContext()).GetConfig();
		// Read before init, because initview and GetData both branch on it.
		UID = shared.getInt("uid", -1);
		
		init();

		return view;

	}

	private void init() {

		// initview must run first, since setListener attaches to the views it finds and setdatas
		// later writes into them.
		initview();
		setListener();
		GetData();

	}

	/**
	 * Grade and points are written only when non-null; otherwise the header keeps what initview
	 * set, such as "0" points.
	 */
	private void setdatas(User_Modle.Mydata userdata) {
		
			Picasso.with(act).load(userdata.getImage()).placeholder(R.drawable.ic_empty).into(im_touxiang);
			tv_username.setText(userdata.getUsername());
			
				if (userdata.getGrade() !=null) {
					
					tv_dengji2.setText(userdata.getGrade()+"");
					
				}
				
			if (userdata.getIntegral()!=null) {
				
				tv_jifen.setText(userdata.getIntegral()+"");
				
			}
	}

	/**
	 * A signed-out user triggers no request, and the header stays on the panel that initview
	 * chose.
	 */
	private void GetData() {
		
		if (UID!=-1) {
			
			getUserJson();
			
		}

	}

	private void getUserJson() {
		
		// The uid is sent as a form parameter in decimal text, so 42 becomes "42".
		OkHttpUtils.post().url(uri_user_infor)
						.addParams("uid", UID+"")
						.build()
						.execute(new StringCallback() {
									@Override
									public void onResponse(String response, int id) {
													Gson gson = new Gson();
													User_Modle user_Modle;
													// Parse failures are mapped to null so that the
													// single check below handles them together with an
													// empty body.
													try {
														user_Modle = gson.fromJson(response, User_Modle.class);
													} catch (JsonParseException e) {
														user_Modle = null; // 不是JSON的回复（如错误页）
													}
													if (user_Modle == null) { // 空的回复同样当作请求失败
														ToastUtils.showToast(act, "请求数据失败！服务器异常！");
														return;
													}
													final User_Modle.Mydata userdata = user_Modle.getData();
													// Code 1 means the server refused: its message is
													// shown and the header is left as it is. Any other
													// code fills the header from data.
													if (user_Modle.getCode()==1) {
														
														ToastUtils.showToast(getActivity(), user_Modle.getMsg()+"");
														
													}else{
														
														setdatas(userdata);
														
													}
									}
									@Override
									public void onError(Call call, Exception e, int id) {
										// Network failures show the same toast as an unparseable
										// reply.
										ToastUtils.showToast(act, "请求数据失败！服务器异常！");
									}
									


								});

	
	}

	private void setListener() {

		// Every view reports to onClick and the grid to onItemClick, which dispatch on view ID and
		// on position.
		tv_shezhi.setOnClickListener(this);
		iv_shequ.setOnClickListener(this);
		im_touxiang.setOnClickListener(this);
		tv_dengluzhuce.setOnClickListener(this);
		tv_zhanghuguanli.setOnClickListener(this);
		ra_quanbudingdan.setOnClickListener(this);
		gv_1.setOnItemClickListener(this);
		ra_taobaodingdan.setOnClickListener(this);
		ll_shoucangjia.setOnClickListener(this);
		ll_jifenduihuan.setOnClickListener(this);
		ll_zuji.setOnClickListener(this);
	
	}

	private void initview() {

		tv_shezhi = (TextView) view.findViewById(R.id.tv_shezhi);
		tv_shezhi.setText("设置");
		iv_shequ = (ImageView) view.findViewById(R.id.iv_shequ);
		im_touxiang = (ImageView) view.findViewById(R.id.im_touxiang);
		tv_username = (TextView) view.findViewById(R.id.tv_username);
		tv_dengji = (TextView) view.findViewById(R.id.tv_dengji);
		tv_dengji.setText("等级：");
		tv_dengji2 = (TextView) view.findViewById(R.id.tv_dengji2);
		iv_dengji  =(ImageView) view.findViewById(R.id.iv_dengji);
		tv_jifen = (TextView) view.findViewById(R.id.tv_jifen);
		// Placeholder until a profile response with a non-null points value replaces it.
		tv_jifen.setText("0");
		tv_jifen2 = (TextView) view.findViewById(R.id.tv_jifen2);
		tv_jifen2.setText("积分：");
		tv_zhanghuguanli = (TextView) view.findViewById(R.id.tv_zhanghuguanli);
		tv_zhanghuguanli.setText("账户管理、收货地址 >>");
		tv_dengluzhuce = (TextView) view.findViewById(R.id.tv_dengluzhuce);
		tv_dengluzhuce.setText("登录/注册");
		ll_yincang2 =(LinearLayout) view.findViewById(R.id.ll_yincang2);
		ll_yincang =(LinearLayout) view.findViewById(R.id.ll_yincang);
		// Exactly one panel is visible: ll_yincang2 when signed out, ll_yincang when a uid exists.
		if (UID==-1) {
			
			ll_yincang.setVisibility(View.GONE);
			ll_yincang2.setVisibility(View.VISIBLE);
			
		} else {
			
			ll_yincang2.setVisibility(View.GONE);
			ll_yincang.setVisibility(View.VISIBLE);
		}

		ra_quanbudingdan = (RelativeLayout)view.findViewById(R.id.ra_quanbudingdan);
		tv_temaishangchengdingdan = (TextView) view
				.findViewById(R.id.tv_temaishangchengdingdan);
		tv_temaishangchengdingdan.setText("特卖商城订单");
		iv_dingdananniu1 = (ImageView) view.findViewById(R.id.iv_dingdananniu1);
		tv_chakandingdan = (TextView) view.findViewById(R.id.tv_chakandingdan);
		tv_chakandingdan.setText("查看全部订单");

		ra_taobaodingdan = (RelativeLayout) view.findViewById(R.id.ra_taobaodingdan);
		tv_taobaodingdan = (TextView) view.findViewById(R.id.tv_taobaodingdan);
		tv_taobaodingdan.setText("淘宝订单");
		iv_dingdananniu2 = (ImageView) view.findViewById(R.id.iv_dingdananniu2);

		ll_shoucangjia = (LinearLayout) view.findViewById(R.id.ll_shoucangjia);
		ll_jifenduihuan = (LinearLayout) view.findViewById(R.id.ll_jifenduihuan);
		ll_zuji = (LinearLayout) view.findViewById(R.id.ll_zuji);
		tv_shoucangjia = (TextView) view.findViewById(R.id.tv_shoucangjia);
		tv_jifenduihuan = (TextView) view.findViewById(R.id.tv_jifenduihuan);
		tv_zuji = (TextView) view.findViewById(R.id.tv_zuji);
		iv_shoucangjia = (ImageView) view.findViewById(R.id.iv_shoucangjia);
		iv_jifenduihuan = (ImageView) view.findViewById(R.id.iv_jifenduihuan);
		iv_zuji = (ImageView) view.findViewById(R.id.iv_zuji);

		// Both arrays hold five entries, matching the five cases in onItemClick.
		adapter = new GeRenZhongXin_GridView_Adapter(getActivity(), names, imageIds);
		gv_1 = (GridView) view.findViewById(R.id.gv_1);
		gv_1.setAdapter(adapter);

	}

	@Override
	public void onClick(View v) {
		// Each case opens a screen. All of them except ra_taobaodingdan also finish the host
		// activity, so Back does not return here.
		switch (v.getId()) {
		case R.id.im_touxiang:

			// Tapping the avatar while signed out acts like the sign-in button; when signed in it
			// opens the same profile screen as tv_zhanghuguanli.
			if (UID==-1) {

				Intent dengLuIntent= new Intent(getActivity(),GeRenZhongXin_DengLu_Activity.class);
				dengLuIntent.putExtra("where", "dengluzhuce");
				startActivity(dengLuIntent);

				act.finish();
				
			} else {
				
				startActivity(getActivity(), GeRenZhongXin_WoDeZiLiao_Activity.class, null);

				act.finish();
			}
		
			break;
		case R.id.tv_shezhi:

			startActivity(getActivity(), GeRenZhongXin_SheZhi_Activity.class, null);
			act.finish();
			break;
		case R.id.iv_shequ:

			startActivity(getActivity(), GeRenZhongXin_XiaoXi_Activity.class, null);
			act.finish();
			break;
		case R.id.tv_dengluzhuce:
			
			Intent dengLuIntent= new Intent(getActivity(),GeRenZhongXin_DengLu_Activity.class);
			dengLuIntent.putExtra("where", "dengluzhuce");

			startActivity(dengLuIntent);

			act.finish();
			break;
		case R.id.tv_zhanghuguanli:

			startActivity(getActivity(), GeRenZhongXin_WoDeZiLiao_Activity.class, null);
			act.finish();
			break;
		case R.id.ra_quanbudingdan:

			// Sends "0", a code that no grid cell uses, since the cells send "1" to "5".
			startActivity(getActivity(), GeRenZhongXin_QuanBuDingDan_Activity.class,"0");
			act.finish();

			break;
		case R.id.ra_taobaodingdan:
			
			// Opens a fixed web page in the in-app web view, passing the address and a title key.
			// The host activity is not finished here.
			String taobao_uri= "https://h5.m.taobao.com/mlapp/olist.html?spm=a2141.7756461.2.6";
			Intent intent  =new Intent(getActivity().getApplicationContext(),WebView_Horizontal_progressbar.class);
			intent.putExtra("webUri", taobao_uri);
			intent.putExtra("title", "taobaodingdan");
			startActivity(intent);
		
			
			break;
		case R.id.ll_shoucangjia:

			startActivity(getActivity(), GeRenZhongXin_WoDeShouCang_Activity.class, null);
			act.finish();

			break;
		case R.id.ll_jifenduihuan:

			startActivity(getActivity(), GeRenZhongXin_JiFenDuiHuan_Activity.class, null);
			act.finish();

			break;
		case R.id.ll_zuji:

			startActivity(getActivity(), GeRenZhongXin_WoDeZuJi_Activity.class, null);
			act.finish();

			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// Position p sends p + 1 as the msg extra to the order list, so position 2, the third
		// label in names, sends "3". Unlike onClick, these taps leave the host activity running.
		switch (position) {
		case 0:
			
			 startActivity(getActivity(),
					 GeRenZhongXin_QuanBuDingDan_Activity.class, "1");
			break;
		case 1:
			
			 startActivity(getActivity(),
					 GeRenZhongXin_QuanBuDingDan_Activity.class, "2");
			break;
		case 2:
			
			startActivity(getActivity(),
					GeRenZhongXin_QuanBuDingDan_Activity.class, "3");
			
			break;
		case 3:
			
			startActivity(getActivity(),
					GeRenZhongXin_QuanBuDingDan_Activity.class, "4");
		
			break;
		case 4:
			
			startActivity(getActivity(),
					GeRenZhongXin_QuanBuDingDan_Activity.class, "5");

			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Overloads the fragment's startActivity so that every call site sets a "msg" String extra;
	 * passing null stores a null extra.
	 */
	public void startActivity(Context packageContext, Class<?> clazz,
			String msg) {
		Intent intent = new Intent(packageContext, clazz);
		intent.putExtra("msg", msg);
		startActivity(intent);
	}

	

}
