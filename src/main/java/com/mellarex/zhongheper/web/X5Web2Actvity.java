/*
 * Opens a page in an X5 WebView with JavaScript and DOM storage on. Link clicks stay inside the
 * view, and a progress bar follows loading and hides at 100. Back steps through the page history
 * before leaving, and the WebView is destroyed with the activity.
 */
package com.mellarex.zhongheper.web;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.base.IBaseView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 内容：X5内核网页，extras "title" 为标题、"URL" 为地址
 */
public class X5Web2Actvity extends BaseActivity<IBasePresenter, IBaseView> {
    private WebView mWebView;
    private ProgressBar mProgressBar;

    @Override
    protected Class<IBasePresenter> getPresenterClass() {
        // No presenter or view class is supplied to BaseActivity for this screen.
        return null;
    }

    @Override
    protected Class<IBaseView> getViewClass() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x5_web2);
        // A missing title extra passes null to initTitleBar.
        initTitleBar(getIntent().getStringExtra("title"));
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        mWebView = (WebView) findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open in this page, not in an outside browser.
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // At 50 the bar shows half filled; at 100 it is hidden until a new load reports
                // less.
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        String url = getIntent().getStringExtra("URL");
        // Without a URL extra the page stays blank.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Each Back press undoes one navigation; only an empty history closes the activity.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy while the view is still in this activity.
        mWebView.destroy();
        super.onDestroy();
    }
}
