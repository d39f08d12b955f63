package com.bellabex.autopartsmaster.mine.contact;

import android.content.Context;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;
import com.bellabex.autopartsmaster.data.entity.ContactFormatEntity;

import java.util.List;

/**
 * Contract between the phone contacts screen and its presenter.
 */
interface ContactContract {

    interface Presenter extends BasePresenter {
        /**
         * Reads the phone's contacts, uploads them and shows the server's view of them (who is
         * registered, who was invited), or the plain contacts when the server gives none.
         */
        void loadContacts();

        /**
         * Sends the invitation SMS to the contact shown at position.
         */
        void invite(int position, ContactFormatEntity contact);

        /**
         * Drops pending work when the screen closes.
         */
        void detach();
    }

    interface View extends BaseView<Presenter> {
        /**
         * The presenter reads the contacts through this context's content resolver.
         */
        Context getContext();

        void showContacts(List<ContactFormatEntity> contacts);

        /**
         * The contact at position now counts as invited.
         */
        void onInvited(int position);

        void showLoading();

        void hideLoading();

        void showToast(String text);

        void showToast(int stringId);
    }
}
