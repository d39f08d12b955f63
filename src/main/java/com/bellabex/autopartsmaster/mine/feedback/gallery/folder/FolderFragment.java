/*
 * Lists image folders in a RecyclerView and forwards a tapped folder to the hosting
 * GalleryActivity. initView wires a MultiTypeAdapter with ImageFolderViewBinder, then creates
 * FolderPresenter, whose constructor starts loading at once, so the adapter must exist before that
 * step. Loaded folders come back through showFolders. A row tap goes from the binder to
 * onFolderClick here, then on to mListener.
 */
package com.bellabex.autopartsmaster.mine.feedback.gallery.folder;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseFragment;
import com.bellabex.autopartsmaster.mine.feedback.gallery.GalleryActivity;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class FolderFragment extends BaseFragment implements
        ImageFolderViewBinder.OnFolderClickListener,
        FolderContract.View {

    public interface OnFolderClickListener {
        void onFolderClick(ImageFolder folderName);
    }

    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    /**
     * Backing list shared with mAdapter by reference; showFolders appends to it and then notifies
     * the adapter.
     */
    List<Object> mItems = new ArrayList<>();
    MultiTypeAdapter mAdapter;
    private FolderContract.Presenter mPresenter;

    private OnFolderClickListener mListener;
    private ImageFolderViewBinder mImageFolderViewBinder;

    @Override
    protected int fetchLayoutId() {
        return R.layout.fragment_folder;
    }

    @Override
    protected void initView() {
        mImageFolderViewBinder = new ImageFolderViewBinder(this);
        mAdapter = new MultiTypeAdapter(mItems);
        mAdapter.register(ImageFolder.class, mImageFolderViewBinder);

        // Divider drawn between rows in color_a3a2a2 with a height of 1.
        DividerItemDecoration decoration = new DividerItemDecoration(
                1,
                new ColorDrawable(ContextCompat.getColor(getContext(), R.color.color_a3a2a2)));
        decoration.setHeight(1);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        new FolderPresenter(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a GalleryActivity host becomes the listener; with any other host, taps are dropped
        // by the null check in onFolderClick.
        if (context instanceof GalleryActivity) {
            mListener = (OnFolderClickListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so taps arriving after detach reach no activity.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        // Clears the binder's listener, so rows bound after the view is destroyed call nothing.
        mImageFolderViewBinder.setOnFolderClickListener(null);
        super.onDestroyView();
    }

    @Override
    public void onFolderClick(ImageFolder folder) {
        if (mListener != null)
            mListener.onFolderClick(folder);
    }

    @Override
    public void showProgress() {
        // Progress is only logged; no indicator is shown.
        Log.d(TAG, "showProgress: ");
    }

    @Override
    public void hideProgress() {
        Log.d(TAG, "hideProgress: ");
    }
    @Override
    public void showToast(int msgId) {
        ToastMaker.show(msgId);
    }

    @Override
    public void showFolders(List<ImageFolder> folders) {
        // A null or empty result leaves the list untouched.
        if (folders == null || folders.size() <= 0) return;
        mItems.addAll(folders);
        mAdapter.notifyItemRangeInserted(0, folders.size());
    }

    @Override
    public void setPresenter(FolderContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
