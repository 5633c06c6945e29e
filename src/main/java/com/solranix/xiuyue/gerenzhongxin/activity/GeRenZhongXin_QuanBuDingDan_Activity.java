/*
 * Shows the user's orders across six tabs. Each of the six buttons maps by index to one of six
 * fragment instances, and the selected one is swapped into a single frame layout. onCreate fills
 * the button and fragment lists before looking up the views, because initview immediately picks
 * the starting tab from the "msg" intent extra. A later tap resets every button to the unselected
 * look, highlights the tapped one and replaces the frame's content with the fragment at the same
 * index. Leaving by the system back key or by the title's back arrow opens HomeActivity with
 * "where" set to "person" and finishes this screen.
 */
package com.solranix.xiuyue.gerenzhongxin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solranix.xiuyue.R;
import com.solranix.xiuyue.gerenzhongxin.fragment.Fragment_QuanBuDingDan;
import com.solranix.xiuyue.main.HomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类为全部定单的Activity
 * 
 */
public class GeRenZhongXin_QuanBuDingDan_Activity extends FragmentActivity implements View.OnClickListener{
	
	private GeRenZhongXin_QuanBuDingDan_Activity act; // 当前Activity
	private LinearLayout include_title_quanbudingdan; // Title的布局
	private ImageView iv_fanhui; // 返回键
	private TextView tv_wodejdingdan; // Title 当前Activity的名称
	private ImageView iv_xiuyueshangchengtemai; // 广告展示
	private FrameLayout framlayout_quanbudingdan;
	
	// 布局中的按钮
	private Button btn_quanbu,btn_1,btn_2,btn_3,btn_4,btn_5;
	
	/*
	 * 需要切换选中状态的按钮
	 */
	private List<Button> buttons ;
	
	/*
	 * 按钮触发的Fragment
	 */
	private Fragment_QuanBuDingDan Fragment_QuanBuDingDan1,Fragment_QuanBuDingDan2,Fragment_QuanBuDingDan3,Fragment_QuanBuDingDan4,Fragment_QuanBuDingDan5,Fragment_QuanBuDingDan6;
	/**
	 * Six separate instances of the same fragment class; a tab's index picks which one is placed
	 * in the frame.
	 */
	private List<Fragment> fragments;
	
	private boolean tag = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置Activity界面无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The no-title request on the line above must come before setContentView, because Android
		// rejects window features that are requested after the content is set.
		setContentView(R.layout.activity_quanbudingdan_gerenzhongxin);
		act = this;
		init();
	}

	private void init() {
		// initdata must run first: initview calls checkFragment, which indexes into fragments and
		// styles the buttons that are filled here.
		initdata();
		initview();
		setListener();
	}

	private void initdata() {
		// 按钮
		btn_quanbu = (Button) findViewById(R.id.btn_quanbu);
		btn_1 = (Button) findViewById(R.id.btn_1);
		btn_2 = (Button) findViewById(R.id.btn_2);
		btn_3 = (Button) findViewById(R.id.btn_3);
		btn_4 = (Button) findViewById(R.id.btn_4);
		btn_5 = (Button) findViewById(R.id.btn_5);
		
		// 按钮的点击事件
		btn_quanbu.setOnClickListener(this);
		btn_1.setOnClickListener(this);
		btn_2.setOnClickListener(this);
		btn_3.setOnClickListener(this);
		btn_4.setOnClickListener(this);
		btn_5.setOnClickListener(this);
		
		// The order here must match the order of fragments: btn_quanbu is index 0, and btn_1 to
		// btn_5 are indexes 1 to 5.
		buttons = new ArrayList<Button>();
		buttons.add(btn_quanbu);
		buttons.add(btn_1);
		buttons.add(btn_2);
		buttons.add(btn_3);
		buttons.add(btn_4);
		buttons.add(btn_5);
		
		// 每个按钮对应的Fragment
		fragments = new ArrayList<Fragment>();
		// Each tab gets its own instance, so switching tabs replaces one fragment object with
		// another rather than reusing one.
		Fragment_QuanBuDingDan1 = new Fragment_QuanBuDingDan();
		Fragment_QuanBuDingDan2 = new Fragment_QuanBuDingDan();
		Fragment_QuanBuDingDan3 = new Fragment_QuanBuDingDan();
		Fragment_QuanBuDingDan4 = new Fragment_QuanBuDingDan();
		Fragment_QuanBuDingDan5 = new Fragment_QuanBuDingDan();
		Fragment_QuanBuDingDan6 = new Fragment_QuanBuDingDan();
		
		fragments.add(Fragment_QuanBuDingDan1);
		fragments.add(Fragment_QuanBuDingDan2);
		fragments.add(Fragment_QuanBuDingDan3);
		fragments.add(Fragment_QuanBuDingDan4);
		fragments.add(Fragment_QuanBuDingDan5);
		fragments.add(Fragment_QuanBuDingDan6);
		
	}

	private void initview() {
		include_title_quanbudingdan = (LinearLayout) findViewById(R.id.include_title_quanbudingdan); // Title
		iv_fanhui = (ImageView) include_title_quanbudingdan.findViewById(R.id.iv_fanhui); // 返回键
		tv_wodejdingdan = (TextView) include_title_quanbudingdan.findViewById(R.id.tv_title); // 当前Activity的名称
		tv_wodejdingdan.setText("我的订单");
		iv_xiuyueshangchengtemai = (ImageView) findViewById(R.id.iv_xiuyueshangchengtemai); // 广告
		
		framlayout_quanbudingdan = (FrameLayout) findViewById(R.id.framlayout_quanbudingdan); // 装Fragment
		checkFragment();
		
		
	}

	/**
	 * 点击事件
	 */
	private void setListener() {
		iv_fanhui.setOnClickListener(this);
	}
	
	/**
	 * 根据传入的"msg"（0-5）选中对应的按钮和Fragment
	 */
	private void checkFragment() {
		// Reads the starting tab from the "msg" extra. If the extra is missing or holds anything
		// other than "0" to "5", no branch matches, nothing is placed in the frame and no button
		// is highlighted until the user taps one. Each branch has already matched a digit, so
		// parseInt cannot throw.
		String msg = getIntent().getStringExtra("msg");
		if ("0".equals(msg)) {
			checkColorImage(btn_quanbu, Integer.parseInt(msg));
		}
		if ("1".equals(msg)) {
			checkColorImage(btn_1, Integer.parseInt(msg));
		}
		if ("2".equals(msg)) {
			checkColorImage(btn_2, Integer.parseInt(msg));
		}
		if ("3".equals(msg)) {
			checkColorImage(btn_3, Integer.parseInt(msg));
		}
		if ("4".equals(msg)) {
			checkColorImage(btn_4, Integer.parseInt(msg));
		}
		if ("5".equals(msg)) {
			checkColorImage(btn_5, Integer.parseInt(msg));
		}
	}
	
	/**
	 * Used only for the initial tab: it replaces the frame content with fragments.get(Position)
	 * and marks btn as selected with plain red text, without touching the other buttons.
	 */
	private void checkColorImage(Button btn , int Position) {
		getSupportFragmentManager().beginTransaction().replace(R.id.framlayout_quanbudingdan, fragments.get(Position))
		.commit();
		btn.setBackgroundResource(R.drawable.base_tabpager_indicator_selected);
		btn.setTextColor(Color.RED);
	}
	
	/**
	 * 当点击了系统的返回键时，返回到个人中心
	 */
	@Override
	public void onBackPressed() {
		// Goes back by starting HomeActivity with "where"="person" and finishing this activity,
		// rather than by popping the back stack.
		Intent intent = new Intent(act,HomeActivity.class);
		intent.putExtra("where", "person");
		startActivity(intent);
		act.finish();
	}


	@Override
	public void onClick(View v) {
		// Each tab case passes its button and its index to selectButton; the back arrow goes
		// through onBackPressed, so both exits behave the same way.
		switch (v.getId()) {
		case R.id.btn_quanbu:
			if (tag) {
				selectButton(buttons, btn_quanbu, 0);
				tag = false;
			}else {
				selectButton(buttons, btn_quanbu, 0);
				tag = true;
			}
			break;
		case R.id.btn_1:
			if (tag) {
				selectButton(buttons, btn_1, 1);
				tag = false;
			}else {
				selectButton(buttons, btn_1, 1);
				tag = true;
			}
			break;
		case R.id.btn_2:
			if (tag) {
				selectButton(buttons, btn_2 , 2);
				tag = false;
			}else {
				selectButton(buttons, btn_2, 2);
				tag = true;
			}
			break;
		case R.id.btn_3:
			if (tag) {
				selectButton(buttons, btn_3, 3);
				tag = false;
			}else {
				selectButton(buttons, btn_3 , 3);
				tag = true;
			}
			break;
		case R.id.btn_4:
			if (tag) {
				selectButton(buttons, btn_4, 4);
				tag = false;
			}else {
				selectButton(buttons, btn_4, 4);
				tag = true;
			}
			break;
		case R.id.btn_5:
			if (tag) {
				selectButton(buttons, btn_5, 5);
				tag = false;
			}else {
				selectButton(buttons, btn_5 , 5);
				tag = true;
			}
			break;
		/************ Title的模块 ***************/
		case R.id.iv_fanhui:
			act.onBackPressed();
			break;
		default:
			break;
		}
	}
	
	
	
	/**
	 * First resets every button in the list to the plain background and black text, then styles
	 * the chosen one, so exactly one tab looks selected afterwards. Position must be 0 to 5 to
	 * index fragments; for example, tapping btn_3 passes 3 and shows Fragment_QuanBuDingDan4.
	 */
	public void selectButton(List<Button> buttons, Button button,int Position) {
		for (int i = 0; i < buttons.size(); i++) {
			buttons.get(i).setBackgroundResource(R.drawable.bai);
			buttons.get(i).setTextColor(getResources().getColor(R.color.black));

		}
		button.setBackgroundResource(R.drawable.base_tabpager_indicator_selected);
		button.setTextColor(getResources().getColor(R.color.BigRed));
		// replace removes whichever fragment the frame currently holds before adding the new one,
		// so only one tab's content is ever attached.
		getSupportFragmentManager().beginTransaction().replace(R.id.framlayout_quanbudingdan, fragments.get(Position))
		.commit();
	}
}
