package com.bellabex.autopartsmaster.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;

/**
 * Shows the page an ad banner links to. The link comes in the "url" extra; the title bar shows the
 * page's own title once it is known.
 */
public class AdWebActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTitleView;
    private WebView mWebView;
    private ProgressBar mProgressBar;

    /**
     * Opens the ad page at url.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, AdWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_ad_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.left).setOnClickListener(this);
        mTitleView = findViewById(R.id.title);
        mWebView = findViewById(R.id.web_view);
        mProgressBar = findViewById(R.id.progress);
        mTitleView.setText(R.string.ad_web_title);
        initWebView();
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            // Callers skip empty links; a bare start shows the empty page with its title.
            mProgressBar.setVisibility(View.GONE);
            return;
        }
        mWebView.loadUrl(url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links inside the ad page stay in this screen instead of opening a browser.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.setVisibility(View.GONE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!TextUtils.isEmpty(title)) {
                    mTitleView.setText(title);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left) {
            onBackPressed();
        }
    }

    /**
     * Back steps through the ad page's own history before leaving the screen.
     */
    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
