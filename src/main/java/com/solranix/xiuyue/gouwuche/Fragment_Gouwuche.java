/*
 * Shows the signed-in user's cart as a list, lets the user select, edit and delete entries, and
 * keeps a running total of the selected entries. On view creation the layout is inflated, the
 * stored uid is read, and one POST request fetches two lists: goods and cart entries. The adapter
 * is built only after that request succeeds. The two lists are paired by index: goods i belongs to
 * cart entry i, and pricing, editing and deletion all rely on that pairing. The selection set, the
 * select-all checkbox, the total field and the checkout button's enabled state are updated
 * together after every change.
 */
package com.solranix.xiuyue.gouwuche;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.solranix.xiuyue.Config.SharedConfig;
import com.solranix.xiuyue.R;
import com.solranix.xiuyue.gouwuche.activity.Edit_shop_list_item;
import com.solranix.xiuyue.gouwuche.adapter.ShopAdapter;
import com.solranix.xiuyue.main.WebView_Horizontal_progressbar;
import com.solranix.xiuyue.modle.ShopCar_modle;
import com.solranix.xiuyue.modle.ShopCar_modle.Mydata.MyCarts;
import com.solranix.xiuyue.modle.ShopCar_modle.Mydata.Myshangpin;
import com.solranix.xiuyue.shangpinxiangqing.ShangPinXiangQing_Activity;
import com.solranix.xiuyue.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

public class Fragment_Gouwuche extends Fragment implements OnItemClickListener, OnClickListener {
	
	private View view;
	private LinearLayout include_title;
	private TextView tv_gouwuche;
	private ImageView iv_fanhui;
	//登录淘宝
	private LinearLayout ll_denglutaobao;
	private ImageView iv_taobaogouwu1;
	private TextView tv_taobaogouwu1;
	private ImageView iv_taobaogouwu2;
	private TextView tv_taobaogouwu2;
	
	private ImageView iv_shangchengtemai;
	private ListView listView;
	private CheckBox cb_select_all;
	private LinearLayout ll_jiesuan;
	private TextView tv_jiesuan;
	private TextView tv_total_money;
	

	private SharedPreferences shared;
	/**
	 * Holds -1 when no uid was saved, and is then sent to the server as the string "-1".
	 */
	private int UID;
    private static String selectcart="https://www.shop.example/selectcart.action";

	/**
	 * Keeps the last parsed response; the two lists below are taken from its data.
	 */
	private ShopCar_modle car_modle;//购物车Jason
	
	private List<Myshangpin> myshangpins;
	private Myshangpin myShangpin;

	private List<MyCarts> myCarts;
	private MyCarts myCart;
	
	private ShopAdapter adapter;
	private Context context;
	private double totalMoney = 0.00;//合计金额
	/**
	 * Selected goods are kept by object identity or equality rather than by position, so each
	 * lookup must use the goods object currently stored at an index.
	 */
	private Set<Myshangpin> mSelectedShop = new HashSet<Myshangpin>();

	@Override

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		view = inflater.inflate(R.layout.fragment_gouwuche, container, false);
	    shared = new SharedConfig(getActivity()).GetConfig();
		UID = shared.getInt("uid", -1);
		// The context must be set before init, because the adapter and the delete dialog are built
		// with it.
		context=getActivity();
		
		init();
		return view;
	}

	private void init() {

		initview();
		// The request is asynchronous, so until onResponse runs both lists and the adapter are
		// still null.
		getGouwuche_liebiao();
		setListener();
	}
	
	private void getGouwuche_liebiao() {

		OkHttpUtils
				.post()
				.url(selectcart)
				.addParams("uid",UID+"")
				.build()
				.execute(new StringCallback() {
					
					@Override
					public void onResponse(String response, int id) {
						Gson gson = new Gson();
						car_modle = gson.fromJson(response,
								ShopCar_modle.class);
						// A code of 0 means success; any other code shows the server's message,
						// and no list is set up.
						if (car_modle.getCode()==0) {
							
							myshangpins=car_modle.getData().getGoods();
							myCarts = car_modle.getData().getCart();
							initdata();
						} else {
							ToastUtils.showToast(getActivity(), car_modle.getMsg());
						}
						
					}
					
					@Override
					public void onError(Call call, Exception e, int id) {
						ToastUtils.showToast(getActivity(), "请求数据失败！服务器异常！");

					}
				});
	}

	/**
	 * 初始化控件
	 */
	private void initview() {
		include_title=(LinearLayout) view.findViewById(R.id.include_title);
		tv_gouwuche=(TextView) include_title.findViewById(R.id.tv_title);
		iv_fanhui=(ImageView) include_title.findViewById(R.id.iv_fanhui);
		tv_gouwuche.setText("购物车");
		iv_fanhui.setVisibility(View.GONE);
		
		ll_denglutaobao=(LinearLayout) view.findViewById(R.id.ll_denglutaobao);
		iv_taobaogouwu1=(ImageView) view.findViewById(R.id.iv_taobaogouwu1);
		iv_taobaogouwu2=(ImageView) view.findViewById(R.id.iv_taobaogouwu2);
		tv_taobaogouwu1=(TextView) view.findViewById(R.id.tv_taobaogouwu1);
		tv_taobaogouwu2=(TextView) view.findViewById(R.id.tv_taobaogouwu2);
		tv_taobaogouwu2.setText("找不到的商品在这里");
		
		iv_shangchengtemai=(ImageView) view.findViewById(R.id.iv_shangchengtemai);
		listView=(ListView) view.findViewById(R.id.listView);
		
		cb_select_all=(CheckBox) view.findViewById(R.id.cb_select_all);
		ll_jiesuan=(LinearLayout) view.findViewById(R.id.ll_jiesuan);
		tv_jiesuan=(TextView) view.findViewById(R.id.tv_jiesuan);
		tv_total_money=(TextView) view.findViewById(R.id.tv_total_money);
	}
	
	private void setListener() {
		
		ll_denglutaobao.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		ll_jiesuan.setOnClickListener(this);
		cb_select_all.setOnClickListener(this);
		// Checkout starts disabled and is enabled only once a selection gives a positive total.
		ll_jiesuan.setEnabled(false);
	}
	
	/**
	 * 设置数据
	 */

	private void initdata() {
		adapter = new ShopAdapter(context,myshangpins,myCarts);
		adapter.setOnAdapterListener(adapterListener);
		listView.setAdapter(adapter);
		

	}
	/**
	 * 编辑页面返回后更新对应购物车条目的数量
	 *
	 * @param requestCode 请求码，编辑商品为 100
	 * @param resultCode  编辑页面返回的结果码
	 * @param data        携带编辑后购物车数据（"shop"）的 Intent
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 100 (the edit screen) is handled, and only the count is copied back. The
		// total is not recomputed here.
		switch (requestCode) {
			case 100:
				if (data != null) {
					MyCarts mycart = (MyCarts) data.getSerializableExtra("shop");
					// editPosition is the index recorded in onEdit, so the returned count goes to
					// the same cart entry that was sent out.
					myCarts.get(editPosition).setCount(mycart.getCount());
					adapter.notifyDataSetChanged();
				}
				break;
		}
	}
	private int editPosition = -1;
	ShopAdapter.OnAdapterListener adapterListener=new ShopAdapter.OnAdapterListener() {

		@Override
		public void onEdit(int position) {
			// 判断购物车是否选中，如果选中，则不能编辑，从新设置消息
			if (mSelectedShop.contains(myshangpins.get(position))) {
				ToastUtils.showToast(getActivity(), "选中的商品不能编辑，请取消选中！");
			} else {
				Intent intent = new Intent(context, Edit_shop_list_item.class);
				editPosition = position;
				intent.putExtra("shop", myCarts.get(editPosition));
				startActivityForResult(intent, 100);
			}
		}

		@Override
		public void onDelete(int position) {
			deleteItem(position);
		}

		@Override
		public void onChecked(boolean isChecked, int position) {
			// 更新商品前的checkbox
			if (isChecked) {
				mSelectedShop.add(myshangpins.get(position));
			} else {
				if (mSelectedShop.contains(myshangpins.get(position))) {
					mSelectedShop.remove(myshangpins.get(position));
				}
			}
			adapter.setSelectedData(mSelectedShop);
			// The select-all box mirrors the selection. For example, with 3 goods and 3 selected
			// it is checked; after unchecking one (2 of 3) it is cleared.
			if (mSelectedShop.size() == myshangpins.size()) {
				// 如果所有的都选中，也设置全选选中
				cb_select_all.setChecked(true);
			} else {
				cb_select_all.setChecked(false);
			}
			setTotalPrice();
			adapter.notifyDataSetChanged();
		}
	};
	/**
	 * 删除商品
	 *
	 */
	public void deleteItem(final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View view = View.inflate(context, R.layout.delete_dialog, null);
		TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
		builder.setView(view);
		final AlertDialog dialog = builder.create();
		// 强制使用反色背景
		dialog.setInverseBackgroundForced(true);
		dialog.show();
		// 取消
		tv_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// 确定删除
		tv_confirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				//先移除购物车中商品的信息，如果该商品是选中状态，也移除。
				if(mSelectedShop.contains(myshangpins.get(position))) {
					mSelectedShop.remove(myshangpins.get(position));
				}
				// Removing an index shifts every later index down by one, which is why the cart
				// list must lose the same index next.
				myshangpins.remove(position);
				// 商品列表与购物车列表按下标一一对应，需同步移除
				if (myCarts != null && position < myCarts.size()) {
					myCarts.remove(position);
				}

				// The adapter is handed the shortened lists before the refresh, so its rows stay
				// in step with the fragment's data.
				adapter.setData(myshangpins,myCarts);
				adapter.setSelectedData(mSelectedShop);
				setTotalPrice();
				adapter.notifyDataSetChanged();
				dialog.dismiss();
				
			}
		});
	}
	/**
	 * 设置合计金额
	 */
	private void setTotalPrice() {
		// The total is rebuilt from zero on each call, so repeated calls never double-count.
		totalMoney = 0;
		for (int i = 0; i < myshangpins.size(); i++) {
			if(mSelectedShop.contains(myshangpins.get(i))){//如果已选中，设置价格
				// The price is parsed from its string form, so it works whatever type the getter
				// returns. For example, a price of 12.5 with a count of 2 adds 25.0.
				double price= Double.parseDouble(myshangpins.get(i).getGoodsPrice()+"");
					totalMoney += myCarts.get(i).getCount() * price;
			}
		}
		// Checkout is enabled only for a positive total. A selection made up only of zero-priced
		// entries leaves it disabled.
		if(totalMoney>0)
		{
			ll_jiesuan.setEnabled(true);
		}
		else{
			ll_jiesuan.setEnabled(false);
		}
		// The raw double is shown, so 25 appears as "25.0".
		tv_total_money.setText(""+totalMoney);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens an in-app web page activity, passing the address and a title as extras.
		case R.id.ll_denglutaobao:
			Intent intent = new Intent(getActivity().getApplicationContext(), WebView_Horizontal_progressbar.class);
			intent.putExtra("webUri","http://dwz.cn/3RWWVN");
			intent.putExtra("title","taobaogouwuche");
			startActivity(intent);
			
			break;
			
		case R.id.cb_select_all://全选
			// By the time onClick runs, the checkbox has already toggled, so selectAllShop reads
			// its new state.
			selectAllShop();
			
			
			break;
		case R.id.ll_jiesuan:
			//设置合计钱数和结算按钮
			Toast.makeText(context, "请付金额--"+totalMoney+"元钱", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
		
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 点击进入商品详情
		Intent intent = new Intent(getActivity().getApplicationContext(), ShangPinXiangQing_Activity.class);		
		// The goods object itself is passed as an extra, so the detail screen gets the same data
		// shown in this row.
		intent.putExtra("shangpin_modle", myshangpins.get(position));
		startActivity(intent);
	
	}
	
	public void selectAllShop() {
		// 全选的选中状态
		boolean isChecked = cb_select_all.isChecked();
		totalMoney = 0;
		// The selection is always cleared first. Unchecking select-all therefore deselects
		// everything and leaves the total at 0.
		mSelectedShop.clear();
		if (isChecked) {
			if (myshangpins != null && myshangpins.size() > 0) {
				mSelectedShop.addAll(myshangpins);

				// Each goods price is multiplied by the count of the cart entry at the same index.
				// For example, prices 10 and 5 with counts 1 and 3 give 10 + 15 = 25.
				for (int i = 0; i < myshangpins.size(); i++) {
					Myshangpin shop = myshangpins.get(i);
					MyCarts myCart = myCarts.get(i);
					String priceStr=shop.getGoodsPrice()+"";
					double price = Double.parseDouble(priceStr) * myCart.getCount();
					totalMoney += price;
				}
			} else {
				ToastUtils.show(getActivity(), "没有商品，不能全选！");
			}
		}
		// Before the first successful load the adapter is null, so the list, checkout button and
		// total display are left untouched.
		if (adapter != null) {
			adapter.setSelectedData(mSelectedShop);
			ll_jiesuan.setEnabled(isChecked);
			tv_total_money.setText(""+totalMoney);
			adapter.notifyDataSetChanged();
		}
	}

}
