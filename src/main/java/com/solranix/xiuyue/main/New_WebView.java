/*
 * Shows the page whose address arrives in the "webUri" intent extra, in an LJWebView with a
 * horizontal progress bar. onCreate reads the address, initview applies the view's settings, and
 * setListener installs a client and loads the page. That order means loadUrl runs only after zoom,
 * JavaScript and the no-cache mode are set. Links clicked inside the page load in the same view.
 */
package com.solranix.xiuyue.main;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solranix.xiuyue.R;
import com.solranix.xiuyue.base.BaseActivity;
import com.solranix.xiuyue.view.LJWebView;

public class New_WebView extends BaseActivity{
    private LJWebView mLJWebView;
    private String url;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_notitle);
        Intent intent = getIntent();

        // This is null when the extra is missing, and it reaches loadUrl as is.
        url = intent.getStringExtra("webUri");

        initview();
        setListener();
    }

    private void initview() {

        mLJWebView = (LJWebView) findViewById(R.id.web);
        mLJWebView.setProgressStyle(LJWebView.Horizontal);//使用水平进度条
        mLJWebView.setBarHeight(8);
        mLJWebView.setClickable(true);
        mLJWebView.setUseWideViewPort(true);
        mLJWebView.setSupportZoom(true);
        mLJWebView.setBuiltInZoomControls(true);
        mLJWebView.setJavaScriptEnabled(true);
        mLJWebView.setCacheMode(WebSettings.LOAD_NO_CACHE);

    }

    private void setListener() {
        mLJWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                System.out.println("跳的URL =" + url);
                view.loadUrl(url);
                return true;
            }
        });
        mLJWebView.loadUrl(url);
    }


}
