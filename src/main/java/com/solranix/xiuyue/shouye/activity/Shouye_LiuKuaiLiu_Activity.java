/*
 * Shows either the "20元封顶" or the "6块6包邮" product screen, chosen by the "where" extra, as one tab
 * per TITLE category. onCreate looks up the views first, then builds the fragments and binds the
 * pager and indicator, then attaches the listeners. The arrow toggles a popup category grid: while
 * it is open, the "全部" box, the indicator line and the tab strip are hidden and the "选择" label is
 * shown. dismissPopuwindow restores these views. The "全部" box turns red whenever tab 0 is
 * selected, and tapping it returns the pager to tab 0.
 */
package com.solranix.xiuyue.shouye.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import android.widget.RadioGroup;
import android.widget.TextView;

import com.viewpagerindicator.TabPageIndicator;
import com.solranix.xiuyue.Config.SharedConfig;
import com.solranix.xiuyue.R;
import com.solranix.xiuyue.shouye.adapter.LiuKuaiLiu_FragmentPager_Adapter;
import com.solranix.xiuyue.shouye.adapter.Popuwindow_Gridview_Adapter;
import com.solranix.xiuyue.shouye.fragment.ErShiYuan_Fragment;
import com.solranix.xiuyue.shouye.fragment.LiuKuaiLiu_Fragment_Shangpin;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @desc 6块6包邮
 */
public class Shouye_LiuKuaiLiu_Activity extends FragmentActivity implements OnClickListener {
	private Shouye_LiuKuaiLiu_Activity act;
	private LinearLayout include_title_liukuailiu;
	private ImageView iv_fanHui;
	private TextView tv;
	private ImageView iv_xuanzhuan;
	private LinearLayout ll_quanbu;
	private TextView tv_quanbu;
	private TextView tv_xuanze;
	private View indicator_xian;
	private LinearLayout ll_beijing;
	
	private TabPageIndicator indicator2;//标题栏
	private ViewPager pager; //viewpager	
	private LiuKuaiLiu_FragmentPager_Adapter fragmentPager_Adapter;
	private List<Fragment>fragmenlist;
	private PopupWindow mPopWindow;
	private boolean tag1=true;
	private GridView grid_view;
	private Popuwindow_Gridview_Adapter popuwindow_Gridview_Adapter;
	/**
	 * The order defines each tab's index and each popup cell's index, so the grid position can be
	 * used directly as a tab position.
	 */
	private String[] TITLE = new String[] { 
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
	private SharedPreferences shared;
	private String where;
	private LiuKuaiLiu_Fragment_Shangpin liukuailiu_fragment_Shangpin;
	/**
	 * True while no popup is showing; the arrow handler uses it to decide between opening and
	 * closing.
	 */
	private boolean popupClosed=true;
	private ErShiYuan_Fragment erShiYuan_Fragment;
	private boolean tag3=true;
	/**
	 * Tracks whether tab 0 is selected; onPageSelected keeps it current and the "全部" click reads
	 * it.
	 */
	private boolean quanbuSelected=true;
	private View view_xian1;
	private View view_xian2;
	private int LeimuID=0;
	private int is_jiang_zeng=-1;
	private int isTaoBao_TianMao=0; //1:淘宝，2:天猫，0：全部
	private int ismoren_zuixin=0;
	private int goodstypeOneiD=0;//商品第一层分类
	private int goodstypeTwoid=0;//商品第二层分类
	private int goodsName=0;//商品名称
	private static int pageNo=1;
	private static int pageSize=8;
    private static Double pric_1=0.0;
    private static Double pric_2=0.0;
    private static String EditJiage1;
    private static String EditJiage2;
    
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_liukuailiu_shouye);
		act = this;
		Intent intent=getIntent();
		where = intent.getExtras().getString("where");
		// initview must come first, because initdata writes to tv and binds indicator2, both of
		// which initview looks up.
		initview();
		
        initdata();
		// The preferences are fetched after the pages are built; only the radio-group listener
		// below reads shared.
		shared = new SharedConfig(act).GetConfig();
		setlistener();	
		
	}
    
    private void initdata(){
    	fragmenlist = new ArrayList<Fragment>();
    	// Only "20.0" and "6.6" build pages; any other value leaves the list empty and the title
    	// text as the layout set it.
    	if("20.0".equals(where)){
    		for(int i=0;i<TITLE.length;i++){
        		erShiYuan_Fragment=new ErShiYuan_Fragment();
        		Bundle bundle=new Bundle();
        		// Each fragment gets its tab index as "lei_Mu_Id", so the fragment under "鞋子"
        		// receives 6.
        		bundle.putInt("lei_Mu_Id", i);
        		erShiYuan_Fragment.setArguments(bundle);
        		fragmenlist.add(erShiYuan_Fragment);
        		     		
        	}
    		tv.setText("20元封顶");
    	}else if("6.6".equals(where)){
    		for(int i=0;i<TITLE.length;i++){
        		liukuailiu_fragment_Shangpin=new LiuKuaiLiu_Fragment_Shangpin();
        		Bundle bundle=new Bundle();
        		bundle.putInt("lei_Mu_Id", i);
        		liukuailiu_fragment_Shangpin.setArguments(bundle);
        		fragmenlist.add(liukuailiu_fragment_Shangpin);
        	}
    		tv.setText("6块6包邮");
    	}
    	
    	pager = (ViewPager) findViewById(R.id.pager);
    	//为ViewPager适配FragmentPagerAdapter
    	fragmentPager_Adapter = new LiuKuaiLiu_FragmentPager_Adapter(getSupportFragmentManager(), TITLE, fragmenlist);
    	pager.setAdapter(fragmentPager_Adapter);
    	//为TabPageIndicator绑定ViewPager
    	indicator2.setViewPager(pager);
    	// Starts on tab 0, the "全部" page.
    	pager.setCurrentItem(0);
    	
    }
    
	private void initview(){
		include_title_liukuailiu=(LinearLayout) findViewById(R.id.include_title_liukuailiu);
		iv_fanHui = (ImageView) include_title_liukuailiu.findViewById(R.id.iv_fanhui);
		tv = (TextView)include_title_liukuailiu.findViewById(R.id.tv_title);		
		//筛选条件
		initshaixuan_tiaojian(); 
		
	    ll_quanbu = (LinearLayout) findViewById(R.id.ll_quanbu);
		indicator_xian = findViewById(R.id.indicator_xian);
		
		tv_quanbu = (TextView) findViewById(R.id.tv_quanbu);
		tv_xuanze = (TextView) findViewById(R.id.tv_xuanze);
		indicator2 = (TabPageIndicator) findViewById(R.id.indicator2);//标题栏
        iv_xuanzhuan = (ImageView)findViewById(R.id.iv_xuanzhuan);
        
        view_xian1 = findViewById(R.id.view_xian);
        view_xian2 = findViewById(R.id.view_xian2);
        
	}
	
    public void initshaixuan_tiaojian() {

	}

	private void setlistener(){
		iv_fanHui.setOnClickListener(this);
		iv_xuanzhuan.setOnClickListener(this);
		ll_quanbu.setOnClickListener(this);	
		
		// The indicator forwards page changes to this listener, which keeps the "全部" highlight in
		// step with the pager.
		indicator2.setOnPageChangeListener(new MyOnPageChangeListener());
	}
	
	private void showPopupWindow() {
		//设置contentView
		View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popuwindow_shouye_liukuailiu, null);
		// A new popup and grid are created on every open and dropped below view_xian1.
		mPopWindow = new PopupWindow(contentView);
		mPopWindow.setWidth(LayoutParams.FILL_PARENT);
		mPopWindow.setHeight(LayoutParams.WRAP_CONTENT);

		ll_beijing = (LinearLayout) contentView.findViewById(R.id.ll_beijing);
		grid_view = (GridView) contentView.findViewById(R.id.grid_view);
		popuwindow_Gridview_Adapter = new Popuwindow_Gridview_Adapter(getApplicationContext(), TITLE);
		grid_view.setAdapter(popuwindow_Gridview_Adapter);
		
		grid_view.setOnItemClickListener(new OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {				
					// Closing restores the hidden header views before the tab change below, so the
					// indicator is visible again when it moves.
					dismissPopuwindow();
					popupClosed=true;
					indicator2.setCurrentItem(position);				
			
				}});
		
		//显示PopupWindow
		mPopWindow.showAsDropDown(view_xian1);
		layout_listener();
	}
	
	private void layout_listener(){
		// Tapping the popup's background area closes it; ll_beijing is assigned in showPopupWindow
		// just before this runs.
		ll_beijing.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismissPopuwindow();
			     popupClosed=true;
			}
		});
	}
	
	protected void dismissPopuwindow() {
		// Rotates the arrow back from -180 to 0 degrees about its centre over 500 ms and keeps the
		// final angle.
		RotateAnimation ra02=new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		ra02.setDuration(500);
		ra02.setFillAfter(true);
		iv_xuanzhuan.startAnimation(ra02);
		
		// Reverses the visibility changes made by the arrow handler when the popup opened.
		ll_quanbu.setVisibility(View.VISIBLE);
		indicator_xian.setVisibility(View.VISIBLE);
		indicator2.setVisibility(View.VISIBLE);
		tv_xuanze.setVisibility(View.GONE);
		
		mPopWindow.dismiss();
	}


	@Override
	public void onBackPressed() {
		// Closes this screen directly, and the category popup with it.
		if (mPopWindow != null) {
			mPopWindow.dismiss();
		}
		act.finish();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_xuanzhuan://筛选条件
			if(popupClosed){
				RotateAnimation ra01=new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				ra01.setDuration(500);
				ra01.setFillAfter(true);
				iv_xuanzhuan.startAnimation(ra01);
				// Hides the header while the popup is open; INVISIBLE keeps the tab strip's space,
				// so the layout below does not shift.
				ll_quanbu.setVisibility(View.GONE);
				indicator_xian.setVisibility(View.GONE);
				indicator2.setVisibility(View.INVISIBLE);
				tv_xuanze.setVisibility(View.VISIBLE);
				
				showPopupWindow();
				popupClosed=false;
			}else {
				dismissPopuwindow();
				popupClosed=true;
			}
			break;
		case R.id.ll_quanbu:
			// Acts only when another tab is selected; moving to tab 0 then fires onPageSelected,
			// which sets quanbuSelected back to true.
			if(!quanbuSelected){
				tv_quanbu.setTextColor(Color.RED);
				ll_quanbu.setBackgroundResource(R.drawable.base_tabpager_indicator_selected);
				indicator2.setCurrentItem(0);
			}
			break;
		case R.id.iv_fanhui://返回
			onBackPressed();
			break;
		default:
			break;
		}
	}
	
	 public class MyOnPageChangeListener implements OnPageChangeListener {
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageSelected(int position) {
				// Position 0 is the "全部" page, shown by a red label on the selected background;
				// any other page turns the box plain again.
				if(position==0){
					tv_quanbu.setTextColor(Color.RED);
					ll_quanbu.setBackgroundResource(R.drawable.base_tabpager_indicator_selected);
					quanbuSelected=true;
				}else {
					tv_quanbu.setTextColor(Color.BLACK);
					ll_quanbu.setBackgroundResource(R.drawable.bai);
					quanbuSelected=false;
				}
			}
		}
	 /**
	  * Maps each radio button to a code, 0, 1 or 2, and stores it both in isTaoBao_TianMao and
	  * under "is_taobao_tianmao" in shared preferences.
	  */
	 private class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rb_quanbu://全部
					isTaoBao_TianMao=0;
					shared.edit().putInt("is_taobao_tianmao", 0).commit();
					break;
				case R.id.rb_taobao://淘宝
					shared.edit().putInt("is_taobao_tianmao", 1).commit();
					isTaoBao_TianMao=1;
					break;
				case R.id.rb_tianmao://天猫
					shared.edit().putInt("is_taobao_tianmao", 2).commit();
					isTaoBao_TianMao=2;
					break;
				// Ids outside the three buttons leave both the field and the stored value
				// unchanged.
				default:
					break;
				}
			}
		}

}
