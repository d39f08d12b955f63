/*
 * Defines how the bill detail screen and its presenter talk. The presenter loads pages by number
 * and answers with rows, an end-of-pages signal, no data at all, or prompts.
 */
package com.bellabex.autopartsmaster.mine.balance.detail;

import android.content.Context;

import androidx.annotation.DrawableRes;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;
import com.bellabex.autopartsmaster.data.BillDetailEntity;

import java.util.List;

public interface DetailListContract {

    interface View extends BaseView<Presenter> {

        Context getContext();

        void showPrompt(@DrawableRes int iconId, String text, int duration);

        void hidePrompt();

        void showList(List<BillDetailEntity> list);

        void onNoMore();

        void onNoData();
    }

    interface Presenter extends BasePresenter {

        /**
         * The shown activity starts at page 1 and asks for one page past the last one loaded.
         */
        void requestDetailData(int page);
    }
}
