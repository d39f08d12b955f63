/*
 * Defines the two-way contract between the model-query screen and its presenter. The presenter
 * loads car brands, successive condition levels, car info and authorization. It answers only
 * through the View callbacks declared here, so the view never reads network results directly.
 */
package com.bellabex.autopartsmaster.query.model;

import android.content.Context;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;
import com.bellabex.autopartsmaster.data.entity.CarsBrandEntity;
import com.bellabex.autopartsmaster.data.entity.ModelQueryEntity;

import java.util.List;

interface ModelQueryContract {

    interface View extends BaseView<Presenter> {
        Context getContext();

        void updateCarBrands(List<CarsBrandEntity> data);

        /**
         * type is the condition level the result belongs to. Each presenter loader passes a fixed
         * index from 0 to 7, except loadThirdCondition, which passes its own type argument plus
         * one.
         */
        void updateCondition(int type, ModelQueryEntity data);

        /**
         * type is 3 when the car resolves to the "maintance" title and 1 when it resolves to
         * "brand". The presenter chooses between them from the returned titles and the stored
         * preference.
         */
        void onCarSearchSuccess(String brandCode, String authCode, int type);

        void onSearchFail(String brandCode, String authCode, int icon, String msg);

        void onAuthority();

        void onNoAuthority(String brandCode, String authCode);
    }

    interface Presenter extends BasePresenter {

        void loadCarsBrand();

        void loadSecondCondition(String brandCode, String seriesCode, String borderCode, String yearCode);

        void loadThirdCondition(int type, String seriesCode, String borderCode);

        void loadForthCondition(String borderCode, String yearCode);

        void loadFifthCondition(String yearCode, String boxCode);

        void loadSixthCondition(String modelCode, String aCode);

        void loadSeventhCondition(String modelCode, String aCode);

        void loadEightCondition(String modelCode, String phCode);

        void loadNineCondition(String modelCode, String phCode);

        void loadCarBaseInfo(String brandId, String authId);

        void getAuthCheck(String brandId, String type, String authId);
    }
}
