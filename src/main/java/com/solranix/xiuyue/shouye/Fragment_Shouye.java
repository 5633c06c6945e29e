/*
 * Runs a home screen fragment that pages through one child fragment per category title, with a tab
 * strip, a dropdown grid of all categories, a search entry and a daily sign-in button.
 * onCreateView reads the stored uid, builds the child fragment list in initdata, then initview
 * binds the views, attaches the pager adapter and indicator, and registers listeners. The rotating
 * arrow toggles the dropdown, and popupClosed tracks which state it is in; picking a grid cell or
 * tapping the backdrop closes it and can move the pager. The sign-in button posts the uid and, on
 * a fresh sign-in, opens a calendar popup marking the returned dates; with no stored uid it opens
 * the login screen instead and finishes the host activity.
 */
package com.solranix.xiuyue.shouye;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.viewpagerindicator.TabPageIndicator;
import com.solranix.xiuyue.Config.SharedConfig;
import com.solranix.xiuyue.R;
import com.solranix.xiuyue.base.BaseFragment;
import com.solranix.xiuyue.gerenzhongxin.activity.GeRenZhongXin_DengLu_Activity;
import com.solranix.xiuyue.main.HomeActivity;
import com.solranix.xiuyue.modle.ShouYe_QianDao_Modle;
import com.solranix.xiuyue.shouye.activity.Sousuo_Activity;
import com.solranix.xiuyue.shouye.adapter.MypagerAdapter;
import com.solranix.xiuyue.shouye.adapter.Popuwindow_Gridview_Adapter;
import com.solranix.xiuyue.shouye.fragment.Fragment_Qita;
import com.solranix.xiuyue.shouye.fragment.Fragment_Quanbu;
import com.solranix.xiuyue.shouye.utils.KCalendar;
import com.solranix.xiuyue.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class Fragment_Shouye extends BaseFragment implements OnClickListener {

	/**
	 * Holds one child fragment per TITLE entry in the same order, so a pager position equals a
	 * title index.
	 */
	private List<Fragment> fragmenlist;
	private MypagerAdapter mypagerAdapter;

	private Fragment_Quanbu fragment_Quanbu;
	private Fragment_Qita fragment_Qita;
	private ViewPager pager;
	private TabPageIndicator indicator2;
	private ImageView iv_xuanzhuan_shouye, iv_chazhao, iv_logo, iv_shequ;
	private GridView grid_view;
	private Popuwindow_Gridview_Adapter popuwindow_Gridview_Adapter;
	private PopupWindow mPopWindow;
	private LinearLayout ll_quanbu,ll_fenlei,ll_sousuo,ll_beijing;
	private TextView tv_quanbu,tv_hint,tv_xuanze,tv_gengduofenlei;
	/**
	 * Index order matters in three places: it labels the tabs and the dropdown grid, it is passed
	 * as lei_Mu_Id to the child at that position, and a grid position is fed straight to
	 * pager.setCurrentItem.
	 */
	public String[] TITLE={"全部","女性专区","90后专区","女装","男装","裙子","鞋子","儿童","箱包","内衣","母婴",
			"美妆","美食","百货","家纺","数码","电器","文体","配饰","运动","汽车"
			};
    private View indicator_xian,view_xian;
    /**
     * UID is -1 when no uid is stored, which qianDao treats as not logged in; code is only
     * assigned when the server answers with code 1.
     */
    private int code, UID, jifen;
    private View view;
    private ShouYe_QianDao_Modle baseModle;
    private SharedPreferences shared;
    private ShouYe_QianDao_Modle.Mydata mydata;
    private List<ShouYe_QianDao_Modle.Mydata.Mysigndate> mysigndates;
    /**
     * dateList gathers the date part of each sign-in record and is handed to the calendar as
     * marks.
     */
    private List<String> list, dateList;
    /**
     * popupClosed mirrors whether the dropdown is showing; quanbuSelected is true while the pager
     * sits on page 0 and is kept in step by the page listener.
     */
    private boolean popupClosed = true,quanbuSelected=true;
    public Activity act;
    private int years;
    private int month;
    private Date dt = null;
    private String date = null;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
        shared = new SharedConfig(getActivity().getApplicationContext()).GetConfig();
		act = getActivity();
		UID = shared.getInt("uid", -1);
        view = inflater.inflate(R.layout.fragment_shouye, container, false);
		// initdata must run before initview, because the pager adapter is built from fragmenlist.
		initdata();
		initview();

		return view;
	}


	public void initdata() {
		fragmenlist = new ArrayList<Fragment>();
        for (int i = 0; i <TITLE.length ; i++) {
            // Position 0 gets Fragment_Quanbu and every other position a Fragment_Qita; each
            // receives its own index as lei_Mu_Id, so index 2 gets lei_Mu_Id 2.
            if (i==0){
                fragment_Quanbu = new Fragment_Quanbu();
                Bundle bundle = new Bundle();
                bundle.putInt("lei_Mu_Id", i);
                fragment_Quanbu.setArguments(bundle);
                fragmenlist.add(fragment_Quanbu);
            }else {
                fragment_Qita = new Fragment_Qita();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("lei_Mu_Id", i);
                fragment_Qita.setArguments(bundle2);
                fragmenlist.add(fragment_Qita);
            }
        }
        dateList = new ArrayList<String>();
	}

	private void initview() {
        iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
		iv_chazhao=(ImageView)view.findViewById(R.id.iv_chazhao);
		tv_hint=(TextView)view.findViewById(R.id.tv_hint);
		iv_shequ=(ImageView)view.findViewById(R.id.iv_shequ);
        ll_sousuo=(LinearLayout)view.findViewById(R.id.ll_sousuo);
        ll_quanbu=(LinearLayout)view.findViewById(R.id.ll_quanbu);
		tv_quanbu=(TextView)view.findViewById(R.id.tv_quanbu);
		tv_xuanze=(TextView)view.findViewById(R.id.tv_xuanze);
		iv_xuanzhuan_shouye = (ImageView) view.findViewById(R.id.iv_xuanzhuan_shouye);
		indicator2 = (TabPageIndicator) view.findViewById(R.id.indicator2);
		indicator_xian = view.findViewById(R.id.indicator_xian);
		view_xian = view.findViewById(R.id.view_xian);

		pager = (ViewPager) view.findViewById(R.id.pager);
        // Uses the child fragment manager because the pages are nested inside this fragment.
        mypagerAdapter = new MypagerAdapter(getChildFragmentManager(),TITLE,fragmenlist);
		pager.setAdapter(mypagerAdapter);
        // The indicator reads its tab titles from the pager's adapter, so the adapter has to be
        // set first.
        indicator2.setViewPager(pager);
        pager.setCurrentItem(0);
		setlistener();
	}

	private void setlistener() {
        ll_sousuo.setOnClickListener(this);
		iv_xuanzhuan_shouye.setOnClickListener(this);
        ll_quanbu.setOnClickListener(this);
		// The listener goes on the indicator rather than the pager, because the indicator installs
		// itself as the pager's listener in setViewPager and forwards page events to this one.
		indicator2.setOnPageChangeListener(new MyOnPageChangeListener());
		iv_shequ.setOnClickListener(this);
	}

	/**
	 * Each opening inflates a new popup and grid adapter and replaces mPopWindow, so
	 * dismissPopuwindow always closes the most recent one.
	 */
	private void showPopupWindow() {
		View contentView = LayoutInflater.from(getActivity().getApplicationContext()).inflate(
				R.layout.popuwindow_shouye, null);
		mPopWindow = new PopupWindow(contentView);
		mPopWindow.setWidth(LayoutParams.MATCH_PARENT);
		mPopWindow.setHeight(LayoutParams.WRAP_CONTENT);
		ll_beijing = (LinearLayout) contentView.findViewById(R.id.ll_beijing);
        tv_gengduofenlei =(TextView) contentView.findViewById(R.id.tv_gengduofenlei);
        grid_view = (GridView) contentView.findViewById(R.id.grid_view);
        ll_fenlei = (LinearLayout) contentView.findViewById(R.id.ll_fenlei);
        popuwindow_Gridview_Adapter = new Popuwindow_Gridview_Adapter(getActivity().getApplicationContext(),TITLE);
        grid_view.setAdapter(popuwindow_Gridview_Adapter);

		// Drops the popup just below view_xian, the divider under the header.
		mPopWindow.showAsDropDown(view_xian);
		layout_listener();
        // The grid cell position is a title index, so it maps directly to a pager page.
        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismissPopuwindow();
                popupClosed = true;
                pager.setCurrentItem(position);
            }
        });
        ll_fenlei.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts HomeActivity with where set to "class" and finishes the current host
                // activity.
                Intent intent = new Intent(getActivity(), HomeActivity.class);
                intent.putExtra("where", "class");
                startActivity(intent);
                act.finish();
            }
        });
	}

    private void layout_listener() {
        ll_beijing.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopuwindow();
                popupClosed = true;
            }
        });
    }

    /**
     * Turns the arrow from -180 back to 0 degrees and restores the tab strip hidden while the
     * popup was open; callers set popupClosed themselves.
     */
    protected void dismissPopuwindow() {
        RotateAnimation ra02 = new RotateAnimation(-180, 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        ra02.setDuration(500);
        // Keeps the arrow at its final angle; without fill-after it would snap back once the 500
        // ms animation ends.
        ra02.setFillAfter(true);
        iv_xuanzhuan_shouye.startAnimation(ra02);
        ll_quanbu.setVisibility(View.VISIBLE);
        indicator_xian.setVisibility(View.VISIBLE);
        indicator2.setVisibility(View.VISIBLE);
        tv_xuanze.setVisibility(View.GONE);
        mPopWindow.dismiss();

    }

    @Override
	public void onClick(View v) {
		switch (v.getId()) {
            case R.id.ll_sousuo:
				Intent intent = new Intent(getActivity().getApplicationContext(), Sousuo_Activity.class);
				startActivity(intent);
				break;
			case R.id.iv_shequ:
				qianDao();
				break;
			case R.id.iv_xuanzhuan_shouye:
				// Opening path: rotate the arrow, hide the tab strip and the separate first-tab
				// button, show the tv_xuanze label in their place, then show the popup.
				if (popupClosed) {
					RotateAnimation ra01 = new RotateAnimation(0, -180,
							Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					ra01.setDuration(500);
					ra01.setFillAfter(true);
					iv_xuanzhuan_shouye.startAnimation(ra01);
					ll_quanbu.setVisibility(View.GONE);
					indicator_xian.setVisibility(View.GONE);
					// INVISIBLE rather than GONE keeps the indicator's space in the layout while
					// the label is shown.
					indicator2.setVisibility(View.INVISIBLE);
					tv_xuanze.setVisibility(View.VISIBLE);
					showPopupWindow();
					popupClosed = false;
				} else {
					dismissPopuwindow();
					popupClosed = true;
				}

                break;

            case R.id.ll_quanbu:
                // Only acts when another page is showing; moving to page 0 fires onPageSelected,
                // which sets quanbuSelected back to true.
                if (!quanbuSelected){
                    tv_quanbu.setTextColor(Color.RED);
                    ll_quanbu.setBackgroundResource(R.drawable.base_tabpager_indicator_selected);
					indicator2.setCurrentItem(0);
                }
                break;
		}
	}

	private void qianDao() {
		// A uid of -1 means no user is stored, so the else branch sends the user to log in.
		if (UID != -1) {
			OkHttpUtils.post().url("https://www.appserver.example/appsign.action")
					.addParams("uid", UID + "").build()
					.execute(new StringCallback() {
						@Override
						public void onResponse(String response, int id) {
							Gson gson = new Gson();
                            baseModle = gson.fromJson(response, ShouYe_QianDao_Modle.class);
                            // An answer that comes after home has closed shows nothing; an empty
                            // one is told as a failure.
                            if (getActivity() == null) {
                                return;
                            }
                            if (baseModle == null) {
                                ToastUtils.showToast(act, "请求数据失败！网络异常!");
                            } else if (baseModle.getCode() != 1) {
                                mydata = baseModle.getData();
                                mysigndates = mydata.getRiqi();
                                // keep only the date part (yyyy-MM-dd)
                                for (int i = 0; i < mysigndates.size(); i++) {
                                    // Keeps the first ten characters of each signdate; a string
                                    // shorter than ten characters would throw
                                    // StringIndexOutOfBoundsException.
                                    String s = mysigndates.get(i).getSigndate()
                                            .substring(0, 10);
                                    dateList.add(s);
                                }
                                // The constructor shows the popup itself, so no reference to it is
                                // kept.
                                new PopupWindows(getActivity().getApplicationContext(),
                                        iv_shequ, dateList);
                            } else {
                                code = baseModle.getCode();
                                ToastUtils.showToast(getActivity(), "亲，今天签过到了！");
                            }

                        }
						@Override
						public void onError(Call call, Exception e, int id) {
							ToastUtils.showToast(act, "请求数据失败！网络异常!");
						}
					});

		} else {
			// Opens the login screen with where set to "home" and finishes the host activity.
			Intent intent = new Intent(act.getApplicationContext(),
					GeRenZhongXin_DengLu_Activity.class);
			intent.putExtra("where", "home");
			startActivity(intent);
			act.finish();
		}
	}

	private class MyOnPageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Page 0 is highlighted on the separate ll_quanbu button rather than in the indicator,
			// and quanbuSelected follows the page so the ll_quanbu click handler knows whether to
			// act.
			if (position==0){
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
     * Builds and shows the sign-in calendar entirely in its constructor; it reads mydata from the
     * enclosing fragment, so it must only be created after mydata is assigned.
     */
    class PopupWindows extends PopupWindow {
        public PopupWindows(Context mContext, View parent, final List<String> datesList) {
            View view = View.inflate(mContext, R.layout.popupwindow_calendar, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in));
            RelativeLayout rl_popup = (RelativeLayout) view.findViewById(R.id.rl_popup);
            rl_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_1));
            ImageView iv = (ImageView) view.findViewById(R.id.iv);
            TextView tv_jifen_1 = (TextView) view.findViewById(R.id.tv_jifen_1);
            TextView tv_jifen_2 = (TextView) view.findViewById(R.id.tv_jifen_2);
            TextView tv_jifen_3 = (TextView) view.findViewById(R.id.tv_jifen_3);
            // Shows the points earned, prefixed with a plus sign.
            tv_jifen_2.setText("+" + mydata.getJifen());

            // Fills the screen; the background drawable together with focusable and
            // outside-touchable lets outside taps and the back key close it.
            setWidth(ViewGroup.LayoutParams.FILL_PARENT);
            setHeight(ViewGroup.LayoutParams.FILL_PARENT);

            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();
            // The close icon only dismisses the popup; the fragment's state is left unchanged.
            iv.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // Takes the calendar's current day as text: the part before the first dash is read as
            // the year and the part between the first and last dash as the month, which picks the
            // month to display and the day to highlight.
            KCalendar calendar = (KCalendar) view.findViewById(R.id.popupwindow_calendar);
            dt = calendar.getThisday();
            date = calendar.format(dt);
            // If the date cannot be formatted, the calendar keeps its default month and no day is
            // highlighted.
            if (date != null) {
                years = Integer.parseInt(date.substring(0, date.indexOf("-")));
                month = Integer.parseInt(date.substring(
                        date.indexOf("-") + 1, date.lastIndexOf("-")));
                calendar.showCalendar(years, month);
                calendar.setCalendarDayBgColor(
                        date, R.drawable.calendar_date_focused);
            }
            // Marks every collected sign-in date on the calendar, using mark type 0.
            calendar.addMarks(datesList, 0);

        }
    }
}
