/*
 * Shows a swipeable full-screen preview of images passed in through the fragment arguments and
 * lets the user toggle selection of the image on screen. The ViewPager's page callbacks keep
 * mCurrentPosition and the select icon in step with the visible page. A tap on the select icon or
 * its label toggles that page's image through the adapter, and the adapter reports back the new
 * selected count. Both listeners are attached only between onResume and onPause, so no callback
 * reaches the fragment while it is paused.
 */
package com.bellabex.autopartsmaster.mine.feedback.gallery.preview;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseFragment;
import com.bellabex.autopartsmaster.mine.feedback.gallery.picker.Image;

import java.util.ArrayList;

public class PreviewFragment extends BaseFragment implements PreviewPagerAdapter.OnImageSelectChangeListener, ViewPager.OnPageChangeListener {

    /**
     * Bundle key written by newInstance and read by initView; the image list must be stored under
     * it before the view is built.
     */
    private static final String EXTRA_IMAGES = "extra_images";
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.selected_count)
    TextView mSelectedCountView;
    @BindView(R.id.select)
    ImageView mSelectView;
    @BindString(R.string.selected_count_format)
    String mSelectedCountFormat;
    private PreviewPagerAdapter mAdapter;
    /**
     * Index of the page on screen; it starts at 0 to match the pager's first page and is the
     * position a select tap toggles.
     */
    private int mCurrentPosition = 0;

    public static PreviewFragment newInstance(ArrayList<Image> images) {
        PreviewFragment fragment = new PreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(EXTRA_IMAGES, images);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.fragment_preview;
    }

    @Override
    protected void initView() {
        // Arguments must have been set through newInstance, otherwise getArguments() returns null
        // here.
        ArrayList<Image> images = getArguments().getParcelableArrayList(EXTRA_IMAGES);
        mAdapter = new PreviewPagerAdapter(images);
        mViewPager.setAdapter(mAdapter);
        mSelectedCountView.setText(String.format(mSelectedCountFormat, images.size()));
        // The select icon for page 0 is set here because the page listener is attached only later,
        // in onResume.
        mSelectView.setSelected(mAdapter.isImageSelected(mCurrentPosition));
    }

    @Override
    public void onResume() {
        super.onResume();
        mViewPager.addOnPageChangeListener(this);
        mAdapter.setOnImageSelectChangeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mViewPager.removeOnPageChangeListener(this);
        mAdapter.setOnImageSelectChangeListener(null);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPosition = position;
        if (mAdapter == null) {
            return;
        }
        mSelectView.setSelected(mAdapter.isImageSelected(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onImageSelectChange(int position, int count) {
        // count covers the whole list and is recomputed by the adapter after each toggle.
        mSelectedCountView.setText(String.format(mSelectedCountFormat, count));
        mSelectView.setSelected(mAdapter.isImageSelected(position));
    }

    @OnClick({R.id.select, R.id.select_text})
    public void onViewClicked() {
        mAdapter.selectImage(mCurrentPosition);
    }

    /**
     * Returns null before initView has built the adapter, otherwise a new list of the images
     * currently marked selected.
     */
    public ArrayList<Image> getSelectedImages() {
        if (mAdapter == null) {
            return null;
        }
        return mAdapter.getSelectedImages();
    }
}
