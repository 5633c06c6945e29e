/*
 * Category screen: a list of top-level titles beside a grid of subcategories loaded from the
 * server. Creation wires the views and listeners, then requests category 1. Tapping a title
 * highlights it and requests the category at position plus one. A successful reply replaces
 * maDatas and rebuilds the grid adapter. Tapping a grid cell opens the second-level screen with
 * that subcategory's name and id. The header buttons open search, points exchange, or a
 * price-limited listing chosen by the "where" extra.
 */
package com.solranix.xiuyue.fenlei;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solranix.xiuyue.Config.AppUri_Config;
import com.solranix.xiuyue.Config.Constant_Class;
import com.solranix.xiuyue.R;
import com.solranix.xiuyue.base.BaseFragment;
import com.solranix.xiuyue.fenlei.activity.Activity_FenLei_Type_TowClass;
import com.solranix.xiuyue.fenlei.adapter.Fenlei_ListviewAdapter;
import com.solranix.xiuyue.fenlei.adapter.Fragment_shangpin_GridviewAdapter;
import com.solranix.xiuyue.gerenzhongxin.activity.GeRenZhongXin_JiFenDuiHuan_Activity;
import com.solranix.xiuyue.modle.FenLei_Modle;
import com.solranix.xiuyue.shouye.activity.Shouye_LiuKuaiLiu_Activity;
import com.solranix.xiuyue.shouye.activity.Sousuo_Activity;
import com.solranix.xiuyue.util.LogUtil;
import com.solranix.xiuyue.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class Fragment_Fenlei extends BaseFragment implements View.OnClickListener{
    /**
     * Host activity captured in onCreateView; it is the context for the grid adapter and the error
     * toast, and it stays null until the view is created.
     */
    public Activity homact;
    private View view;
    private LinearLayout ll_layout_sousuokuang,ll_duihuan,ll_liukuailiu,ll_ershiyuanfengding;
    private ImageView iv_chazhao,iv_duihuan,iv_liukuailiu,iv_ershiyuanfengding;
    private TextView tv_hint,tv_duihuan,tv_liukuailiu,tv_ershiyuanfengding;
    private ListView lv;
    private GridView gv_fenlei;
    /**
     * Replaced in full by each successful response. The grid click listener indexes into it, so it
     * must be the same list the current grid adapter was built from.
     */
    private List<FenLei_Modle.Mydata> maDatas;
    private FenLei_Modle fenLei_Modle;
    private Fenlei_ListviewAdapter fenlei_ListviewAdapter;
    private Fragment_shangpin_GridviewAdapter fragment_shangpin_GridviewAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's return value is ignored; the inflated layout below is what the fragment
        // shows.
        super.onCreateView(inflater,container,savedInstanceState);
        homact=getActivity();
        view = inflater.inflate(R.layout.fragment_fenlei,container,false);
        // Order matters: initview must run before setListener, which dereferences the views.
        // getJson(1) then loads the category for list position 0.
        initdata();
        initview();
        setListener();
        getJson(1);
        return view;
    }

    private void initdata() {
    }
    /**
     * Creates a fresh adapter on each call instead of updating the old one; it is called only
     * after a response with code 0.
     */
    private void Setdatas() {
        fragment_shangpin_GridviewAdapter = new Fragment_shangpin_GridviewAdapter(homact, maDatas);
        gv_fenlei.setAdapter(fragment_shangpin_GridviewAdapter);
    }
    private void initview() {
        ll_layout_sousuokuang=(LinearLayout)view.findViewById(R.id.ll_layout_sousuokuang);
        iv_chazhao=(ImageView)view.findViewById(R.id.iv_chazhao);
        tv_hint=(TextView)view.findViewById(R.id.tv_hint);
        ll_duihuan=(LinearLayout)view.findViewById(R.id.ll_duihuan);
        ll_liukuailiu=(LinearLayout)view.findViewById(R.id.ll_liukuailiu);
        ll_ershiyuanfengding=(LinearLayout)view.findViewById(R.id.ll_ershiyuanfengding);
        iv_duihuan=(ImageView)view.findViewById(R.id.iv_duihuan);
        tv_duihuan=(TextView)view.findViewById(R.id.tv_duihua);
        iv_ershiyuanfengding=(ImageView)view.findViewById(R.id.iv_ershiyuanfengding);
        tv_ershiyuanfengding=(TextView)view.findViewById(R.id.tv_ershiyuanfengding);
        iv_liukuailiu=(ImageView)view.findViewById(R.id.iv_liukuailiu);
        tv_liukuailiu=(TextView)view.findViewById(R.id.tv_liukuailiu);
        lv= (ListView) view.findViewById(R.id.lv);
        // The list adapter shares the static TITLE array, so the list length always equals the
        // number of titles.
        fenlei_ListviewAdapter = new Fenlei_ListviewAdapter(getActivity().getApplicationContext(),Constant_Class.TITLE);
        lv.setAdapter(fenlei_ListviewAdapter);
        gv_fenlei= (GridView)view.findViewById(R.id.gv_fenlei);
    }
    private void setListener() {
        ll_layout_sousuokuang.setOnClickListener(this);
        ll_duihuan.setOnClickListener(this);
        ll_liukuailiu.setOnClickListener(this);
        ll_ershiyuanfengding.setOnClickListener(this);



        lv.setOnItemClickListener(new TypeOneOnItemClickListener());
        gv_fenlei.setOnItemClickListener(new TypeTwoOnItemClickListener());

    }
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case  R.id.ll_layout_sousuokuang://点击搜索跳转

                Intent intent = new Intent(getActivity(),Sousuo_Activity.class);
                startActivity(intent);
                break;
            case  R.id.ll_duihuan://兑换跳转
                Intent intent2 = new Intent(getActivity().getApplicationContext(), GeRenZhongXin_JiFenDuiHuan_Activity.class);
                startActivity(intent2);

                break;
            case  R.id.ll_liukuailiu://点击第一个liukuailiu
                Intent intent3 = new Intent(getActivity().getApplicationContext(),Shouye_LiuKuaiLiu_Activity.class);
                Bundle bundle3 = new Bundle();
                // The two price buttons open the same activity and differ only in this string:
                // "6.6" here, "20.0" in the next case.
                bundle3.putString("where","6.6");
                intent3.putExtras(bundle3);
                startActivity(intent3);
                break;
            case  R.id.ll_ershiyuanfengding://点击第2个个二十元封顶
                Intent intent4 = new Intent(getActivity().getApplicationContext(),Shouye_LiuKuaiLiu_Activity.class);
                Bundle bundle4 = new Bundle();
                bundle4.putString("where","20.0");
                intent4.putExtras(bundle4);
                startActivity(intent4);
                break;


            default:
                break;
        }
    }

    private class TypeOneOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Stores the highlighted row, then notifyDataSetChanged redraws the rows so the
            // highlight moves.
            fenlei_ListviewAdapter.setSelectedPosition(position);
            fenlei_ListviewAdapter.notifyDataSetChanged();

            lv.setSelection(position);
            // Ids are one-based: tapping the third title, at position 2, posts goodsTypeOneId 3.
            getJson(position+1);
        }
    }
    private class TypeTwoOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            Intent intent= new Intent(getActivity(),Activity_FenLei_Type_TowClass.class);

            // Name and id come from the current maDatas, matching the cell the user saw.
            intent.putExtra("GoodsType2Name",maDatas.get(position).getGoodsTypeTwoName());
            intent.putExtra("GoodsType2Id",maDatas.get(position).getGoodsTypeTwoId());
            startActivity(intent);
        }
    }
    /**
     * Posts the category id as a string, for example 5 becomes "5". The callbacks below update the
     * grid or show a toast, and this method returns before either runs.
     */
    public void getJson(int liemuId){
        OkHttpUtils
                .post()
                .url(AppUri_Config.GET_FINDGOODSTYPEBYONEID_URI)
                .addParams("goodsTypeOneId",liemuId+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Any network or server failure leaves the previous grid and maDatas
                        // unchanged.
                        ToastUtils.showToast(homact, "请求数据失败！服务器异常！");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtil.LogBigSmile(s);
                        Gson gson = new Gson();
                        fenLei_Modle = gson.fromJson(s,FenLei_Modle.class);
                        // A code of 0 means success; any other code shows the server's msg text
                        // and keeps the old data.
                        if(fenLei_Modle.getCode()==0){
                            maDatas = fenLei_Modle.getData();
                            Setdatas();
                        }else{
                            ToastUtils.show(getActivity(),fenLei_Modle.getMsg());
                        }

                    }
                });
    }

}
