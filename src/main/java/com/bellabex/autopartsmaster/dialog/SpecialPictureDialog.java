/*
 * Shows a centered dialog with a part image and hotspot anchors overlaid on it. onCreate builds a
 * Glide request that caches the image source on disk and reads only its pixel bounds, then calls
 * setImgData. That request's success handler records the full-size height and loads the same URL
 * again as a bitmap capped at 800 by 800. It uses the height ratio between the two to map each
 * hotspot in imgPoints onto the loaded bitmap, then draws the resulting MapPoints on the
 * AhchorPhotoDialogView. Tapping either backdrop view closes the dialog.
 */
package com.bellabex.autopartsmaster.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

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
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.query.parts.subimg.AhchorPhotoDialogView;
import com.bellabex.autopartsmaster.query.parts.subimg.MapPoint;
import com.bellabex.autopartsmaster.special.bean.SpecialPointBean;
import com.bellabex.autopartsmaster.util.DensityUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SpecialPictureDialog extends Dialog {
    private String url;
    /**
     * Glide request from Uri to BitmapFactory.Options. The source stream is cached unchanged on
     * disk (DiskCacheStrategy.SOURCE), and BitmapSizeDecoder reads that cached file only for its
     * dimensions.
     */
    private GenericRequestBuilder<Uri, InputStream, BitmapFactory.Options, BitmapFactory.Options> SIZE_REQUEST;
    private AhchorPhotoDialogView ivPart;
    /**
     * Height of the full-size image, taken from outHeight of the bounds-only decode.
     */
    private float mPhotoOriginalHeight;
    /**
     * Size of the bitmap Glide delivers for the 800 by 800 target. Its height divided by
     * mPhotoOriginalHeight gives the scale applied to every hotspot.
     */
    private float mPhotoCompressHeight;
    private float mPhotoCompressWidth;
    /**
     * Rebuilt on each successful bitmap load: cleared, dropped and replaced by a new list sized to
     * the hotspot count.
     */
    private List<MapPoint> mMapPoints = new ArrayList<>();
    private SpecialPointBean.ImgPointsBean imgPoints;

    public SpecialPictureDialog(Context context, String url, SpecialPointBean.ImgPointsBean imgPoints) {
        super(context, R.style.CustomDialogStyle);
        this.url = url;
        this.imgPoints = imgPoints;
    }

    @Override
    protected void onStart() {
        super.onStart();
        //调整dialog背景大小

        Window dialogWindow = getWindow();
        View decorView = dialogWindow.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.special_picture_dialog);
        setCancelable(true);
        ivPart = findViewById(R.id.iv_part);
        // Must be built before setImgData, which loads through it. setImgData also needs ivPart,
        // so the findViewById above has to run first.
        SIZE_REQUEST = Glide.with(getContext())
                .using(new StreamUriLoader(getContext()), InputStream.class)
                .from(Uri.class)
                .as((BitmapFactory.Options.class))
                .sourceEncoder(new StreamEncoder())
                .cacheDecoder(new BitmapSizeDecoder())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE);
        setImgData();
        View view = findViewById(R.id.view);
        View view2 = findViewById(R.id.view2);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setImgData() {
        ivPart.setAllowParentInterceptOnEdge(false);
        // An anchor with key "0", zero bounds and -5000 original bounds is drawn before any
        // loading. This happens even when url is null and the method returns early.
        ivPart.drawAhchor(new MapPoint("0", 0, 0, 0, 0, -5000, -5000, -5000, -5000));
        if (this.url == null) {
            ToastMaker.show("暂无数据");
            return;
        }
        if (this.url instanceof String) {
            Uri uri = Uri.parse(url);
            SIZE_REQUEST.load(uri)
                    .listener(new RequestListener<Uri, BitmapFactory.Options>() {
                        @Override
                        public boolean onException(Exception e, Uri uri, Target<BitmapFactory.Options> target, boolean isFirstResource) {
                            // Returning false leaves failure handling to Glide. No anchors beyond
                            // the initial one are drawn, and no message is shown.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(BitmapFactory.Options options, Uri uri, Target<BitmapFactory.Options> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            mPhotoOriginalHeight = options.outHeight;
                            // The bitmap load starts only after the bounds are known, so
                            // mPhotoOriginalHeight is set before the scale below is computed.
                            Glide.with(getContext()).load(url).asBitmap()
                                    .into(new SimpleTarget<Bitmap>(800, 800) {
                                        @Override
                                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {

                                            mPhotoCompressHeight = bitmap.getHeight();
                                            mPhotoCompressWidth = bitmap.getWidth();

                                            ivPart.setImageBitmap(bitmap);

                                            // Worked example: an original height of 2000 and a
                                            // loaded height of 800 give compress 0.4. Only heights
                                            // are compared, so the width is taken to shrink by the
                                            // same factor.
                                            float compress = mPhotoCompressHeight / mPhotoOriginalHeight;

                                            if (mMapPoints != null) {
                                                mMapPoints.clear();
                                                mMapPoints = null;
                                            }

                                            // p20 holds 10dp converted to pixels for the device
                                            // density. It widens every hotspot on each side before
                                            // scaling.
                                            int p20 = DensityUtil.dip2px(MainApplication.getAppContext(), 10);

                                            SpecialPointBean.ImgPointsBean beanInfo = imgPoints;

                                            mMapPoints = new ArrayList<>(beanInfo.hotspots.size());
                                            MapPoint mapPoint;

                                            float left, right, top, bottom;
                                            float originalLeft, originalRight, originalTop, originalBottom;

                                            for (SpecialPointBean.ImgPointsBean.HotspotsBean vo : beanInfo.hotspots) {

                                                // Each edge is padded by p20 in full-size pixels,
                                                // scaled by compress, then divided by the loaded
                                                // bitmap's width or height to give a fraction. With
                                                // hsX 500, p20 30, compress 0.4 and width 600: left
                                                // = 470 × 0.4 / 600 ≈ 0.313. originalLeft = 500 ×
                                                // 0.4 = 200, unpadded and in loaded-bitmap pixels.
                                                // Float.parseFloat throws NumberFormatException on a
                                                // non-numeric coordinate.
                                                left = (Float.parseFloat(vo.hsX) - p20) * compress / mPhotoCompressWidth;
                                                originalLeft = Float.parseFloat(vo.hsX) * compress;

                                                right = (Float.parseFloat(vo.maxX) + p20) * compress / mPhotoCompressWidth;
                                                originalRight = Float.parseFloat(vo.maxX) * compress;

                                                top = (Float.parseFloat(vo.hsY) - p20) * compress / mPhotoCompressHeight;
                                                originalTop = Float.parseFloat(vo.hsY) * compress;

                                                bottom = (Float.parseFloat(vo.maxY) + p20) * compress / mPhotoCompressHeight;
                                                originalBottom = Float.parseFloat(vo.maxY) * compress;

                                                // The MapPoint takes the padded fractional box
                                                // first, then the unpadded pixel box, each in left,
                                                // top, right, bottom order.
                                                mapPoint = new MapPoint(vo.hsKey,
                                                        left,
                                                        top,
                                                        right,
                                                        bottom,
                                                        originalLeft,
                                                        originalTop,
                                                        originalRight,
                                                        originalBottom);
                                                mMapPoints.add(mapPoint);
                                            }
                                            for (int i = 0; i < mMapPoints.size(); i++) {
                                                ivPart.drawAhchor(mMapPoints.get(i));
                                            }
                                        }
                                    });
                            // Returning false lets Glide carry on with its default handling of the
                            // preloaded Options.
                            return false;
                        }
                    }).preload();
        }
    }

    /**
     * Reads the disk-cached source file with inJustDecodeBounds set, so BitmapFactory fills only
     * the out size fields and allocates no pixels. The width and height arguments are ignored.
     */
    static class BitmapSizeDecoder implements ResourceDecoder<File, BitmapFactory.Options> {

        @Override
        public Resource<BitmapFactory.Options> decode(File source, int width, int height) throws IOException {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getAbsolutePath(), options);
            return new SimpleResource<>(options);
        }

        @Override
        public String getId() {
            // The class name serves as this decoder's identifier in Glide's cache keys, so it
            // stays the same across runs.
            return getClass().getName();
        }
    }
}
