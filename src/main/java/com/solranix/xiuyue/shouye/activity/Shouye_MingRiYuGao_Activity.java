/*
 * Shows a title bar and a swipeable tab strip of 21 product categories, each tab holding its own
 * product fragment. onCreate reads the intent extras and builds one fragment per title in
 * initdata. initview then hands the titles and fragments to the pager adapter and binds the tab
 * indicator to the pager, so initdata must run before initview. The extras "where" and "position"
 * choose the title text and the starting tab.
 */
package com.solranix.xiuyue.shouye.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.viewpagerindicator.TabPageIndicator;
import com.solranix.xiuyue.Config.SharedConfig;
import com.solranix.xiuyue.R;
import com.solranix.xiuyue.shouye.adapter.MingRiYuGao_FragmentPager_Adapter;
import com.solranix.xiuyue.shouye.fragment.MingRiYuGao_Fragment_Shangpin;

import java.util.ArrayList;
import java.util.List;

public class Shouye_MingRiYuGao_Activity extends FragmentActivity {

	private Shouye_MingRiYuGao_Activity act;
	//标题栏
	private ImageView iv;
	private TextView tv;
	private LinearLayout include_title;
	private ViewPager mingriyugao_pager;
	private MingRiYuGao_Fragment_Shangpin mingRiYuGao_Fragment_Shangpin;
	private MingRiYuGao_FragmentPager_Adapter fragmentPager_Adapter;
	private List<Fragment> fragmenlist;
	/**
	 * Tab labels in display order; an entry's index is both its tab position and the "lei_Mu_Id"
	 * given to its fragment, e.g. "女装" at index 3 gets lei_Mu_Id 3. The trailing comma adds no
	 * element, so there are 21 tabs.
	 */
	private static String []TITLE = new String[]{"全部","女性专区","90后专区","女装","男装","裙子","鞋子","儿童","箱包","内衣","母婴","美妆","美食"
			,"百货","家纺","数码","电器","文体","配饰","运动","汽车",};
	private int position;
	private SharedPreferences shared;
	private TabPageIndicator mingriyugao_indicator;
	private String titleName;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mingriyugao_shouye);
		shared = new SharedConfig(getApplicationContext()).GetConfig();
		// -1 marks a missing "position" extra, and initview then falls back to the first tab.
		position = getIntent().getIntExtra("position", -1);
		titleName = getIntent().getStringExtra("where");
		act = this;
		initdata();
		initview();
		setListener();
	}
	
	
	private void initdata() {
		
		fragmenlist = new ArrayList<Fragment>();
		// One new fragment per title keeps fragmenlist the same length as TITLE and in the same
		// order; the field mingRiYuGao_Fragment_Shangpin ends up referring to the last fragment
		// created.
		for(int i=0;i<TITLE.length;i++){
			 mingRiYuGao_Fragment_Shangpin = new MingRiYuGao_Fragment_Shangpin();
			 Bundle bundle = new Bundle();
			 bundle.putInt("lei_Mu_Id", i);
			 mingRiYuGao_Fragment_Shangpin.setArguments(bundle);
			 fragmenlist.add(mingRiYuGao_Fragment_Shangpin);
		}
	}


	private void initview() {
		
		include_title = (LinearLayout) findViewById(R.id.include_title);
		iv = (ImageView) include_title.findViewById(R.id.iv_fanhui);
		tv = (TextView) include_title.findViewById(R.id.tv_title);
		mingriyugao_indicator = (TabPageIndicator) findViewById(R.id.mingriyugao_indicator);
		mingriyugao_pager = (ViewPager) findViewById(R.id.mingriyugao_pager);
		fragmentPager_Adapter = new MingRiYuGao_FragmentPager_Adapter(getSupportFragmentManager(),TITLE,fragmenlist);
		mingriyugao_pager.setAdapter(fragmentPager_Adapter);
		// The indicator takes its tabs from the pager's adapter, so it is bound only after
		// setAdapter.
		mingriyugao_indicator.setViewPager(mingriyugao_pager);
		// Without a "where" extra the title keeps the text set in the layout.
		if(titleName!=null){
			tv.setText(titleName);
		}
		if(position!=-1){
			mingriyugao_indicator.setCurrentItem(position);
		}else{
			mingriyugao_indicator.setCurrentItem(0);
		}
	}
	private void setListener() {
		// The back arrow in the title bar acts like the system back key.
		iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		mingriyugao_indicator.setOnPageChangeListener(new MyOnPageChangeListener());
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	private class MyOnPageChangeListener  implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageSelected(int arg0) {
			
		}
		
	}
}
