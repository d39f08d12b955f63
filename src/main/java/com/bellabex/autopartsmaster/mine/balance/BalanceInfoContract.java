/*
 * Pairs the balance screen's view, which receives a loaded BalanceEntity, with a presenter that
 * declares nothing beyond BasePresenter.
 */
package com.bellabex.autopartsmaster.mine.balance;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;
import com.bellabex.autopartsmaster.data.entity.BalanceEntity;

public interface BalanceInfoContract {

    interface View extends BaseView<Presenter> {

        void onLoadBalanceInfo(BalanceEntity entity);
    }

    interface Presenter extends BasePresenter {
    }

}
