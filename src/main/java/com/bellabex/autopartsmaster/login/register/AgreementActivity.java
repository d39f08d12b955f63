package com.bellabex.autopartsmaster.login.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;

/**
 * The user agreement, closed with its close button.
 */
public class AgreementActivity extends BaseActivity {

    @BindView(R.id.content)
    TextView mContentView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AgreementActivity.class));
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContentView.setText(R.string.agreement_content);
    }

    @OnClick(R.id.close)
    public void onViewClicked() {
        finish();
    }
}
