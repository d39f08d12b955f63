/*
 * Declares the two sides of the feedback screen. The presenter loads preset questions, uploads
 * chosen images, submits the feedback and prepares photo capture. The view shows questions,
 * prompts and toasts, starts the camera, and reports whether the submission succeeded.
 */
package com.bellabex.autopartsmaster.mine.feedback;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;
import com.bellabex.autopartsmaster.mine.feedback.gallery.picker.Image;

import java.util.List;

interface FeedbackContract {
    interface Presenter extends BasePresenter {
        void loadQuestions();

        void confirmFeedback(String feedback, List<String> questions, List<Image> images, String phone);

        /**
         * imgIds is a comma-joined list of uploaded image ids, and it is empty when no images were
         * chosen.
         */
        void commitFeedback(String feedback, List<String> questions, String imgIds, String phone);

        void takePhoto();

        boolean hasCamera();

    }

    interface View extends BaseView<Presenter> {
        void showQuestions(List<String> questions);

        void onFeedbackResult(boolean result);

        void startCapture(Uri fileUri);

        /**
         * The annotation limits lines to the range 1 through 3.
         */
        void showPrompt(@DrawableRes int picRes, String prompt, @IntRange(from = 1L, to = 3L) int lines);

        void hidePrompt();

        Context getContext();

        void showToast(int stringId);

        void openAddPictureDialog();
    }
}
