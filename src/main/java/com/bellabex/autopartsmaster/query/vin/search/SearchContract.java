/*
 * Defines how the part-search view and its presenter talk. The presenter takes search, matching
 * and quote requests as plain strings and answers by calling the view's show and result methods.
 * The view receives its presenter through setPresenter, inherited from BaseView.
 */
package com.bellabex.autopartsmaster.query.vin.search;

import android.content.Context;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;
import com.bellabex.autopartsmaster.data.entity.HotSearchPart;
import com.bellabex.autopartsmaster.data.entity.MatchingEntity;
import com.bellabex.autopartsmaster.data.entity.SearchPartEntity;

import java.util.ArrayList;
import java.util.List;

interface SearchContract {

    interface View extends BaseView<Presenter> {

        Context getContext();

        void showPrompt(int type, String msg, int delayHide);

        void hidePrompt();

        /**
         * key is the text the list was matched for, so the view can relate the results to what was
         * typed.
         */
        void showMatching(List<MatchingEntity> list,String key);

        void showMatchFailed(String msg);

        /**
         * key is the pid the presenter searched with, passed back along with the list.
         */
        void showMatchPart(List<SearchPartEntity> list,String key);

        void showMatchPartFailed(String msg);

        /**
         * result is true only when the quote request came back with code 1.
         */
        void showQuoteResult(boolean result);

        void getSearchHotResult(ArrayList<HotSearchPart> result);

        void onHotSearchPartsResult(ArrayList<String> data);

    }

    interface Presenter extends BasePresenter {

        void hotSearchParts(String oem,String brandCode);
        void getSearchHot(String oem,String brandCode,String type);

        //匹配
        void requestMatchingInput(String oem,String vin,String mcid,String carPid);

        //获取配件列表
        void searchMatchPart(String vin,String oem,String mcid,String brandCode);

        //添加询价
        void requestAddQuote(String pid, String orignal_name, String brandCode, String mcid, String price, String source, String remark, String quantity, String howuse);
    }

}
