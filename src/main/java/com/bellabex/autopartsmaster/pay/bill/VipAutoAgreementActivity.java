/*
 * Shows a static agreement page: onCreate sets the layout itself and writes a fixed title string
 * into the title view.
 */
package com.bellabex.autopartsmaster.pay.bill;

import android.os.Bundle;
import android.widget.TextView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;

public class VipAutoAgreementActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_atuo_agrement);
        TextView mTitleView = findViewById(R.id.title);
        mTitleView.setText("自动续费服务");
    }
}
