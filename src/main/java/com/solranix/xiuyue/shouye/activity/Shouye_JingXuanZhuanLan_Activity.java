/*
 * Shows one screen of tabbed product lists, one tab per category in TITLE, with a popup grid that
 * lets the user jump to any category. onCreate fills the fragment list first, then binds the
 * ViewPager and TabPageIndicator to it, then wires the click handlers. The arrow image toggles the
 * popup, and popupClosed records which way the next tap goes. A popup is only created by
 * showPopupWindow, so dismissPopuwindow can run only after the arrow has opened one. A category
 * picked in the grid is written to shared preferences and selects the matching tab.
 */
package com.solranix.xiuyue.shouye.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.viewpagerindicator.TabPageIndicator;
import com.solranix.xiuyue.Config.SharedConfig;
import com.solranix.xiuyue.R;
import com.solranix.xiuyue.shouye.adapter.JingXuanZhuanLan_FragmentPager_Adapter;
import com.solranix.xiuyue.shouye.adapter.Popuwindow_Gridview_Adapter;
import com.solranix.xiuyue.shouye.fragment.JingXuanZhuanLan_Fragment_Shangpin;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @desc 精选专题
 */

public class Shouye_JingXuanZhuanLan_Activity extends FragmentActivity implements OnClickListener{
	
	private LinearLayout ll_beijing;
	private Shouye_JingXuanZhuanLan_Activity act;
	private GridView grid_view;
	private PopupWindow mPopWindow;
	private LinearLayout include_title;
	private TextView tv;
	private ImageView iv;
	private String titleName;
	private ImageView iv_xuanzhuan;
	private View view_xian;
	private SharedPreferences shared;
	/**
	 * Tab titles; the order is the index used for the fragment arguments, the pager tabs and the
	 * grid cells, so the three stay aligned only while this array is their common source.
	 */
	public String[] TITLE = new String[] { 
	 		"全部", 
	 		"女性专区",
	 		"90后专区",
	 		"女装" ,
	 		"男装" , 
	 		"裙子",
	 		"鞋子",
	 		"儿童",
	 		"箱包", 
	 		"内衣",
	 		"母婴",
	 		"美妆",
	 		"美食",
	 		"百货",
	 		"家纺", 
	 		"数码",
	 		"电器",
	 		"文体", 
	 		"配饰",
	 		"运动" ,
	 		"汽车" };
	
	private TabPageIndicator mingriyugao_indicator;//标题栏
	private ViewPager mingriyugao_pager; //viewpager
	private JingXuanZhuanLan_FragmentPager_Adapter fragmentPager_Adapter;
	private List<Fragment>fragmenlist=new ArrayList<Fragment>();
	private Popuwindow_Gridview_Adapter popuwindow_Gridview_Adapter;
	/**
	 * True while no popup is showing; the arrow handler and every close path must update it
	 * together with the popup itself.
	 */
	private boolean popupClosed=true;
	
    @Override 
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this comes ahead
        // of the layout call below.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		shared = new SharedConfig(getApplicationContext()).GetConfig();
		
		setContentView(R.layout.activity_jianxuanzhuanlan_shouye);
		titleName = getIntent().getStringExtra("where");
		act=this;
		// initdata must run before initview, because the pager adapter built there takes
		// fragmenlist as its page list.
		initdata();
		initview();
		setlistener();
    }
	 
    private void initdata(){
    	for(int i=0;i<TITLE.length;i++){
    		// Each fragment receives its tab index as "lei_Mu_Id"; for example the fragment under
    		// "女装" gets 3.
    		JingXuanZhuanLan_Fragment_Shangpin fragment_Shangpin=new JingXuanZhuanLan_Fragment_Shangpin();
    		Bundle bundle=new Bundle();
    		bundle.putInt("lei_Mu_Id", i);
    		fragment_Shangpin.setArguments(bundle);
    		fragmenlist.add(fragment_Shangpin);
    	}
    }

    private void initview(){
    	
    	include_title = (LinearLayout) findViewById(R.id.include_title);
    	iv = (ImageView) include_title.findViewById(R.id.iv_fanhui);
    	tv = (TextView)include_title.findViewById(R.id.tv_title);
		iv_xuanzhuan = (ImageView) findViewById(R.id.iv_xuanzhuan);
		view_xian = findViewById(R.id.view_xian);
		
        mingriyugao_indicator = (TabPageIndicator)findViewById(R.id.mingriyugao_indicator);
        mingriyugao_pager = (ViewPager)findViewById(R.id.mingriyugao_pager);
        fragmentPager_Adapter = new JingXuanZhuanLan_FragmentPager_Adapter(act.getSupportFragmentManager(), TITLE, fragmenlist);
        mingriyugao_pager.setAdapter(fragmentPager_Adapter);
        mingriyugao_indicator.setViewPager(mingriyugao_pager);
        
        if(titleName!=null){
        	tv.setText(titleName);
        }
    }
    
    private void setlistener(){
    	iv_xuanzhuan.setOnClickListener(this);
    	iv.setOnClickListener(this);
    	mingriyugao_indicator.setOnPageChangeListener(new MyOnPageChangeListener());
    }
    
    
    private class MyOnPageChangeListener implements OnPageChangeListener {
		
		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}
		
		@Override
		public void onPageSelected(int position) {
			
			mingriyugao_indicator.setCurrentItem(position);
			mingriyugao_pager.setCurrentItem(position);
			mingriyugao_indicator.notifyDataSetChanged();
		}
	}
    
    private void showPopupWindow() {
    	// A new PopupWindow and grid are built on every open, anchored just below view_xian.
    	View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popuwindow_shouye_jinxuanzhuanlan, null);
		mPopWindow = new PopupWindow(contentView);
		mPopWindow.setWidth(LayoutParams.FILL_PARENT);
		mPopWindow.setHeight(LayoutParams.WRAP_CONTENT);
		grid_view = (GridView) contentView.findViewById(R.id.grid_view);
		ll_beijing = (LinearLayout) contentView.findViewById(R.id.ll_beijing);
		popuwindow_Gridview_Adapter = new Popuwindow_Gridview_Adapter(getApplicationContext(), TITLE);
		grid_view.setAdapter(popuwindow_Gridview_Adapter);
		
		grid_view.setOnItemClickListener(new OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {			
					// Stores the cell index minus one, so "全部" at 0 saves -1 and "女装" at 3 saves
					// 2; commit writes it before the tab changes.
					shared.edit().putInt("mingriyugao_key", position-1).commit();
					dismissPopuwindow();
					popupClosed=true;
					// The grid and the tabs both come from TITLE, so the cell position is also the
					// tab index.
					mingriyugao_indicator.setCurrentItem(position);
				}});
		
		
		//显示PopupWindow
		mPopWindow.showAsDropDown(view_xian);
		layout_listener();
	}
    
   	/**
   	 * Tapping the popup's background area closes it; this needs ll_beijing, which showPopupWindow
   	 * assigns just before calling it.
   	 */
   	private void layout_listener(){
   		ll_beijing.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		        dismissPopuwindow();
		        popupClosed=true;
			}
		});
   	}
   	
   	protected void dismissPopuwindow() {
   		// Turns the arrow back from -180 to 0 degrees about its centre over 500 ms; fillAfter
   		// keeps the final angle once the animation ends.
   		RotateAnimation ra02=new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		ra02.setDuration(500);
		ra02.setFillAfter(true);
		iv_xuanzhuan.startAnimation(ra02);
		mPopWindow.dismiss();
	}

	@Override
	public void onBackPressed() {
		// The category popup closes with the screen.
		if (mPopWindow != null) {
			mPopWindow.dismiss();
		}
		super.onBackPressed();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_xuanzhuan://筛选条件
			// popupClosed picks open or close, so a second tap on the arrow closes the popup.
			if(popupClosed){
				// Flips the arrow from 0 to -180 degrees, the reverse of the rotation in
				// dismissPopuwindow.
				RotateAnimation ra01=new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				ra01.setDuration(500);
				ra01.setFillAfter(true);
				iv_xuanzhuan.startAnimation(ra01);
				showPopupWindow();
				popupClosed=false;
			}else {
				dismissPopuwindow();
				popupClosed=true;
			}
			break;
		case R.id.iv_fanhui://返回
			onBackPressed();
			
			break;
		default:
			break;
		}
	}

}
