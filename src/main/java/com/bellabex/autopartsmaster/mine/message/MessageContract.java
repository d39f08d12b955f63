/*
 * Declares both sides of the message screen: the view receives message pages, read results and
 * progress changes, and the presenter loads a page or marks messages read.
 */
package com.bellabex.autopartsmaster.mine.message;

import android.content.Context;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;
import com.bellabex.autopartsmaster.data.entity.MessageEntity;

interface MessageContract {

    interface View extends BaseView<Presenter> {
        void showProgress();
        void hideProgress();
        void updateMessage(int page, MessageEntity entity);
        void notifyReadMessageResult(int index, boolean isSucceed);
        Context getContext();
    }

    interface Presenter extends BasePresenter {
        void loadMessage(int page);
        /**
         * index is passed back unchanged to notifyReadMessageResult.
         */
        void readMessage(int index, String read, String id);
    }

}
