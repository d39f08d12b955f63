/*
 * Screen that binds the user id scanned by CustomScanActivity, which arrives as the user_id extra,
 * through SmartViewModel.bindUser. The view model's mData LiveData reports the outcome. A true
 * value shows a toast and closes the screen, while false leaves it open.
 */
package com.bellabex.autopartsmaster.login;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import butterknife.OnClick;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.mine.SmartViewModel;
import com.bellabex.autopartsmaster.util.ToastMaker;

public class BindAccountActivity extends BaseActivity {

    private SmartViewModel mViewModel;
    private String user_id;

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_bind_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = ViewModelProviders.of(this).get(SmartViewModel.class);
        // Null if the extra is absent; it is passed to bindUser unchanged.
        user_id = getIntent().getStringExtra("user_id");
        mViewModel.mData.observe(this, aBoolean -> {
            if (aBoolean) {
                ToastMaker.show("绑定成功");
                finish();
            }
        });

    }

    @OnClick({R.id.tv_bind, R.id.tv_cancel, R.id.left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bind:
                mViewModel.bindUser(user_id);
                break;
            case R.id.tv_cancel:
            // Cancel and the left header button both close the screen without binding.
            case R.id.left:
                finish();
                break;
            default:
                break;
        }
    }
}
