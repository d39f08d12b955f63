/*
 * Defines the withdrawal screen and its presenter. The presenter submits withdrawals, and the view
 * shows the balance, prompts and failures.
 */
package com.bellabex.autopartsmaster.mine.balance.withdraw;

import androidx.annotation.DrawableRes;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;
import com.bellabex.autopartsmaster.data.entity.BalanceEntity;

/**
 * 提现接口定义
 */
public interface WithdrawMoneyContract {

    interface View extends BaseView<Presenter> {

        void showPrompt(@DrawableRes int id, String text, int duration);

        void hidePrompt();

        void onLoadBalanceInfo(BalanceEntity entity);

        void onWithdrawFailed(int type);
    }

    interface Presenter extends BasePresenter {

        /**
         * type comes back unchanged in onWithdrawFailed. The shown activity passes 0 for a typed
         * password and 1 for fingerprint.
         */
        void confirmWithdraw(String amount, String password, int type);
    }
}
