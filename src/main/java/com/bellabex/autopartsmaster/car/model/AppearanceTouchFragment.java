/*
 * Shows a car model as a series of images picked with a seek bar, lets the user circle an area on
 * the current image, and lists the part groups found inside it. onCreateView builds the views and
 * asks the presenter for the image list. onLoadImage stores the frames, preloads them and requests
 * anchor points for frame 17. Later seek-bar stops request points for the chosen frame, and
 * onLoadPoint scales them to the screen before handing them to the image view. A touch-up with a
 * non-empty anchor requests the part list; onLoadPartList fills the adapter, and tapping an item
 * opens the detail screen.
 */
package com.bellabex.autopartsmaster.car.model;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.CarModelImageEntity;
import com.bellabex.autopartsmaster.data.entity.CarModelPartDetailEntity;
import com.bellabex.autopartsmaster.data.entity.CarModelPartEntity;
import com.bellabex.autopartsmaster.data.entity.DocumentEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailSupplierEntity;
import com.bellabex.autopartsmaster.data.entity.PointEntity;
import com.bellabex.autopartsmaster.util.statistics.JEventUtils;
import com.bellabex.autopartsmaster.widget.AnchorTouchImageView;
import com.bellabex.autopartsmaster.widget.LoadingNewDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the view side of ModelCarContract; the presenter's results come back through the on*
 * callbacks below.
 */
public class AppearanceTouchFragment extends Fragment implements ModelCarContract.View {
    private static final String TAG = "AppearanceFragment";

    /**
     * Draws the finger path over the current frame, holds the anchors from onLoadPoint and reports
     * the circled anchor on touch-up.
     */
    private AnchorTouchImageView imgIv;

    /**
     * Its progress is used directly as an index into mImage.
     */
    private SeekBar indexSb;

    private ModelPartAdapter mPartAdapter;
    private RecyclerView partRv;
    private TextView groupNameTv;
    private ModelCarContract.Presenter mPresenter;

    /**
     * Frames of the model, possibly passed in by the first factory, but replaced by whatever
     * onLoadImage receives.
     */
    private ArrayList<CarModelImageEntity.DataBean> mImage;
    private String mBrand;
    private String mAuth;
    private String mVin;
    private int mFrom;
    private String mTitle;
    private View mCarHintIv;
    private LoadingNewDialog mLoadingDialog;

    /**
     * A value of 1 hides the no-touch overlay; any other value shows it.
     */
    private int mModelSupport;
    /**
     * Ratio of screen width to 1920, applied to every anchor coordinate in onLoadPoint.
     */
    private float mScale;
    private int mScreenWidth;
    private int mScreenHeight;

    /**
     * Prefix joined in front of each part's own feedcontent when a detail screen is opened.
     */
    private String mFeedcontent;

    /**
     * Passes an image list and an empty feedcontent but no modelSupport, so onCreate falls back to
     * 1.
     */
    public static AppearanceTouchFragment newInstance(int from, String title, String vin, String brand,
                                                      String auth, ArrayList<CarModelImageEntity.DataBean> image) {
        AppearanceTouchFragment fragment = new AppearanceTouchFragment();
        Bundle args = new Bundle();
        args.putInt("from", from);
        args.putString("title", title);
        args.putString("vin", vin);
        args.putString("brand", brand);
        args.putString("auth", auth);
        args.putParcelableArrayList("image", image);
        args.putString("feedcontent", "");
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passes no image list, so mImage stays null until onLoadImage and seek-bar events are ignored
     * until then.
     */
    public static AppearanceTouchFragment newInstance(int from, String title, String vin, String brand,
                                                      String auth, int modelSupport, String feedcontent) {
        AppearanceTouchFragment fragment = new AppearanceTouchFragment();
        Bundle args = new Bundle();
        args.putInt("from", from);
        args.putString("title", title);
        args.putString("vin", vin);
        args.putString("brand", brand);
        args.putString("auth", auth);
        args.putInt("modelSupport", modelSupport);
        args.putString("feedcontent", feedcontent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mFrom = getArguments().getInt("from");
            mTitle = getArguments().getString("title");
            mVin = getArguments().getString("vin");
            mBrand = getArguments().getString("brand");
            mAuth = getArguments().getString("auth");
            mImage = getArguments().getParcelableArrayList("image");
            // Defaults to 1 (touch supported) when the argument is absent, as with the first
            // factory.
            mModelSupport = getArguments().getInt("modelSupport", 1);
            mFeedcontent = getArguments().getString("feedcontent");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.fragment_appearance_touch, container, false);
        // mPresenter is assigned only in setPresenter, so this construction must have led to that
        // call before loadCarModelImage runs below.
        new ModelCarPresenter(this);
        initView(parent);

        initData();

        initListener();

        // The dialog stays up until onLoadImage calls hideLoading.
        showLoading();
        mPresenter.loadCarModelImage(mVin, mAuth, mBrand);
        return parent;
    }

    private void initView(View parent) {
        imgIv = parent.findViewById(R.id.img_iv);
        indexSb = parent.findViewById(R.id.index_sb);

        groupNameTv = parent.findViewById(R.id.group_name_tv);
        partRv = parent.findViewById(R.id.part_rv);
        mCarHintIv = parent.findViewById(R.id.car_hint_iv);

        partRv.setLayoutManager(new LinearLayoutManager(getContext()));

        mPartAdapter = new ModelPartAdapter();
        partRv.setAdapter(mPartAdapter);

        groupNameTv.setText("请旋转模型并用手指圈出想要的零件区域");
        // The no-touch overlay covers the model unless mModelSupport is exactly 1.
        parent.findViewById(R.id.no_touch_ll).setVisibility(mModelSupport == 1 ? View.GONE : View.VISIBLE);
    }


    public void initData() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        // Uses width only; for a 1080 px wide screen the scale is 1080 / 1920 = 0.5625, so a point
        // at (960, 400) becomes (540, 225).
        mScale = mScreenWidth / 1920f;
    }

    private void initListener() {
        indexSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Guards against drags before the frames are known.
                if (mImage == null) {
                    return;
                }
                // While dragging, only the bitmap is swapped to preview the rotation; anchor
                // points are fetched only when the drag stops.
                CarModelImageEntity.DataBean imageEntity = mImage.get(progress);
                Glide.with(AppearanceTouchFragment.this).load(imageEntity.imgurl).asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        imgIv.setImageBitmap(resource);
                    }
                });
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Starting a rotation drops the drawn circle, since it belongs to the previous
                // frame.
                imgIv.clearPath();
                // The hint is hidden only after a circle was drawn, so this resets the hint, title
                // and part list back to their initial state.
                if (mCarHintIv.getVisibility() == View.GONE) {
                    mCarHintIv.setVisibility(View.VISIBLE);
                    groupNameTv.setText("请旋转模型并用手指圈出想要的零件区域");
                    mPartAdapter.setData(null);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int index = seekBar.getProgress();
                if (mImage == null) {
                    return;
                }
                CarModelImageEntity.DataBean imageEntity = mImage.get(index);
                Glide.with(AppearanceTouchFragment.this).load(imageEntity.imgurl).asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        imgIv.setImageBitmap(resource);
                    }
                });
                // Requests anchors for the frame's pnum; onLoadPoint replaces the view's anchors
                // when they arrive, and no loading dialog is shown for this call.
                mPresenter.loadCarModelPoint(imageEntity.pnum, mVin, mAuth, mBrand);

                Log.i(TAG, "onStopTrackingTouch: " + index + "kkkk" + imageEntity.pnum);

                HashMap<String, String> map = new HashMap<String, String>();
                map.put("最终停留图片编号", "" + imageEntity.sort);
                JEventUtils.onCountEvent("旋转模型", map);
            }
        });


        mPartAdapter.setOnItemClickListener(new ModelPartAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, CarModelPartEntity partEntity) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("分类名称", partEntity.name);
                JEventUtils.onCountEvent("车身件详情", map);
                // The param argument is always an empty string here, and the feedcontent passed is
                // the fragment prefix followed by the part's own value.
                ModelPartDetailActivity.startModelPartDetailActivity(getContext(), mFrom, mTitle, mVin, mBrand,
                        partEntity.name, mAuth, partEntity.stdid, "", partEntity.pids,
                        mFeedcontent + partEntity.feedcontent);
            }
        });

        imgIv.setOnTouchUpListener(new AnchorTouchImageView.OnTouchUpListener() {
            @Override
            public void onTouchUp(String anchor) {

                JEventUtils.onCountEvent("圈选零件");
                // Any touch-up first hides the hint; the empty-anchor branch below shows it again.
                if (mCarHintIv.getVisibility() == View.VISIBLE) {
                    mCarHintIv.setVisibility(View.GONE);
                }
                // An empty anchor means the circle hit no part area, so the screen returns to its
                // start state and a toast reports it.
                if (anchor.isEmpty()) {
                    mCarHintIv.setVisibility(View.VISIBLE);
                    groupNameTv.setText("请旋转模型并用手指圈出想要的零件区域");
                    mPartAdapter.setData(null);
                    Toast.makeText(getContext(), "没有选中零件", Toast.LENGTH_SHORT).show();
                } else {
                    // hideLoading in onLoadPartList closes this dialog.
                    showLoading();
                    mPresenter.loadCarModelPartList(anchor, mVin, mAuth, mBrand);
                }
            }
        });
    }


    /**
     * Created on first use and reused, so repeated calls reshow the same dialog.
     */
    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingNewDialog(getContext());
        }
        mLoadingDialog.show();
    }


    @Override
    public void setPresenter(ModelCarContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * This screen does not use supplier, part-detail, enquiry or document results, so those
     * callbacks are empty.
     */
    @Override
    public void showSupplier(List<PartDetailSupplierEntity> data,
                             String vin, String auth, String brand) {

    }


    @Override
    public void onLoadImage(CarModelImageEntity carModelEntity) {
        hideLoading();
        mImage = carModelEntity.data;
        // Frame 17 is the starting view; get(17) throws IndexOutOfBoundsException if the list has
        // fewer than 18 entries.
        CarModelImageEntity.DataBean defaultImage = mImage.get(17);
        mPresenter.loadCarModelPoint(defaultImage.pnum, mVin, mAuth, mBrand);
        // Preloads every frame into Glide's source disk cache so later seek-bar loads can come
        // from cache.
        for (int i = 0; i < mImage.size(); i++) {
            String imgUrl = mImage.get(i).imgurl;
            Glide.with(this).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).preload();
        }
        Glide.with(this).load(defaultImage.imgurl).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .dontAnimate().into(imgIv);
    }

    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onLoadPoint(List<PointEntity> list) {
        hideLoading();
        // Scales each anchor point in place, so the PointF objects in the list are changed before
        // the image view receives them.
        for (PointEntity point : list) {
            for (PointEntity.SpotBean spot : point.spot) {
                for (PointF p : spot.onespot) {
                    p.x *= mScale;
                    p.y *= mScale;
                }
            }
        }
        imgIv.setAllAnchor(list);
    }

    @Override
    public void onLoadPartList(List<CarModelPartEntity> list) {
        hideLoading();
        // The title shows the number of part groups found inside the circle.
        groupNameTv.setText("圈内共找到" + list.size() + "个零件组");
        mPartAdapter.setData(list);
    }

    @Override
    public void onLoadPartDetail(List<CarModelPartDetailEntity> data) {

    }

    @Override
    public void onLoadPartDetail(List<CarModelPartDetailEntity> data, List<CarModelPartDetailEntity> data1) {

    }

    @Override
    public void onEnquiry() {

    }

    @Override
    public void onDocument(DocumentEntity data) {

    }
}
