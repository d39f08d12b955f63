/*
 * Shows a parts diagram image above a list of part groups, and keeps a tap on either one in step
 * with the other: a tap on a hotspot selects and scrolls to the matching rows, and a row tap
 * highlights the matching hotspots. Callers first pass identifiers through setData, then call
 * setNewParts once the view exists; setNewParts builds the list adapter, requests user-uploaded
 * pictures and tags through the activity-scoped UgcViewModel, and calls setAnchor to load the
 * image. setAnchor first reads the image's original size through SIZE_REQUEST and then loads a
 * downsampled bitmap, and from the two it computes mMapPoints as fractions of the bitmap. When
 * isNormal is false and the brand shows new pictures, setAnchor and the tap handlers read
 * partsImgsEntity, hotspotsBeans and lineTotalList, which setImgPast fills. EventBus events
 * refresh the quote badge and reload user pictures after an upload.
 */
package com.bellabex.autopartsmaster.query.vin.search.result;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.model.stream.StreamUriLoader;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.telnero.utils.ToastUtil;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.TakePhotoFragment;
import com.bellabex.autopartsmaster.car.fragment.dialog.UgcViewModel;
import com.bellabex.autopartsmaster.data.entity.PartsEntity;
import com.bellabex.autopartsmaster.data.entity.PartsImgsEntity;
import com.bellabex.autopartsmaster.data.entity.PartsNewEntity;
import com.bellabex.autopartsmaster.data.entity.PointBean;
import com.bellabex.autopartsmaster.data.entity.UgcImageEntity;
import com.bellabex.autopartsmaster.events.ShowQuotesEvent;
import com.bellabex.autopartsmaster.events.UgcEvent;
import com.bellabex.autopartsmaster.query.bean.PartPointBean;
import com.bellabex.autopartsmaster.query.parts.PartSmartPicture;
import com.bellabex.autopartsmaster.query.parts.subimg.AhchorPhotoView;
import com.bellabex.autopartsmaster.query.parts.subimg.MapPoint;
import com.bellabex.autopartsmaster.query.vin.search.SearchActivity;
import com.bellabex.autopartsmaster.util.DensityUtil;
import com.bellabex.autopartsmaster.util.PicTypeUtils;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.util.statistics.JEventUtils;
import com.bellabex.autopartsmaster.widget.DividerItemDecoration;
import com.bellabex.autopartsmaster.widget.MarqueeTextView;
import com.bellabex.autopartsmaster.widget.TouchHintCarDialogFragment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles clicks on the filter icon itself through onClick; every other view gets its own
 * anonymous listener in initView.
 */
public class PartGroupFragment extends TakePhotoFragment implements View.OnClickListener {
    private static final String TAG = "PartGroupFragment";
    private static final String PART_GROUP_PID = "part_group_pid";
    private OnFragmentClickListener mListener;
    private RecyclerView recyclerView;
    private LinearLayout llPartList;
    /**
     * Last entity passed to setAnchor, kept so onResume can redraw the image and anchors from it.
     */
    private PartsNewEntity entity;
    private ImageView logo, imgSwitch;
    private MarqueeTextView partTitle;
    public ImageView filter;
    private AhchorPhotoView ivPart;
    private GroupPartAdapter mPartAdapter;
    private TextView countTv, filterTips, tvPartName;
    private RelativeLayout rlSmart, rlPart, rl_empty;
    /**
     * Height in pixels of the full-size source image, read from the bounds-only decode; the scale
     * ratio divides by it.
     */
    private float mPhotoOriginalHeight;
    /**
     * Size of the bitmap actually shown, after Glide downsamples it to the 600x600 target; hotspot
     * fractions and the tap-to-pixel conversion are relative to it.
     */
    private float mPhotoCompressHeight;
    private float mPhotoCompressWidth;
    private String mPid;
    private String mVin;
    private int mFrom;
    private String mTitle;
    private String mMcid, mNum;
    private String mBrand;
    private UgcViewModel mViewModel;
    private PartsEntity.PartsBean mUgcPicParts;
    /**
     * Part rows grouped into lists; the selection code reads get(0) of each group as its
     * representative, so every inner list must hold at least one row.
     */
    private List<List<PartsNewEntity.DataBean.PartDetailBean>> mPartsBeanList;
    /**
     * Hotspot rectangles, each bound stored as a fraction of the shown bitmap to match photo-tap
     * coordinates; setAnchor sets this to null and leaves it null if the hotspot data is missing.
     */
    private List<MapPoint> mMapPoints = new ArrayList<>();
    private String mTitleStr;
    /**
     * Set false by setAnchor when no hotspot data came with the image; the photo-tap listener then
     * ignores every tap.
     */
    private boolean hasData = true;
    /**
     * Starting height of the part list in pixels (320dp), the base from which the drag handler
     * subtracts total drag distance.
     */
    private int listHeight = 0;
    private float density;
    String num = "";
    /**
     * True means hotspots come from entity.img.imgPoints; setImgPast sets it false, and the switch
     * button toggles it.
     */
    private boolean isNormal = true;
    /**
     * Reused on every tap to turn each contour path into a region for the containment test.
     */
    Region re = new Region();
    /**
     * Hotspot rectangles built by setImgPast from partsImgsEntity information rects, with hsKey
     * set to each item's itid_old.
     */
    private List<PartsNewEntity.ImgBean.ImgPointsBean.HotspotsBean> hotspotsBeans = new ArrayList<>();
    /**
     * Current list height in pixels while dragging, clamped to the 130dp to 700dp range before it
     * is applied.
     */
    int lastHeight = 0;
    private String mSubgroup;
    /**
     * When non-empty, this number picks the initial anchor instead of num, which setNewParts
     * derives from the selected pid.
     */
    private String mSelectNum;
    private String brandCode;
    private PartsImgsEntity partsImgsEntity;
    /**
     * Glide request that fetches an image by Uri, caches the source file on disk, and decodes only
     * its bounds, so it yields width and height without pixel data.
     */
    private GenericRequestBuilder<Uri, InputStream, BitmapFactory.Options, BitmapFactory.Options> SIZE_REQUEST;
    private ArrayList<PointBean> lineList;
    /**
     * One list of contour points per cnts entry; index i is assumed to match index i of
     * ivPart.getPathPoint() during tap hit-testing.
     */
    private List<ArrayList<PointBean>> lineTotalList = new ArrayList<>();
    private GroupPartOneAdapter oneAdapter;
    private LinearLayoutManager manager;
    /**
     * Index of the group holding the pid that setNewParts was called with; showPid scrolls this
     * row to the top.
     */
    private int mStartSelected;
    private ImageView imgSearch;
    /**
     * 重复加载次数
     */
    private int count = 0;

    /**
     * Only stores values, except for the title; when the view is not created yet, initView later
     * applies mTitleStr, so either call order shows the title.
     */
    public void setData(String mPid, String mTitleStr, String mVin, String mBrand, String mMcid,
                        int mFrom, String mTitle, String mNum, String mSubgroup, String mSelectNum) {
        this.mPid = mPid;
        this.mTitleStr = mTitleStr;
        if (partTitle != null) {
            partTitle.setText(mTitleStr);
        }
        this.mVin = mVin;
        this.mBrand = mBrand;
        this.mFrom = mFrom;
        this.mTitle = mTitle;
        this.mMcid = mMcid;
        this.mNum = mNum;
        this.mSubgroup = mSubgroup;
        this.mSelectNum = mSelectNum;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bounds-only request is built once per fragment, and setAnchor reuses it for each
        // image load.
        SIZE_REQUEST = Glide.with(getContext())
                .using(new StreamUriLoader(getContext()), InputStream.class)
                .from(Uri.class)
                .as(BitmapFactory.Options.class)
                .sourceEncoder(new StreamEncoder())
                .cacheDecoder(new BitmapSizeDecoder())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE);


        DisplayMetrics metrics = new DisplayMetrics();
        // Density converts dp to pixels; for example, at density 3 listHeight becomes 960 px.
        density = getResources().getDisplayMetrics().density;
        listHeight = (int) (density * 320);
    }

    @Override
    protected void cameraCallBack(List<LocalMedia> medias) {
        // Uploads only the first picked media item and expects the list to be non-empty and
        // mUgcPicParts to be set.
        String path = medias.get(0).getSandboxPath();
        showLoading();

        mViewModel.uploadUgcPic(path, mUgcPicParts.pid, mBrand, mVin, "0", "")
                .observe(this, new Observer<UgcImageEntity>() {
                    @Override
                    public void onChanged(UgcImageEntity ugcImageEntity) {
                        hideLoading();
                        if (ugcImageEntity != null) {
                            // The UgcEvent carries the pid, so onChangeEvent reloads that part's
                            // pictures and the mUgcPicData observer refreshes the rows.
                            EventBus.getDefault().post(new UgcEvent(mUgcPicParts.pid));
                        }
                    }
                });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_part_group, container, false);
        initView(view);
        // Registration here is paired with unregister in onDestroy, so events keep arriving while
        // the fragment exists, even when the view is gone.
        EventBus.getDefault().register(this);
        showHintDialog();
        // Scoped to the activity, so this ViewModel's LiveData is shared with other fragments in
        // the same activity.
        mViewModel = ViewModelProviders.of(getActivity()).get(UgcViewModel.class);
        // The incoming JsonObject is keyed by pid; each row whose pid has an entry gets a parsed
        // picture list, and the adapter is then rebound once with the whole list.
        mViewModel.mUgcPicData.observe(getViewLifecycleOwner(), new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject jsonObject) {
                // mPartsBeanList and oneAdapter are both set in setNewParts, so this return also
                // keeps oneAdapter from being used before it exists.
                if (mPartsBeanList == null) return;
                Gson gson = new Gson();
                for (int i = 0; i < mPartsBeanList.size(); i++) {
                    for (int j = 0; j < mPartsBeanList.get(i).size(); j++) {
                        JsonElement tagsJson = jsonObject.get(mPartsBeanList.get(i).get(j).pid);
                        if (tagsJson != null) {
                            ArrayList<PartsEntity.PartsBean.UgcPicBean> list =
                                    gson.fromJson(tagsJson, new TypeToken<ArrayList<PartsEntity.PartsBean.UgcPicBean>>() {
                                    }.getType());
                            mPartsBeanList.get(i).get(j).ugc_pic = list;
                            EventBus.getDefault().post(new UgcEvent(list));
                        }
                    }
                }
                oneAdapter.setNewData(mPartsBeanList);
            }
        });
        // Same keyed-by-pid scheme as the picture observer, but each entry parses into a single
        // tags object rather than a list.
        mViewModel.mUgcTagsData.observe(getViewLifecycleOwner(), new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject jsonObject) {
                Gson gson = new Gson();
                String s = gson.toJson(jsonObject);
                if (mPartsBeanList == null) return;
                for (int i = 0; i < mPartsBeanList.size(); i++) {
                    for (int j = 0; j < mPartsBeanList.get(i).size(); j++) {
                        JsonElement ugcJson = jsonObject.get(mPartsBeanList.get(i).get(j).pid);
                        if (ugcJson != null) {
                            PartsNewEntity.UgcTagsBean list =
                                    gson.fromJson(ugcJson, PartsNewEntity.UgcTagsBean.class);
                            mPartsBeanList.get(i).get(j).ugc_tags = list;
                        }
                    }
                }
                oneAdapter.setNewData(mPartsBeanList);
            }
        });

        return view;
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView(View view) {

        partTitle = view.findViewById(R.id.part_title);
        filter = view.findViewById(R.id.filter);
        ivPart = view.findViewById(R.id.iv_part);
        imgSwitch = view.findViewById(R.id.img_switch);
        // CENTER shows the bitmap unscaled at first; zoom then comes only from setScale calls.
        ivPart.setScaleType(ImageView.ScaleType.CENTER);
        filterTips = view.findViewById(R.id.filter_tips);
        recyclerView = view.findViewById(R.id.recycler_view);
        rlSmart = view.findViewById(R.id.rl_smart);
        rlPart = view.findViewById(R.id.rl_part);
        rl_empty = view.findViewById(R.id.rl_empty);
        llPartList = view.findViewById(R.id.part_list_ll);
        tvPartName = view.findViewById(R.id.tv_part_name);
        imgSearch = view.findViewById(R.id.img_search);
        manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        // Divider between rows: a 2-pixel line in a light grey color resource.
        DividerItemDecoration decoration = new DividerItemDecoration(LinearLayoutManager.VERTICAL,
                new ColorDrawable(ContextCompat.getColor(getContext(), R.color.color_F6F6F6)));
        decoration.setHeight(2);
        recyclerView.addItemDecoration(decoration);
        mPartAdapter = new GroupPartAdapter();
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens search with the identifiers stored by setData, so setData must have run
                // before the icon is tapped.
                SearchActivity.start(getContext(), mMcid, mVin, mBrand, mFrom, mTitle);
            }
        });
        partTitle.setText(mTitleStr);
        filter.setOnClickListener(this);
        // Posts 0 when leaving the non-normal image and 1 otherwise, saves the choice under the
        // brand key, and flips isNormal; this fragment does not reload the image itself.
        imgSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isNormal) {
                    EventBus.getDefault().post(new PartSwitchEvent(0));
                    ToastUtil.show(getContext(), "切换旧图");
                    PreferencesUtil.saveString(mBrand, "oldPic");
                } else {
                    EventBus.getDefault().post(new PartSwitchEvent(1));
                    ToastUtil.show(getContext(), "切换新图");
                    PreferencesUtil.saveString(mBrand, "newPic");
                }
                isNormal = !isNormal;

            }
        });

        // PhotoView reports x and y as fractions of the displayed drawable, between 0 and 1, which
        // is why mMapPoints stores fractional bounds.
        ivPart.setOnPhotoTapListener(new OnPhotoTapListener() {

            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                if (!hasData) {
                    return;
                }
                // New-picture mode: a hit can come from a hotspot rectangle or from a contour
                // path, and a contour hit overrides the rectangle result.
                if (!isNormal && PicTypeUtils.isShowNewPic(brandCode)) {
                    ArrayList<MapPoint> mapPointsList = new ArrayList<>();
                    String pnum = "";
                    // Keeps the number of the last hotspot whose fractional rectangle strictly
                    // contains the tap; the list passed to drawAhchor is still empty at this
                    // point.
                    for (int i = 0; i < mMapPoints.size(); i++) {
                        MapPoint mapPoint = mMapPoints.get(i);
                        if (x > mapPoint.getMinXPercent() && x < mapPoint.getMaxXPercent()
                                && y > mapPoint.getMinYPercent() && y < mapPoint.getMaxYPercent()) {
                            pnum = mapPoint.getNum();
                            ivPart.drawAhchor(mapPointsList);
                        }
                    }
                    // Converts the fraction to bitmap pixels; for example, x 0.5 on a 600-wide
                    // bitmap gives 300. The division by 1 leaves the value unchanged.
                    float pressX = x * mPhotoCompressWidth / 1;
                    float pressY = y * mPhotoCompressHeight / 1;
                    RectF rectF = new RectF();
                    List<Path> pathPoint = ivPart.getPathPoint();
                    for (int i = 0; i < pathPoint.size(); i++) {
                        pathPoint.get(i).computeBounds(rectF, true);
                        // The clip region is the path's own bounds, so the resulting region is
                        // exactly the filled path area.
                        re.setPath(pathPoint.get(i), new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
                        if (re.contains((int) (pressX), (int) (pressY))) {
                            // Takes the id from the first point of the contour at the same index,
                            // which relies on path order matching lineTotalList order.
                            pnum = lineTotalList.get(i).get(0).id;
                        }
                    }

                    // Collects every hotspot with the chosen number and redraws after each
                    // addition, so the last call shows all of them.
                    for (int i = 0; i < mMapPoints.size(); i++) {
                        if (!mMapPoints.isEmpty() && !TextUtils.isEmpty(mMapPoints.get(i).getNum())) {
                            if (pnum.equals(mMapPoints.get(i).getNum())) {
                                mapPointsList.add(mMapPoints.get(i));
                                ivPart.drawAhchor(mapPointsList);
                            }
                        }
                    }
                    if (!lineTotalList.isEmpty()) {
                        for (int i = 0; i < lineTotalList.size(); i++) {
                            if (!lineTotalList.get(i).isEmpty() && lineTotalList.get(i).get(0) != null &&
                                    !TextUtils.isEmpty(lineTotalList.get(i).get(0).id) && lineTotalList.get(i).get(0).id.equals(pnum)) {
                                // The contour id equals a hotspot key because setImgPast copies
                                // itid_old into cnts ids.
                                ivPart.drawLine(lineTotalList.get(i).get(0).id);
                            }
                        }
                    }
                    if (mPartsBeanList == null || mPartsBeanList.isEmpty()) {
                        return;
                    }
                    List<PartsNewEntity.DataBean.PartDetailBean> list = new ArrayList<>();
                    int position = -1;
                    // Marks a group selected when its first row's pnum equals the hit number, and
                    // clears the flag on all other groups.
                    for (int i = 0; i < mPartsBeanList.size(); i++) {
                        PartsNewEntity.DataBean.PartDetailBean detailBean = mPartsBeanList.get(i).get(0);
                        if (detailBean.pnum.equals(pnum)) {
                            detailBean.isSelected = true;
                            if (position == -1) {
                                position = i;
                            }
                            list.add(detailBean);
                        } else {
                            detailBean.isSelected = false;
                        }
                    }
                    // The scroll target is the last selected group; for example, matches at groups
                    // 2 and 5 scroll to 5.
                    int postion = 0;
                    for (int i = 0; i < mPartsBeanList.size(); i++) {
                        if (mPartsBeanList.get(i).get(0).isSelected) {
                            postion = i;
                        }
                    }
                    // When nothing matches, the code shows a toast and returns before scrolling,
                    // but the anchors drawn above stay.
                    if (list.isEmpty()) {
                        ToastMaker.show("未找到该零件");
                        return;
                    }
                    manager.scrollToPositionWithOffset(postion, 0);
                    manager.setStackFromEnd(false);
                    // Also filters mPartAdapter by the number; that adapter is separate from
                    // oneAdapter, which the list shows.
                    mPartAdapter.getFilter().filter(pnum);
                } else {
                    // Normal mode: only the first hotspot that contains the tap counts, because of
                    // the break, and all hotspots that share its number are highlighted.
                    for (int i = 0; i < mMapPoints.size(); i++) {
                        MapPoint mapPoint = mMapPoints.get(i);
                        if (x > mapPoint.getMinXPercent() && x < mapPoint.getMaxXPercent()
                                && y > mapPoint.getMinYPercent() && y < mapPoint.getMaxYPercent()) {
                            String num = mapPoint.getNum();
                            ArrayList<MapPoint> mapPointArrayList = new ArrayList<>();
                            for (MapPoint m : mMapPoints) {
                                if (num.equals(m.getNum())) {
                                    mapPointArrayList.add(m);
                                }
                            }
                            ivPart.drawAhchor(mapPointArrayList);
                            if (mPartsBeanList == null || mPartsBeanList.isEmpty()) {
                                return;
                            }
                            List<PartsNewEntity.DataBean.PartDetailBean> list = new ArrayList<>();
                            int position = -1;
                            for (int j = 0; j < mPartsBeanList.size(); j++) {
                                PartsNewEntity.DataBean.PartDetailBean detailBean = mPartsBeanList.get(j).get(0);
                                if (detailBean.pnum.equals(mapPoint.getNum())) {
                                    detailBean.isSelected = true;
                                    if (position == -1) {
                                        position = j;
                                    }
                                    list.add(detailBean);
                                } else {
                                    detailBean.isSelected = false;
                                }
                            }
                            int postion = 0;
                            for (int j = 0; j < mPartsBeanList.size(); j++) {
                                if (mPartsBeanList.get(j).get(0).isSelected) {
                                    postion = j;
                                }
                            }
                            if (list.isEmpty()) {
                                ToastMaker.show("未找到该零件");
                                return;
                            }
                            manager.scrollToPositionWithOffset(postion, 0);
                            manager.setStackFromEnd(false);
                            mPartAdapter.getFilter().filter(mapPoint.getNum());
                            break;
                        }
                    }
                }
            }
        });
        initTitle(view);
        countTv = view.findViewById(R.id.count_tv);
        // Dragging this area resizes the part list and zooms the image the other way: moving down
        // shortens the list and enlarges the image.
        rlSmart.setOnTouchListener(new View.OnTouchListener() {
            public int lastX, lastY;
            // These are fields of the listener instance, so totalDy carries over between gestures
            // and the list keeps its size from one drag to the next.
            int totalDy = 0, scdY = 0;
            public float X;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        X = event.getRawX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Raw screen coordinates are used because the touched view's own position
                        // can shift while the layout changes.
                        int dy = (int) event.getRawY() - lastY;
                        totalDy += dy;
                        scdY += dy;
                        // The height is computed before clamping, so the scale checks below see
                        // the unclamped value.
                        lastHeight = (int) (listHeight - totalDy);
                        // The image is rescaled only after more than 30 pixels of movement since
                        // the last rescale, which limits setScale calls during a drag.
                        if (scdY > 30) {
                            scdY = 0;
                            if (lastHeight < density * 130) {
                                ivPart.setScale(2, true);
                            } else if (lastHeight > density * 500) {
                                ivPart.setScale(1, true);
                            } else {
                                // Linear map from list height to zoom: 130dp gives 2, 500dp gives
                                // 1, and 315dp gives 2 - 185/370 = 1.5.
                                float scale = 2 - (lastHeight / density - 130) / 370;
                                ivPart.setScale(scale, true);
                            }
                        }
                        if (scdY < -30) {
                            scdY = 0;
                            if (lastHeight < density * 130) {
                                ivPart.setScale(2, true);

                            } else if (lastHeight > density * 500) {
                                ivPart.setScale(1, true);
                            } else {
                                float scale = 2 - (lastHeight / density - 130) / 370;
                                ivPart.setScale(scale, true);
                            }
                        }
                        // Clamps the list between 130dp and 700dp; zoom stops changing above 500dp
                        // while the list can still grow to 700dp.
                        if (lastHeight < density * 130) {
                            lastHeight = (int) (density * 130);
                        } else if (lastHeight > density * 700) {
                            lastHeight = (int) (density * 700);
                        }

                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llPartList.getLayoutParams();
                        layoutParams.height = lastHeight;
                        llPartList.setLayoutParams(layoutParams);
                        lastY = (int) event.getRawY();
                        break;

                }

                // Consumes every event, including the unhandled UP, so views behind this area
                // never receive the touch.
                return true;
            }
        });
    }

    /**
     * Shows the hint only while the stored flag is 0, then always stores 1, so it appears at most
     * once.
     */
    public void showHintDialog() {
        if (PreferencesUtil.getInt("touch_img") == 0) {
            TouchHintCarDialogFragment.newInstance().show(getChildFragmentManager(), "image_hint");
        }
        PreferencesUtil.saveInt("touch_img", 1);
    }

    private void initTitle(View view) {
        TextView textView = view.findViewById(R.id.title);
        textView.setText("零件详情");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuotesEvent(ShowQuotesEvent event) {
        // A count of 0 hides the badge; any other value is shown as plain text.
        if (event.quotes_num == 0) {
            countTv.setVisibility(View.GONE);
        } else {
            countTv.setVisibility(View.VISIBLE);
            countTv.setText(event.quotes_num + "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeEvent(UgcEvent event) {
        // Only events that carry a pid trigger a reload; the result arrives through the
        // mUgcPicData observer.
        if (event.pid != null) {
            mViewModel.loadPartsUGCPic(mBrand, event.pid);
        }

    }

    public void setOnFragmentInteractionListener(OnFragmentClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.filter) {
            // mFrom 3 always hides the tip; otherwise the tip shows while the stored filter
            // preference is off.
            if (mFrom == 3) {
                filterTips.setVisibility(View.GONE);
            } else {
                filterTips.setVisibility(PreferencesUtil.getIsFilter() ? View.GONE : View.VISIBLE);
            }
            if (mListener != null) {
                // Passes the current stored preference unchanged; toggling it, if that happens, is
                // up to the listener.
                mListener.onfilter(PreferencesUtil.getIsFilter());
            }
            JEventUtils.onCountEvent("search_result_detail_filter");
        }
    }

    public interface OnFragmentClickListener {
        void onOfferClick(PartsEntity.PartsBean part);

        void onfilter(boolean isFilterOn);
    }

    /**
     * Must run before setAnchor in new-picture mode, since setAnchor reads partsImgsEntity data
     * and the lists built here.
     */
    public void setImgPast(PartsImgsEntity partsImgsEntity) {
        isNormal = false;
        if (mFrom == 3) {
            filterTips.setVisibility(View.GONE);
        } else {
            filterTips.setVisibility(PreferencesUtil.getIsFilter() ? View.GONE : View.VISIBLE);
        }
        Glide.with(getContext()).load("").into(ivPart);
        this.partsImgsEntity = partsImgsEntity;
        // First pass: a cnts entry whose last itid equals an information item's itid_index takes
        // that item's itid_old as its id; for example, itids [4, 7] match itid_index 7.
        if (partsImgsEntity.data != null) {
            if (partsImgsEntity.data.information != null && !partsImgsEntity.data.information.isEmpty()) {
                for (int i = 0; i < partsImgsEntity.data.information.size(); i++) {
                    for ( int j = 0; j < partsImgsEntity.data.cnts.size(); j++){
                        if (!partsImgsEntity.data.cnts.isEmpty()){
                            if (!partsImgsEntity.data.cnts.get(j).getItids().isEmpty()){
                                int itid = partsImgsEntity.data.cnts.get(j).getItids().get(partsImgsEntity.data.cnts.get(j).getItids().size() - 1);
                                if (partsImgsEntity.data.information.get(i).itid_index == itid){
                                    partsImgsEntity.data.cnts.get(j).id = partsImgsEntity.data.information.get(i).itid_old;
                                }

                            }

                        }
                    }

                }
                // lineTotalList and hotspotsBeans are rebuilt on each call.
                lineTotalList.clear();
                // Both lists are cleared only when information is non-empty; otherwise the values
                // from the previous call remain.
                hotspotsBeans.clear();
                for (int i = 0; i < partsImgsEntity.data.information.size(); i++) {
                    PartsNewEntity.ImgBean.ImgPointsBean.HotspotsBean hotspotsBean = new PartsNewEntity.ImgBean.ImgPointsBean.HotspotsBean();
                    if (!partsImgsEntity.data.information.isEmpty()) {
                        if (partsImgsEntity.data.information.get(i).getRect() != null && !partsImgsEntity.data.information.get(i).getRect().isEmpty()) {
                            hotspotsBean.hsKey = partsImgsEntity.data.information.get(i).itid_old;
                            // A rect is read as [x, y, width, height]; for example, [100, 40, 30,
                            // 20] gives hsX 100, hsY 40, maxX 130, maxY 60, stored as strings for
                            // the later parseFloat.
                            hotspotsBean.hsX = partsImgsEntity.data.information.get(i).getRect().get(0) + "";
                            hotspotsBean.hsY = partsImgsEntity.data.information.get(i).getRect().get(1) + "";
                            hotspotsBean.maxX = (partsImgsEntity.data.information.get(i).getRect().get(2) + partsImgsEntity.data.information.get(i).getRect().get(0)) + "";
                            hotspotsBean.maxY = (partsImgsEntity.data.information.get(i).getRect().get(3) + partsImgsEntity.data.information.get(i).getRect().get(1)) + "";
                            hotspotsBeans.add(hotspotsBean);
                        }
                    }

                }
                for (int i = 0; i < partsImgsEntity.data.cnts.size(); i++) {
                    // Each cnts entry becomes one point list whose points all carry the entry's
                    // id, assuming every coordinate pair has at least two values.
                    lineList = new ArrayList<>();
                    for (int j = 0; j < partsImgsEntity.data.cnts.get(i).getCnts().size(); j++) {
                        List<Integer> integers = partsImgsEntity.data.cnts.get(i).getCnts().get(j);
                        PointBean pointBean = new PointBean(integers.get(0), integers.get(1), partsImgsEntity.data.cnts.get(i).id);
                        lineList.add(pointBean);
                    }
                    lineTotalList.add(lineList);
                }
            }
        }
    }

    public void setEmpty() {
        rl_empty.setVisibility(View.VISIBLE);
    }

    /**
     * Needs the view and mViewModel to exist already, since it touches views and the ViewModel
     * right away.
     */
    public void setNewParts(PartsNewEntity entity, int position, String pid) {
        if (mFrom == 3) {
            filterTips.setVisibility(View.GONE);
        } else {
            filterTips.setVisibility(PreferencesUtil.getIsFilter() ? View.GONE : View.VISIBLE);
        }
        tvPartName.setText(entity.img.name);
        // The list is kept by reference, so selection flags and UGC data set later change the
        // entity's own rows.
        mPartsBeanList = entity.data.part_detail;
        String pids = "";
        if (entity.data.part_detail != null) {
            for (int i = 0; i < entity.data.part_detail.size(); i++) {
                for (int j = 0; j < entity.data.part_detail.get(i).size(); j++) {
                    if (null != entity.data.part_detail.get(i)) {
                        // Builds a comma-joined pid list with a trailing comma, such as "a,b,",
                        // for the UGC requests below.
                        pids = pids + entity.data.part_detail.get(i).get(j).pid + ",";
                        // The last row matching pid decides mStartSelected and num, which set the
                        // initial scroll and anchor.
                        if (entity.data.part_detail.get(i).get(j).pid.equals(pid)) {
                            mStartSelected = i;
                            num = entity.data.part_detail.get(i).get(j).pnum;
                        }
                    }
                }
            }
        }
        oneAdapter = new GroupPartOneAdapter(R.layout.item_group_one, mPartsBeanList, mBrand);
        recyclerView.setAdapter(oneAdapter);
        // brandCode is read later by the callbacks and setAnchor, so it must be set before
        // setAnchor runs at the end of this method.
        brandCode = entity.data.brandCode;
        oneAdapter.setCallBackListener(new GroupPartOneAdapter.CallBackListener() {
            @Override
            public void onCallBack(String pid) {
                for (int i = 0; i < mPartsBeanList.size(); i++) {
                    PartsNewEntity.DataBean.PartDetailBean detailBean = mPartsBeanList.get(i).get(0);
                    if (detailBean.pnum.equals(pid)) {
                        detailBean.isSelected = true;
                        for ( int j = 0; j < mPartsBeanList.get(i).size(); j++){
                            mPartsBeanList.get(i).get(j).isSelected = true;
                        }
                    } else {
                        detailBean.isSelected = false;
                        for ( int j = 0; j < mPartsBeanList.get(i).size(); j++){
                            mPartsBeanList.get(i).get(j).isSelected = false;
                        }
                    }
                }
                oneAdapter.setNewData(mPartsBeanList);
                if (mMapPoints == null) {
                    return;
                }
                // Mirrors the tap handler for new pictures, but the number comes from the row, so
                // a contour is highlighted only when its id equals a hotspot key with that number.
                if (!isNormal && PicTypeUtils.isShowNewPic(brandCode)) {
                    ArrayList<MapPoint> mapPointsList = new ArrayList<>();
                    String pnum = "";
                    for (int i = 0; i < mMapPoints.size(); i++) {
                        MapPoint mapPoint = mMapPoints.get(i);
                        if (mapPoint.getNum().equals(pid)) {
                            pnum = mapPoint.getNum();
                            ivPart.drawAhchor(mapPointsList);
                        }
                    }

                    for (int i = 0; i < mMapPoints.size(); i++) {
                        if (!mMapPoints.isEmpty() && !TextUtils.isEmpty(mMapPoints.get(i).getNum())) {
                            if (pnum.equals(mMapPoints.get(i).getNum())) {
                                mapPointsList.add(mMapPoints.get(i));
                                ivPart.drawAhchor(mapPointsList);
                            }
                        }
                    }
                    if (!lineTotalList.isEmpty()) {
                        for (int i = 0; i < lineTotalList.size(); i++) {
                            if (!lineTotalList.get(i).isEmpty() && lineTotalList.get(i).get(0) != null && !TextUtils.isEmpty(lineTotalList.get(i).get(0).id)) {
                                if (lineTotalList.get(i).get(0).id.equals(pnum)) {
                                    ivPart.drawLine(lineTotalList.get(i).get(0).id);
                                }
                            }
                        }
                    }

                } else {
                    // The inner loop already collects every hotspot with that number, so each pass
                    // of the outer loop draws the same set.
                    for (int i = 0; i < mMapPoints.size(); i++) {
                        ArrayList<MapPoint> mapPointArrayList = new ArrayList<>();
                        for (MapPoint m : mMapPoints) {
                            if (pid.equals(m.getNum())) {
                                mapPointArrayList.add(m);
                            }
                        }
                        ivPart.drawAhchor(mapPointArrayList);
                    }
                }

            }

            @Override
            public void onCallBackRefmid(String refmid) {
                String pids = "";
                String sel_refmid = "-1";
                // Input is "pids" or "pids,selection"; for example, "123,9" gives pids 123 and
                // selection 9, "123" keeps selection -1, and three or more parts leave pids empty.
                String[] split = refmid.split(",");
                if (split.length == 2) {
                    pids = split[0];
                    sel_refmid = split[1];
                }
                if (split.length == 1) {
                    pids = split[0];
                }
                if (PicTypeUtils.isShowNewPic(brandCode)) {
                    // pid here is the argument of setNewParts captured by this callback, not a
                    // value taken from refmid.
                    SearchResultActivity.startRefmid(getContext(), pid, "", "", mVin, mBrand, mFrom, mTitle, "", mNum, mMcid, pids, mBrand, mSubgroup, "", 0, sel_refmid);
                } else {
                    SearchResultNormalActivity.startRefmid(getContext(), pid, "", "", mVin, mBrand, mFrom, mTitle, "", mNum, mMcid, pids, mBrand, mSubgroup, "", 0, sel_refmid);
                }
            }
        });
        // The switch button is shown only for brands that PicTypeUtils accepts.
        if (PicTypeUtils.isShowSwitch(brandCode)) {
            imgSwitch.setVisibility(View.VISIBLE);
        } else {
            imgSwitch.setVisibility(View.GONE);
        }
        // Stops a parent container from taking over horizontal drags when the image reaches its
        // edge.
        ivPart.setAllowParentInterceptOnEdge(false);
        // Both requests cover every pid in the group; the observers from onCreateView write the
        // results into the rows.
        mViewModel.loadPartsUGCPic(entity.data.brandCode, pids);
        mViewModel.loadPartsUGCTags(entity.data.brandCode, pids);
        oneAdapter.setNewData(entity.data.part_detail);
        // Scroll runs before the image loads, so the list shows the selected row even when the
        // image fails.
        showPid();
        setAnchor(entity);
    }

    private void showPid() {
        if (null != mPartsBeanList && !mPartsBeanList.isEmpty()) {
            manager.scrollToPositionWithOffset(mStartSelected, 0);
            manager.setStackFromEnd(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Saves the zoom before setAnchor, which may reset it, and reapplies it afterwards; entity
        // is null until setAnchor has been called once.
        float scale = ivPart.getScale();
        if (entity != null) {
            setAnchor(entity);
            ivPart.setScale(scale, true);
        }
    }

    public void setAnchor(PartsNewEntity entity) {
        this.entity = entity;
        // Stores the entity even when detached, so onResume can draw it later.
        if (getActivity() == null) {
            return;
        }
        // Resets the drawn anchor to a MapPoint with key "0" before any loading starts.
        MapPoint mapPoint = new MapPoint("0", 0, 0, 0, 0, -5000, -5000, -5000, -5000);
        ivPart.drawAhchor(mapPoint);
        if (entity.img == null || entity.img.imagePath == null) {
            ToastMaker.show("暂无数据");
            return;
        }
        // In new-picture mode the image path is replaced by the partsImgsEntity name, simplified
        // form first, and the zoom is set to 1.3.
        if (!isNormal) {
            if (PicTypeUtils.isShowNewPic(brandCode)) {
                if (!TextUtils.isEmpty(partsImgsEntity.data.img_name_simple)) {
                    entity.img.imagePath = "https://images.example/" + partsImgsEntity.data.img_name_simple;

                } else {
                    entity.img.imagePath = partsImgsEntity.data.img_name;
                }
                ivPart.setScale(1.3f, true);
            }

        }
        // imagePath is not typed as String, so only string paths are loaded; anything else leaves
        // the image untouched.
        if (entity.img.imagePath instanceof String) {
            SIZE_REQUEST.load(Uri.parse((String) entity.img.imagePath))
                    .listener(new RequestListener<Uri, BitmapFactory.Options>() {
                        @Override
                        public boolean onException(Exception exception, Uri uri, Target<BitmapFactory.Options> target, boolean b) {
                            // Retries only after the first failure; count reaches 1 and stays
                            // above 0 until a bitmap loads, so later failures are not retried.
                            if (count == 0) {
                                setAnchor(entity);
                            }
                            count++;
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(BitmapFactory.Options options, Uri uri, Target<BitmapFactory.Options> target, boolean b, boolean b1) {
                            // The callback can arrive after the fragment has detached, and
                            // Glide.with needs a context.
                            if (getContext() == null) {
                                return false;
                            }
                            mPhotoOriginalHeight = options.outHeight;
                            // Second phase: the same path loaded as a bitmap for a 600x600 target,
                            // so the shown size can differ from the original read in the first
                            // phase.
                            Glide.with(getContext())
                                    .load((String) entity.img.imagePath)
                                    .asBitmap()
                                    .into(new SimpleTarget<Bitmap>(600, 600) {
                                        @Override
                                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                            count = 0;
                                            mPhotoCompressHeight = bitmap.getHeight();
                                            mPhotoCompressWidth = bitmap.getWidth();
                                            ivPart.setImageBitmap(bitmap);
                                            // Converts original-image pixels to shown pixels; for
                                            // example, originals 1800 tall shown at 600 give 1/3.
                                            float scale = mPhotoCompressHeight / mPhotoOriginalHeight;
                                            if (mMapPoints != null) {
                                                // Old points are dropped before a rebuild; an early
                                                // return below leaves mMapPoints null.
                                                mMapPoints.clear();
                                                mMapPoints = null;
                                            }
                                            if (!isNormal && PicTypeUtils.isShowNewPic(brandCode)) {
                                                float delta = DensityUtil.dip2px(MainApplication.getAppContext(), 6);
                                                if (partsImgsEntity.data.cnts == null) {
                                                    hasData = false;
                                                    return;
                                                } else {
                                                    hasData = true;
                                                }
                                                mMapPoints = new ArrayList<>(hotspotsBeans.size());
                                                for (PartsNewEntity.ImgBean.ImgPointsBean.HotspotsBean hot : hotspotsBeans) {
                                                    // Padding is added in original pixels before
                                                    // scaling; for example, hsX 300, delta 18, scale
                                                    // 1/3, width 600 gives 282/3/600 = 0.157.
                                                    float leftIncrease = (Float.parseFloat(hot.hsX) - delta) * scale / mPhotoCompressWidth;
                                                    float leftPixX = Float.parseFloat(hot.hsX) * scale;
                                                    float rightIncrease = (Float.parseFloat(hot.maxX) + delta) * scale / mPhotoCompressWidth;
                                                    float rightPixX = Float.parseFloat(hot.maxX) * scale;
                                                    float topIncrease = (Float.parseFloat(hot.hsY) - delta) * scale / mPhotoCompressHeight;
                                                    float topPixY = Float.parseFloat(hot.hsY) * scale;
                                                    float bottomIncrease = (Float.parseFloat(hot.maxY) + delta) * scale / mPhotoCompressHeight;
                                                    float bottomPixY = Float.parseFloat(hot.maxY) * scale;
                                                    MapPoint mapPoint = new MapPoint(hot.hsKey, leftIncrease, topIncrease
                                                            , rightIncrease, bottomIncrease, leftPixX, topPixY, rightPixX, bottomPixY);
                                                    mMapPoints.add(mapPoint);
                                                }
                                                // One label position per information item with a
                                                // rect: the rect origin plus the first marks point,
                                                // or -1, -1 when there is none.
                                                ArrayList<PartPointBean> partPointBeans = new ArrayList<>();

                                                ArrayList<ArrayList<ArrayList<Integer>>> lineList = new ArrayList<>();
                                                if (partsImgsEntity.data.information != null) {
                                                    for (int i = 0; i < partsImgsEntity.data.information.size(); i++) {
                                                        if (partsImgsEntity.data.information.get(i).getRect() != null && !partsImgsEntity.data.information.get(i).getRect().isEmpty()) {
                                                            if (partsImgsEntity.data.information.get(i).getMarks_point() != null && !partsImgsEntity.data.information.get(i).getMarks_point().isEmpty()) {
                                                                partPointBeans.add(new PartPointBean(partsImgsEntity.data.information.get(i).itid_old, partsImgsEntity.data.information.get(i).getRect().get(0), partsImgsEntity.data.information.get(i).getRect().get(1), partsImgsEntity.data.information.get(i).getMarks_point().get(0).get(0), partsImgsEntity.data.information.get(i).getMarks_point().get(0).get(1)));
                                                            } else {
                                                                partPointBeans.add(new PartPointBean(partsImgsEntity.data.information.get(i).itid_old, partsImgsEntity.data.information.get(i).getRect().get(0), partsImgsEntity.data.information.get(i).getRect().get(1), -1, -1));

                                                            }
                                                        }
                                                        if (partsImgsEntity.data.information.get(i).sub_itids_rect != null && !partsImgsEntity.data.information.get(i).sub_itids_rect.isEmpty()) {
                                                            lineList.add(partsImgsEntity.data.information.get(i).sub_itids_rect);
                                                        }
                                                    }
                                                }
                                                // Each cnts entry loads its own piece image into
                                                // list. drawTotalLine runs once every piece has
                                                // loaded or failed.
                                                List<PartSmartPicture> list = new ArrayList<>();
                                                // A one-element array lets the anonymous callbacks
                                                // change the shared counter; when cnts is empty no
                                                // load starts and drawTotalLine is never called.
                                                final int[] finished = {0};
                                                final int total = partsImgsEntity.data.cnts.size();
                                                for (int i = 0; i < partsImgsEntity.data.cnts.size(); i++) {
                                                    PartsImgsEntity.DataBean.CntsBean cntsBean = partsImgsEntity.data.cnts.get(i);
                                                    // Both branches load the same way; each success or
                                                    // failure adds one to the counter, and the callback
                                                    // that reaches total draws everything.
                                                    if (i == partsImgsEntity.data.cnts.size() - 1) {
                                                        Glide.with(getContext()).load("https://images.example/" + partsImgsEntity.data.cnts.get(i).getImage_name()).asBitmap().into(new SimpleTarget<Bitmap>() {
                                                            @Override
                                                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                                // A piece is added only when its rect has more than
                                                                // two values, and its first two values are the
                                                                // placement; the list order follows load completion,
                                                                // not cnts order.
                                                                if (cntsBean.getRect() != null && cntsBean.getRect().size() > 2) {
                                                                    PartSmartPicture partSmartPicture = new PartSmartPicture(resource, cntsBean.getRect().get(0), cntsBean.getRect().get(1));
                                                                    list.add(partSmartPicture);
                                                                }
                                                                if (++finished[0] == total) {
                                                                    ivPart.drawTotalLine(lineTotalList, list, partPointBeans, lineList);
                                                                }
                                                            }

                                                            @Override
                                                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                                                if (++finished[0] == total) {
                                                                    ivPart.drawTotalLine(lineTotalList, list, partPointBeans, lineList);
                                                                }
                                                            }
                                                        });
                                                    } else {
                                                        Glide.with(getContext()).load(
                                                                "https://images.example/" + cntsBean.getImage_name()
                                                        ).asBitmap().into(new SimpleTarget<Bitmap>() {
                                                            @Override
                                                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                                if (cntsBean.getRect() != null && cntsBean.getRect().size() > 2) {
                                                                    PartSmartPicture partSmartPicture = new PartSmartPicture(resource, cntsBean.getRect().get(0), cntsBean.getRect().get(1));
                                                                    list.add(partSmartPicture);
                                                                }
                                                                if (++finished[0] == total) {
                                                                    ivPart.drawTotalLine(lineTotalList, list, partPointBeans, lineList);
                                                                }
                                                            }

                                                            @Override
                                                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                                                if (++finished[0] == total) {
                                                                    ivPart.drawTotalLine(lineTotalList, list, partPointBeans, lineList);
                                                                }
                                                            }
                                                        });
                                                    }
                                                }

                                            } else {
                                                // Normal mode pads hotspots by 10dp instead of 6dp
                                                // and takes them from entity.img.imgPoints.
                                                float delta = DensityUtil.dip2px(MainApplication.getAppContext(), ((float) 10));
                                                // 绑定图像热点的坐标信息，在图上显示编号
                                                PartsNewEntity.ImgBean.ImgPointsBean imgPoints = entity.img.imgPoints;
                                                if (entity.img.imgPoints == null) {
                                                    hasData = false;
                                                    return;
                                                } else {
                                                    hasData = true;
                                                }
                                                mMapPoints = new ArrayList<>(imgPoints.hotspots.size());
                                                for (PartsNewEntity.ImgBean.ImgPointsBean.HotspotsBean hot : imgPoints.hotspots) {
                                                    float leftIncrease = (Float.parseFloat(hot.hsX) - delta) * scale / mPhotoCompressWidth;
                                                    float leftPixX = Float.parseFloat(hot.hsX) * scale;
                                                    float rightIncrease = (Float.parseFloat(hot.maxX) + delta) * scale / mPhotoCompressWidth;
                                                    float rightPixX = Float.parseFloat(hot.maxX) * scale;
                                                    float topIncrease = (Float.parseFloat(hot.hsY) - delta) * scale / mPhotoCompressHeight;
                                                    float topPixY = Float.parseFloat(hot.hsY) * scale;
                                                    float bottomIncrease = (Float.parseFloat(hot.maxY) + delta) * scale / mPhotoCompressHeight;
                                                    float bottomPixY = Float.parseFloat(hot.maxY) * scale;
                                                    MapPoint mapPoint = new MapPoint(hot.hsKey, leftIncrease, topIncrease
                                                            , rightIncrease, bottomIncrease, leftPixX, topPixY, rightPixX, bottomPixY);
                                                    mMapPoints.add(mapPoint);
                                                }
                                                // Draws every hotspot with the chosen number,
                                                // mSelectNum if set and otherwise num from
                                                // setNewParts, one drawAhchor call each.
                                                for (int i = 0; i < mMapPoints.size(); i++) {
                                                    if (TextUtils.isEmpty(mSelectNum)) {
                                                        if (mMapPoints.get(i).getNum().equals(num)) {
                                                            ivPart.drawAhchor(mMapPoints.get(i));
                                                        }
                                                    } else {
                                                        if (mMapPoints.get(i).getNum().equals(mSelectNum)) {
                                                            ivPart.drawAhchor(mMapPoints.get(i));
                                                        }
                                                    }

                                                }
                                            }
                                        }

                                    });

                            // Returning false lets Glide deliver the options normally; the work
                            // above has already started.
                            return false;
                        }
                    })
                    .preload();
        }

    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.fragment_part_group;
    }

    @Override
    protected void initView() {

    }

    /**
     * Decodes with inJustDecodeBounds, so only outWidth and outHeight are filled and no bitmap
     * memory is allocated.
     */
    static class BitmapSizeDecoder implements com.bumptech.glide.load.ResourceDecoder<File, BitmapFactory.Options> {
        @Override
        public Resource<BitmapFactory.Options> decode(File source, int width, int height) throws IOException {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getAbsolutePath(), options);
            return new SimpleResource<>(options);
        }

        @Override
        public String getId() {
            // Glide uses this id in cache keys, so the class name keeps this decoder's cached
            // results apart from other decoders.
            return getClass().getName();
        }
    }
}
