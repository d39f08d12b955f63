/*
 * Pairs the cart screen's view with its presenter. The presenter takes requests to load the cart,
 * to run detailCart on pid_u and spcarts_key strings, and to create a quotation from a JSON
 * string. The view receives the loaded CartEntity, hint messages and the results of those calls.
 */
package com.bellabex.autopartsmaster.offer.home;

import android.content.Context;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;
import com.bellabex.autopartsmaster.data.entity.CartEntity;
import com.bellabex.autopartsmaster.data.entity.EditQuotationEntity;

/**
 * 描述：配件单契约类
 * <p>
 */
public interface OfferCartContract {
    interface View extends BaseView<Presenter> {
        void updateList(CartEntity entity);
        void showHintMessage(String value);
        void hideMessage();
        void onDetailCart();
        void onCreateQuotation(EditQuotationEntity entity);
        Context getContext();
    }

    interface Presenter extends BasePresenter {
        void requestCartList();
        void detailCart(String pidU, String spcartsKey);
        void createQuotation(String data);
    }
}
