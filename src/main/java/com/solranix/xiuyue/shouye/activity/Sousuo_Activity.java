/*
 * Runs the search screen. It keeps a search history in shared preferences under the key "jilu" as
 * one comma-terminated string, with "kong" meaning no history, and shows the entries in a
 * ListView. It also shows two fragment pages in a ViewPager, each with a dot indicator. onCreate
 * reads the stored string before init runs, because initview splits it into the list. The search
 * button adds a new term to the history, refreshes the list and opens Sousuo2_Activity with the
 * term. The clear row writes "kong" back and empties the list.
 */
package com.solranix.xiuyue.shouye.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solranix.xiuyue.Config.SharedConfig;
import com.solranix.xiuyue.R;
import com.solranix.xiuyue.shouye.adapter.Sousuo_Listview_Adapter;
import com.solranix.xiuyue.shouye.adapter.Sousuo_Pager_Adapter;
import com.solranix.xiuyue.shouye.fragment.Fragment_Sousuo_pager_1;
import com.solranix.xiuyue.shouye.fragment.Fragment_Sousuo_pager_2;
import com.solranix.xiuyue.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 搜索展示页面
 */
public class Sousuo_Activity extends FragmentActivity implements View.OnClickListener{
	private ScrollView scroll;
	private ImageView iv_fanhui,iv_chazhao,iv_zhidesou,iv_sousuolishi,iv_point1;
	private ImageView iv_point2;
	private TextView tv_sousuo,tv_shanchu;
	private EditText et_hint;
	private Sousuo_Activity act;
	private ViewPager viewPager;
	private Sousuo_Pager_Adapter pager_Adapter;
	private List<Fragment> fragmenlist;
	private String edit_text;
	private Fragment_Sousuo_pager_1 fragment_Sousuo1;
	private Fragment_Sousuo_pager_2 fragment_Sousuo2;
	private boolean tag1=true;
	private ListView lv_liebiaozhanshi;
	private Sousuo_Listview_Adapter listview_Adapter;
	private List<String> strings;
	private SharedPreferences shared;
	private String jiluStrings;
	private boolean isNewTerm = true;
	private LinearLayout ll_shanchu;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_sousuo);
		//取出先前储存的搜索记录
		shared = new SharedConfig(getApplicationContext()).GetConfig();
		// "kong" is the sentinel default for a missing key. This read must happen before init(),
		// because initview branches on jiluStrings.
		jiluStrings = shared.getString("jilu", "kong");	
		act = this;
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		// Order matters. initdata creates the fragment list and strings, which initview passes to
		// the pager adapter and fills from history. setListener needs the views found by initview,
		// and setdatas needs lv_liebiaozhanshi.
		initdata();
		initview();
		setListener();
		setdatas();
	}
	private void setdatas() {
		// The adapter is created only once. When initview already loaded history it has called
		// setdatas, so the call from init takes the else branch and just rebinds and notifies.
		if(listview_Adapter == null){
			listview_Adapter = new Sousuo_Listview_Adapter(act, strings);
			lv_liebiaozhanshi.setAdapter(listview_Adapter);
		}
		else {
			listview_Adapter.setDatas(strings);
			listview_Adapter.notifyDataSetChanged();
		}
	}
	/**
	 * 初始化数据
	 */
	private void initdata() {
		fragmenlist = new ArrayList<Fragment>();
		fragment_Sousuo1 = new Fragment_Sousuo_pager_1();
		fragment_Sousuo2 = new Fragment_Sousuo_pager_2();
		fragmenlist.add(fragment_Sousuo1);
		fragmenlist.add(fragment_Sousuo2);
		//填充数据
		strings = new ArrayList<String>();
		
	}

	/**
	 * 初始化视图
	 */
	private void initview() {
		iv_fanhui = (ImageView) findViewById(R.id.iv_fanhui);
		iv_chazhao = (ImageView) findViewById(R.id.iv_chazhao);
		iv_zhidesou = (ImageView) findViewById(R.id.iv_zhidesou);
		iv_sousuolishi = (ImageView) findViewById(R.id.iv_sousuolishi);
		iv_point1 = (ImageView) findViewById(R.id.iv_point1);
		iv_point2 = (ImageView) findViewById(R.id.iv_point2);
		scroll = (ScrollView) findViewById(R.id.scroll);
		iv_point1.setEnabled(true);
		iv_point2.setEnabled(false);
		//搜索
		et_hint = (EditText) findViewById(R.id.et_hint);
		tv_sousuo = (TextView) findViewById(R.id.tv_sousuo);
		//viewpager
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		pager_Adapter = new Sousuo_Pager_Adapter(getSupportFragmentManager(), fragmenlist);
		viewPager.setAdapter(pager_Adapter);
		//listview的初始化
		lv_liebiaozhanshi = (ListView) findViewById(R.id.lv_liebiaozhanshi);
		//清除搜索记录
		ll_shanchu = (LinearLayout) findViewById(R.id.ll_shanchu);
		tv_shanchu = (TextView) findViewById(R.id.tv_shanchu);
		// No stored history, so the clear row and its label start hidden.
		if("kong".equals(jiluStrings)){ //没有记录
			ll_shanchu.setVisibility(View.GONE);
			tv_shanchu.setVisibility(View.GONE);
		}
		else { //有记录
			// Stored form example: "hat,shoe," splits into ["hat","shoe"], because String.split
			// drops trailing empty strings. A non-"kong" value with no comma shows the clear row
			// but adds no entries.
			if(jiluStrings.contains(",")){
				String[] jilu = jiluStrings.split(",");
				Collections.addAll(strings, jilu);
				setdatas();
			}
			ll_shanchu.setVisibility(View.VISIBLE);
			tv_shanchu.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置监听事件
	 */
	private void setListener() {
		iv_fanhui.setOnClickListener(this);
		tv_sousuo.setOnClickListener(this);
		ll_shanchu.setOnClickListener(this);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		lv_liebiaozhanshi.setOnItemClickListener(new MyOnItemClickListener());
	}
	/**
	 * viewpager滑动切换小圆点监听
	 *
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageSelected(int position) {
			// Position 0 enables the first dot and any other position enables the second, so
			// exactly one dot is enabled at a time.
			if(position == 0){
				iv_point1.setEnabled(true);
				iv_point2.setEnabled(false);
			}
			else {
				iv_point1.setEnabled(false);
				iv_point2.setEnabled(true);
			}
			
		}
		
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	/**
	 * listview中item的监听事件
	 *
	 */
	public class MyOnItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
		
		}
		
	}
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.iv_fanhui:
			onBackPressed();
			break;
		case R.id.tv_sousuo://搜索按钮监听
			edit_text = et_hint.getText().toString();
			// Empty input only shows a toast. Nothing is stored and no screen is opened.
			if(!edit_text.isEmpty()){

				//先从首选项中获取key的值
				String jilujilu = shared.getString("jilu", "kong");
				if("kong".equals(jilujilu)){	//不存在记录，就添加一条到key中
					// The trailing comma keeps the stored format, so the next search takes the
					// contains(",") branch. For example, "hat" is stored as "hat,".
					shared.edit().putString("jilu", edit_text+",").commit();
					strings.add(edit_text);
					setdatas();
				}
				else if (jilujilu.contains(",")){//存在记录
					// The list is rebuilt from storage so it matches what is saved before the
					// duplicate check.
					String[] jilu = jilujilu.split(",");
					strings.clear();
					Collections.addAll(strings, jilu);
					isNewTerm = true;
					// The match is exact and case-sensitive. A repeated term leaves storage
					// unchanged and only refreshes the list.
					for(int i = 0;i<strings.size();i++){
						if(edit_text.equals(strings.get(i))){
							isNewTerm = false;
							break;
						}
					}
					if(isNewTerm){
						// Appends in search order, for example "hat," plus "shoe" gives
						// "hat,shoe,". A term that itself contains a comma reads back as separate
						// entries.
						String newJilu = jilujilu+ edit_text +",";
						shared.edit().putString("jilu",newJilu).commit();
						strings.clear();
						String[] names = newJilu.split(",");
						Collections.addAll(strings, names);
						setdatas();
					}
					else {
						setdatas();
					}
				}
				// After any non-empty search the history row is shown and the results screen gets
				// the term as the "edit" extra.
				ll_shanchu.setVisibility(View.VISIBLE);
				tv_shanchu.setVisibility(View.VISIBLE);
				intent = new Intent(getApplicationContext(), Sousuo2_Activity.class);
				intent.putExtra("edit", edit_text);
				startActivity(intent);
			}
			else {
				ToastUtils.showToast(act, "亲。搜索内容不能为空。。");
			}
			break;
		case R.id.ll_shanchu://清除搜索记录
			ToastUtils.showToast(act, "删除成功");
			strings.clear();
			// Writing the sentinel back makes both the next launch and the next search treat
			// history as empty.
			shared.edit().putString("jilu", "kong").commit();
			// listview_Adapter is non-null here because init always runs setdatas.
			listview_Adapter.notifyDataSetChanged();
			ll_shanchu.setVisibility(View.GONE);
			tv_shanchu.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		
	}

}
