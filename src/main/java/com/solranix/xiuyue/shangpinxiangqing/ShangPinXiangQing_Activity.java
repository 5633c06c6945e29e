/*
 * Shows one product's detail page: a swipeable picture carousel with dot indicators, the product's
 * name, prices, sales and source read from a Shangpin_xinxi passed in the launching intent, and
 * one ListView whose adapter is swapped by three tabs (picture details, parameters, reviews).
 * onCreate runs initdata, initview and setlistener in that order. initdata builds the URI lists,
 * adapters and listener objects, and initview and the tab clicks later hand them to views. Tapping
 * a carousel page or a review picture opens a PopupWindow holding a ViewPager over the same URIs,
 * and the popup adapter's dismiss callback closes it and refreshes the source adapter. Other
 * buttons start further activities, show a toast or share the product.
 */
package com.solranix.xiuyue.shangpinxiangqing;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solranix.xiuyue.R;
import com.solranix.xiuyue.base.BaseActivity;
import com.solranix.xiuyue.modle.Shangpin_xinxi;
import com.solranix.xiuyue.shangpinxiangqing.activity.JiaRuGouWuChe_Activity;
import com.solranix.xiuyue.shangpinxiangqing.activity.LiJiGouMai_Activity;
import com.solranix.xiuyue.shangpinxiangqing.activity.ShangJiaDianPu_Activity;
import com.solranix.xiuyue.shangpinxiangqing.activity.XuanZeChiCun_Activity;
import com.solranix.xiuyue.shangpinxiangqing.activity.YongHuPingJia_Activity;
import com.solranix.xiuyue.shangpinxiangqing.adapter.LunboAdapter;
import com.solranix.xiuyue.shangpinxiangqing.adapter.Popu_Lunbo_Adapter;
import com.solranix.xiuyue.shangpinxiangqing.adapter.ShangPinCanShu_Listview_Adapter;
import com.solranix.xiuyue.shangpinxiangqing.adapter.TuWenXiangQing_Listview_Adapter;
import com.solranix.xiuyue.shangpinxiangqing.adapter.YongHuPingJia_Fragment_ListView_Adapter;
import com.solranix.xiuyue.util.ToastUtils;
import com.solranix.xiuyue.util.UmengUtils;
import com.solranix.xiuyue.util.Viewutils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情的Activity
 */
public class ShangPinXiangQing_Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Same object as this, kept so anonymous listeners and helper methods can pass the activity as
     * a Context.
     */
    private ShangPinXiangQing_Activity act;
    private TextView tv_shangpinxiangqing;
    private ViewPager pager;
    private ViewPager pager_popu;
    private ViewPager pager_popu2;
    private ImageView iv_fanhui;
    private LunboAdapter adapter;
    private TextView tv_jiarugouwuche;
    private TextView tv_lijigoumai;
    private LinearLayout ll_jiarugouwuche;
    private LinearLayout ll_lijigoumai;
    private LinearLayout llPointGroup;// 小圆点指示器的容器
    /**
     * Index of the dot that is currently enabled; it starts at 0 because getPointList enables only
     * the first dot.
     */
    private int lastPosition = 0;// 记录上一个点的位置
    private boolean isRunning = false;// 判断是否正在运行
    private PopupWindow mPopWindow_lunbo;
    private PopupWindow mPopWindow_pingjia;
    private List<ImageView> imageList;
    private List<ImageView> imageList_popu;
    private ImageView imageView;
    private LinearLayout include_title_shangpinxiangqing;
    private ImageView iv_shoucangbar;
    private ImageView iv_fenxiangtitle;
    private TextView tv_xuanzechicun;
    private ImageView iv_xuanzechicun;
    private TextView tv_dianpu_name;
    private TextView tv_jindianguangguang;
    private ImageView iv_dianpuxiuyue;
    private ImageView iv_touxiang;
    private TextView tv_chicun1;
    private TextView tv_color1;
    private TextView tv_chicun2;
    private TextView tv_color2;
    private ListView listView;
    private TextView tv_tuwenxiangqing;
    private TextView tv_shangpincanshu;
    private TextView tv_yonghupingjia;
    private Shangpin_xinxi shangpin_xinxi;
    private List<String> strings;
    private TextView tv_dizhi;
    private TextView tv_fahuo;
    private TextView tv_date;
    private ImageView iv_dui_1;
    private ImageView iv_dui_2;
    private ImageView iv_dui_3;
    private TextView tv_rengongzhijian;
    private TextView tv_yunfeibutie;
    private TextView tv_baotui;
    private TextView tv_shangpinname;
    private TextView tv_xianjia1;
    private TextView tv_yuanjia1;
    private TextView tv_baoyou;
    private TextView tv_jifendixian;
    private TextView tv_yishou1;
    private TextView tv_yishou2;
    private TextView tv_yishou3;
    private TextView tv_xianjia2;
    private ShangPinCanShu_Listview_Adapter shangPinCanShu_Listview_Adapter;
    private TuWenXiangQing_Listview_Adapter tuWenXiangQing_Listview_Adapter;
    private LinearLayout ll_tuwenxiangqing;
    private LinearLayout ll_shangpincanshu;
    private LinearLayout ll_yonghupingjia;
    /**
     * Gate for the picture-details tab: includeInitview sets it false after showing that tab, so
     * clicking that tab again does nothing until another tab has set it back to true.
     */
    private boolean isChecked = true;
    private LinearLayout ll_xuanzechicun;
    private ImageView iv_dui_4;
    private TextView tv_xian;
    private List<String> canshu_names;
    private List<String> canshu_values;
    private LinearLayout ll_chakanpingjia;
    private LinearLayout ll_jindianguangguang;
    private TextView tv_chakanpingjia;
    private LinearLayout include;
    private TextView tv_xian12;
    private int[] imageIds;
    private List<Uri> ImageUris_lunbo;
    private List<Uri> ImageUris_pingjia;
    private Popu_Lunbo_Adapter Popuadapter;
    /**
     * These three listeners are built in initdata, before initview and the tab clicks attach them
     * to adapters; if they were built later, the adapters would be handed null.
     */
    private LunboAdapter.OnAdapterListener adapterListener;
    private Popu_Lunbo_Adapter.OnAdapter_popu_Listener popu_listener;
    private Popu_Lunbo_Adapter.OnAdapter_popu_Listener popu_listener2;
    private int[] imageIds_pingjia1;
    /**
     * Eight lists indexed by review position, each feeding the review popup's ViewPager.
     */
    private List<List<Uri>> list_list_uri;
    private TextView tv_canyupingjia1;
    private TextView tv_canyupingjia2;
    private TextView tv_canyupingjia3;
    private Popu_Lunbo_Adapter Popuadapter2;
    private int[] imageIds_pingjia2;
    private int[] imageIds_pingjia3;
    private int[] imageIds_pingjia4;
    private int[] imageIds_pingjia5;
    private int[] imageIds_pingjia6;
    private int[] imageIds_pingjia7;
    private int[] imageIds_pingjia8;
    private TextView tv_username;
    private TextView tv_pingjia_2;
    private YongHuPingJia_Fragment_ListView_Adapter.OnAdapterListener_pingjia listener_pingjia;
    private YongHuPingJia_Fragment_ListView_Adapter yongHuPingJia_Fragment_ListView_Adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shangpinxiangqing);
        act = this;
        // The extra may be absent, which leaves shangpin_xinxi null; setdatas and the share click
        // check for that before reading it.
        shangpin_xinxi = (Shangpin_xinxi) getIntent().getSerializableExtra("shangpin_modle");
        init();
    }

    private void init() {
        // Order matters: initdata fills the lists and adapters and creates the listeners, initview
        // attaches them to views, and setlistener needs the views that initview found, including
        // those from includeInitview.
        initdata();
        initview();
        setlistener();
    }

    private void initdata() {
        ImageUris_lunbo = new ArrayList<>();
        ImageUris_pingjia = new ArrayList<>();
        list_list_uri = new ArrayList<>();
        // Six drawables feed the carousel URIs, the dot row and the picture-details adapter, so
        // all three have six entries.
        imageIds = new int[]{R.drawable.shangpinxiangqing1, R.drawable.shangpinxiangqing2, R.drawable.shangpinxiangqing3, R.drawable.shangpinxiangqing4, R.drawable.shangpinxiangqing5,
                R.drawable.shangpinxiangqing6};
        for (int i = 0; i < imageIds.length; i++) {
            ImageUris_lunbo.add(getImageUri_list(imageIds[i]));
        }
        // Needs imageIds set just above, because it builds one image and one dot per id;
        // setContentView has already run, so its findViewById finds the dot container.
        getPointList();//给ViewPager设置的适配数据
        canshu_names = new ArrayList<>();
        // Ten names, "上市季节0" to "上市季节9"; canshu_values then gets one value per name, so the
        // parameter adapter receives two lists of equal length paired by index.
        for (int i = 0; i < 10; i++) {
            canshu_names.add("上市季节" + i);
        }
        canshu_values = new ArrayList<>();
        for (int i = 0; i < canshu_names.size(); i++) {
            // This is string concatenation, not arithmetic: for i = 3 it gives "201" + 3 + "春季",
            // which is "2013春季".
            canshu_values.add("201" + i + "春季");
        }
        // Eight entries, duplicates included. This matches the eight image lists added to
        // list_list_uri below, and both go to the same adapter together.
        strings = new ArrayList<String>();
        strings.add("S");
        strings.add("M");
        strings.add("L");
        strings.add("XL");
        strings.add("XXL");
        strings.add("XXXL");
        strings.add("XXL");
        strings.add("XL");
        // imageIds_pingjia1  评价里面的图片
        imageIds_pingjia1 = new int[]{R.drawable.shangpin4, R.drawable.shangpin5, R.drawable.shangpin3};
        // All eight arrays hold the same three drawables in the same order.
        imageIds_pingjia2 = new int[]{R.drawable.shangpin4, R.drawable.shangpin5, R.drawable.shangpin3};
        imageIds_pingjia3 = new int[]{R.drawable.shangpin4, R.drawable.shangpin5, R.drawable.shangpin3};
        imageIds_pingjia4 = new int[]{R.drawable.shangpin4, R.drawable.shangpin5, R.drawable.shangpin3};
        imageIds_pingjia5 = new int[]{R.drawable.shangpin4, R.drawable.shangpin5, R.drawable.shangpin3};
        imageIds_pingjia6 = new int[]{R.drawable.shangpin4, R.drawable.shangpin5, R.drawable.shangpin3};
        imageIds_pingjia7 = new int[]{R.drawable.shangpin4, R.drawable.shangpin5, R.drawable.shangpin3};
        imageIds_pingjia8 = new int[]{R.drawable.shangpin4, R.drawable.shangpin5, R.drawable.shangpin3};
        // One URI list per review, each holding three images. The list's index is the itemPosition
        // that showPopupWindow_pingjia looks up.
        list_list_uri.add(getListImageUri_list(imageIds_pingjia1));
        list_list_uri.add(getListImageUri_list(imageIds_pingjia2));
        list_list_uri.add(getListImageUri_list(imageIds_pingjia3));
        list_list_uri.add(getListImageUri_list(imageIds_pingjia4));
        list_list_uri.add(getListImageUri_list(imageIds_pingjia5));
        list_list_uri.add(getListImageUri_list(imageIds_pingjia6));
        list_list_uri.add(getListImageUri_list(imageIds_pingjia7));
        list_list_uri.add(getListImageUri_list(imageIds_pingjia8));
        // Looked up here so that both popups can anchor below it with showAsDropDown.
        tv_xian12 = (TextView) findViewById(R.id.tv_xian12);
        // The review adapter gets the activity itself, while the other two adapters get the
        // application context.
        yongHuPingJia_Fragment_ListView_Adapter = new YongHuPingJia_Fragment_ListView_Adapter(act, strings, list_list_uri);
        shangPinCanShu_Listview_Adapter = new ShangPinCanShu_Listview_Adapter(getApplicationContext(), canshu_names, canshu_values);
        tuWenXiangQing_Listview_Adapter = new TuWenXiangQing_Listview_Adapter(getApplicationContext(), imageIds);
        // Must run before initview, which passes adapterListener to the carousel adapter.
        LunBoAndPopuwindow();
        // Creates listener_pingjia, attached only when the reviews tab is clicked, and
        // popu_listener2, attached to each review popup's adapter.
        PingjiaAndPopuwindow();

    }

    /**
     * 把drawble资源转为Uri
     */
    private Uri getImageUri_list(int imagedrawable) {
        Resources r = act.getResources();
        Uri imageuri = Uri.parse("android.resource://" + r.getResourcePackageName(imagedrawable)
                + "/" + r.getResourceTypeName(imagedrawable) +
                "/" + r.getResourceEntryName(imagedrawable));
        return imageuri;
    }

    /**
     * 把int[]转为List<Uri>
     *
     * @param drawables
     * @return
     */
    private List<Uri> getListImageUri_list(int[] drawables) {
        Resources r = act.getResources();
        List<Uri> getListImageUri = new ArrayList<>();
        // Uses the same URI scheme as getImageUri_list for each id in order, so the result has
        // drawables.length entries; an empty array gives an empty list.
        for (int i = 0; i < drawables.length; i++) {
            Uri imageuri = Uri.parse("android.resource://" + r.getResourcePackageName(drawables[i])
                    + "/" + r.getResourceTypeName(drawables[i]) +
                    "/" + r.getResourceEntryName(drawables[i]));
            getListImageUri.add(imageuri);
        }
        return getListImageUri;
    }

    private void PingjiaAndPopuwindow() {
        // Fires from the review adapter. It reads the adapter class's static imagePosition and
        // itemPosition at that moment and opens the popup at that picture of that review.
        listener_pingjia = new YongHuPingJia_Fragment_ListView_Adapter.OnAdapterListener_pingjia() {
            @Override
            public void ShowPopu() {
                showPopupWindow_pingjia(YongHuPingJia_Fragment_ListView_Adapter.imagePosition, YongHuPingJia_Fragment_ListView_Adapter.itemPosition);
            }
        };
        popu_listener2 = new Popu_Lunbo_Adapter.OnAdapter_popu_Listener() {
            @Override
            public void DismissPopu() {
                // mPopWindow_pingjia is null until the first review image is tapped. Only the most
                // recently created popup is dismissed, because each show replaces the field.
                if (mPopWindow_pingjia != null) {
                    mPopWindow_pingjia.dismiss();
                    // Refreshes the review list once the popup is closed.
                    yongHuPingJia_Fragment_ListView_Adapter.notifyDataSetChanged();
                }
            }
        };

    }

    private void LunBoAndPopuwindow() {
        // Created before initview calls adapter.setOnAdapterListener with it.
        adapterListener = new LunboAdapter.OnAdapterListener() {//lunbo
            @Override
            public void ShowPopu() {
                // Opens the popup on the page the carousel shows.
                showPopupWindow_lunbo(pager.getCurrentItem());
            }
        };
        popu_listener = new Popu_Lunbo_Adapter.OnAdapter_popu_Listener() {
            @Override
            public void DismissPopu() {
                // mPopWindow_lunbo is null until the first carousel tap. After dismissing, the
                // carousel adapter is told to refresh.
                if (mPopWindow_lunbo != null) {
                    if (imageList_popu != null && imageList_popu.size() > 0) {
                        imageList_popu.clear();
                    }
                    mPopWindow_lunbo.dismiss();
                    adapter.notifyDataSetChanged();
                }
            }
        };

    }

    private void initview() {
        include_title_shangpinxiangqing = (LinearLayout) findViewById(R.id.include_title_shangpinxiangqing);
        // The title bar is an included layout, so its views are searched inside
        // include_title_shangpinxiangqing rather than the whole window.
        tv_shangpinxiangqing = (TextView) include_title_shangpinxiangqing.findViewById(R.id.tv_title);
        iv_fanhui = (ImageView) include_title_shangpinxiangqing.findViewById(R.id.iv_fanhui);
        tv_shangpinxiangqing.setText("商品详情");
        pager = (ViewPager) findViewById(R.id.pager);
        // The carousel adapter reads ImageUris_lunbo, which initdata has already filled with six
        // URIs.
        adapter = new LunboAdapter(act, ImageUris_lunbo);
        adapter.setOnAdapterListener(adapterListener);
        pager.setAdapter(adapter);
        tv_jiarugouwuche = (TextView) findViewById(R.id.tv_jiarugouwuche);
        tv_lijigoumai = (TextView) findViewById(R.id.tv_lijigoumai);
        ll_jiarugouwuche = (LinearLayout) findViewById(R.id.ll_jiarugouwuche);
        ll_lijigoumai = (LinearLayout) findViewById(R.id.ll_lijigoumai);

        // includeInitview must come before setdatas, which writes into the TextViews that it
        // finds.
        includeInitview();
        setdatas();

    }

    private void setlistener() {
        // The touch listener keeps the parent from intercepting swipes, and the page listener
        // moves the enabled dot.
        pager.setOnTouchListener(new MyOnTouchListener());
        pager.setOnPageChangeListener(new MyOnPageChangeListener());
        iv_fanhui.setOnClickListener(this);
        ll_jiarugouwuche.setOnClickListener(this);
        ll_lijigoumai.setOnClickListener(this);
        iv_shoucangbar.setOnClickListener(this);
        iv_fenxiangtitle.setOnClickListener(this);
        ll_xuanzechicun.setOnClickListener(this);

        // Called after the page listener is attached; it sets the carousel to its starting page.
        PointSetting();
        ll_chakanpingjia.setOnClickListener(this);
        ll_jindianguangguang.setOnClickListener(this);
        ll_tuwenxiangqing.setOnClickListener(this);
        ll_shangpincanshu.setOnClickListener(this);
        ll_yonghupingjia.setOnClickListener(this);
    }

    private void includeInitview() {
        // All product-info views sit in one included layout and are searched inside it.
        include = (LinearLayout) findViewById(R.id.include);
        tv_shangpinname = (TextView) include.findViewById(R.id.tv_shangpinname);
        tv_xianjia1 = (TextView) include.findViewById(R.id.tv_xianjia1);
        tv_xianjia2 = (TextView) include.findViewById(R.id.tv_xianjia2);
        tv_yuanjia1 = (TextView) include.findViewById(R.id.tv_yuanjia1);
        tv_baoyou = (TextView) include.findViewById(R.id.tv_baoyou);
        tv_jifendixian = (TextView) include.findViewById(R.id.tv_jifendixian);
        tv_yishou1 = (TextView) include.findViewById(R.id.tv_yishou1);
        tv_yishou2 = (TextView) include.findViewById(R.id.tv_yishou2);
        tv_yishou3 = (TextView) include.findViewById(R.id.tv_yishou3);
        tv_dizhi = (TextView) include.findViewById(R.id.tv_dizhi);//地址
        tv_fahuo = (TextView) include.findViewById(R.id.tv_fahuo);
        tv_yunfeibutie = (TextView) include.findViewById(R.id.tv_yunfeibutie);
        tv_rengongzhijian = (TextView) include.findViewById(R.id.tv_rengongzhijian);
        tv_baotui = (TextView) include.findViewById(R.id.tv_baotui);
        tv_xuanzechicun = (TextView) include.findViewById(R.id.tv_xuanzechicun);
        tv_canyupingjia1 = (TextView) include.findViewById(R.id.tv_canyupingjia1);
        tv_canyupingjia2 = (TextView) include.findViewById(R.id.tv_canyupingjia2);
        tv_canyupingjia3 = (TextView) include.findViewById(R.id.tv_canyupingjia3);
        tv_username = (TextView) include.findViewById(R.id.tv_username);
        tv_date = (TextView) include.findViewById(R.id.tv_date);//date
        tv_pingjia_2 = (TextView) include.findViewById(R.id.tv_pingjia_2);//pingjia
        tv_color1 = (TextView) include.findViewById(R.id.tv_color1);
        tv_color2 = (TextView) include.findViewById(R.id.tv_color2);
        tv_chicun1 = (TextView) include.findViewById(R.id.tv_chicun1);
        tv_chicun2 = (TextView) include.findViewById(R.id.tv_chicun2);
        tv_chakanpingjia = (TextView) include.findViewById(R.id.tv_chakanpingjia);
        tv_dianpu_name = (TextView) include.findViewById(R.id.tv_dianpu_name);
        tv_jindianguangguang = (TextView) include.findViewById(R.id.tv_jindianguangguang);
        tv_tuwenxiangqing = (TextView) include.findViewById(R.id.tv_tuwenxiangqing);
        tv_shangpincanshu = (TextView) include.findViewById(R.id.tv_shangpincanshu);
        tv_yonghupingjia = (TextView) include.findViewById(R.id.tv_yonghupingjia);
        iv_shoucangbar = (ImageView) include.findViewById(R.id.iv_shoucangbar);
        iv_fenxiangtitle = (ImageView) include.findViewById(R.id.iv_fenxiangtitle);
        iv_dui_1 = (ImageView) include.findViewById(R.id.iv_dui_1);
        iv_dui_2 = (ImageView) include.findViewById(R.id.iv_dui_2);
        iv_dui_3 = (ImageView) include.findViewById(R.id.iv_dui_3);
        iv_dui_4 = (ImageView) include.findViewById(R.id.iv_dui_4);
        iv_xuanzechicun = (ImageView) include.findViewById(R.id.iv_xuanzechicun);
        iv_touxiang = (ImageView) include.findViewById(R.id.iv_touxiang);
        iv_dianpuxiuyue = (ImageView) include.findViewById(R.id.iv_dianpuxiuyue);
        ll_xuanzechicun = (LinearLayout) include.findViewById(R.id.ll_xuanzechicun);
        ll_chakanpingjia = (LinearLayout) include.findViewById(R.id.ll_chakanpingjia);
        ll_jindianguangguang = (LinearLayout) include.findViewById(R.id.ll_jindianguangguang);
        ll_tuwenxiangqing = (LinearLayout) include.findViewById(R.id.ll_tuwenxiangqing);
        ll_shangpincanshu = (LinearLayout) include.findViewById(R.id.ll_shangpincanshu);
        ll_yonghupingjia = (LinearLayout) include.findViewById(R.id.ll_yonghupingjia);
        // The single ListView that the three tabs share; only its adapter changes.
        listView = (ListView) include.findViewById(R.id.listview_noscroll);
        // The picture-details adapter was created in initdata, so it is already set here and this
        // tab is the one shown first.
        listView.setAdapter(tuWenXiangQing_Listview_Adapter);
        ll_tuwenxiangqing.setBackgroundResource(R.drawable.base_tabpager_indicator_selected);
        ll_shangpincanshu.setBackgroundResource(R.drawable.selector_bai);
        ll_yonghupingjia.setBackgroundResource(R.drawable.selector_bai);
        isChecked = false;//保证一加载进来就显示图文详情这个listview


    }

    private void setdatas() {
        // Fixed labels are set first. When the extra is present, some are overwritten below; for
        // example, tv_yuanjia1 goes from "￥" to "￥" plus the unit cost.
        tv_xianjia1.setText("￥");
        tv_yuanjia1.setText("￥");
        tv_baoyou.setText("包邮");
        tv_jifendixian.setText("积分抵现5%");
        tv_yishou1.setText("已售");
        tv_yishou2.setText("0");
        tv_yishou3.setText("件");
        tv_fahuo.setText("24小时发货");
        tv_yunfeibutie.setText("运费补贴");
        tv_rengongzhijian.setText("人工质检");
        tv_baotui.setText("7天包退");
        tv_xuanzechicun.setText("选择尺寸");

        if (shangpin_xinxi != null) {
            tv_shangpinname.setText(shangpin_xinxi.getGoodsName());
            // Appending "" turns the value into a string, so the CharSequence overload of setText
            // is used; for an int getter, setText(int) would read the number as a string resource
            // id.
            tv_xianjia2.setText(shangpin_xinxi.getGoodsPrice() + "");
            tv_yuanjia1.setText("￥" + shangpin_xinxi.getUnitCost());
            // Applied after the text is set, on the original-price view only.
            Viewutils.textView_xian(tv_yuanjia1);
            tv_yishou2.setText(shangpin_xinxi.getMonsales() + "");
            // Source id 1, 2 or 3 picks a store label; any other value leaves tv_dizhi with the
            // text it already has.
            if (shangpin_xinxi.getSourceId() == 1) {
                tv_dizhi.setText("淘宝");
            } else if (shangpin_xinxi.getSourceId() == 2) {
                tv_dizhi.setText("天猫");
            } else if (shangpin_xinxi.getSourceId() == 3) {
                tv_dizhi.setText("特卖商城");
            }
        }


    }

    private void getPointList() {
        llPointGroup = (LinearLayout) findViewById(R.id.ll_point_group);
        imageList = new ArrayList<>();
        // One image and one dot per entry of imageIds, as many as the pages of ImageUris_lunbo.
        for (int i = 0; i < imageIds.length; i++) {
            // 循环加入图片资源
            ImageView image = new ImageView(getApplicationContext());
            // These ImageViews go only into imageList. The carousel pages come from
            // ImageUris_lunbo through LunboAdapter, while imageList's size drives the modulo in
            // onPageSelected and PointSetting.
            image.setBackgroundResource(imageIds[i]);
            imageList.add(image);
            // 小圆点指示器
            ImageView point = new ImageView(getApplicationContext());
            point.setBackgroundResource(R.drawable.point_bg);
            // Only the first dot starts enabled, which matches lastPosition = 0.
            if (i == 0) {
                point.setEnabled(true);

            } else {
                point.setEnabled(false);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, // 宽度自适应
                    ViewGroup.LayoutParams.WRAP_CONTENT);// 高度自适应
            // LayoutParams margins are raw pixels, so this is 20 px, not dp.
            layoutParams.leftMargin = 20;// 设置左边距

            llPointGroup.addView(point, layoutParams);// 添加数据到容器
        }

    }

    /**
     * 小点点点的设置
     */

    private void PointSetting() {
        // 设置ViewPager的默认位置
        int destPosition = (imageList.size() - imageList.size())
                % imageList.size();
        // With six images, destPosition is (6 - 6) % 6 = 0, so the carousel starts on its first
        // page.
        pager.setCurrentItem(destPosition);
    }


    //点击view显示popuwindow
    private void showPopupWindow_lunbo(int position) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(act).inflate(R.layout.popuwindow_viewpager_iamge, null);
        // A new PopupWindow and a freshly inflated layout are built on each tap, and the field is
        // replaced, so DismissPopu reaches only the newest one.
        mPopWindow_lunbo = new PopupWindow(contentView);
        // Sized to match the parent in both width and height.
        mPopWindow_lunbo.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow_lunbo.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        pager_popu = (ViewPager) contentView.findViewById(R.id.pager_popu);

        // A new popup adapter over the same carousel URIs; popu_listener is set on it so that its
        // dismiss callback closes this popup and refreshes the carousel.
        Popuadapter = new Popu_Lunbo_Adapter(act, ImageUris_lunbo);
        Popuadapter.OnAdapter_popu_Listener(popu_listener);
        pager_popu.setAdapter(Popuadapter);
        // position is the carousel page shown, applied to the same ImageUris_lunbo list.
        pager_popu.setCurrentItem(position);
        // Anchored below tv_xian12, which initdata found.
        mPopWindow_lunbo.showAsDropDown(tv_xian12);
    }

    /**
     * 显示评价中的图片
     */
    private void showPopupWindow_pingjia(int position, int itemPosition) {
        // Prints the tapped review index to standard output.
        System.out.println("==================================点击的是=====" + itemPosition);
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(act).inflate(R.layout.popuwindow_viewpager_iamge, null);
        mPopWindow_pingjia = new PopupWindow(contentView);
        mPopWindow_pingjia.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow_pingjia.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        pager_popu2 = (ViewPager) contentView.findViewById(R.id.pager_popu);
        // Picks the inner list whose index equals itemPosition; for itemPosition 2 it is the three
        // URIs of imageIds_pingjia3. If itemPosition falls outside 0 to 7, nothing matches and
        // ImageUris_pingjia keeps the list from the last popup, or the empty list that initdata
        // made.
        for (int i = 0; i < list_list_uri.size(); i++) {
            if (i == itemPosition) {
                ImageUris_pingjia = list_list_uri.get(i);
                System.out.println("+++++++++++  ImageUris_pingjia  ++++++++++++++++++++++++++++" + ImageUris_pingjia.size());
            }
        }
        Popuadapter2 = new Popu_Lunbo_Adapter(act, ImageUris_pingjia);
        Popuadapter2.OnAdapter_popu_Listener(popu_listener2);
        pager_popu2.setAdapter(Popuadapter2);
        // position is the tapped picture's index within that review's list of three.
        pager_popu2.setCurrentItem(position);
        mPopWindow_pingjia.showAsDropDown(tv_xian12);
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity directly without the superclass's back handling; the back icon in
        // the title bar also routes here.
        act.finish();
    }

    @Override
    public void onClick(View v) {
        // Each target activity is started with no extras, so it receives nothing about this
        // product from here.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ll_chakanpingjia:
                intent = new Intent(getApplicationContext(), YongHuPingJia_Activity.class);
                startActivity(intent);
                break;
            case R.id.ll_jiarugouwuche:
                intent = new Intent(getApplicationContext(), JiaRuGouWuChe_Activity.class);
                startActivity(intent);
                break;
            case R.id.ll_lijigoumai:
                intent = new Intent(getApplicationContext(), LiJiGouMai_Activity.class);
                startActivity(intent);
                break;
            case R.id.iv_fanhui:
                onBackPressed();
                break;
            case R.id.iv_shoucangbar:
                // Only shows a toast; no state changes here.
                ToastUtils.showCustomToast(getApplicationContext(), "收藏成功");
                break;
            case R.id.iv_fenxiangtitle:
                UmengUtils umengUtils = new UmengUtils(act);
                // initShare is called first, then the text, title and optional link and image are
                // set, and share is called last.
                umengUtils.initShare();
                umengUtils.setShareText("秀阅好便宜");
                umengUtils.setShareTitle("来自秀阅的分享");
                // As in setdatas, the goods' link and picture go only with the "shangpin_modle"
                // extra; without it the text and title are shared.
                if (shangpin_xinxi != null) {
                    umengUtils.setTargetUrl(shangpin_xinxi.getWeblinkurl());
                    umengUtils.setShareImage(shangpin_xinxi.getPhotoUrl());
                }
                umengUtils.share();
                break;
            case R.id.ll_xuanzechicun:
                intent = new Intent(getApplicationContext(), XuanZeChiCun_Activity.class);
                startActivity(intent);
                break;
            case R.id.ll_jindianguangguang:
                intent = new Intent(getApplicationContext(), ShangJiaDianPu_Activity.class);
                startActivity(intent);
                break;
            case R.id.ll_tuwenxiangqing:
                // Skipped while the picture-details list is already shown, because isChecked is
                // true only after another tab has been chosen.
                if (isChecked) {
                    listView.setAdapter(tuWenXiangQing_Listview_Adapter);
                    ll_tuwenxiangqing.setBackgroundResource(R.drawable.base_tabpager_indicator_selected);
                    ll_shangpincanshu.setBackgroundResource(R.drawable.selector_bai);
                    ll_yonghupingjia.setBackgroundResource(R.drawable.selector_bai);
                }
                break;
            case R.id.ll_shangpincanshu:
                // Setting a new adapter replaces every row of the shared list, and the backgrounds
                // mark which tab is chosen.
                listView.setAdapter(shangPinCanShu_Listview_Adapter);
                ll_tuwenxiangqing.setBackgroundResource(R.drawable.selector_bai);
                ll_shangpincanshu.setBackgroundResource(R.drawable.base_tabpager_indicator_selected);
                ll_yonghupingjia.setBackgroundResource(R.drawable.selector_bai);
                isChecked = true;
                break;
            case R.id.ll_yonghupingjia:
                // The listener is attached each time before the adapter goes on the list, so taps
                // on review pictures reach listener_pingjia and open the review popup.
                yongHuPingJia_Fragment_ListView_Adapter.setOnAdapterListener(listener_pingjia);
                listView.setAdapter(yongHuPingJia_Fragment_ListView_Adapter);
                ll_tuwenxiangqing.setBackgroundResource(R.drawable.selector_bai);
                ll_shangpincanshu.setBackgroundResource(R.drawable.selector_bai);
                ll_yonghupingjia.setBackgroundResource(R.drawable.base_tabpager_indicator_selected);
                isChecked = true;
                break;
        }
    }

    /**
     * Keeps the dot row in step with the carousel page.
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * 当某一页显示的时候回调这个方法
         *
         * @param position
         */
        @Override
        public void onPageSelected(int position) {
            // %符号 ，只取余数
            int i = position % imageList.size();// 5%2=1，4%2=0, 3%2=1
            // With six pages, position runs from 0 to 5 and i equals position. For example, moving
            // from page 0 to page 3 disables dot 0, enables dot 3 and stores 3 in lastPosition.
            llPointGroup.getChildAt(lastPosition).setEnabled(false);
            llPointGroup.getChildAt(i).setEnabled(true);
            // 更新
            lastPosition = i;
        }

        /**
         * 页面在滚动的时候回调的方法
         *
         * @param position             当前页面的下标
         * @param positionOffset       界面偏移的百分比
         * @param positionOffsetPixels 界面偏移的像素位置
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * 页面状态改变的时候回调的方法
         *
         * @param state 0：静止状态
         *              1：拖动状态
         *              2：自动滑动状态
         */
        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * 当触摸ViewPager的时候，让父容器不要去拦截事件
     */
    private class MyOnTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            // Down, move and up all ask the parent not to intercept. Returning false leaves the
            // event to the ViewPager's own handling, so it still swipes.
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    //让父容器不要去拦截事件
                    ((ViewGroup) v).requestDisallowInterceptTouchEvent(true);
                    break;

                default:
                    break;
            }
            return false;
        }
    }
}
