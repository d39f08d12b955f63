/*
 * Shows an about screen with a title, a formatted version line and three clickable views: a back
 * button, a link opened in an outside viewer through an implicit VIEW intent, and a privacy link
 * that opens PrivacyWebActivity. The annotated fields and click handler are wired by
 * AboutActivity_ViewBinding, and onCreate relies on those fields already being set once
 * super.onCreate returns.
 */
package com.bellabex.autopartsmaster.mine.about;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.web.PrivacyWebActivity;

public class AboutActivity extends BaseActivity {

    @BindString(R.string.version)
    String mVersionFormat;

    @BindView(R.id.title)
    TextView mTitleView;

    @BindView(R.id.version)
    TextView mVersionView;

    @BindView(R.id.tv_private)
    TextView tvPrivate;

    public static void start(Context context) {
        Intent starter = new Intent();
        starter.setClass(context, AboutActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleView.setText(R.string.about_007);
        // The version is a fixed value here rather than read from the installed package.
        String versionName = "4.8.4";
        // String.format fills the first placeholder in the R.string.version pattern with this
        // value; if the pattern has no placeholder, the extra argument is ignored.
        mVersionView.setText(String.format(mVersionFormat, versionName));
    }

    /**
     * One handler serves all three bound ids and branches on the clicked view's id.
     */
    @OnClick({R.id.left, R.id.navi, R.id.tv_private})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                // This finishes the activity, running a return transition if one was set up.
                supportFinishAfterTransition();
                break;
            case R.id.navi:
                Intent intent = new Intent();
                // An implicit VIEW intent lets the system pick an app for the address;
                // startActivity throws ActivityNotFoundException if none can handle it.
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://www.partsvendor.example"));
                startActivity(intent);
                break;
            case R.id.tv_private:
                PrivacyWebActivity.startWeb(this);
                break;
        }

    }

}
