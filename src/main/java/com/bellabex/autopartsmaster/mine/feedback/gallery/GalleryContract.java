/*
 * Pairs the gallery screen, which must supply a Context, with a presenter that adds nothing beyond
 * BasePresenter.
 */
package com.bellabex.autopartsmaster.mine.feedback.gallery;

import android.content.Context;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;

interface GalleryContract {
    interface View extends BaseView<Presenter> {
        Context getContext();
    }

    interface Presenter extends BasePresenter {

    }
}
