/*
 * Pairs the quotation detail screen with its presenter: the view passes a quotation id through
 * requestDetail and receives the loaded entity through OnShowDetailResult.
 */
package com.bellabex.autopartsmaster.offer.detail;

import android.content.Context;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;
import com.bellabex.autopartsmaster.data.entity.QuotationDetailEntity;

/**
 * 报价单详情页
 */
public interface QuotationDetailContract {
    interface Presenter extends BasePresenter {

        void requestDetail(String quotationId);
    }

    interface View extends BaseView<Presenter> {

        void OnShowDetailResult(QuotationDetailEntity entity);

        Context getContext();
    }
}
