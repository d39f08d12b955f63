/*
 * Contract between the part history screen and its presenter: the presenter loads the brand tags
 * and pages of history, and the view receives them through onLoadBrand and onLoadPart.
 */
package com.bellabex.autopartsmaster.query.parts.query.precise.history;

import android.content.Context;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;
import com.bellabex.autopartsmaster.data.entity.BrandHistoryEntity;
import com.bellabex.autopartsmaster.data.entity.BrandVinHistoryEntity;

import java.util.List;

public interface PartHistoryContract {
    interface View extends BaseView<Presenter>{

        Context getContext();

        void onLoadBrand(List<BrandHistoryEntity> historyEntities);

        void onLoadPart(List<BrandVinHistoryEntity> vinHistories);
    }

    interface Presenter extends BasePresenter{
        void loadBrand();

        /**
         * Pages start at 1; the view passes the brand code of its selected tag, which is empty for
         * all brands.
         */
        void loadParts(String brandCode, int page);
    }
}
