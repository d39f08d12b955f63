/*
 * Shows a folder's images in a grid and forwards cell taps to a PickerPresenter, which it creates
 * in initView. The presenter's constructor calls setPresenter, which reads the folder and limit
 * from the arguments set by newInstance and triggers the first load, so the fragment must be
 * created through newInstance. Loaded images are appended to the item list backing the adapter,
 * while picks live in the presenter until onDestroy or a folder change clears them.
 */
package com.bellabex.autopartsmaster.mine.feedback.gallery.picker;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindInt;
import butterknife.BindView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseFragment;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.widget.MessageDialogFragment;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 选择文件
 */
public class PickerFragment extends BaseFragment implements ImageViewBinder.OnImageSelectListener, PickerContract.View {

    private static final String EXTRA_FOLDER_DIR = "extra_folder_dir";
    private static final String EXTRA_MAX_PICK_COUNT = "extra_max_pick_count";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindInt(R.integer.picker_span_count)
    int mSpanCount;
    MultiTypeAdapter mAdapter;
    List<Object> mItems = new ArrayList<>();

    public PickerContract.Presenter mPresenter;
    private MessageDialogFragment mMessageDialog;
    private ImageViewBinder mImageViewBinder;

    public static PickerFragment newInstance(String folderDir, int maxCount) {
        PickerFragment fragment = new PickerFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_FOLDER_DIR, folderDir);
        args.putInt(EXTRA_MAX_PICK_COUNT, maxCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.fragment_picker;
    }

    @Override
    protected void initView() {
        mImageViewBinder = new ImageViewBinder(mSpanCount, this);
        mAdapter = new MultiTypeAdapter(mItems);
        mAdapter.register(Image.class, mImageViewBinder);
        mRecyclerView.setAdapter(mAdapter);
        // Not stored here: the constructor passes itself to setPresenter, which keeps it in
        // mPresenter and loads the first folder.
        new PickerPresenter(this);
    }

    @Override
    public void onDestroy() {
        // Detaches the listener before clearing the selection, so no tap reaches the presenter
        // during teardown.
        mImageViewBinder.setOnImageSelectListener(null);
        mPresenter.clearSelectedImages();
        super.onDestroy();
    }

    @Override
    public void showImages(List<Image> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        mItems.addAll(data);
        // Notifies from position 0 for data.size() items, which matches the list only when it was
        // empty beforehand, as after updateFolder clears it.
        mAdapter.notifyItemRangeInserted(0, data.size());
    }

    @Override
    public void updateFolder(String folder) {
        mItems.clear();
        mAdapter.notifyDataSetChanged();
        // Switching folders drops the old picks, since they are Image objects from the previous
        // folder.
        mPresenter.clearSelectedImages();

        mPresenter.loadImages(folder);
    }

    @Override
    public void onSelectOverMax(View maskView) {
        // Reverts the mask the binder just toggled on; the binder then copies this false state
        // into the Image.
        maskView.setSelected(false);
        // The dialog is built once and reused for later over-limit taps.
        if (mMessageDialog == null) {
            mMessageDialog = MessageDialogFragment.newInstance(R.string.prompt_max_selected);
            mMessageDialog.setCancelable(false);
        }
        mMessageDialog.show(getFragmentManager(), "");
    }

    @Override
    public void showProgress() {
        Log.d(TAG, "showProgress: ");
    }

    @Override
    public void hideProgress() {
        Log.d(TAG, "hideProgress: ");
    }

    @Override
    public void showToast(@StringRes int resId) {
        ToastMaker.show(resId);
    }

    @Override
    public void setPresenter(PickerContract.Presenter presenter) {
        mPresenter = presenter;
        String folderDir = getArguments().getString(EXTRA_FOLDER_DIR);
        int maxPickCount = getArguments().getInt(EXTRA_MAX_PICK_COUNT);
        mPresenter.setMaxSelectedCount(maxPickCount);
        mPresenter.loadImages(folderDir);
    }

    @Override
    public void onImageSelect(View maskView, Image image, boolean isSelect) {
        mPresenter.selectImage(maskView, image, isSelect);
    }
}
