/*
 * Supplies a ViewPager with one zoomable parts-diagram view per sub-group, and loads the diagram
 * and its tappable hotspots only for the page at the current index. instantiateItem creates and
 * tags each view. loadSubImg asks the repository for the image data, and on success onSubImgUpdate
 * reads the image's full pixel size through a bounds-only Glide request, then loads a downscaled
 * bitmap and converts each hotspot box into fractions of that bitmap. Tap listeners match a tap
 * against those fractions, mark matching entries in the list given to setParts, and report through
 * the listener given to setOnAhchorPositionChangedListener. setCurrentIndex must be called before
 * a page is instantiated if that page is to load itself.
 */
package com.bellabex.autopartsmaster.query.model.carinfo.parts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.model.stream.StreamUriLoader;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.OnMatrixChangedListener;
import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.data.entity.PartsEntity.PartsBean;
import com.bellabex.autopartsmaster.data.entity.SubGroupEntity;
import com.bellabex.autopartsmaster.data.entity.SubImgEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.AutoPartsRepository;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.query.parts.subimg.AhchorPhotoView;
import com.bellabex.autopartsmaster.query.parts.subimg.MapPoint;
import com.bellabex.autopartsmaster.util.DensityUtil;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.statistics.JEventUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SubGroupPagerAdapter extends PagerAdapter {
    private static final String TAG = "SubGroupPagerAdapter";
    /**
     * One entry per page; null yields zero pages, and updateSubGroups replaces the whole list.
     */
    private ArrayList<SubGroupEntity> mEntities;
    /**
     * Hotspots from the most recent image load of any page, rebuilt on every load; tap handling
     * reads the per-call pagePoints list instead.
     */
    private List<MapPoint> mMapPoints = new ArrayList<>();
    /**
     * Parts whose isSelected flags are rewritten on each hotspot tap; when null or empty, a tap
     * only highlights and reports nothing.
     */
    private List<PartsBean> mParts = new ArrayList<>();
    /**
     * Only the page at this position loads its image in instantiateItem; it starts at 0.
     */
    private int mCurrentIndex;
    /**
     * Built once in the constructor and reused for every load; it yields decoded dimensions, not
     * pixels.
     */
    private GenericRequestBuilder<Uri, InputStream, BitmapFactory.Options, BitmapFactory.Options> SIZE_REQUEST;
    /**
     * The four size fields are written from asynchronous Glide callbacks and shared by all pages,
     * so they hold the values from whichever load finished last.
     */
    private float mPhotoOriginalWidth;
    private float mPhotoOriginalHeight;
    private float mPhotoCompressWidth;
    private float mPhotoCompressHeight;
    /**
     * May be null; every callback checks it before use.
     */
    private OnAhchorPositionChangedListener mListener;

    public SubGroupPagerAdapter(Context context, ArrayList<SubGroupEntity> entities) {
        this.mEntities = entities;

        // StreamUriLoader opens the URI as a stream, StreamEncoder writes the source into the disk
        // cache (SOURCE strategy), and BitmapSizeDecoder reads that cached file for bounds only,
        // so the result is an Options with outWidth and outHeight filled in.
        SIZE_REQUEST = Glide.with(context)
                .using(new StreamUriLoader(context), InputStream.class)
                .from(Uri.class)
                .as(BitmapFactory.Options.class)
                .sourceEncoder(new StreamEncoder())
                .cacheDecoder(new BitmapSizeDecoder())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new LoggingListener<Uri, BitmapFactory.Options>());
    }

    @Override
    public int getCount() {
        // Null-safe, so the pager shows no pages before entities are supplied.
        return mEntities != null ? mEntities.size() : 0;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        Log.e(TAG, "instantiateItem: " + position);
        final SubGroupEntity entity = mEntities.get(position);

        // A new view per instantiation; views are never reused between positions.
        final AhchorPhotoView photoView = new AhchorPhotoView(container.getContext());
        photoView.setScaleType(ImageView.ScaleType.FIT_START);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The tag carries the entity shown by this view.
        photoView.setTag(entity);

        // Other pages stay empty until loadSubImg is called with their view. Because
        // getItemPosition returns POSITION_NONE, calling setCurrentIndex and then
        // notifyDataSetChanged recreates the views, so the new current page loads.
        if (position == mCurrentIndex) {
            loadSubImg(container.getContext(), photoView, entity);
        }
        return photoView;
    }

    public void loadSubImg(final Context context, final AhchorPhotoView photoView,
                           final SubGroupEntity subGroupEntity) {
        // Returns without a request when no view is given.
        if (photoView == null) {
            Log.e(TAG, "loadSubImg: photoView == null !!!");
            return;
        }

        // Replaces any anchors drawn earlier with this single fixed point before the request
        // starts.
        photoView.drawAhchor(new MapPoint("0", 0, 0, 0, 0, -5000, -5000, -5000, -5000));

        // Without saved user data, an empty hashid and the fixed uid below are sent.
        UserDataEntity userDataEntity = PreferencesUtil.getUserData();
        String hashId = userDataEntity == null ? "" : userDataEntity.hashid;
        String uid = userDataEntity == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userDataEntity.uid;
        String base_brandCode = subGroupEntity.base_brandCode;
        String auth = subGroupEntity.auth;
        // Asynchronous: onNext runs later. Code 1 counts as success, and any other code passes the
        // server message to onPhotoLoadFail.
        AutoPartsRepository.getInstance().loadSubImg(hashId, uid, base_brandCode, auth,
                new BaseObserver<SubImgEntity>() {
                    @Override
                    public void onNext(SubImgEntity subImgEntity) {
                        if (subImgEntity.getCode() == 1) {
                            onSubImgUpdate(context, photoView, subImgEntity, subGroupEntity);
                        } else {
                            String tips = subImgEntity.getMsg();
                            if (mListener != null) {
                                mListener.onPhotoLoadFail(tips);
                            }
                        }
                    }
                });
    }

    /**
     * Listeners are attached at once, before either image stage finishes; until the second stage
     * fills pagePoints, every photo tap misses and reports -2.
     */
    private void onSubImgUpdate(final Context context, final AhchorPhotoView photoView,
                                final SubImgEntity subImgEntity, final SubGroupEntity subGroupEntity) {

        // Local to this call and captured by the tap listener, so each page keeps its own hotspots
        // even after later loads overwrite mMapPoints.
        final List<MapPoint> pagePoints = new ArrayList<>();
        SIZE_REQUEST.load(Uri.parse(subImgEntity.getData().getImgurl()))
                .into(new SimpleTarget<BitmapFactory.Options>() {
                    @Override
                    public void onResourceReady(BitmapFactory.Options resource, GlideAnimation<? super BitmapFactory.Options> glideAnimation) {
                        mPhotoOriginalWidth = resource.outWidth;
                        mPhotoOriginalHeight = resource.outHeight;
                        // Kept as a local so the inner callback uses this load's height even if
                        // another page overwrites mPhotoOriginalHeight in the meantime.
                        final float originalHeight = resource.outHeight;
                        Log.d("SubGroupPagerAdapter", "onResourceReady: mPhotoOriginalWidth = " +
                                mPhotoOriginalWidth + " mPhotoOriginalHeight = " + mPhotoOriginalHeight);

                        // Second stage: the same URL is requested as a bitmap with a target size
                        // of 600 by 400, so the bitmap is usually smaller than the original.
                        Glide.with(context)
                                .load(subImgEntity.getData().getImgurl())
                                .asBitmap()
                                .into(new SimpleTarget<Bitmap>(600, 400) {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                                        SubImgEntity.DataBean data = subImgEntity.getData();
                                        mPhotoCompressHeight = resource.getHeight();
                                        mPhotoCompressWidth = resource.getWidth();
                                        Log.d("SubGroupPagerAdapter", "onResourceReady: mPhotoCompressWidth = " +
                                                mPhotoCompressWidth + " mPhotoCompressHeight = " + mPhotoCompressHeight + " Byte = " + resource.getByteCount());
                                        photoView.setImageBitmap(resource);

                                        // Ratio of bitmap height to original height, applied to
                                        // both axes. Example: original 3000 high, bitmap 400 high
                                        // gives 0.1333, so an x of 1500 maps to 200 bitmap pixels.
                                        final float scaleX = mPhotoCompressHeight / originalHeight;

                                        // Drops the previous load's list before building the new
                                        // one.
                                        if (mMapPoints != null) {
                                            mMapPoints.clear();
                                            mMapPoints = null;
                                        }

                                        // 每个地图点都向外增加一个 padding
                                        int padding = DensityUtil.dip2px(MainApplication.getAppContext(), 10);
                                        // The first four values are the padded box as fractions of
                                        // the bitmap; the last four are the unpadded box in bitmap
                                        // pixels. Padding is subtracted before scaling, so it
                                        // counts in original-image pixels. Example: scale 0.1,
                                        // padding 30, bitmap width 300, minx 1000 gives (1000 -
                                        // 30) * 0.1 / 300 = 0.3233. A non-numeric coordinate makes
                                        // parseFloat throw, and pagePoints is then never filled.
                                        mMapPoints = new ArrayList<>(data.getMapdata().size());
                                        for (SubImgEntity.DataBean.MapdataBean item : data.getMapdata()) {
                                            mMapPoints.add(new MapPoint(item.getNum(),
                                                    (Float.parseFloat(item.getMinx()) - padding) * scaleX / mPhotoCompressWidth,
                                                    (Float.parseFloat(item.getMiny()) - padding) * scaleX / mPhotoCompressHeight,
                                                    (Float.parseFloat(item.getMaxx()) + padding) * scaleX / mPhotoCompressWidth,
                                                    (Float.parseFloat(item.getMaxy()) + padding) * scaleX / mPhotoCompressHeight,
                                                    Float.parseFloat(item.getMinx()) * scaleX,
                                                    Float.parseFloat(item.getMiny()) * scaleX,
                                                    Float.parseFloat(item.getMaxx()) * scaleX,
                                                    Float.parseFloat(item.getMaxy()) * scaleX));
                                        }
                                        // Copied only after every point is converted, so taps
                                        // never see a partly built list.
                                        pagePoints.addAll(mMapPoints);
                                    }
                                });

                    }
                });

        // A tap outside the image reports -2 with null parts, the same as a tap that misses every
        // hotspot.
        photoView.setOnOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
            @Override
            public void onOutsidePhotoTap(ImageView imageView) {
                if (mListener != null) {
                    mListener.onAhchorPositionChanged(-2, null);
                    JEventUtils.onCountEvent("parts_drawing_anchor");
                }
            }
        });

        // xP and yP are fractions of the displayed image, the same units as the percent bounds;
        // the strict comparisons mean a tap exactly on a box edge misses.
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView imageView, float xP, float yP) {
                Log.d("SubGroupPagerAdapter", "onPhotoTap: xP = " + xP + " yP = " + yP);
                // Reads the hotspots loaded for this page's image, so taps test only this page.
                // The first matching box wins, and the return below skips the rest.
                for (int i = 0; i < pagePoints.size(); i++) {
                    MapPoint mapPoint = pagePoints.get(i);
                    Log.d("SubGroupPagerAdapter", "onPhotoTap: minX = " + mapPoint.getMinXPercent() + " maxX = " + mapPoint.getMaxXPercent()
                            + " minY = " + mapPoint.getMinYPercent() + " maxY = " + mapPoint.getMaxYPercent());
                    if ((xP > mapPoint.getMinXPercent() && xP < mapPoint.getMaxXPercent())
                            && (yP > mapPoint.getMinYPercent() && yP < mapPoint.getMaxYPercent())) {

                        // Collects every hotspot with the same num, so all occurrences of that
                        // part on the diagram are highlighted together.
                        String num = mapPoint.getNum();
                        ArrayList<MapPoint> mapPoints = new ArrayList<>();
                        for (MapPoint anchorPoint : pagePoints) {
                            if (num.equals(anchorPoint.getNum())) {
                                mapPoints.add(anchorPoint);
                            }
                        }
                        photoView.drawAhchor(mapPoints);

                        // Without a parts list the hotspot is still drawn, but the listener is not
                        // called.
                        if (mParts != null && !mParts.isEmpty()) {

                            ArrayList<PartsBean> selectedParts = new ArrayList<>();
                            // 可能会有多个点击同一个 num 的情况，所以需要保证一次只滚到第一个；
                            // 但需要把所有的都渲染出来
                            int recyclerPosition = -1;
                            // 比如 num 是 21 的，可能有 21,211,212,213... 这种形式的，因此需要精确判断
                            for (int i1 = 0; i1 < mParts.size(); i1++) {
                                // Every part is rewritten, so the previous selection is cleared.
                                // If no part has this num, recyclerPosition stays -1 and the list
                                // is empty. Example: nums [21, 211, 21] with num 21 give position
                                // 0 and two selected parts.
                                PartsBean partsBean = mParts.get(i1);
                                if (partsBean.num.equals(num)) {
                                    partsBean.isSelected = true;
                                    if (recyclerPosition == -1) {
                                        recyclerPosition = i1;
                                    }
                                    selectedParts.add(partsBean);
                                } else {
                                    partsBean.isSelected = false;
                                }
                            }

                            if (mListener != null) {
                                mListener.onAhchorPositionChanged(recyclerPosition, selectedParts);
                                JEventUtils.onCountEvent("parts_drawing_anchor");
                            }
                        }

                        return;
                    }
                }

                // Reached only when no hotspot contains the tap.
                if (mListener != null) {
                    mListener.onAhchorPositionChanged(-2, null);
                    JEventUtils.onCountEvent("parts_drawing_anchor");
                }
            }
        });

        photoView.setOnMatrixChangeListener(new OnMatrixChangedListener() {
            @Override
            public void onMatrixChanged(RectF rect) {
                Log.d("SubGroupPagerAdapter", "onMatrixChanged: " + rect.toString());
            }
        });

        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null) {
                    mListener.onPhotoLongClick(subGroupEntity);
                    JEventUtils.onCountEvent("parts_drawing_save_long_click");
                }
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
    }

    @Override
    public int getItemPosition(Object object) {
        // Every notifyDataSetChanged destroys and recreates all pages, which is how
        // updateSubGroups and index changes take effect.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so identity comparison
        // suffices.
        return object == view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so the cast holds.
        AhchorPhotoView ahchorPhotoView = (AhchorPhotoView) object;
        ahchorPhotoView.setImageBitmap(null);
        releaseImageViewResouce(ahchorPhotoView);
        container.removeView((View) object);
    }

    /**
     * Recycles the bitmap only when the drawable is a BitmapDrawable holding a non-recycled
     * bitmap; a null view returns at once. Each call ends with a garbage collection request.
     */
    public void releaseImageViewResouce(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Drawable drawable = imageView.getDrawable();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            BitmapDrawable bmpDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bmpDrawable.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        System.gc();
    }

    /**
     * Affects only pages instantiated after the call.
     */
    public void setCurrentIndex(int currentIndex) {
        this.mCurrentIndex = currentIndex;
    }

    public SubGroupEntity getSubGroup(int position) {
        // Returns null for a null list or a position past the end; only the upper bound is
        // checked.
        return mEntities != null && mEntities.size() - 1 >= position ?
                mEntities.get(position) : null;
    }

    /**
     * Since getItemPosition returns POSITION_NONE, this rebuilds every page.
     */
    public void updateSubGroups(ArrayList<SubGroupEntity> entities) {
        this.mEntities = entities;
        notifyDataSetChanged();
    }

    public void setParts(List<PartsBean> partsResponse) {
        // Stored by reference: taps set isSelected on these same objects, so the caller's list
        // sees the change.
        this.mParts = partsResponse;
    }

    public void setOnAhchorPositionChangedListener(OnAhchorPositionChangedListener listener) {
        this.mListener = listener;
    }

    /**
     * Returning false from both methods lets Glide continue its normal handling after logging.
     */
    class LoggingListener<T, R> implements RequestListener<T, R> {
        @Override
        public boolean onException(Exception e, T t, Target<R> target, boolean b) {
            Log.d("GLIDE", String.format(Locale.ROOT, "onException(%s, %s, %s, %s)", e, t, target, b), e);
            return false;
        }

        @Override
        public boolean onResourceReady(R r, T t, Target<R> target, boolean b, boolean b1) {
            Log.d("GLIDE", String.format(Locale.ROOT, "onResourceReady(%s, %s, %s, %s, %s)", r, t, target, b, b1));
            return false;
        }
    }

    /**
     * The requested width and height are ignored. inJustDecodeBounds makes decodeFile fill
     * outWidth and outHeight without allocating pixels.
     */
    class BitmapSizeDecoder implements ResourceDecoder<File, BitmapFactory.Options> {
        @Override
        public Resource<BitmapFactory.Options> decode(File source, int width, int height) throws IOException {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getAbsolutePath(), options);
            return new SimpleResource<>(options);
        }

        @Override
        public String getId() {
            // The class name serves as the decoder's id.
            return getClass().getName();
        }
    }

    /**
     * onAhchorPositionChanged receives -2 with null parts to clear the selection; otherwise it
     * receives the index of the first matching part, or -1 when none matches.
     */
    public interface OnAhchorPositionChangedListener {
        void onAhchorPositionChanged(int position, ArrayList<PartsBean> selectedParts);

        void onPhotoLoadFail(String tips);

        void onPhotoLongClick(SubGroupEntity subGroupEntity);
    }
}
