/*
 * Pairs the brand part detail screen with its presenter. The View receives section titles,
 * details, quote results, cart counts, failures and the no-authority state. The Presenter loads
 * details, runs a request keyed by id, adds quotes and fetches the cart count.
 */
package com.bellabex.autopartsmaster.query.brand.detail;

import android.content.Context;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;
import com.bellabex.autopartsmaster.data.entity.BrandPartDetailEntity;

import java.util.List;

public interface BrandPartDetailContract {
    interface View extends BaseView<Presenter> {
        void onShowTitle(java.util.List<String> titles);

        void onShowDetails(BrandPartDetailEntity entity);

        void showQuoteResult(boolean result);

        void showListCount(int count);

        void showFailed(String info);

        void onNoAuthority();

        Context getContext();
    }

    interface Presenter extends BasePresenter {
        void requestBrandPartDetails(String article_number, String supplierMatchcode);

        void requestBrandPartDetailSpriority(String data);

        /**
         * All quote fields are strings. The activity passes "1" as quantity, "single" as symbol,
         * and empty strings for the last three.
         */
        void requestAddQuote(String part_number, String part_label, String manufacture, String quantity,
                             String price, String symbol, String remark, String member, String isfrom);

        void requestListCount();

    }
}
