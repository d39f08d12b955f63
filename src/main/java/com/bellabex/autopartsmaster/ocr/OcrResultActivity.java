/*
 * Shows a number handed over by the launching Intent in an editable field and lets the user leave
 * or rescan. fetchLayoutId styles the status bar as a side effect before returning the layout
 * resource, and onCreate fills the field from the "num" extra. A single click handler dispatches
 * on the clicked view's id.
 */
package com.bellabex.autopartsmaster.ocr;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.util.StatusBar;
import com.bellabex.autopartsmaster.widget.ClearEditTextWithIcon;

public class OcrResultActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edit)
    ClearEditTextWithIcon edit;
    @BindView(R.id.search_ll)
    LinearLayout searchLl;
    @BindView(R.id.ll_car_num)
    LinearLayout llCarNum;

    @Override
    protected int fetchLayoutId() {
        /**
         * 沉浸式状态栏
         */
        StatusBar statusBar = new StatusBar(this);
        // Transparent status bar with dark text, so the layout draws under it.
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(false);
        return R.layout.activity_ocr_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent().getStringExtra("imgPath");
        // The field is only touched after super.onCreate has returned.
        String mscan = getIntent().getStringExtra("num");
        // A missing or empty "num" extra leaves the field at its layout default.
        if (!TextUtils.isEmpty(mscan)) {
            edit.setText(mscan);
        }
    }

    @OnClick({R.id.left, R.id.scan_iv, R.id.search_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.scan_iv:
                // Rescanning opens OcrBDActivity with type "num" and from 0, then finishes this
                // screen so it is not returned to.
                Intent camera = new Intent(this, OcrBDActivity.class);
                camera.putExtra("type", "num");
                camera.putExtra("from",0);
                startActivity(camera);
                finish();
                break;
            case R.id.search_tv:
                break;
        }
    }
}
