/*
 * Contract between the search result screen and its presenter. The presenter side offers part
 * loading, anchor lookup, part searches and add-to-quote requests, and the view side receives
 * prompts, search results, parts, anchors and quote outcomes. SearchResultActivity implements View
 * and calls only requestAddQuote on the presenter.
 */
package com.bellabex.autopartsmaster.query.vin.search.result;

import android.content.Context;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;
import com.bellabex.autopartsmaster.data.entity.PartsEntity;
import com.bellabex.autopartsmaster.data.entity.SubImgEntity;
import com.bellabex.autopartsmaster.data.entity.VinSearchPartsEntity;

interface SearchResultContract {

    interface Presenter extends BasePresenter {

        void loadParts(String num, String mcid, String mid, String subgroup);

        void loadPartAnchor(String num, String mcid);

        void searchParts(String markCode, String vin, String pictureUrl, String mid, String outPms);

        void searchModelParts(String markCode, String vin, String pictureUrl, String outPms);

        /**
         * The activity always passes "1" as quantity, and in the from slot a source type such as
         * "vin".
         */
        void requestAddQuote(String pid, String pname, String mid, String quantity, String price, String from, String num,
                             String pic, String subgroup);
    }

    interface View extends BaseView<Presenter> {

        void showPrompt(int iconId, String text, int duration);

        void hidePrompt();

        void updateSearchParts(VinSearchPartsEntity result);

        void onShowParts(PartsEntity result);

        void showQuoteResult(boolean success);

        void onImgAnchor(SubImgEntity result);

        Context getContext();
    }
}
