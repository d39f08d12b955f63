/*
 * Fetches message pages and sends read requests through the shared repository, for the signed-in
 * user taken from saved preferences, and forwards each outcome to the view. The view is held
 * through a WeakReference and checked for null in each response callback, so a response that
 * arrives after the view is gone is dropped. loadMessage ends the view's progress state on
 * success, on error and when user data is missing. readMessage reports success only when the
 * response code is 1.
 */
package com.bellabex.autopartsmaster.mine.message;

import android.util.Log;

import com.bellabex.autopartsmaster.data.entity.ListResultEntity;
import com.bellabex.autopartsmaster.data.entity.MessageEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.AutoPartsRepository;
import com.bellabex.autopartsmaster.data.source.rx.ProgressObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import java.lang.ref.WeakReference;

class MessagePresenter implements MessageContract.Presenter {

    private static final String TAG = "MessagePresenter";
    private WeakReference<MessageContract.View> mView;

    MessagePresenter(MessageContract.View view) {
        mView = new WeakReference<>(view);
        // Registering here gives the view its presenter as soon as the presenter is constructed.
        view.setPresenter(this);
        start();
    }

    @Override
    public void start() {

    }

    @Override
    public void loadMessage(int page) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        // With no saved user data, no request is made, but the refresh or load-more spinner still
        // has to be ended.
        if (userData == null) {
            mView.get().hideProgress();
            return;
        }
        // Pages are requested ten at a time, with the page number sent as a string.
        AutoPartsRepository.getInstance().loadMessage(userData.hashid, String.valueOf(page), "10", userData.uid,
                new ProgressObserver<MessageEntity>(mView.get().getContext()) {
                    @Override
                    public void onNext(MessageEntity entity) {
                        Log.i(TAG, "onSucceeded: loadMessage " + entity.code + " " + entity.msg);
                        if (mView.get() != null) {
                            // The data is applied to the list before the progress state is ended.
                            mView.get().updateMessage(page, entity);
                            mView.get().hideProgress();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView.get() != null) {
                            mView.get().hideProgress();
                        }
                    }
                });
    }

    @Override
    public void readMessage(int index, String read, String id) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        if (userData == null) {
            return;
        }
        AutoPartsRepository.getInstance().readMessage(userData.hashid, userData.uid, read, id,
                new ProgressObserver<ListResultEntity>(mView.get().getContext()) {
                    @Override
                    public void onNext(ListResultEntity entity) {
                        super.onNext(entity);
                        Log.i(TAG, "onSucceeded: readMessage");
                        Log.i(TAG, "onSucceeded: readMessage " + entity.code + " " + entity.msg);
                        if (mView.get() != null) {
                            // Response code 1 counts as success; index is passed back so the view
                            // updates the same row or, for -1, all rows.
                            mView.get().notifyReadMessageResult(index, entity.code == 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onFailed: readMessage");
                        super.onError(e);
                        if (mView.get() != null) {
                            // A failed request is reported with the same index and false, so the
                            // view leaves the statuses unchanged.
                            mView.get().notifyReadMessageResult(index, false);
                        }
                    }
                });
    }
}
