/*
 * Lets the user pick a province, city and district from three linked lists loaded through
 * BaseDBDao, then returns the chosen names as one string. initData fills all three lists with
 * defaults: all provinces, the first province's cities and the first city's districts. The click
 * listeners reload the lower lists when a higher level is chosen and clear the lower selections.
 * pId, cId and dId are shared state: a click first uses the row's database id to query the next
 * level, then replaces it with the row's shown name. The done button fills any unset level,
 * returns the string under extra "SSQ" with Constant_Class.CODE_RESULT_CITY, and finishes.
 */
package com.solranix.xiuyue.gerenzhongxin.GetCity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.solranix.xiuyue.Config.Constant_Class;
import com.solranix.xiuyue.R;
import com.solranix.xiuyue.base.BaseActivity;
import com.solranix.xiuyue.gerenzhongxin.GetCity.adapter.ListAdapter;
import com.solranix.xiuyue.gerenzhongxin.GetCity.bean.Item;
import com.solranix.xiuyue.gerenzhongxin.GetCity.db.BaseDBDao;
import com.solranix.xiuyue.gerenzhongxin.activity.ShouhuoDiZhi_XinJianDiZhi_Activity;
import com.solranix.xiuyue.util.ToastUtils;

import java.util.List;

public class GetCity_Activity extends BaseActivity {
	private ListView mLv_province;
	private ListView mLv_city;
	private ListView mLv_district;
	private ListAdapter mDistrictAdapter;
	private ListAdapter mCityAdapter;
	private List<Item> districts;
	private List<Item> cities;
	private List<Item> provinces;
	private ListAdapter mProvinceAdapter;
	private GetCity_Activity act;
	private Item proItem1;
	private Item proItem2;
	private Item proItem3;
	private String pId;
	private String cId;
	private String dId;
	private TextView tv_wancheng;
	private TextView tv_xuanzechengshi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_getcity);
		act = this;
		// initView must run first because initData reads the list views and tv_wancheng; listeners
		// are attached last since they use the adapters initData creates.
		initView();
		initData();
		initOnItemClick();
	}

	private void initOnItemClick() {
		mLv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Marks the tapped row in the adapter and forces the list to redraw so the
				// highlight moves.
				mProvinceAdapter.setSelectedPosition(position);
				mProvinceAdapter.notifyDataSetInvalidated();
				Item proItem = (Item) mProvinceAdapter.getItem(position);
				pId = proItem.getId();
				// 通过pid获取所有的City显示到Lv_city中
				cities = BaseDBDao.getCitys(pId,act);
				mCityAdapter = new ListAdapter(act, cities, 0);
				mCityAdapter.notifyDataSetChanged();
				mLv_city.setAdapter(mCityAdapter);
				
				// 设置默认值：district显示默认city中的第一个城市区的数据
				districts = BaseDBDao.getCountrys(cities.get(0).getId(),act);
				mDistrictAdapter = new ListAdapter(act, districts, 0);
				mDistrictAdapter.notifyDataSetChanged();
				mLv_district.setAdapter(mDistrictAdapter);
				TextView tv=(TextView) view.findViewById(R.id.tv_name);
				ToastUtils.showToast(act, ""+tv.getText().toString());
				// pId now holds the shown name rather than the id, since the done button
				// concatenates names; cId and dId reset to null so they fall back to the first
				// entries of the reloaded lists.
				pId=tv.getText().toString();
				cId=null;
				dId=null;
			}
		});

		mLv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Same redraw step as the province list, applied to the city adapter.
				mCityAdapter.setSelectedPosition(position);
				mCityAdapter.notifyDataSetInvalidated();
				Item proItem = (Item) mCityAdapter.getItem(position);
				cId = proItem.getId();
				// 当点击Lv_city中的条目时，将被点击项数据库中的id作为参数传入，
				// 获取以Id为pid的Item的集合，和之前city的同理
				districts = BaseDBDao.getCountrys(cId,act);
				mDistrictAdapter = new ListAdapter(act, districts, 0);
				mDistrictAdapter.notifyDataSetChanged();
				mLv_district.setAdapter(mDistrictAdapter);
				TextView tv=(TextView) view.findViewById(R.id.tv_name);
				ToastUtils.showToast(act, ""+tv.getText().toString());
				// cId switches to the city name for the final string, and dId resets so the first
				// district of the new list becomes the default.
				cId=tv.getText().toString();
				dId=null;
			}
		});
		mLv_district.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mDistrictAdapter.setSelectedPosition(position);
				mDistrictAdapter.notifyDataSetInvalidated();
				Item proItem = (Item) mDistrictAdapter.getItem(position);
				dId = proItem.getId();
				TextView tv=(TextView) view.findViewById(R.id.tv_name);
				ToastUtils.showToast(act, ""+tv.getText().toString());
				// The district name replaces the id taken just above, and it is what the done
				// button appends last.
				dId=tv.getText().toString();
			}
		});
	}

	/**
	 * Holds the joined province, city and district names; it is only set when the done button is
	 * pressed.
	 */
	private String ssq=null;
	private void initData() {
		// 获取provinces
		provinces = BaseDBDao.getProvinces(act);
		mProvinceAdapter = new ListAdapter(act, provinces, 0);
		mLv_province.setAdapter(mProvinceAdapter);
		
		// 将cities置成province的第一个条目:将列表中第一个借口类中的id绑定地址，查询出当前省内的所有列表
		cities = BaseDBDao.getCitys(provinces.get(0).getId(),act);
		mCityAdapter = new ListAdapter(act, cities, 0);
		mLv_city.setAdapter(mCityAdapter);
		
		//设置定点值：district显示默认city中的第一个城市区的数据（默认值）
		districts = BaseDBDao.getCountrys(cities.get(0).getId(),act);
		mDistrictAdapter = new ListAdapter(act, districts, 0);
		mLv_district.setAdapter(mDistrictAdapter);
		
		tv_wancheng.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Levels not clicked since their parent changed fall back to the first names of the
				// lists shown. Parts join with no separator, so "A", "B" and "C" give "ABC".
				if(pId==null){
					pId=provinces.get(0).getName();
				}
				if(cId==null){
					cId=cities.get(0).getName();
				}
				if(dId==null){
					dId=districts.get(0).getName();
				}
				ssq=pId+cId+dId;
				Intent intent=new Intent(getApplicationContext(), ShouhuoDiZhi_XinJianDiZhi_Activity.class);
				intent.putExtra("SSQ", ssq);
				setResult(Constant_Class.CODE_RESULT_CITY, intent);
				finish();
			}
		});
	}

	private void initView() {
		mLv_province = (ListView) findViewById(R.id.list_province);
		mLv_city = (ListView) findViewById(R.id.list_city);
		mLv_district = (ListView) findViewById(R.id.list_district);
		tv_wancheng = (TextView) findViewById(R.id.tv_wancheng);
		tv_xuanzechengshi = (TextView) findViewById(R.id.tv_xuanzechengshi);
	}

}
