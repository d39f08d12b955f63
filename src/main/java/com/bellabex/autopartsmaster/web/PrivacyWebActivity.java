package com.bellabex.autopartsmaster.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.bellabex.autopartsmaster.R;

/**
 * The privacy policy, shown in a WebView from the app's own text.
 */
public class PrivacyWebActivity extends AppCompatActivity {

    public static void startWeb(Context context) {
        context.startActivity(new Intent(context, PrivacyWebActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_web);
        setTitle(R.string.privacy_title);
        WebView webView = findViewById(R.id.web_view);
        webView.loadDataWithBaseURL(null, getString(R.string.privacy_content), "text/html", "utf-8", null);
    }
}
