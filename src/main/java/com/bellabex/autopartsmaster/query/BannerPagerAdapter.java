/*
 * Feeds a ViewPager with one full-size image page per BannerEntity, loaded by Glide from its img
 * field, and reports taps through a single listener. The pager asks getCount for the page count,
 * builds pages in instantiateItem and removes them in destroyItem. Because instantiateItem returns
 * the ImageView itself as the page key, isViewFromObject can compare by identity. The listener is
 * read at click time, so it may be set after pages already exist.
 */
package com.bellabex.autopartsmaster.query;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bellabex.autopartsmaster.data.entity.BannerEntity;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    /**
     * 图片链接
     **/
    private List<BannerEntity> mUrls;

    /**
     * Keeps the given list itself; a null list gives zero pages.
     */
    public BannerPagerAdapter(ArrayList<BannerEntity> urls) {
        this.mUrls = urls;
    }

    @Override
    public int getCount() {
        return mUrls == null ? 0 : mUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(container.getContext()).load(mUrls.get(position).img).into(imageView);
        // The view must be attached here, because the pager only keeps the returned key.
        container.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on entries with a null or empty url are ignored; otherwise the listener, if
                // set, is called without the position.
                if (TextUtils.isEmpty(mUrls.get(position).url)) return;
                if (mListener != null) {
                    mListener.onBannerClick();
                }
            }
        });
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast holds because the key returned by instantiateItem is the ImageView itself.
        container.removeView((View) object);
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        mListener = listener;
    }

    private OnBannerClickListener mListener;

    public interface OnBannerClickListener {
        void onBannerClick();
    }

}
