/*
 * Hosts a three-step image picker: a folder list, the images of one folder, and a preview of the
 * picks, shown one at a time in R.id.container. Folder clicks arrive through onFolderClick and
 * move to the picker. The right title button moves from picker to preview and, from preview,
 * returns the chosen images with RESULT_OK. Back and the left button step one screen back.
 * switchFragment hides the current step and adds or shows the next, while mCurrentFragment and
 * updateTitleBar keep the title bar matched to the visible step.
 */
package com.bellabex.autopartsmaster.mine.feedback.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.mine.feedback.gallery.folder.FolderFragment;
import com.bellabex.autopartsmaster.mine.feedback.gallery.folder.ImageFolder;
import com.bellabex.autopartsmaster.mine.feedback.gallery.picker.Image;
import com.bellabex.autopartsmaster.mine.feedback.gallery.picker.PickerFragment;
import com.bellabex.autopartsmaster.mine.feedback.gallery.preview.PreviewFragment;

import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends BaseActivity implements
        FolderFragment.OnFolderClickListener,
        GalleryContract.View {

    /**
     * 相册返回的数据，类型为ArrayList<Image>
     */
    public static final String DATA_SELECTED_IMAGES = "data_selected_images";
    /**
     * Directory of the last clicked folder; set in onFolderClick and handed to the picker.
     */
    private String mCurrentDir = "";

    @BindView(R.id.left) ImageButton mLeftView;
    @BindView(R.id.title) TextView mTitleView;
    @BindView(R.id.right) TextView mRightView;

    /**
     * Visible step; onBackPressed, the right button and switchFragment all branch on its type, so
     * it has to match the fragment actually shown.
     */
    private Fragment mCurrentFragment;
    private FolderFragment mFolderFragment;
    private PickerFragment mPickerFragment;
    private PreviewFragment mPreviewFragment;
    private GalleryContract.Presenter mPresenter;
    /**
     * How many more images may be picked, fixed in onCreate; e.g. with 2 already chosen it is 6 -
     * 2 = 4. It reaches the picker only when the picker is first created.
     */
    private int mMaxSelectedCount;

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_gallery;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The initial title bar matches the folder step, which is shown first.
        mLeftView.setVisibility(View.INVISIBLE);
        mTitleView.setText(R.string.gallery);
        mRightView.setVisibility(View.VISIBLE);
        mRightView.setText(R.string.cancel);

        mFolderFragment = new FolderFragment();
        mCurrentFragment = mFolderFragment;

        // 接收已经选择的图片数量
        int selectedPicCount = getIntent().getIntExtra("extra_selected_pic_count", 0);
        mMaxSelectedCount = 6 - selectedPicCount;

        // A fresh start adds the folder list. After recreation the manager has already restored
        // the fragments, so they are looked up instead of added again.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, mCurrentFragment)
                    .commit();
        } else {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null && fragments.size() > 0) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                boolean f = false;
                // Walks from the last restored fragment backwards. The most recently added step is
                // shown and every earlier step is hidden.
                for (int i = fragments.size() - 1; i >= 0; i--) {
                    Fragment restored = fragments.get(i);
                    if (restored instanceof FolderFragment) {
                        mFolderFragment = (FolderFragment) restored;
                    } else if (restored instanceof PickerFragment) {
                        mPickerFragment = (PickerFragment) restored;
                    } else if (restored instanceof PreviewFragment) {
                        mPreviewFragment = (PreviewFragment) restored;
                    } else {
                        // Not a gallery step, e.g. Glide's request manager fragment: leave it.
                        continue;
                    }
                    if (fragments.get(i) != null){
                        if (!f){
                            transaction.show(fragments.get(i));
                            mCurrentFragment = fragments.get(i);
                            f = true;
                        }else {
                            transaction.hide(fragments.get(i));
                        }
                    }
                }
                transaction.commit();
                // Sets the title bar for whichever step ended up visible after the restore.
                updateTitleBar(mCurrentFragment);
            }
        }

        // The presenter registers itself on this activity through setPresenter.
        new GalleryPresenter(this);
    }

    @Override
    public void onBackPressed() {
        // Only the folder step leaves the activity; the later steps walk back one screen.
        if (mCurrentFragment instanceof FolderFragment) {
            super.onBackPressed();
        } else if (mCurrentFragment instanceof PickerFragment){
            switchFragment(mFolderFragment);
        } else if (mCurrentFragment instanceof PreviewFragment) {
            switchFragment(mPickerFragment);
            // The preview is removed and nulled rather than hidden, so the next step forward
            // builds a fresh preview from the current picks through the null check in the
            // right-button branch.
            getSupportFragmentManager().beginTransaction()
                    .remove(mPreviewFragment)
                    .commit();
            mPreviewFragment = null;
        }
    }

    @OnClick({R.id.left, R.id.right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                onBackPressed();
                break;
            case R.id.right:
                // On the folder step the right button is cancel: the activity finishes without
                // setting a result.
                if (mCurrentFragment == null || mCurrentFragment instanceof FolderFragment) {
                    finish();
                    break;
                }

                if (mCurrentFragment instanceof PickerFragment) {
                    // Reads the picks straight from the picker's presenter; mPickerFragment is set
                    // in onFolderClick before the picker step is first shown.
                    ArrayList<Image> images = mPickerFragment
                            .mPresenter
                            .getPickedImages();
                    if (mPreviewFragment == null)
                        mPreviewFragment = PreviewFragment.newInstance(images);
                    switchFragment(mPreviewFragment);
                } else if (mCurrentFragment instanceof PreviewFragment) {
                    // Confirm: the preview's selection becomes the activity result under
                    // DATA_SELECTED_IMAGES.
                    ArrayList<Image> images = mPreviewFragment.getSelectedImages();
                    // 添加到data
                    Intent data = new Intent();
                    data.putParcelableArrayListExtra(DATA_SELECTED_IMAGES, images);
                    setResult(RESULT_OK, data);
                    finish();
                }

                break;
        }
    }

    private void switchFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A step shown for the first time is added, and one already in the manager is just
        // unhidden, which keeps its state. mCurrentFragment must be non-null here because it is
        // hidden first.
        if (!fragment.isAdded()) {
            transaction.hide(mCurrentFragment).add(R.id.container, fragment).commit();
        } else {
            transaction.hide(mCurrentFragment).show(fragment).commit();
        }
        mCurrentFragment = fragment;
        updateTitleBar(fragment);
    }

    /**
     * Sets the back arrow, title and right button for each step. Folders show cancel and no back
     * arrow, the picker shows next step, and the preview shows confirm. Any other fragment type
     * leaves the bar unchanged.
     */
    private void updateTitleBar(Fragment fragment) {
        if (fragment instanceof FolderFragment) {
            mLeftView.setVisibility(View.INVISIBLE);
            mTitleView.setText(R.string.gallery);
            mRightView.setText(R.string.cancel);
        } else if (fragment instanceof PickerFragment) {
            mLeftView.setVisibility(View.VISIBLE);
            mTitleView.setText("");
            mRightView.setText(R.string.next_step);
        } else if (fragment instanceof PreviewFragment) {
            mLeftView.setVisibility(View.VISIBLE);
            mTitleView.setText(R.string.preview);
            mRightView.setText(R.string.confirm);
        }
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than the activity, so holders of it do not keep
        // this screen alive.
        return getApplicationContext();
    }

    @Override
    public void setPresenter(GalleryContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onFolderClick(ImageFolder folder) {
        // The first click creates the picker with this folder and the remaining quota. Later
        // clicks only retarget the existing picker, whose quota stays as first set.
        mCurrentDir = folder.getDir();
        if (mPickerFragment == null)
            mPickerFragment = PickerFragment.newInstance(mCurrentDir, mMaxSelectedCount);
        else
            mPickerFragment.updateFolder(mCurrentDir);
        switchFragment(mPickerFragment);
    }

}
