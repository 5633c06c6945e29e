/*
 * Shows the member-level screen: onCreate reads a head image address and a points value from the
 * launching Intent, then runs initview, isshow and setListener in that order. initview binds the
 * title bar, six groups of tier views (indexes 0 to 5) and the points and experience text. isshow
 * uses the jingyan field to pick one tier from 0 to 4, reveals that tier's group and loads the
 * head image into its avatar. showPopupWindow inflates a small popup and anchors it below a given
 * view.
 */
package com.solranix.xiuyue.gerenzhongxin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solranix.xiuyue.R;
import com.solranix.xiuyue.base.BaseActivity;

/**
 * 我的 --会员等级
 */
public class GeRenZhongXin_HuiYuanDengJi_activtity extends BaseActivity implements View.OnClickListener {

	private GeRenZhongXin_HuiYuanDengJi_activtity act;
	/**
	 * Drives the tier choice in isshow; it starts at 0 and onCreate reads no extra for it.
	 */
	public int jingyan = 0;
	/**
	 * Comes from the "headuri" extra and is null when the launching Intent has no such extra.
	 */
	private String imageHead = null;
	/**
	 * Holds the "jifen" extra; -1 means the extra was absent.
	 */
	private int jifen = 0;
	private LinearLayout include_title_dengji;
	private ImageView iv_fanhui;
	private TextView tv_dengji;
	private ImageView iv_jifenxinxi;
	private TextView tv_jifen_1;
	private TextView tv_jifen_2;
	private TextView tv_jingyan_1;
	private TextView tv_jingyan_2;

	private RelativeLayout re_show5;
	private ImageView huangguan5;
	private ImageView iv_touxiang5;
	private ImageView iv_dengji5;

	private RelativeLayout re_show4;
	private ImageView huangguan4;
	private ImageView iv_touxiang4;
	private ImageView iv_dengji4;
	private ImageView iv_xian4;

	private RelativeLayout re_show3;
	private ImageView huangguan3;
	private ImageView iv_touxiang3;
	private ImageView iv_dengji3;
	private ImageView iv_xian3;

	private RelativeLayout re_show2;
	private ImageView huangguan2;
	private ImageView iv_touxiang2;
	private ImageView iv_dengji2;
	private ImageView iv_xian2;

	private RelativeLayout re_show1;
	private ImageView huangguan1;
	private ImageView iv_touxiang1;
	private ImageView iv_dengji1;
	private ImageView iv_xian1;

	private RelativeLayout re_show0;
	private ImageView huangguan0;
	private ImageView iv_touxiang0;
	private ImageView iv_dengji0;
	private ImageView iv_xian0;

	private PopupWindow mPopWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huiyuandengji);

		// Kept so the click handler and the Picasso calls can reach the activity.
		act = this;
		Intent intent = getIntent();
		imageHead = intent.getStringExtra("headuri");
		jifen = intent.getIntExtra("jifen", -1);
		// initview must run first, because isshow and setListener use the views it binds.
		initview();
		isshow();
		setListener();
	}

	private void initview() {
		include_title_dengji = (LinearLayout) findViewById(R.id.include_title_dengji);
		// The back button and title live inside the included title layout, so they are looked up
		// from it rather than from the whole window.
		iv_fanhui = (ImageView) include_title_dengji.findViewById(R.id.iv_fanhui);
		tv_dengji = (TextView) include_title_dengji.findViewById(R.id.tv_title);
		tv_dengji.setText("会员等级");

		re_show0 = (RelativeLayout) findViewById(R.id.re_show0);
		huangguan0 = (ImageView) findViewById(R.id.huangguan0);
		iv_touxiang0 = (ImageView) findViewById(R.id.iv_touxiang0);
		iv_dengji0 = (ImageView) findViewById(R.id.iv_dengji0);
		iv_xian0 = (ImageView) findViewById(R.id.iv_xian0);

		re_show1 = (RelativeLayout) findViewById(R.id.re_show1);
		huangguan1 = (ImageView) findViewById(R.id.huangguan1);
		iv_touxiang1 = (ImageView) findViewById(R.id.iv_touxiang1);
		iv_dengji1 = (ImageView) findViewById(R.id.iv_dengji1);
		iv_xian1 = (ImageView) findViewById(R.id.iv_xian1);

		re_show2 = (RelativeLayout) findViewById(R.id.re_show2);
		huangguan2 = (ImageView) findViewById(R.id.huangguan2);
		iv_touxiang2 = (ImageView) findViewById(R.id.iv_touxiang2);
		iv_dengji2 = (ImageView) findViewById(R.id.iv_dengji2);
		iv_xian2 = (ImageView) findViewById(R.id.iv_xian2);

		re_show3 = (RelativeLayout) findViewById(R.id.re_show3);
		huangguan3 = (ImageView) findViewById(R.id.huangguan3);
		iv_touxiang3 = (ImageView) findViewById(R.id.iv_touxiang3);
		iv_dengji3 = (ImageView) findViewById(R.id.iv_dengji3);
		iv_xian3 = (ImageView) findViewById(R.id.iv_xian3);

		re_show4 = (RelativeLayout) findViewById(R.id.re_show4);
		huangguan4 = (ImageView) findViewById(R.id.huangguan4);
		iv_touxiang4 = (ImageView) findViewById(R.id.iv_touxiang4);
		iv_dengji4 = (ImageView) findViewById(R.id.iv_dengji4);
		iv_xian4 = (ImageView) findViewById(R.id.iv_xian4);

		re_show5 = (RelativeLayout) findViewById(R.id.re_show5);
		huangguan5 = (ImageView) findViewById(R.id.huangguan5);
		iv_touxiang5 = (ImageView) findViewById(R.id.iv_touxiang5);
		iv_dengji5 = (ImageView) findViewById(R.id.iv_dengji5);

		tv_jifen_1 = (TextView) findViewById(R.id.tv_jifen_1);
		tv_jifen_1.setText("积分:");
		tv_jifen_2 = (TextView) findViewById(R.id.tv_jifen_2);

		// A missing extra (-1) shows "0"; for example, jifen 250 shows "250". A real value of -1
		// would also show "0".
		if (jifen != -1) {
			tv_jifen_2.setText(jifen + "");
		} else {
			tv_jifen_2.setText("0");
		}

		tv_jingyan_1 = (TextView) findViewById(R.id.tv_jingyan_1);
		tv_jingyan_1.setText("经验值:");
		tv_jingyan_2 = (TextView) findViewById(R.id.tv_jingyan_2);
		// Experience text is set to "0" here no matter what jingyan holds.
		tv_jingyan_2.setText("0");
		iv_jifenxinxi = (ImageView) findViewById(R.id.iv_jifenxinxi);
	}

	private void isshow() {

		// The ranges meet without overlapping: 1000 falls in tier 0 and 1001 in tier 1; 5000 is
		// tier 1 and 5001 is tier 2. Each branch hides that tier's level badge and shows its
		// group.
		if (0 <= jingyan && jingyan <= 1000) {
			iv_dengji0.setVisibility(View.GONE);
			re_show0.setVisibility(View.VISIBLE);
			// Only an empty address skips loading. A null imageHead is not equal to "", so it
			// still reaches Picasso.
			if (!"".equals(imageHead)) {
				// The ic_empty placeholder shows until the image arrives.
				Picasso.with(act.getApplicationContext()).load(imageHead).placeholder(R.drawable.ic_empty)
						.into(iv_touxiang0);
			}
		} else if (1000 < jingyan && jingyan <= 5000) {
			iv_dengji1.setVisibility(View.GONE);
			re_show1.setVisibility(View.VISIBLE);
			if (!"".equals(imageHead)) {
				Picasso.with(act.getApplicationContext()).load(imageHead).placeholder(R.drawable.ic_empty)
						.into(iv_touxiang1);
			}
		} else if (5000 < jingyan && jingyan <= 20000) {
			iv_dengji2.setVisibility(View.GONE);
			re_show2.setVisibility(View.VISIBLE);
			if (!"".equals(imageHead)) {
				Picasso.with(act.getApplicationContext()).load(imageHead).placeholder(R.drawable.ic_empty)
						.into(iv_touxiang2);
			}
		} else if (20000 < jingyan && jingyan <= 50000) {
			// Tier 3 covers 20001 through 50000.
			iv_dengji3.setVisibility(View.GONE);
			re_show3.setVisibility(View.VISIBLE);
			if (!"".equals(imageHead)) {
				Picasso.with(act.getApplicationContext()).load(imageHead).placeholder(R.drawable.ic_empty)
						.into(iv_touxiang3);
			}
		} else if (50000 < jingyan && jingyan <= 150000) {
			// Tier 4 covers 50001 through 150000. A negative value or one above 150000 matches no
			// branch, so no group's visibility is changed.
			iv_dengji4.setVisibility(View.GONE);
			re_show4.setVisibility(View.VISIBLE);
			if (!"".equals(imageHead)) {
				Picasso.with(act.getApplicationContext()).load(imageHead).placeholder(R.drawable.ic_empty)
						.into(iv_touxiang4);
			}
		}

	}

	private void setListener() {
		iv_fanhui.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		// Only closes this screen, with no result set.
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_fanhui:
			// Routes the title bar back button through onBackPressed, so both exits behave the
			// same.
			act.onBackPressed();
			break;

		default:
			break;
		}
	}

	/**
	 * 创建POPUPWINDOW
	 */
	private void showPopupWindow(View buttonImage, int zuoyou, int shangxia) {
		// PopupWindow菜单
		View contentView = LayoutInflater.from(this).inflate(R.layout.pupuwindow_huiyuandengji, null);
		// The popup gets its size from the content because both dimensions are set to WRAP_CONTENT
		// before it is shown.
		mPopWindow = new PopupWindow(contentView);
		mPopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		TextView tv = (TextView) contentView.findViewById(R.id.popu_tv);
		tv.setText("还有1000积分升级");
		// zuoyou and shangxia are the horizontal and vertical offsets from the anchor's lower-left
		// corner.
		mPopWindow.showAsDropDown(buttonImage, zuoyou, shangxia);
	}
}
