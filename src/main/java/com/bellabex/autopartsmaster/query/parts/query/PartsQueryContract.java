/*
 * Defines the two sides of the parts query screen. The presenter loads supported brands, query
 * history, part brands and part lists. The view receives results, errors, the pay dialog and
 * prompts through its show and hide methods. The presenter hands itself to the view through
 * setPresenter.
 */
package com.bellabex.autopartsmaster.query.parts.query;

import android.content.Context;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;
import com.bellabex.autopartsmaster.data.entity.BrandQueryInfoEntity;
import com.bellabex.autopartsmaster.data.entity.PartBrandEntity;
import com.bellabex.autopartsmaster.data.entity.PartListEntity;
import com.bellabex.autopartsmaster.data.entity.PartsQueryHistoryEntity;

import java.util.List;

/**
 * 配件查询契约
 */

interface PartsQueryContract {

    interface View extends BaseView<Presenter> {

        void showBrandSupports(List<BrandQueryInfoEntity.DataBean> brandSupports);

        void showPartBrand(PartBrandEntity partBrands);

        void showPartList(PartListEntity parts);

        void showPayDialog();

        void showNetworkError();

        /**
         * The presenter passes null here after history is cleared.
         */
        void showQueryHistory(List<PartsQueryHistoryEntity> queryHistories);

        Context getContext();

        /**
         * resId is a drawable id for the prompt icon. The presenter always passes 2 as the last
         * argument.
         */
        void showPrompt(int resId, String promptText, int like);

        void hidePrompt();
    }

    interface Presenter extends BasePresenter {

        void loadBrandSupports();

        void loadQueryHistory();

        void clearHistory();

        /**
         * This is the older form of checkPartBrand, with no brand or VIN. The presenter applies
         * the same membership gate to both.
         */
        @Deprecated
        void loadPartBrands(String partNumber);

        void checkPartBrand(String partNumber, String brand, String vinCode);

        void loadPartList(String partNumber, String vinCode);
    }
}
