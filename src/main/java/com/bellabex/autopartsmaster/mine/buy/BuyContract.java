/*
 * Declares the contract for the purchase screen: the presenter loads the user, builds the payment
 * statement text and confirms payment, while the view supplies a Context, toasts, progress and
 * pay-flow link taps.
 */
package com.bellabex.autopartsmaster.mine.buy;

import android.content.Context;
import android.text.SpannableString;

import androidx.annotation.StringRes;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;

interface BuyContract {
    interface Presenter extends BasePresenter {
        void loadUser();

        SpannableString getPayFlowDescription();

        void confirmPay();
    }

    interface View extends BaseView<Presenter> {
        Context getContext();

        void showToast(@StringRes int stringRes);

        void showProgress();

        void hideProgress();

        void onPayFlowDescriptionClick();
    }
}
