/*
 * Pairs the combo query screen with its presenter: the presenter loads a combo's detail and
 * deletes a part from it, and the view receives onLoadDetail, onDelete or onDeleteFailed.
 */
package com.bellabex.autopartsmaster.query.combo;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;
import com.bellabex.autopartsmaster.data.entity.ComboDetailEntity;

public interface ComboQueryContract {

    interface View extends BaseView<Presenter> {
        void onLoadDetail(ComboDetailEntity detail);
        void onDelete();
        void onDeleteFailed(String msg);
    }

    interface Presenter extends BasePresenter {
        void loadComboDetail(String packageId, String brandId, String modelId, String styleId);
        void loadComboPartDelete(String packageId, String maintanceId);
    }
}
