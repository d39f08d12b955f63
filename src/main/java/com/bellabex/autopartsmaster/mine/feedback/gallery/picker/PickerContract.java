/*
 * Defines the two halves of the image picker: the view shows images, toggles masks and reports
 * limits, while the presenter loads a folder, tracks picked images against a maximum and hands
 * them back.
 */
package com.bellabex.autopartsmaster.mine.feedback.gallery.picker;

import android.content.Context;

import androidx.annotation.StringRes;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface PickerContract {
    interface View extends BaseView<Presenter> {
        void showImages(List<Image> data);

        void updateFolder(String folder);

        /**
         * Receives the tapped mask so the view can undo its selected state.
         */
        void onSelectOverMax(android.view.View maskView);

        void showProgress();

        void hideProgress();

        void showToast(@StringRes int resId);

        Context getContext();
    }

    interface Presenter extends BasePresenter {
        void loadImages(String folderDir);

        void clearSelectedImages();

        void selectImage(android.view.View maskView, Image data, boolean isSelected);

        void setMaxSelectedCount(int count);

        ArrayList<Image> getPickedImages();
    }
}
