/*
 * Pairs a group screen's view with its presenter. requestGroup loads groups for the given from,
 * vin, brand and sid, and the view gets a non-null list or a prompt with an image and a tip.
 */
package com.bellabex.autopartsmaster.car.fragment.primary;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;
import com.bellabex.autopartsmaster.data.entity.GroupEntity;

import java.util.List;

interface PrimaryGroupContract {
    interface View extends BaseView<Presenter> {
        void updateGroups(@NonNull List<GroupEntity> list);

        Context getContext();

        void showPrompt(int img, String tip);
    }

    interface Presenter extends BasePresenter {
        void requestGroup(int from, String vin, String brand, String sid);
    }
}
