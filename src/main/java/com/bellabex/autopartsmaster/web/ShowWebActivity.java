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
import com.bellabex.autopartsmaster.data.entity.DocumentEntity;
import com.bellabex.autopartsmaster.util.ToastMaker;

import java.util.ArrayList;

/**
 * Shows one maintenance document of a list in a WebView, with its title in the title bar, and
 * steps to the previous or next document of the same list.
 */
public class ShowWebActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTitleView;
    private WebView mWebView;
    private ProgressBar mProgressBar;
    private TextView mPrevView;
    private TextView mNextView;

    private ArrayList<DocumentEntity.WxdocBean> mDocs;
    private int mPosition;

    /**
     * Opens the document at position of docs. The whole list travels as a Parcelable extra under
     * "doc" and the index under "position".
     */
    public static void startWeb(Context context, ArrayList<DocumentEntity.WxdocBean> docs, int position) {
        Intent intent = new Intent(context, ShowWebActivity.class);
        intent.putParcelableArrayListExtra("doc", docs);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_show_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.left).setOnClickListener(this);
        mTitleView = findViewById(R.id.title);
        mWebView = findViewById(R.id.web_view);
        mProgressBar = findViewById(R.id.progress);
        mPrevView = findViewById(R.id.prev_tv);
        mNextView = findViewById(R.id.next_tv);
        mPrevView.setOnClickListener(this);
        mNextView.setOnClickListener(this);
        initWebView();

        mDocs = getIntent().getParcelableArrayListExtra("doc");
        if (mDocs == null) {
            mDocs = new ArrayList<>();
        }
        mPosition = savedInstanceState != null
                ? savedInstanceState.getInt("position")
                : getIntent().getIntExtra("position", 0);
        showDocument(mPosition);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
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
        });
    }

    /**
     * Loads the document at position; an index outside the list shows an empty page titled as the
     * document list.
     */
    private void showDocument(int position) {
        if (position < 0 || position >= mDocs.size()) {
            mTitleView.setText(R.string.document_title);
            mProgressBar.setVisibility(View.GONE);
            mPrevView.setEnabled(false);
            mNextView.setEnabled(false);
            return;
        }
        mPosition = position;
        DocumentEntity.WxdocBean doc = mDocs.get(position);
        mTitleView.setText(TextUtils.isEmpty(doc.title) ? getString(R.string.document_title) : doc.title);
        mPrevView.setEnabled(position > 0);
        mNextView.setEnabled(position < mDocs.size() - 1);
        if (TextUtils.isEmpty(doc.url)) {
            mWebView.loadUrl("about:blank");
            mProgressBar.setVisibility(View.GONE);
            ToastMaker.show(R.string.document_no_url);
        } else {
            mWebView.loadUrl(doc.url);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left) {
            finish();
        } else if (id == R.id.prev_tv) {
            showDocument(mPosition - 1);
        } else if (id == R.id.next_tv) {
            showDocument(mPosition + 1);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", mPosition);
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
