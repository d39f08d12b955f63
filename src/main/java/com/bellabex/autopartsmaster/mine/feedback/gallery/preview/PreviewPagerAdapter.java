/*
 * Supplies ViewPager pages for a fixed list of images and stores selection as the isSelected flag
 * on each Image. Each page is a zoomable image view that Glide loads asynchronously. The view is
 * recorded in an array indexed by position, which destroyItem uses to remove it again. selectImage
 * flips one flag and, when a listener is set, recounts all selections and reports them.
 * isImageSelected and getSelectedImages read the same flags.
 */
package com.bellabex.autopartsmaster.mine.feedback.gallery.preview;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bellabex.autopartsmaster.mine.feedback.gallery.picker.Image;
import com.bellabex.autopartsmaster.widget.ZoomImageView;

import java.util.ArrayList;

class PreviewPagerAdapter extends PagerAdapter {

    private ArrayList<Image> mImages;
    /**
     * One slot per image, sized at construction; a slot holds the last view created for that
     * position.
     */
    private ImageView[] mImageViews;

    private OnImageSelectChangeListener mListener;

    PreviewPagerAdapter(ArrayList<Image> images) {
        mImages = images;
        mImageViews = new ImageView[images.size()];
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity comparison is
        // enough.
        return object == view;
    }

    @Override
    public ImageView instantiateItem(ViewGroup container, final int position) {
        final ZoomImageView imageView = new ZoomImageView(container.getContext());
        Image image = mImages.get(position);
        Glide.with(container.getContext())
                .load(image.path)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        imageView.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // When the load fails, the page shows the error drawable Glide passes in,
                        // in place of a bitmap.
                        imageView.setImageDrawable(errorDrawable);
                    }
                });
        container.addView(imageView);
        mImageViews[position] = imageView;
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mImageViews[position]);
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

    void selectImage(int position) {
        // An empty list has no position to toggle; for a non-empty list, position must lie in
        // 0..size-1.
        if (mImages.size() == 0) {
            return;
        }
        Image image = mImages.get(position);
        image.isSelected = !image.isSelected;
        if (mListener != null) {
            // The count is rebuilt from every flag on each toggle. For example, if images 0 and 2
            // were selected, toggling image 2 reports (2, 1).
            int selectedCount = 0;
            for (Image item : mImages) {
                if (item.isSelected) {
                    selectedCount++;
                }
            }
            mListener.onImageSelectChange(position, selectedCount);
        }
    }

    /**
     * Builds a new list, in the original order, on each call.
     */
    ArrayList<Image> getSelectedImages() {
        ArrayList<Image> images = new ArrayList<>();
        for (Image image : mImages) {
            if (image.isSelected) {
                images.add(image);
            }
        }
        return images;
    }

    boolean isImageSelected(int position) {
        if (mImages.size() == 0) {
            return false;
        }
        return mImages.get(position).isSelected;
    }

    void setOnImageSelectChangeListener(OnImageSelectChangeListener listener) {
        mListener = listener;
    }

    interface OnImageSelectChangeListener {
        void onImageSelectChange(int position, int count);
    }
}
