/*
 * Shows tomorrow's preview products in a pull-to-refresh grid, loaded page by page from a POST
 * endpoint. getdata sends the current page and pageSize, parses the JSON with Gson, and either
 * replaces the list (page 1) or appends to it (later pages). is_null_adapter then creates or
 * refreshes the grid adapter. Pull-down resets to page 1 and clears the list, pull-up advances the
 * page, and both wait a fixed delay before requesting. page and shangpin_xinxis are shared by the
 * request callback and the two refresh handlers, and failures fall back to a placeholder image.
 */
package com.solranix.xiuyue.shouye.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.solranix.xiuyue.PullToRefresh.PullToRefreshView;
import com.solranix.xiuyue.R;
import com.solranix.xiuyue.base.BaseActivity;
import com.solranix.xiuyue.modle.MingRiYuGao_ShangPin_Model;
import com.solranix.xiuyue.modle.MingRiYuGao_ShangPin_Model.Shangpin;
import com.solranix.xiuyue.shouye.view.MyGridview;
import com.solranix.xiuyue.util.Activity_Utils;
import com.solranix.xiuyue.util.ToastUtils;
import com.solranix.xiuyue.util.Viewutils;
import com.solranix.xiuyue.view.MyScrollView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class Shouye_Tomorrow_activity extends BaseActivity implements
		View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

	private Shouye_Tomorrow_activity act;
	private ImageView iv_fanhui;
	private LinearLayout include_title;
	private TextView tv;
	private PullToRefreshView mPullToRefreshView;
	private MyScrollView scroll_m;
	private ImageView iv_zhiding;
	private MyGridview jingxuanzhuanlan_fragmentshangpin_gv;
	private MyshangpinAdapter adapter;
	/**
	 * Starts empty rather than null, so a pull-up before any response has arrived still advances
	 * page.
	 */
	private List<Shangpin> shangpin_xinxis = new ArrayList<MingRiYuGao_ShangPin_Model.Shangpin>();
	private Shangpin shangpin_xinxi;
	/**
	 * 1-based page number, sent with every request together with pageSize.
	 */
	private int page = 1;
	private int pageSize = 20;
	public MingRiYuGao_ShangPin_Model mingRiYuGao_ShangPin_Model;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tomorrow_shouye);
		act = this;
		initview();
		setListener();
		getdata();
	}

	private void initview() {
		include_title = (LinearLayout) findViewById(R.id.include_title);
		iv_fanhui = (ImageView) include_title.findViewById(R.id.iv_fanhui);
		tv = (TextView) include_title.findViewById(R.id.tv_title);
		tv.setText("明日预告");
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view_gridview_m);
		scroll_m = (MyScrollView) findViewById(R.id.scroll_m);
		iv_zhiding = (ImageView) findViewById(R.id.iv_zhiding);
		scroll_m.setScrollListener(iv_zhiding);
		jingxuanzhuanlan_fragmentshangpin_gv = (MyGridview) findViewById(R.id.jingxuanzhuanlan_fragmentshangpin_gv);
		
	}

	

	private void setListener() {
		iv_fanhui.setOnClickListener(this);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		jingxuanzhuanlan_fragmentshangpin_gv
				.setOnItemClickListener(new MyOnItemClickListener());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_fanhui:
			Activity_Utils.CloseActivity(act);
			break;

		default:
			break;
		}
	}

	
	  public void getdata() {
	        // Both numbers go out as text, e.g. page 2 is sent as "2". The result arrives later in
	        // the callback, and nothing blocks meanwhile, so another refresh can start a second
	        // request before this one returns.
	        OkHttpUtils.post().url("https://www.mall.example/tomorrow.action").addParams("pageSize", pageSize + "").addParams("page", page + "").build().execute(new StringCallback() {
	            
				@Override
				public void onResponse(String response, int id) {
	            	Gson gson = new Gson() ;
	            	mingRiYuGao_ShangPin_Model = gson.fromJson(response, MingRiYuGao_ShangPin_Model.class);
	            	// A code of 0 means data came back; any other code shows the server's msg and
	            	// the placeholder.
	            	if(mingRiYuGao_ShangPin_Model.getCode()==0){
	            		List<Shangpin> datas = mingRiYuGao_ShangPin_Model.getData();
	            		// Later pages are appended to the existing list in place. The adapter
	            		// holds that same list object, so the new rows appear once
	            		// notifyDataSetChanged runs.
	            		if(page!=1){
	            			if(shangpin_xinxis!=null){
	            				for(int i=0;i<datas.size() ;i++){
	            					shangpin_xinxis.add(datas.get(i));
	            				}
	            			}
	            			is_null_adapter();
	            		}else{
	            			// Page 1 swaps in the response list itself, replacing whatever was
	            			// shown, including a list set to null by a pull-down.
	            			shangpin_xinxis = datas;
	            			is_null_adapter();
	            		}
						}else{
							setDefault_image();
							ToastUtils.show(act, mingRiYuGao_ShangPin_Model.getMsg());
						}
	            	
				}
				
				@Override
				public void onError(Call call, Exception e, int id) {
	            	ToastUtils.show(act, "请求数据失败！服务器异常!");
	            	setDefault_image();
	            	// A later page that failed is asked for again by the next pull-up.
	            	if (page > 1) {
	            		page = page - 1;
	            	}
					
				}
			});
	        
	    }
	
	 
	    /**
	     * The grid shows this view only while it has no adapter or its adapter is empty. It is
	     * added to the grid's parent so it has somewhere to draw, once: later failures reuse it.
	     */
	    private void setDefault_image() {
			if (jingxuanzhuanlan_fragmentshangpin_gv.getEmptyView() != null) {
				return;
			}
			ImageView emptyView=new ImageView(act);  //显示默认界面的view
			emptyView.setImageDrawable(getResources().getDrawable(R.drawable.defaut_image));
			emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));  
			((ViewGroup) jingxuanzhuanlan_fragmentshangpin_gv.getParent()).addView(emptyView);  
            jingxuanzhuanlan_fragmentshangpin_gv.setEmptyView(emptyView);  
			
		}

	 
	   /**
	    * The first call creates the adapter and attaches it to the grid. Every later call points
	    * that same adapter at the current list and redraws, so the grid keeps one adapter for the
	    * life of the activity.
	    */
	   public void is_null_adapter() {
	

			if (adapter != null) {
				adapter.setDatas(shangpin_xinxis);
				adapter.notifyDataSetChanged();
			} else {
				 adapter = new MyshangpinAdapter(act, shangpin_xinxis);
				 jingxuanzhuanlan_fragmentshangpin_gv.setAdapter(adapter);
			}

		}

	    @Override
	    public void onFooterRefresh(PullToRefreshView view) {
	       // The footer spinner closes when the 4000 ms delay ends, before the request is sent, so
	       // it does not wait for the data.
	       mPullToRefreshView.postDelayed(new Runnable() {
	           @Override
	           public void run() {
	        	   mPullToRefreshView.onFooterRefreshComplete();
	               // After a failed refresh (no list kept), page 1 is asked for again.
	               if (shangpin_xinxis != null) {
	            	   page = page + 1;
	               }
	            	getdata();
	           }
	       }, 4000);
	    }
	    

		@Override
		public void onHeaderRefresh(PullToRefreshView view) {
			// Pull-down waits 3000 ms, closes the header, drops the list and restarts from page 1.
			// The grid keeps showing its old rows until the page-1 response replaces them through
			// is_null_adapter.
			mPullToRefreshView.postDelayed(new Runnable() {
		           @Override
		           public void run() {
		        	   mPullToRefreshView.onHeaderRefreshComplete();
		               shangpin_xinxis = null;
		               page = 1;
		            	getdata();
		           }
		       }, 3000);
        
		}

	 
    private class MyOnItemClickListener implements AdapterView.OnItemClickListener {
    	@Override
    	public void onItemClick(AdapterView<?> parent, View view, int position,
    			long id) {
    		// Every tap shows the same notice whatever the position; no detail screen is opened.
    		ToastUtils.show(act, "亲！明天9点50才可以查看哦！");
    		
    		
    	}
		
	}
	/**
	 * Grid adapter over a list shared with the activity. It keeps the reference it is given, so
	 * changes made to that list show after notifyDataSetChanged.
	 */
	public class MyshangpinAdapter extends BaseAdapter {

		private Shangpin shangpin_xinxi;
		private List<Shangpin> shangpin_xinxis;
		private LayoutInflater inflater;
		private  Context context;
		public MyshangpinAdapter(Context context,
				List<Shangpin> shangpin_xinxis) {
			this.context = context;
			inflater = LayoutInflater.from(context);
			this.shangpin_xinxis= shangpin_xinxis;
		}

		@Override
		public int getCount() {
			return shangpin_xinxis.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
		/**
		 * Replaces only the reference; the caller must still call notifyDataSetChanged for the
		 * grid to redraw.
		 */
		public void setDatas(List<Shangpin> shangpin_xinxis) {
			this.shangpin_xinxis = shangpin_xinxis;

		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Only new rows inflate the item layout and cache their views in a ViewHolder tag.
			// Recycled rows reuse the cached holder, so no view lookups are repeated for them.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.jingxuanzhuanlan_fragmentshangpin_gridview_item, null);
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.iv_shangpin);
				holder.tv_jiehsao = (TextView) convertView
						.findViewById(R.id.tv_jiehsao);
				holder.tv_qian = (TextView) convertView
						.findViewById(R.id.tv_qian);
				holder.tv_jiage = (TextView) convertView
						.findViewById(R.id.tv_jiage);
				holder.tv_yuanjia = (TextView) convertView
						.findViewById(R.id.tv_yuanjia);
				convertView.setTag(holder);
			}
			holder = (ViewHolder) convertView.getTag();
			shangpin_xinxi = shangpin_xinxis.get(position);
			holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// Picasso shows ic_empty until the photo loads. Because rows are reused, each bind
			// starts a new load into the same image view.
			Picasso.with(context).load(shangpin_xinxi
					.getPhotoUrl())
					.placeholder(R.drawable.ic_empty).into(holder.imageView);
			holder.tv_jiehsao.setText(shangpin_xinxi.getGoodsName());
			// The price is shown as the plain value, while the unit cost gets a "￥" prefix, e.g. a
			// unit cost of 59.9 shows as "￥59.9".
			holder.tv_jiage.setText(shangpin_xinxi.getGoodsPrice()+"");
			holder.tv_yuanjia.setText("￥"+ shangpin_xinxi.getUnitCost());
			Viewutils.textView_xian(holder.tv_yuanjia);
			return convertView;
		}

		public class ViewHolder {
			public ImageView imageView;
			public TextView tv_jiehsao;
			public TextView tv_qian;
			public TextView tv_jiage;
			public TextView tv_yuanjia;
			public TextView tv_kaiqiang;

		}
	}
}
