/*
 * Defines the contract between the query screen and its presenter: the view asks the presenter to
 * load car brands and banners, and the presenter sends the results back through the view's update
 * methods.
 */
package com.bellabex.autopartsmaster.query;

import android.content.Context;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;
import com.bellabex.autopartsmaster.data.entity.BannerEntity;
import com.bellabex.autopartsmaster.data.entity.CarsBrandEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc : this class is query module
 */
public interface QueryContract {
    interface View extends BaseView<Presenter> {
        Context getContext();

        void updateCarBrands(List<CarsBrandEntity> carBrands);

        void updateBanner(ArrayList<BannerEntity> data);
    }

    interface Presenter extends BasePresenter {

        void loadCarsBrand();

        void loadBanner();
    }
}
