/*
 * Contract between the folder list screen and its presenter: the view shows progress, toasts by
 * string resource id and the loaded folders, which the presenter supplies.
 */
package com.bellabex.autopartsmaster.mine.feedback.gallery.folder;

import android.content.Context;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;

import java.util.List;

interface FolderContract {
    interface View extends BaseView<Presenter> {
        Context getContext();

        void showProgress();

        void hideProgress();

        void showToast(int msgId);

        void showFolders(List<ImageFolder> folders);
    }

    interface Presenter extends BasePresenter{
        void loadFolders();
    }
}
