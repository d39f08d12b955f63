/*
 * Displays the user's cash balance and links to a transaction list and a withdrawal screen.
 * onCreate builds the views first and then constructs BalanceInfoPresenter, which registers itself
 * through setPresenter and starts the balance request at once. The result arrives through
 * onLoadBalanceInfo, which fills the amount views and records whether a password is set. The
 * withdraw click later passes that password flag on, and the flag is false until a result has been
 * loaded.
 */
package com.bellabex.autopartsmaster.mine.balance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.BalanceEntity;
import com.bellabex.autopartsmaster.mine.balance.detail.DetailListActivity;
import com.bellabex.autopartsmaster.mine.balance.withdraw.WithdrawMoneyActivity;

public class BalanceInfoActivity extends BaseActivity implements BalanceInfoContract.View, View.OnClickListener {

    private TextView mMoneyTv;
    private TextView mMyMoneyTv;
    private TextView mAllowWithdrawMoneyTv;
    private Button mWithdrawMoneyBtn;

    private BalanceInfoContract.Presenter mPresenter;
    private boolean mHasPassword;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BalanceInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_balance_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must exist before the presenter is built, because its request leads to
        // onLoadBalanceInfo, which writes to them.
        initView();
        // No reference is kept here; the presenter hands itself back through setPresenter.
        new BalanceInfoPresenter(this);
    }

    private void initView() {
        TextView titleTv = findViewById(R.id.title);
        TextView rightTv = findViewById(R.id.right);
        rightTv.setVisibility(View.VISIBLE);
        titleTv.setText("我的现金");
        rightTv.setText("明细");
        mMoneyTv = findViewById(R.id.money_tv);
        mMyMoneyTv = findViewById(R.id.my_money_tv);
        mAllowWithdrawMoneyTv = findViewById(R.id.allow_withdraw_money_tv);
        findViewById(R.id.left).setOnClickListener(this);
        rightTv.setOnClickListener(this);
        mWithdrawMoneyBtn = findViewById(R.id.withdraw_money_btn);
        mWithdrawMoneyBtn.setOnClickListener(this);
    }

    @Override
    public void onLoadBalanceInfo(BalanceEntity entity) {
        // A blocked account disables the withdraw button, and any later load re-enables it if the
        // account is no longer blocked.
        boolean blocked = entity.blocked;
        mWithdrawMoneyBtn.setEnabled(!blocked);
        mHasPassword = entity.has_password;
        // The total balance is shown in two views, while the withdrawable amount comes from the
        // balance field.
        mMoneyTv.setText(entity.total_balance);
        mMyMoneyTv.setText(entity.total_balance);
        mAllowWithdrawMoneyTv.setText(entity.balance);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                supportFinishAfterTransition();
                break;
            case R.id.right:
                DetailListActivity.startActivity(this);
                break;
            case R.id.withdraw_money_btn:
                // This passes whatever the last load recorded, or false if no load has finished
                // yet.
                WithdrawMoneyActivity.startActivity(this, mHasPassword);
                break;
            default:
                break;
        }
    }

    @Override
    public void setPresenter(BalanceInfoContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
