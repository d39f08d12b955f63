/*
 * Shows a fixed screen by inflating activity_no_supported_vin on creation; it keeps no state and
 * handles no input.
 */
package com.bellabex.autopartsmaster.query.vin;

import android.os.Bundle;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;

public class NoSupportedVinActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_supported_vin);
    }
}
