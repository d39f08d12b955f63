/*
 * Pairs the combo screen with its presenter: the presenter loads selectable parts and saves a
 * combo, and the view receives the part list, save success or a load failure.
 */
package com.bellabex.autopartsmaster.query.combo.create;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;
import com.bellabex.autopartsmaster.data.entity.ComboPartEntity;

import java.util.List;

public interface CreateComboContract {

    interface Presenter extends BasePresenter {
        void loadItem();
        void saveCombo(String selectedPart, String brand, String name, String packageX);
    }

    interface View extends BaseView<Presenter> {
        void showItemList(List<ComboPartEntity> data);
        void onSaveCombo();
        void showPartFailed(int img, String msg);
    }
}
