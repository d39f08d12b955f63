/*
 * Feedback screen where the user types a message, picks suggested question tags and attaches
 * pictures from the camera, the gallery or a screenshot path passed in, then submits them through
 * the presenter. mPresenter is assigned only through setPresenter. The camera path runs from the
 * take_photo click through a permission check to mPresenter.takePhoto, then startCapture, then
 * onActivityResult, which adds the image to the grid. The submit result is stored by
 * onFeedbackResult and read when the prompt hides: the screen finishes only if the submit
 * succeeded.
 */
package com.bellabex.autopartsmaster.mine.feedback;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jph.takephoto.model.TException;
import com.jph.takephoto.uitl.TUriParse;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.dialog.PermissionInfoDialog;
import com.bellabex.autopartsmaster.mine.feedback.gallery.GalleryActivity;
import com.bellabex.autopartsmaster.mine.feedback.gallery.picker.Image;
import com.bellabex.autopartsmaster.util.DensityUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.widget.GridSpacingItemDecoration;
import com.bellabex.autopartsmaster.widget.PromptView;
import com.bellabex.autopartsmaster.widget.ShowBigImageDialogFragment;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 意见反馈界面
 *
 */
public class FeedbackActivity extends BaseActivity implements PromptView.OnHideListener, View.OnClickListener,
        PicturesAdapter.OnAddPictureClickListener, FeedbackContract.View {

    /**
     * Extra key that carries the count computed in onClick to GalleryActivity.
     */
    public static final String EXTRA_SELECTED_PIC_COUNT = "extra_selected_pic_count";
    /**
     * Used both when the take_photo click requests permissions and when onRequestPermissionsResult
     * checks them; the request in initPermissions uses code 0 instead, so it never leads to a
     * photo.
     */
    private static final int REQUEST_CODE_CAMERA = 100;
    private static final int REQUEST_CODE_GALLERY = 200;
    private static final int REQUEST_CODE_CAPTURE_PHOTO = 300;
    @BindView(R.id.title)
    TextView mTitleView;
    @BindView(R.id.prompt)
    PromptView mPromptView;
    @BindView(R.id.questions_layout)
    TagFlowLayout mQuestionsLayout;
    @BindView(R.id.text_count)
    TextView mTextCountView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.feedback_input)
    EditText mFeedbackInputView;

    @BindString(R.string.feedback_text_count_format)
    String mTextCountFormat;

    /**
     * Rebuilt in full each time the tag selection changes, so it always matches the current
     * selection.
     */
    private List<String> mQuestions = new ArrayList<>();
    private BottomSheetDialog mAddPictureDialog;
    private PicturesAdapter mAdapter;
    private FeedbackContract.Presenter mPresenter;
    /**
     * Kept between startCapture and onActivityResult, because the camera writes to this uri and
     * the returned intent is not read.
     */
    private Uri mPhotoUri;
    /**
     * Set by onFeedbackResult and read in onHide to decide whether to finish.
     */
    private boolean mDone = false;
    /**
     * Text from the "content" extra, passed unchanged to confirmFeedback.
     */
    private String mContent;

    private TextWatcher mTextWatcher = new TextWatcher() {
        private final int maxCount = 100;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The counter shows the characters left: 30 typed shows 70; past 100 it is not updated
            // and keeps its last value.
            int textCount = mFeedbackInputView.getText().length();
            if (textCount <= maxCount) {
                mTextCountView.setText(String.format(mTextCountFormat, maxCount - textCount));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };


    /**
     * The two extra keys must match those read in onCreate.
     */
    public static void start(Context content, String imagePath, String copyTextStr) {
        Intent intent = new Intent(content, FeedbackActivity.class);
        intent.putExtra("screen_shot_image_path", imagePath);
        intent.putExtra("content", copyTextStr);
        content.startActivity(intent);
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTitleView.setText(R.string.feedback);
        mFeedbackInputView.addTextChangedListener(mTextWatcher);
        mPromptView.setOnHideListener(this);
        mAdapter = new PicturesAdapter();
        mAdapter.setOnAddPictureClickListener(this);
        // An Image with an empty path is always the first grid entry; the gallery branch in
        // onClick subtracts one from getItemCount to leave it out of the count.
        mAdapter.addImage(new Image(""));
        // Three columns with 8dp gaps between items and none at the outer edges.
        int spanCount = 3;
        int spacing = DensityUtil.dip2px(getContext(), 8.0f);
        boolean includeEdge = false;
        GridSpacingItemDecoration mDivider = new GridSpacingItemDecoration(spanCount, spacing, includeEdge);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
        mRecyclerView.addItemDecoration(mDivider);
        mRecyclerView.setAdapter(mAdapter);
        mContent = getIntent().getStringExtra("content");
        String imagePath = getIntent().getStringExtra("screen_shot_image_path");
        // The screenshot path is added only when one was passed.
        if (!TextUtils.isEmpty(imagePath)) {
            mAdapter.addImage(new Image(imagePath));
        }
        // The presenter is created here, but no reference is kept in this method.
        new FeedbackPresenter(this);
        initPermissions();
    }

    private void initPermissions() {
        int check = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
        // Without camera permission, camera and storage are requested with code 0 and an
        // explanation dialog is shown; onRequestPermissionsResult dismisses it.
        if (check != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            dialog = new PermissionInfoDialog(getContext(),
                    "摄像头用于拍照、录制视频、扫一扫及实名认证中的校验等场景。存储用于读取本地图片下载图片和视频以及ocr识别等场景中读取和写入相册和文件内容",
                    "相机权限使用说明,存储权限使用说明");
            dialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the listeners registered in onCreate so the views keep no reference to this
        // activity.
        mFeedbackInputView.removeTextChangedListener(mTextWatcher);
        mPromptView.setOnHideListener(null);
        super.onDestroy();
    }

    @Override
    public void showQuestions(final List<String> questions) {
        // With no questions, no adapter or select listener is attached.
        if (questions.isEmpty()) {
            return;
        }
        final LayoutInflater mInflater = LayoutInflater.from(this);
        TagAdapter<String> tagAdapter = new TagAdapter<String>(questions) {

            @Override
            public View getView(FlowLayout parent, int position, String question) {
                TextView textView = (TextView) mInflater.inflate(R.layout.item_flow_text_brand, mQuestionsLayout, false);
                textView.setText(question);
                return textView;
            }

        };
        mQuestionsLayout.setAdapter(tagAdapter);
        mQuestionsLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Cleared and refilled from the set of selected positions, so deselecting a tag
                // removes its text; the order follows the set's iteration order.
                mQuestions.clear();
                Iterator<Integer> iterator = selectPosSet.iterator();
                while (iterator.hasNext()) {
                    Integer position = iterator.next();
                    String question = questions.get(position);
                    mQuestions.add(question);
                }
            }
        });
    }

    @Override
    public void onAddPictureClick() {
        openAddPictureDialog();
    }

    @Override
    public void showBigPic(Image image) {
        ShowBigImageDialogFragment.newInstance(image.path).show(getSupportFragmentManager(), "big");
    }

    @Override
    public void openAddPictureDialog() {
        // The dialog is built once and reused, and its three buttons share this activity's
        // onClick.
        if (mAddPictureDialog == null) {
            mAddPictureDialog = new BottomSheetDialog(this);
            @SuppressLint("InflateParams")
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_picture, null);
            view.findViewById(R.id.take_photo).setOnClickListener(this);
            view.findViewById(R.id.select_from_album).setOnClickListener(this);
            view.findViewById(R.id.cancel).setOnClickListener(this);
            mAddPictureDialog.setContentView(view);
            if (mAddPictureDialog.getWindow() != null) {
                // Makes the sheet container transparent so the rounded layout shows through.
                mAddPictureDialog.getWindow().findViewById(R.id.design_bottom_sheet).
                        setBackgroundResource(android.R.color.transparent);
            }
            mAddPictureDialog.setCancelable(true);
        }
        mAddPictureDialog.show();
    }

    @Override
    public void showToast(int promptId) {
        ToastMaker.show(promptId);
    }

    @Override
    public void startCapture(Uri photoUri) {
        mPhotoUri = photoUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, REQUEST_CODE_CAPTURE_PHOTO);
    }

    @Override
    public void showPrompt(int iconId, String text, int duration) {
        // Calls that arrive after the activity is destroyed are ignored.
        if (isDestroyed()) {
            return;
        }
        mPromptView.setIconId(iconId);
        mPromptView.setPromptText(text);
        mPromptView.setDuration(duration);
        mPromptView.show();
    }

    @Override
    public void hidePrompt() {
        mPromptView.hide();
    }

    @Override
    public void setPresenter(FeedbackContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onFeedbackResult(boolean success) {
        mDone = success;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CAPTURE_PHOTO && resultCode == Activity.RESULT_OK) {
            // The file path is resolved from the stored uri, not from the returned intent.
            if (mPhotoUri != null) {
                Image image = null;
                try {
                    image = new Image(TUriParse.getFilePathWithUri(mPhotoUri, FeedbackActivity.this));
                } catch (TException e) {
                    e.printStackTrace();
                }
                mAdapter.addImage(image);
            }
        }

        if (requestCode == REQUEST_CODE_GALLERY && resultCode == Activity.RESULT_OK) {
            // GalleryActivity returns the chosen images under "data_selected_images", and each one
            // is appended to the grid.
            List<Image> images = data.getParcelableArrayListExtra("data_selected_images");
            for (Image image : images) {
                mAdapter.addImage(image);
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant answering REQUEST_CODE_CAMERA, with its first permission (CAMERA) granted,
        // continues to takePhoto; the dialog is dismissed for any result.
        if (requestCode == REQUEST_CODE_CAMERA && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mPresenter.takePhoto();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.take_photo:
                // The explanation dialog is shown while the request runs, and
                // onRequestPermissionsResult continues to takePhoto if the permission is granted.
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    dialog = new PermissionInfoDialog(getContext(),
                            "摄像头用于拍照、录制视频、扫一扫及实名认证中的校验等场景。\n存储用于读取本地图片下载图片和视频以及ocr识别等场景中读取和写入相册和文件内容",
                            "相机权限使用说明,存储权限使用说明");
                    dialog.show();
                    requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_CAMERA);
                } else {
                    mPresenter.takePhoto();
                }
                break;
            case R.id.select_from_album:
                // Example: the empty-path entry plus two pictures gives 3 - 1 = 2, which is sent
                // to the gallery.
                int maxPicCount = mAdapter.getItemCount() - 1;
                Intent intent = new Intent(this, GalleryActivity.class);
                intent.putExtra(EXTRA_SELECTED_PIC_COUNT, maxPicCount);
                startActivityForResult(intent, REQUEST_CODE_GALLERY);
                break;
            default:
                break;
        }

        // Runs after every click, including cancel, so the picture dialog always closes.
        if (mAddPictureDialog != null) {
            mAddPictureDialog.dismiss();
        }
    }

    @OnClick({R.id.commit, R.id.left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                supportFinishAfterTransition();
                break;
            case R.id.commit:
                String inputText = mFeedbackInputView.getText().toString();
                // Submission is refused only when the text, the chosen questions and the image
                // list are all empty.
                if (TextUtils.isEmpty(inputText) && mQuestions.size() <= 0 && mAdapter.getImages().size() <= 0) {
                    ToastMaker.show("反馈内容不能为空");
                    return;
                }
                // The presenter receives the typed text, the chosen questions, the images and the
                // content extra.
                mPresenter.confirmFeedback(inputText, mQuestions, mAdapter.getImages(), mContent);
                break;
            default:
                break;
        }
    }

    /**
     * Shared by initPermissions and the take_photo click, and dismissed in
     * onRequestPermissionsResult.
     */
    private PermissionInfoDialog dialog;

    @Override
    public void onHide() {
        // The screen closes after the prompt hides only if the last submit succeeded, so a failed
        // submit leaves the form open for another try.
        if (mDone) {
            supportFinishAfterTransition();
        }
    }
}
