/*
 * Drives the feedback screen. On start it loads the question list into the view. On confirm it
 * either submits at once or first uploads each picked image one at a time, joining the returned
 * ids into a comma-separated string that is sent with the feedback text, the selected questions
 * and the phone number. It also builds a file URI for the camera and checks whether any camera app
 * is installed. The view is held weakly, and each network callback checks it before use, while the
 * entry points dereference it directly and so expect it to be alive. The uid and hashid come from
 * stored user data and fall back to empty strings.
 */
package com.bellabex.autopartsmaster.mine.feedback;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.DataListEntity;
import com.bellabex.autopartsmaster.data.entity.FeedbackEntity;
import com.bellabex.autopartsmaster.data.entity.ImageEntity;
import com.bellabex.autopartsmaster.data.source.AutoPartsRepository;
import com.bellabex.autopartsmaster.data.source.rx.ProgressObserver;
import com.bellabex.autopartsmaster.mine.feedback.gallery.picker.Image;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.UiUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

class FeedbackPresenter implements FeedbackContract.Presenter {
    private static final String TAG = "FeedbackPresenter";
    /**
     * Held weakly so a pending request does not keep a closed screen in memory.
     */
    private WeakReference<FeedbackContract.View> mView;
    /**
     * Collects image ids across the chained uploads, and is reset when the first image of each run
     * succeeds.
     */
    private StringBuilder mUploadedImageIds = new StringBuilder();

    /**
     * Registers with the view and loads the questions at once, so the view must be able to show
     * them while it constructs this presenter.
     */
    FeedbackPresenter(FeedbackContract.View feedbackView) {
        mView =new WeakReference<FeedbackContract.View>(feedbackView);
        feedbackView.setPresenter(this);
        start();
    }

    @Override
    public void start() {
        loadQuestions();
    }

    @Override
    public void loadQuestions() {
        String[] questions = mView.get().getContext().getResources().getStringArray(R.array.feedback_questions);
        List<String> questionList = Arrays.asList(questions);
        mView.get().showQuestions(questionList);
    }

    @Override
    public void confirmFeedback(String feedback, List<String> questions, List<Image> images, String phone) {
        Log.i(TAG, "feedback: " + feedback);
        for (String question : questions) {
            Log.i(TAG, "questions: " + question);
        }
        for (Image image : images) {
            Log.i(TAG, "images: " + image.path);
        }
        // An empty image list skips uploading and submits with an empty id string.
        if (!images.isEmpty()) {
            uploadImages(feedback, questions, images, phone);
        } else {
            commitFeedback(feedback, questions, "", phone);
        }
    }

    @Override
    public void commitFeedback(String feedback, List<String> questions, String imgIds, String phone) {
        Log.i(TAG, "commitFeedback: " + imgIds);
        String uid = PreferencesUtil.getUserData() != null ? PreferencesUtil.getUserData().uid : "";
        String hashid = PreferencesUtil.getUserData() != null ? PreferencesUtil.getUserData().hashid : "";

        // Joins the questions with commas, so ["A","B","C"] becomes "A,B,C", and an empty list
        // gives "".
        StringBuilder questionsStringBuilder = new StringBuilder();
        for (String question : questions) {
            questionsStringBuilder.append(question);
            if (questions.indexOf(question) != questions.size() - 1) {
                questionsStringBuilder.append(",");
            }
        }

        AutoPartsRepository.getInstance()
                .commitFeedback(hashid, uid, imgIds, feedback, questionsStringBuilder.toString(), phone, new ProgressObserver<DataListEntity<FeedbackEntity>>(mView.get().getContext()) {
                    @Override
                    public void onNext(DataListEntity<FeedbackEntity> entity) {
                        super.onNext(entity);
                        Log.i(TAG, "commitFeedback: code " + entity.code + " msg " + entity.msg);
                        if (FeedbackPresenter.this.mView.get() != null) {
                            // A code of 1 counts as success. It picks the success or failure icon
                            // and the flag passed to onFeedbackResult, and the server message is
                            // shown unchanged.
                            FeedbackPresenter.this.mView.get().showPrompt(entity.code == 1 ? R.drawable.ic_success : R.drawable.ic_fail, entity.msg, 2);
                            FeedbackPresenter.this.mView.get().onFeedbackResult(entity.code == 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e(TAG, "onError: ");
                        if (FeedbackPresenter.this.mView.get() != null) {
                            // A transport error shows no prompt from here, and the view only
                            // learns that the submission failed.
                            FeedbackPresenter.this.mView.get().onFeedbackResult(false);
                        }
                    }
                });
    }

    @Override
    public void takePhoto() {
        // Without an app to handle the capture intent there is nothing to launch, so the user gets
        // a toast instead.
        if (!hasCamera()) {
            mView.get().showToast(R.string.prompt_no_camera);
            return;
        }
        // The name has one-second resolution, so two captures within the same second map to the
        // same file.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        // The file is placed in the app's own external DCIM directory.
        File file = new File(UiUtil.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DCIM), timeStamp + ".jpg");
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FileProvider resolves this authority against a provider registered under it, and
            // that provider must cover the DCIM directory used above.
            uri = FileProvider.getUriForFile(UiUtil.getAppContext(), "com.bellabex.autopartsmaster.JSharefileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        if (mView.get() != null) {
            mView.get().startCapture(uri);
        }
    }

    @Override
    public boolean hasCamera() {
        // Asks the package manager for activities that answer an image-capture intent, and returns
        // true if at least one exists.
        final PackageManager packageManager = mView.get().getContext().getPackageManager();
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfos.size() > 0;
    }

    private void uploadImages(final String feedback, final List<String> questions, final List<Image> images, final String phone) {
        uploadImage(feedback, questions, images, 0, phone);
    }

    private void uploadImage(final String feedback, final List<String> questions, final List<Image> images, final int index, final String phone) {
        String uid = PreferencesUtil.getUserData() != null ? PreferencesUtil.getUserData().uid : "";
        String hashid = PreferencesUtil.getUserData() != null ? PreferencesUtil.getUserData().hashid : "";

        // Sends the image at this index as a multipart part named uploadname, using the file's own
        // name.
        File file = new File(images.get(index).path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("uploadname", file.getName(), requestFile);

        AutoPartsRepository.getInstance()
                .uploadFile(hashid, uid, "feedback", new ProgressObserver<DataEntity<ImageEntity>>(mView.get().getContext()) {
                    @Override
                    public void onNext(DataEntity<ImageEntity> entity) {
                        super.onNext(entity);
                        Log.i(TAG, "uploadImages: code " + entity.code + " msg " + entity.msg);
                        // Only code 1 yields an id and continues the chain.
                        if (entity.code == 1) {
                            String imgId = entity.data.imgId;
                            // Index 0 clears ids left from an earlier attempt, so a retry after a
                            // failed run starts fresh.
                            if (index == 0) {
                                mUploadedImageIds.delete(0, mUploadedImageIds.length());
                                mUploadedImageIds.append(imgId);
                            } else {
                                // 在之前已有长度的基础上，重新添加字节
                                mUploadedImageIds.append(",");
                                mUploadedImageIds.append(imgId);
                            }

                            // The next upload starts only after this one succeeds, which keeps the
                            // ids in image order. For example, three images produce "id1,id2,id3"
                            // and then one commit.
                            if (index < images.size() - 1) {
                                uploadImage(feedback, questions, images, index + 1, phone);
                            } else if (images.size() - 1 == index) {
                                // 所有图片都已上传完毕，提交用户反馈信息
                                commitFeedback(feedback, questions, mUploadedImageIds.toString(), phone);
                            }
                        } else if (FeedbackPresenter.this.mView.get() != null) {
                            // A non-success code stops the chain: later images are not sent and no
                            // feedback is committed.
                            FeedbackPresenter.this.mView.get().showPrompt(R.drawable.ic_fail, entity.msg, 2);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e(TAG, "onError: uploadAvatar");
                        if (FeedbackPresenter.this.mView.get() != null) {
                            // A failed upload also ends the chain, and the user sees a fixed
                            // failure message.
                            FeedbackPresenter.this.mView.get().showPrompt(R.drawable.ic_fail, "上传图片失败,请重试", 2);
                        }
                    }
                }, body);
    }
}
