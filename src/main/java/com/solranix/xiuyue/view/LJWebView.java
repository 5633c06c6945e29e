/*
 * Wraps a WebView and a progress bar in one frame. The bar is added after the WebView, so it is
 * drawn over it. The Chrome client feeds load progress into whichever bar is current and hides it
 * at 100. setProgressStyle swaps a horizontal bar for a centred spinner. The remaining setters
 * forward to the WebView or its settings.
 */
package com.solranix.xiuyue.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A WebView with a loading bar over its top edge, which hides once the page has loaded.
 */
public class LJWebView extends FrameLayout {
    /**
     * Style value for a full-width bar along the top. Any other value gives a centred spinner.
     */
    public static final int Horizontal = 0;
    private final WebView webView;
    private ProgressBar progressBar;

    public LJWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // This runs after the WebView is added, so the bar is stacked above it.
        setProgressStyle(Horizontal);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The field is read on each callback, so a bar swapped in later by
                // setProgressStyle still receives progress.
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
    }

    public void setProgressStyle(int style) {
        // The old bar is removed so two bars never stack in the frame.
        if (progressBar != null) {
            removeView(progressBar);
        }
        if (style == Horizontal) {
            progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        } else {
            progressBar = new ProgressBar(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = android.view.Gravity.CENTER;
            addView(progressBar, params);
        }
        // 100 matches the 0–100 range that onProgressChanged reports.
        progressBar.setMax(100);
    }

    public void setBarHeight(int height) {
        // The height is in pixels. It works for either style, since both are added with layout
        // params.
        progressBar.getLayoutParams().height = height;
        progressBar.requestLayout();
    }

    public void setUseWideViewPort(boolean use) {
        webView.getSettings().setUseWideViewPort(use);
    }

    public void setSupportZoom(boolean support) {
        webView.getSettings().setSupportZoom(support);
    }

    public void setBuiltInZoomControls(boolean enabled) {
        webView.getSettings().setBuiltInZoomControls(enabled);
    }

    public void setJavaScriptEnabled(boolean enabled) {
        webView.getSettings().setJavaScriptEnabled(enabled);
    }

    public void setCacheMode(int mode) {
        webView.getSettings().setCacheMode(mode);
    }

    public void setWebViewClient(WebViewClient client) {
        webView.setWebViewClient(client);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }
}
