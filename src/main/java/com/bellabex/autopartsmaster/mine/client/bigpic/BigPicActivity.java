package com.bellabex.autopartsmaster.mine.client.bigpic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.util.ArrayList;

/**
 * Full-screen viewer over a list of picture addresses (URLs or local paths), opened at one index.
 * Pictures zoom and pan; a tap on a picture closes the viewer. Entries that name an mp4 file play
 * as video. Empty entries (the callers' "add" slots) show the failure picture.
 */
public class BigPicActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager mViewPager;
    private TextView mIndexView;
    private ArrayList<String> mUrls;

    /**
     * The intent that opens the viewer on urls at position.
     */
    public static Intent getBigPicIntent(Context context, ArrayList<String> urls, int position) {
        Intent intent = new Intent(context, BigPicActivity.class);
        intent.putStringArrayListExtra("urls", urls);
        intent.putExtra("position", position);
        return intent;
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_big_pic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewPager = findViewById(R.id.view_pager);
        mIndexView = findViewById(R.id.index_tv);
        findViewById(R.id.left).setOnClickListener(this);

        mUrls = getIntent().getStringArrayListExtra("urls");
        if (mUrls == null) {
            mUrls = new ArrayList<>();
        }
        int position = getIntent().getIntExtra("position", 0);
        // An index past either end opens the nearest picture.
        position = Math.max(0, Math.min(position, mUrls.size() - 1));

        mViewPager.setAdapter(new BigPicAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        mViewPager.setCurrentItem(position, false);
        showIndex(position);
    }

    private void showIndex(int position) {
        if (mUrls.isEmpty()) {
            mIndexView.setText("");
            return;
        }
        mIndexView.setText(getString(R.string.big_pic_index, position + 1, mUrls.size()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left) {
            finish();
        }
    }

    /**
     * Whether the entry names a video, by the same "mp4"/"MP4" mark the picture grids use.
     */
    private static boolean isVideo(String url) {
        return url != null && (url.contains("mp4") || url.contains("MP4"));
    }

    /**
     * One page per entry: a zoomable picture, or a video with play controls.
     */
    private class BigPicAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            String url = mUrls.get(position);
            View page = isVideo(url) ? createVideoPage(url) : createPicturePage(url);
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            View page = (View) object;
            if (page instanceof FrameLayout && ((FrameLayout) page).getChildAt(0) instanceof VideoView) {
                ((VideoView) ((FrameLayout) page).getChildAt(0)).stopPlayback();
            }
            container.removeView(page);
        }

        private View createPicturePage(String url) {
            PhotoView photoView = new PhotoView(BigPicActivity.this);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(ImageView view, float x, float y) {
                    finish();
                }
            });
            if (TextUtils.isEmpty(url)) {
                photoView.setImageResource(R.drawable.ic_big_pic_fail);
            } else {
                Glide.with(BigPicActivity.this)
                        .load(url)
                        .placeholder(R.drawable.ic_big_pic_loading)
                        .error(R.drawable.ic_big_pic_fail)
                        .into(photoView);
            }
            return photoView;
        }

        private View createVideoPage(String url) {
            FrameLayout frame = new FrameLayout(BigPicActivity.this);
            VideoView videoView = new VideoView(BigPicActivity.this);
            frame.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            MediaController controller = new MediaController(BigPicActivity.this);
            controller.setAnchorView(videoView);
            videoView.setMediaController(controller);
            // Remote entries stream from their URL; local ones play from the file.
            if (url.startsWith("http")) {
                videoView.setVideoURI(Uri.parse(url));
            } else {
                videoView.setVideoURI(Uri.fromFile(new File(url)));
            }
            return frame;
        }
    }
}
