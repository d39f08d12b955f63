/*
 * Presenter for the gallery screen: its constructor registers itself on the view and calls start,
 * which does nothing.
 */
package com.bellabex.autopartsmaster.mine.feedback.gallery;

class GalleryPresenter implements GalleryContract.Presenter {
    private static final String TAG = "GalleryPresenter";
    private GalleryContract.View mView;

    GalleryPresenter(GalleryContract.View view) {
        mView = view;
        mView.setPresenter(this);
        start();
    }

    @Override
    public void start() {

    }
}
