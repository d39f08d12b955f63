/*
 * Pairs the brand-selection screen with its presenter: the view receives loaded brands and update
 * results, and the presenter loads brands and saves the chosen one.
 */
package com.bellabex.autopartsmaster.query.combo.detail;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;
import com.bellabex.autopartsmaster.data.entity.BrandMaintanceEntity;

import java.util.List;

public interface SelectVendorContract {

    interface View extends BaseView<Presenter> {

        void onLoadVendorBrand(List<BrandMaintanceEntity.DataBean> dataBeans);

        void onUpdate(String msg);
    }

    interface Presenter extends BasePresenter {

        void loadVendorBrand();

        void updateBrand(String brand);
    }
}
