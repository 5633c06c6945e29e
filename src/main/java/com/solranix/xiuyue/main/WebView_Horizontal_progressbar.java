/*
 * Displays a web page whose address comes from the "webUri" intent extra, inside an LJWebView with
 * an 8-unit progress bar. The "title" extra picks the heading text. Links tapped in the page load
 * in the same view instead of an external browser. The back icon closes the screen.
 */
package com.solranix.xiuyue.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solranix.xiuyue.R;
import com.solranix.xiuyue.base.BaseActivity;
import com.solranix.xiuyue.view.LJWebView;

public class WebView_Horizontal_progressbar extends BaseActivity implements View.OnClickListener{
    private LJWebView mLJWebView;
    private String url;
    private LinearLayout include_webView_title;
    private ImageView iv_fanhui;
    private TextView tv_title;
    public String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_horizontal_progressbar);
        Intent intent = getIntent();
        url = intent.getStringExtra("webUri");
        title = intent.getStringExtra("title");
        initview();
        setListener();
    }


    private void initview() {
        include_webView_title = (LinearLayout) findViewById(R.id.include_title_webviewtitle);
        iv_fanhui = (ImageView) include_webView_title.findViewById(R.id.iv_fanhui);
        tv_title = (TextView) include_webView_title.findViewById(R.id.tv_title);
        // Two known title keys get their own heading. Any other value, including a missing extra
        // (null), gets the product-detail heading.
        if("taobaodingdan".equals(title)){
            tv_title.setText("淘宝");
        }else if("taobaogouwuche".equals(title)){
            tv_title.setText("购物车");
        }else{
            tv_title.setText("商品详情");
        }
        mLJWebView = (LJWebView) findViewById(R.id.web);
        mLJWebView.setBarHeight(8);
        mLJWebView.setClickable(true);
        mLJWebView.setUseWideViewPort(true);
        mLJWebView.setSupportZoom(true);
        mLJWebView.setBuiltInZoomControls(true);
        mLJWebView.setJavaScriptEnabled(true);
        // Pages are always fetched from the network and never served from the WebView cache.
        mLJWebView.setCacheMode(WebSettings.LOAD_NO_CACHE);

    }

    private void setListener() {
        iv_fanhui.setOnClickListener(this);
        mLJWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                System.out.println(url);
                view.loadUrl(url);
                return true;
            }
        });
        // Loaded after the client is set, so redirects from this first page also stay in this
        // view.
        mLJWebView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_fanhui:
                mLJWebView.destroyDrawingCache();
                finish();
                break;
        }
    }
}
