/*
 * Handles a user-name change without any request: requestModifyUsername runs the progress, button,
 * toast and success hooks on the weakly held view in one synchronous pass, and does nothing if the
 * view is gone.
 */
package com.bellabex.autopartsmaster.mine.setting.user;

import com.bellabex.autopartsmaster.R;

import java.lang.ref.WeakReference;

class ModifyUsernamePresenter implements ModifyUsernameContract.Presenter {

    private WeakReference<ModifyUsernameContract.View> mView;

    ModifyUsernamePresenter(ModifyUsernameContract.View view) {
        mView = new WeakReference<>(view);
        view.setPresenter(this);
        start();
    }

    @Override
    public void start() {

    }

    @Override
    public void requestModifyUsername(final String newUsername) {
        if (mView.get() != null) {
            mView.get().showProgress();
            mView.get().updateConfirmButton(false);
            // The button ends enabled again after the brief disable.
            mView.get().updateConfirmButton(true);
            mView.get().hideProgress();
            mView.get().showToast(R.string.modify_success);
            mView.get().notifyModifySuccess(newUsername);
        }
    }
}
