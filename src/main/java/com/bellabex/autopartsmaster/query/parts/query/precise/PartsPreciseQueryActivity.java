/*
 * Hosts the precise part query screen. start passes a part id in the intent, and onCreate hands it
 * to a new PartsPreciseQueryFragment placed in parts_fl; the back button closes the activity.
 */
package com.bellabex.autopartsmaster.query.parts.query.precise;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;

public class PartsPreciseQueryActivity extends BaseActivity {

    /**
     * The id travels under the key "part" here and reaches the fragment under "part_id"; a missing
     * extra arrives as null.
     */
    public static void start(Context context, String partId) {
        Intent starter = new Intent(context, PartsPreciseQueryActivity.class);
        starter.putExtra("part", partId);
        context.startActivity(starter);
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_parts_precise_query;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Makes the status bar transparent with dark icons and lets the layout extend beneath it;
        // this is applied before super.onCreate runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String partId = intent.getStringExtra("part");
        PartsPreciseQueryFragment fragment = new PartsPreciseQueryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("part_id", partId);
        fragment.setArguments(bundle);
        // replace rather than add keeps a single fragment in parts_fl.
        getSupportFragmentManager().beginTransaction().replace(R.id.parts_fl, fragment).commit();
    }

    @OnClick(R.id.imb_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imb_back:
                finish();
                break;
        }
    }
}
