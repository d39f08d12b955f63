/*
 * Shows a bottom sheet where the user picks one or more reasons from a fixed tag list, attaches
 * photos and submits both for the order number passed in through newInstance. Each photo comes
 * from the camera or the gallery through TakePhoto, which crops it to a square and compresses it.
 * The compressed file is uploaded at once through RejectedViewModel, and the returned id is added
 * to mAdapter. Submitting joins the selected reasons, kept in sb, and the image ids into
 * comma-separated strings. On success it closes the sheet and posts an OrderEvent. TakePhoto only
 * works if onCreate, onSaveInstanceState, onActivityResult and permission results are forwarded to
 * it.
 */
package com.bellabex.autopartsmaster.mall.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.events.OrderEvent;
import com.bellabex.autopartsmaster.mine.feedback.PicturesAdapter;
import com.bellabex.autopartsmaster.mine.feedback.gallery.picker.Image;
import com.bellabex.autopartsmaster.util.DensityUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.widget.GridSpacingItemDecoration;
import com.bellabex.autopartsmaster.widget.LoadingNewDialog;
import com.bellabex.autopartsmaster.widget.ShowBigImageDialogFragment;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.List;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class RejectedFragment extends BottomSheetDialogFragment implements TakePhoto.TakeResultListener, InvokeListener
        , View.OnClickListener, PicturesAdapter.OnAddPictureClickListener {
    private static final String TAG = "RejectedFragment";

    private TagFlowLayout brandFl;
    private RecyclerView recyclerView;
    /**
     * The reason labels; TagFlowLayout reports selections as indexes into this array, and
     * onSelected maps them back to text.
     */
    private String[] tabs = new String[]{"多拍/拍错/不想要", "缺货", "大小尺寸与描述不符", "做工瑕疵，质量不过关", "尺寸拍错不喜欢、效果不好", "七天无理由退换货", "卖家发错货", "卖家虚假发货", "其他"};
    private RejectedViewModel mViewModel;
    private String mOrderNo;
    /**
     * Holds the comma-joined text of the selected reasons, rebuilt on every selection change and
     * read when submitting.
     */
    private StringBuilder sb = new StringBuilder();

    public static RejectedFragment newInstance(String orderNo) {
        RejectedFragment fragment = new RejectedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("order_no", orderNo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_left_tv:
                dismiss();
                break;
            case R.id.action_right_tv:
                // Builds the comma-separated id list, with a separator only before the second and
                // later ids, so ids a, b, c give "a,b,c".
                List<Image> images = mAdapter.getImages();
                StringBuilder pics = new StringBuilder();
                for (int i = 0; i < images.size(); i++) {
                    if (!TextUtils.isEmpty(pics)) {
                        pics.append(",");
                    }
                    pics.append(images.get(i).imgId);
                }
                // The view model sets this LiveData only when the server returns code 1, so the
                // sheet closes and OrderEvent is posted only on success. Observing with the
                // fragment ties the callback to its lifecycle.
                mViewModel.orderRefound(sb.toString(), pics.toString(), mOrderNo).observe(this, result -> {
                    dismiss();
                    EventBus.getDefault().post(new OrderEvent(mOrderNo));
                });
                break;
            case R.id.close_iv:
                dismiss();
                break;
            default:
        }
    }

    @Override
    public void onAddPictureClick() {
        openPickImageDialog();
    }

    public void openPickImageDialog() {
        // The picker sheet is built once on first use and reused on later calls, keeping its click
        // handlers.
        if (mPickAvatarDialog == null) {
            mPickAvatarDialog = new BottomSheetDialog(getContext());
            final View dialogContentView = LayoutInflater.from(getContext())
                    .inflate(R.layout.dialog_add_picture, null);
            // 拍照
            dialogContentView.findViewById(R.id.take_photo).setOnClickListener((v) -> {
                // Compression must be enabled on TakePhoto before each pick starts, so both
                // actions call configCompress first.
                configCompress();
                getTakePhoto().onPickFromCaptureWithCrop(configUri(), configCrop());
                dismissDialog();
            });
            // 从相册中选
            dialogContentView.findViewById(R.id.select_from_album).setOnClickListener((v) -> {
                configCompress();
                getTakePhoto().onPickFromGalleryWithCrop(configUri(), configCrop());
                dismissDialog();
            });

            dialogContentView.findViewById(R.id.cancel).setOnClickListener((v) -> {
                dismissDialog();
            });

            mPickAvatarDialog.setContentView(dialogContentView);

            // To make background transparent
            if (null != mPickAvatarDialog.getWindow()) {
                mPickAvatarDialog.getWindow().findViewById(R.id.design_bottom_sheet)
                        .setBackgroundResource(android.R.color.transparent);
            }
            mPickAvatarDialog.setCancelable(true);
        }

        mPickAvatarDialog.show();
    }

    private BottomSheetDialog mPickAvatarDialog;
    protected void configCompress() {
        // Limits the output to 100 * 1024 = 102400 bytes and 300 pixels.
        CompressConfig config = new CompressConfig.Builder().setMaxSize(100 * 1024).setMaxPixel(300).create();
        getTakePhoto().onEnableCompress(config, true);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // TakePhotoInvocationHandler wraps the TakePhotoImpl so calls pass through invoke()
            // for a permission check first; the instance is created lazily and then cached.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    protected Uri configUri() {
        // A timestamped name gives each capture its own file under /temp on external storage, so
        // earlier pictures are not overwritten.
        File file = new File(Environment.getExternalStorageDirectory(),
                "/temp/" + System.currentTimeMillis() + ".jpg");
        //如果该文件夹不存在则创建对应文件夹
        if (!file.getParentFile().exists()){
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        return imageUri;
    }

    protected CropOptions configCrop() {
        // 裁切参数
        return new CropOptions.Builder()
                .setAspectX(1)
                .setAspectY(1)
                .create();
    }
    /**
     * 关闭上传头像窗口
     */
    protected void dismissDialog() {
        if (mPickAvatarDialog != null && mPickAvatarDialog.isShowing()) {
            mPickAvatarDialog.dismiss();
        }
    }

    private InvokeParam invokeParam;
    private TakePhoto takePhoto;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes camera, gallery and crop results to TakePhoto, which then calls takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the grant results into a permission type; handlePermissionsResult then resumes or
        // abandons the call that invoke() saved in invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(getActivity(), type, invokeParam, this);
    }

    private PicturesAdapter mAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rejected, container, false);
        mViewModel = ViewModelProviders.of(this).get(RejectedViewModel.class);
        // If there are no arguments mOrderNo stays null; if the key is missing it becomes "".
        if (getArguments() != null) {
            mOrderNo = getArguments().getString("order_no", "");
        }
        // Must be set before initView, since the tag adapter's getView inflates every tag with it.
        mInflater = LayoutInflater.from(getContext());
        initView(view);
        return view;
    }
    private LayoutInflater mInflater;

    private void initView(View view) {
        brandFl = view.findViewById(R.id.brand_fl);
        recyclerView = view.findViewById(R.id.recycler_view);
        TagAdapter tagAdapter = new TagAdapter<String>(tabs) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView textView = (TextView) mInflater.inflate(R.layout.item_flow_text_brand, brandFl, false);
                textView.setText(s);
                return textView;
            }
        };

        brandFl.setAdapter(tagAdapter);
        brandFl.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Clears and rebuilds the whole string from the current selection set, so
                // deselected reasons disappear. Selecting positions 1 and 8 gives the two labels
                // joined by one comma, in the set's iteration order.
                sb.delete(0, sb.length());
                for (int select : selectPosSet) {
                    if (!TextUtils.isEmpty(sb)) {
                        sb.append(",");
                    }
                    sb.append(tabs[select]);
                }

            }
        });

        mAdapter = new PicturesAdapter();
        mAdapter.setOnAddPictureClickListener(this);
        mAdapter.addImage(new Image(""));

        // Three columns with 8dp spacing, converted to pixels for the current screen density,
        // matching the three-column GridLayoutManager below.
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3, DensityUtil.dip2px(getContext(), 8), false);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(mAdapter);

        view.findViewById(R.id.close_iv).setOnClickListener(this);
        view.findViewById(R.id.action_left_tv).setOnClickListener(this);
        view.findViewById(R.id.action_right_tv).setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super so TakePhoto can restore the state it stored in onSaveInstanceState.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void takeSuccess(TResult result) {
        Log.i(TAG, "takeSuccess：" + result.getImage().getCompressPath());
        String path = result.getImage().getCompressPath();
        File file = new File(path);
        // Sends the compressed file, not the original, as multipart form data in the "uploadname"
        // field.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("uploadname", file.getName(), requestBody);
        mViewModel.uploadAvatar(filePart).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String integer) {
                hideLoading();
                // The view model sends either the image id on success or a message on failure, so
                // the ".jpg" test tells them apart. An id such as "x.jpg" adds the image, with its
                // local path for preview, and anything else is shown as a toast.
                if (integer != null && integer.contains(".jpg")) {
                    Image image = new Image(path, integer);
                    mAdapter.addImage(image);
                    ToastMaker.show("上传成功");
                } else {
                    ToastMaker.show(integer);
                }
            }
        });
        // The spinner is shown after subscribing, and the observer hides it when the upload
        // reports a value.
        showLoading();

    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.i(TAG, "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
        Log.i(TAG, getResources().getString(R.string.msg_operation_canceled));
    }




    /**
     * Created lazily on first showLoading and reused afterwards.
     */
    private LoadingNewDialog mLoadingDialog;

    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    public void showLoading() {

        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingNewDialog(getContext());
        }
        mLoadingDialog.show();
    }
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permissions needed by the TakePhoto method about to run. WAIT means a request
        // is pending, so the parameters are kept for onRequestPermissionsResult to resume.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void showBigPic(Image image) {
        // Opens the image's local file path full size in a child dialog fragment.
        ShowBigImageDialogFragment.newInstance(image.path).show(getChildFragmentManager(), "big");
    }
}
