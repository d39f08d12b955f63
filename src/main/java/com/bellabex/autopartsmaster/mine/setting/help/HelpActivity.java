/*
 * Shows a swipeable series of guide images with a page indicator. onCreate gives the ViewPager a
 * HelpPagerAdapter, which reads its list of image strings once from PreferencesUtil when it is
 * built. onCreate then hands the pager to the indicator, so the indicator's dots follow the
 * current page. Each page is a plain ImageView that Glide fills from one entry of that list.
 */
package com.bellabex.autopartsmaster.mine.setting.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.rd.PageIndicatorView;

import java.util.List;

public class HelpActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.pageIndicatorView)
    PageIndicatorView pageIndicatorView;

    /**
     * No extras are passed, because the adapter reads its list from preferences rather than from
     * the intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HelpActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The pager gets its adapter first and is then handed to the indicator, which takes its
        // page count and position from that pager.
        mViewPager.setAdapter(new HelpPagerAdapter(this));
        pageIndicatorView.setViewPager(mViewPager);
    }

    private static class HelpPagerAdapter extends PagerAdapter {
        private List<String> mGuide;
        private Context mContext;

        HelpPagerAdapter(Context context) {
            mContext = context;
            // The list is read only once, so later changes in preferences do not reach an adapter
            // already on screen. A null list gives zero pages in getCount.
            mGuide = PreferencesUtil.getImage().guide;
        }

        @Override
        public int getCount() {
            return mGuide == null ? 0 : mGuide.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page is a new ImageView stretched to the page size (FIT_XY ignores aspect
            // ratio). Glide loads the entry at this position into it asynchronously.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(mContext)
                    .load(mGuide.get(position))
                    .into(imageView);
            // The view is both added to the container and returned as the page key, which
            // destroyItem and isViewFromObject depend on.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The identity check works because instantiateItem returns the page view itself as its
            // key.
            return object == view;
        }
    }
}
