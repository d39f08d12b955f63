/*
 * Shows a maintenance part diagram above a part list that can be resized by dragging, and links
 * the two so that tapping a hotspot on the image selects and scrolls to the matching parts.
 * setImgData first reads the image's original height through a disk-cached Glide size request.
 * Only then does it load a bitmap requested at 800 by 800 and turn each hotspot rectangle into
 * fractions of that bitmap, which the tap listener compares with PhotoView's fractional tap
 * coordinates. setListData fills the adapter and asks the UgcViewModel for tags by part number,
 * and an observer merges the results back into the same list. onCreate and initView must run
 * before either setter, since they build the size request, the adapter and the view model.
 */
package com.bellabex.autopartsmaster.query.vin.search.result;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.model.stream.StreamUriLoader;
import com.bumptech.glide.request.GenericRequest;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseFragment;
import com.bellabex.autopartsmaster.car.fragment.dialog.UgcViewModel;
import com.bellabex.autopartsmaster.data.entity.MaintenanceImgEntity;
import com.bellabex.autopartsmaster.data.entity.MaintenancePartEntity;
import com.bellabex.autopartsmaster.data.entity.PartsNewEntity;
import com.bellabex.autopartsmaster.query.parts.details.PartDetailsActivity;
import com.bellabex.autopartsmaster.query.parts.subimg.AhchorPhotoView;
import com.bellabex.autopartsmaster.query.parts.subimg.MapPoint;
import com.bellabex.autopartsmaster.util.CopyUtil;
import com.bellabex.autopartsmaster.util.DensityUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PartGroupMaintenanceFragment extends BaseFragment {
    /**
     * Screen density, used to turn the dp limits in the drag handler into pixels.
     */
    private float density;
    private int listHeight = 0;
    private UgcViewModel mViewModel;


    private String mVin;
    @BindView(R.id.title)
    TextView title;
    private String mBrand;

    private LinearLayoutManager manager;

    //原图高度
    private float mPhotoOriginalHeight;
    //压缩图的宽、高
    private float mPhotoCompressHeight;
    private float mPhotoCompressWidth;

    /**
     * Built in onCreate; it loads a Uri into BitmapFactory.Options rather than a bitmap, so
     * setImgData learns the source height before the scaled bitmap arrives.
     */
    private GenericRequestBuilder<Uri, InputStream,
            BitmapFactory.Options, BitmapFactory.Options> SIZE_REQUEST;

    private GenericRequest<Uri, InputStream,
            BitmapFactory.Options, BitmapFactory.Options> SIZE_REQUEST22;

    /**
     * Hotspot boxes for the current image, rebuilt on each bitmap load; set to null when the image
     * has no hotspots, in which case hasData is false and the tap listener returns before reading
     * it.
     */
    private List<MapPoint> mMapPoints = new ArrayList<>();
    private int mFrom;
    private String mTitle;
    private String mAuth;

    //是否有坐标数据
    private boolean hasData = true;

    /**
     * Needs onCreate and initView to have run, since it uses SIZE_REQUEST and ivPart. The two
     * loads run one after the other: the bitmap load starts only inside the size request's success
     * callback, so the original height is stored before the ratio is computed.
     */
    public void setImgData(final MaintenanceImgEntity entity) {
        // Keeps the parent from taking over drags when the zoomed image reaches an edge.
        ivPart.setAllowParentInterceptOnEdge(false);
        if (getActivity() == null) return;

        ivPart.drawAhchor(new MapPoint("0", 0, 0, 0, 0, -5000, -5000, -5000, -5000));

        // A null URL shows a toast and returns before either load starts.
        if (entity.img_url == null) {
            ToastMaker.show("暂无数据");
            return;
        }
        if (entity.img_url instanceof String){
            // preload() runs the request without a view target; the listener does all the work and
            // returns false so Glide's normal handling continues.
            SIZE_REQUEST
                    .load(Uri.parse(entity.img_url))
                    .listener(new RequestListener<Uri, android.graphics.BitmapFactory.Options>() {
                        @Override
                        public boolean onResourceReady(android.graphics.BitmapFactory.Options resource, Uri model, Target<android.graphics.BitmapFactory.Options> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            mPhotoOriginalHeight = resource.outHeight;
                            if (getContext() == null) return false;
                            // The decoded bitmap need not be exactly 800 by 800, so its real
                            // height and width are read back from the result.
                            Glide.with(getContext()).load(entity.img_url).asBitmap().into(new SimpleTarget<Bitmap>(800,
                                    800) {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    mPhotoCompressHeight = resource.getHeight();
                                    mPhotoCompressWidth = resource.getWidth();
                                    ivPart.setImageBitmap(resource);
                                    // Scales original pixel coordinates down to the compressed
                                    // bitmap; for example, an original height of 1600 decoded to
                                    // 800 gives 0.5.
                                    float ratio = mPhotoCompressHeight / mPhotoOriginalHeight;
                                    if (mMapPoints != null) {
                                        mMapPoints.clear();
                                        mMapPoints = null;
                                    }
                                    // 10dp of padding in pixels widens each hotspot box on every
                                    // side, so taps just outside its edge still hit.
                                    int dp = DensityUtil.dip2px(MainApplication.getAppContext(), 10);
                                    MaintenanceImgEntity.ImgPointsBean imgPoints = entity.imgPoints;
                                    // With no hotspots, mMapPoints stays null and taps are
                                    // switched off through hasData, but the bitmap is still shown.
                                    if (imgPoints == null || imgPoints.hotspots == null) {
                                        hasData = false;
                                        return;
                                    } else {
                                        hasData = true;
                                    }
                                    mMapPoints = new ArrayList<>(imgPoints.hotspots.size());
                                    for (MaintenanceImgEntity.ImgPointsBean.HotspotsBean bean : imgPoints.hotspots) {
                                        // Padded bounds become fractions of the bitmap size to
                                        // match PhotoView tap coordinates: with ratio 0.5, dp 30,
                                        // hsX 400 and compressed width 600, minX is (400 - 30) *
                                        // 0.5 / 600, about 0.308. The second value of each pair is
                                        // the unpadded bound in compressed-bitmap pixels.
                                        // parseFloat throws on a non-numeric coordinate string.
                                        float minXPercent = (Float.parseFloat(bean.hsX) - dp) * ratio / mPhotoCompressWidth;
                                        float minXPercent2 = (Float.parseFloat(bean.hsX)) * ratio;
                                        float maxXPercent = (Float.parseFloat(bean.maxX) + dp) * ratio / mPhotoCompressWidth;
                                        float maxXPercent2 = (Float.parseFloat(bean.maxX)) * ratio;
                                        float minYPercent = (Float.parseFloat(bean.hsY) - dp) * ratio / mPhotoCompressHeight;
                                        float minYPercent2 = (Float.parseFloat(bean.hsY)) * ratio;
                                        float maxYPercent = (Float.parseFloat(bean.maxY) + dp) * ratio / mPhotoCompressHeight;
                                        float maxYPercent2 = (Float.parseFloat(bean.maxY)) * ratio;
                                        // hsKey becomes the point's num, which the tap handler
                                        // matches against each part's standard_label.
                                        mMapPoints.add(new MapPoint(bean.hsKey, minXPercent, minYPercent, maxXPercent,
                                                maxYPercent, minXPercent2, minYPercent2, maxXPercent2, maxYPercent2));
                                    }
                                }
                            });
                            return false;
                        }

                        @Override
                        public boolean onException(Exception e, Uri model, Target<android.graphics.BitmapFactory.Options> target, boolean isFirstResource) {
                            // A failed size request is ignored, so no bitmap load starts and the
                            // previous hotspots stay in place.
                            return false;
                        }
                    })
                    .preload();
        }

    }

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.part_list_ll)
    LinearLayout partListLl;

    /**
     * The same list object is given to the adapter; the click, tap and UGC handlers change its
     * items and pass it to the adapter again.
     */
    private List<MaintenancePartEntity> partList;

    private MaintenancePartListAdapter adapter;
    /**
     * Needs initView to have run for adapter and mViewModel. Builds a comma-joined part number
     * string for the tag request: pids A and B give "A,B," trimmed to "A,B". A null or empty list
     * still sends an empty string.
     */
    public void setListData(List<MaintenancePartEntity> list) {
        partList = list;
        adapter.setNewData(list);

        String ids = "";
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ids += list.get(i).pid + ",";
            }
        }
        if(!TextUtils.isEmpty(ids)){
            ids = ids.substring(0, ids.length() - 1);
        }
        mViewModel.loadPartsUGCTags(mBrand, ids);
    }

    /**
     * Of these values only mBrand is read in this class, by setListData for the tag request, so
     * call this first.
     */
    public void setData(String vin, String brand, int from, String title, String authVin) {
        mVin = vin;
        mBrand = brand;
        mFrom = from;
        mTitle = title;
        mAuth = authVin;
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.fragment_part_maintenance;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // Reads a Uri stream, keeps the downloaded source on disk, and decodes it with
        // PartGroupFragment.BitmapSizeDecoder into BitmapFactory.Options, which give setImgData
        // the image dimensions.
        SIZE_REQUEST = Glide.with(context)
                .using(new StreamUriLoader(context), InputStream.class)
                .from(Uri.class)
                .as(BitmapFactory.Options.class)
                .sourceEncoder(new StreamEncoder())
                .cacheDecoder(new PartGroupFragment.BitmapSizeDecoder())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE);
        DisplayMetrics dm = new DisplayMetrics();
        density = getResources().getDisplayMetrics().density;
        // Starting list height of 320dp in pixels, for example 960 at density 3; the drag handler
        // subtracts the accumulated drag from it.
        listHeight = (int) (320 * density);

    }

    @BindView(R.id.rl_smart)
    RelativeLayout rlSmart;
    @BindView(R.id.iv_part)
    AhchorPhotoView ivPart;
    @BindView(R.id.rl_part)
    RelativeLayout rlPart;

    @Override
    protected void initView() {
        manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        // partList may still be null here; setListData replaces the data later.
        adapter = new MaintenancePartListAdapter(R.layout.maintence_part_item, partList);
        recyclerView.setAdapter(adapter);
        ivPart.setScaleType(ImageView.ScaleType.CENTER);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, int position) {

                // position indexes partList, which matches the adapter's data because setListData
                // and the handlers hand it the same list.
                final MaintenancePartEntity entity = partList.get(position);

                if (view.getId() == R.id.parts_no) {
                    CopyUtil.copyText(entity.pid);
                    ToastMaker.show("复制成功");


                } else if (view.getId() == R.id.img) {
                } else if (view.getId() == R.id.rl_root) {
                    PartDetailsActivity.start(getContext(), entity.brandCode, entity.pid, "", 1, "零件号", entity.label);
                }

            }
        });

        ivPart.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                // When hasData is false, mMapPoints may be null, so the tap is ignored.
                if (!hasData) return;

                // Only the first box that contains the tap is used, since the loop returns after
                // handling it; a tap outside every box does nothing.
                for (int i = 0; i < mMapPoints.size(); i++) {
                    MapPoint mapPoint = mMapPoints.get(i);
                    // 在范围内，即返回该type 数字
                    if (x > mapPoint.getMinXPercent() && x < mapPoint.getMaxXPercent()
                            && y > mapPoint.getMinYPercent() && y < mapPoint.getMaxYPercent()) {
                        String num = mapPoint.getNum();
                        // All boxes that share the hit key are drawn, so a part marked in several
                        // places is highlighted at each.
                        ArrayList<MapPoint> newList = new ArrayList<>();
                        for (MapPoint point : mMapPoints) {
                            if (num.equals(point.getNum())) {
                                newList.add(point);
                            }
                        }
                        ivPart.drawAhchor(newList);
                        if (partList != null&& !partList.isEmpty()) {
                            int selectIndex = -1;
                            List<MaintenancePartEntity> selectPartList = new ArrayList<>();
                            selectPartList.clear();
                            // Marks every part whose standard_label equals the key and clears the
                            // rest, remembering the first match for scrolling.
                            for (int i1 = 0; i1 < partList.size(); i1++) {
                                if(partList.get(i1).standard_label.equals(mapPoint.getNum())){
                                    partList.get(i1).isSelected = true;
                                    if(selectIndex == -1){
                                        selectIndex = i1;
                                    }
                                    selectPartList.add(partList.get(i1));
                                }else {
                                    partList.get(i1).isSelected = false;
                                }
                            }
                            adapter.setNewData(partList);
                            // If no part matches, a toast is shown; otherwise the first match is
                            // scrolled to the top of the list.
                            if(selectPartList.isEmpty()){
                                ToastMaker.show("零件不适配此车型");
                            }else {
                                manager.scrollToPositionWithOffset(selectIndex,0);
                                manager.setStackFromEnd(false);
                            }
                        }
                        return;
                    }
                }

            }
        });

        rlSmart.setOnTouchListener(new View.OnTouchListener() {
            public float X;
            public int lastX;
            public int lastY;
            // Accumulates across gestures and is not reset on ACTION_DOWN, so the list keeps its
            // size from one drag to the next.
            int totalDy = 0;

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
                        // An upward move gives a negative dy, which makes the list taller.
                        int dy = (int) event.getRawY() - lastY;
                        totalDy = totalDy + dy;

                        float maxHeight = 700;
                        float minHeight = 130;

                        // Clamped to 130 to 700dp: at density 3, a listHeight of 960 and a 300 px
                        // upward drag give 1260, inside the 390 to 2100 px range. totalDy itself
                        // is not clamped.
                        int iListHeight = listHeight - totalDy;
                        if (iListHeight < density * minHeight) {
                            iListHeight = (int) (minHeight * density);
                        } else if (iListHeight > density * maxHeight) {
                            iListHeight = (int) (maxHeight * density);
                        }

                        RelativeLayout.LayoutParams partListParams = (RelativeLayout.LayoutParams) partListLl
                                .getLayoutParams();
                        partListParams.height = iListHeight;
                        partListLl.setLayoutParams(partListParams);
                        lastY = (int) event.getRawY();

                        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) rlPart.getLayoutParams();
                        // The image area's bottom margin follows the list height, so the diagram
                        // stays above the list.
                        rlParams.bottomMargin = iListHeight;
                        rlPart.setLayoutParams(rlParams);

                        break;
                }
                // Returning true consumes each event, which is needed to keep receiving MOVE
                // events after DOWN.
                return true;
            }
        });
        // The view model is created here, so setListData must not run before initView.
        mViewModel = ViewModelProviders.of(this).get(UgcViewModel.class);

        // Tag results are keyed by part number. Matching entries are parsed into UgcTagsBean and
        // set on the part, other parts keep their tags, and the adapter is refreshed. Nothing
        // happens while partList is null.
        mViewModel.mUgcTagsData.observe(getViewLifecycleOwner(), new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject data) {
                if (partList == null) return;
                Gson gson = new Gson();
                String json = gson.toJson(data);

                for (int i = 0; i < partList.size(); i++) {
                    JsonElement jsonElement = data.get(partList.get(i).pid);
                    if (jsonElement != null) {
                        PartsNewEntity.UgcTagsBean bean = gson.fromJson(jsonElement, PartsNewEntity.UgcTagsBean.class);
                        partList.get(i).ugc_tags = bean;
                    }
                }
                adapter.setNewData(partList);
            }
        });
    }




}
