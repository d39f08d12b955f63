/*
 * Declares the two roles of the sub-group screen. The presenter takes a vehicle's query
 * parameters, and the view receives either the fetched sub-group list or a prompt, and exposes a
 * Context for progress handling.
 */
package com.bellabex.autopartsmaster.car.fragment.subordinate;

import android.content.Context;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;
import com.bellabex.autopartsmaster.data.entity.SubGroupEntity;

import java.util.List;

interface SubordinateGroupContract {
    interface View extends BaseView<Presenter> {
        Context getContext();

        void showPrompt(int resource, String msg);

        void updateSubGroups(List<SubGroupEntity> data);
    }

    interface Presenter extends BasePresenter {
        void requestSubordinateGroup(int from, String vin, String brand, String maincategory, String mcid, String level, String subgroup);
    }
}
