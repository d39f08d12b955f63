/*
 * Shows a part diagram with tappable hotspots above a draggable list of part groups, and keeps the
 * two in step. Data arrives through an activity-scoped UgcViewModel, and
 * PicTypeUtils.isShowNewPic(brandCode) picks the mode. In the structured mode getData requests
 * image point data first and the parts list after it; otherwise it requests the parts list alone.
 * The parts observer calls setNewParts, which fills the list, requests UGC pictures and tags for
 * each pid, and then calls setAnchor. setAnchor reads the original image size through
 * SIZE_REQUEST, loads a downsampled bitmap and rebuilds mMapPoints by scaling hotspot rectangles
 * to that bitmap. Taps on the image and choices in the list both mark matching groups and redraw
 * anchors, and in the structured mode they also highlight contour lines built by setImgPast.
 */
package com.bellabex.autopartsmaster.special;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.ColorDrawable;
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

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseFragment;
import com.bellabex.autopartsmaster.car.fragment.dialog.UgcViewModel;
import com.bellabex.autopartsmaster.data.entity.PartCarEntity;
import com.bellabex.autopartsmaster.data.entity.PartsEntity;
import com.bellabex.autopartsmaster.data.entity.PartsImgsEntity;
import com.bellabex.autopartsmaster.data.entity.PartsNewEntity;
import com.bellabex.autopartsmaster.data.entity.PointBean;
import com.bellabex.autopartsmaster.events.UgcEvent;
import com.bellabex.autopartsmaster.query.bean.PartPointBean;
import com.bellabex.autopartsmaster.query.parts.PartSmartPicture;
import com.bellabex.autopartsmaster.query.parts.subimg.AhchorPhotoView;
import com.bellabex.autopartsmaster.query.parts.subimg.MapPoint;
import com.bellabex.autopartsmaster.query.vin.search.SearchActivity;
import com.bellabex.autopartsmaster.query.vin.search.result.GroupPartAdapter;
import com.bellabex.autopartsmaster.query.vin.search.result.GroupPartOneAdapter;
import com.bellabex.autopartsmaster.util.DensityUtil;
import com.bellabex.autopartsmaster.util.PicTypeUtils;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.widget.DividerItemDecoration;
import com.bellabex.autopartsmaster.widget.MarqueeTextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PartPictureFragment extends BaseFragment {

    /**
     * Part id to preselect: newInstance and setData set it, and setNewParts uses it to find the
     * group to scroll to and that group's pnum.
     */
    private String pid;
    private String selectNum;
    /**
     * Groups of part rows from the parts response. Each inner list is one group; selection
     * compares only the first row's pnum and then marks every row of the group.
     */
    private List<List<PartsNewEntity.DataBean.PartDetailBean>> mPartsBeanList;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_part_name)
    TextView tvPartName;
    @BindView(R.id.rl_part)
    RelativeLayout rlPart;
    @BindView(R.id.iv_part)
    AhchorPhotoView ivPart;
    @BindView(R.id.rl_smart)
    RelativeLayout rlSmart;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.part_list_ll)
    LinearLayout llPartList;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    /**
     * List panel height in pixels, set to 280dp in onCreate; the drag handler subtracts the summed
     * drag from it.
     */
    private int listHeight = 0;
    /**
     * Height of the full-size source image, read from its decoded bounds; together with the shown
     * bitmap height it gives the ratio that scales hotspot coordinates.
     */
    private float mPhotoOriginalHeight;
    /**
     * Pixel size of the bitmap actually shown. Tap fractions are derived by dividing by it, and
     * multiplying by it turns them back into bitmap pixels.
     */
    private float mPhotoCompressHeight, mPhotoCompressWidth;
    /**
     * Number of the part to highlight. It comes from the arguments, from setData, or from the pnum
     * of the row matching pid, and it is compared with MapPoint numbers.
     */
    String num = "";
    private MarqueeTextView partTitle;
    private String mSelectNum;
    /**
     * Failure counter for the size request. setAnchor retries itself only while it is 0, and a
     * successful bitmap load resets it.
     */
    private int count = 0;

    /**
     * Hit areas for the current image, rebuilt on each bitmap load. It stays null when the image
     * has no point data, in which case hasData is false.
     */
    private List<MapPoint> mMapPoints = new ArrayList<>();
    private PartsImgsEntity partsImgsEntity;
    /**
     * One list of contour points per cnts entry of the structured data, kept in cnts order. Tap
     * handling indexes it in parallel with the paths the view has drawn.
     */
    private List<ArrayList<PointBean>> lineTotalList = new ArrayList<>();
    private ArrayList<PointBean> lineList;
    private boolean hasData = true; //记录当前是否有点数据,用于防止闪退

    /**
     * Hotspot rectangles built from structured information entries in setImgPast. They use the
     * same string form as old-format hotspots, so setAnchor scales both the same way.
     */
    private List<PartsNewEntity.ImgBean.ImgPointsBean.HotspotsBean> hotspotsBeans = new ArrayList<>();
    private PartsNewEntity entity;
    /**
     * Reused on each tap to test whether the tapped pixel lies inside a drawn contour path.
     */
    Region re = new Region();
    /**
     * Latest list panel height computed by the drag handler, clamped to 130dp to 700dp before it
     * is applied.
     */
    int lastHeight = 0;
    private String mcid;
    private String mid;
    private String brandCode;
    private String subgroup;
    private LinearLayoutManager manager;
    /**
     * Passed unchanged as the filter argument of both load requests.
     */
    private String filter = "0";
    private GroupPartOneAdapter oneAdapter;
    private ImageView logo;
    private String vin;
    /**
     * Display density, used to turn the dp limits of the drag handler into pixels.
     */
    private float density;
    /**
     * Its filter receives the chosen number on taps; the RecyclerView itself shows oneAdapter.
     */
    private GroupPartAdapter mPartAdapter;
    /**
     * Index of the group containing pid, found in setNewParts and scrolled to by showPid.
     */
    private int mStartSelected;
    private UgcViewModel mViewModel;
    /**
     * Glide request that yields only an image's decoded bounds. It is built once in onCreate.
     */
    private GenericRequestBuilder<Uri, InputStream, BitmapFactory.Options, BitmapFactory.Options> SIZE_REQUEST;

    /**
     * Packs the query keys into arguments under fixed names; initView reads them back under the
     * same names, so a key renamed here must change there too.
     */
    public static PartPictureFragment newInstance(String num, String mcid, String mid,
                                                  String brandCode, String subgroup, String vin,
                                                  String pid) {
        PartPictureFragment fragment = new PartPictureFragment();
        Bundle bundle = new Bundle();
        bundle.putString("num", num);
        bundle.putString("mcid", mcid);
        bundle.putString("mid", mid);
        bundle.putString("brandCode", brandCode);
        bundle.putString("subgroup", subgroup);
        bundle.putString("vin", vin);
        bundle.putString("pid", pid);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void getData() {
        // The image stays hidden until setAnchor's bitmap callback, or one of its no-data
        // branches, makes it visible again.
        ivPart.setVisibility(View.INVISIBLE);
        //加载新接口数据
        showLoading();
        // In the structured mode the parts request is not made here but from the structImgData
        // observer below, so parts are asked for only after image point data has arrived.
        if (PicTypeUtils.isShowNewPic(brandCode)) {
            mViewModel.structImgPoint(num, mcid, mid, brandCode, subgroup, filter, vin);
        } else {
            mViewModel.loadNewParts(num, mcid, mid, brandCode, subgroup, filter, vin);
        }
        // Removing before observing keeps repeated getData calls, such as those from setData, from
        // stacking several observers on the same LiveData.
        mViewModel.structImgData.removeObservers(this);
        if (!PicTypeUtils.isShowNewPic(brandCode)) return;
        mViewModel.structImgData.observe(this, new Observer<PartsImgsEntity>() {
            @Override
            public void onChanged(PartsImgsEntity partsImgsEntity) {
                // A null value makes no parts request at all. A value with null data still
                // requests parts but skips setImgPast, so partsImgsEntity keeps its previous
                // value.
                if (partsImgsEntity == null) return;
                mViewModel.loadNewParts(num, mcid, mid, brandCode, subgroup, filter, vin);
                if (partsImgsEntity.data == null) {
                    ToastMaker.show("抱歉，没有找到相关信息");
                    return;
                }
                setImgPast(partsImgsEntity);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context ctx = getContext();
        // Glide 3 generic request: the Uri is read as a stream and its source is cached on disk.
        // The cached file is then decoded by BitmapSizeDecoder into bounds only, with the memory
        // cache skipped, so setAnchor learns the original size without decoding pixels.
        SIZE_REQUEST = Glide.with(ctx)
                .using(new StreamUriLoader(ctx), InputStream.class)
                .from(Uri.class)
                .as(BitmapFactory.Options.class)
                .sourceEncoder(new StreamEncoder())
                .cacheDecoder(new BitmapSizeDecoder())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE);
        DisplayMetrics dm = new DisplayMetrics();
        density = getResources().getDisplayMetrics().density;
        // Initial list height of 280dp, for example 840 px at density 3.
        listHeight = (int) (density * 280);

    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.fragment_part_picture;
    }


    /**
     * Replaces the query keys from a PartCarEntity and reloads; vin keeps the value read from the
     * arguments.
     */
    public void setData(PartCarEntity entity) {
        brandCode = entity.brandCode;
        mcid = entity.mcid;
        num = entity.num;
        mid = entity.mid;
        subgroup = entity.subgroup;
        pid = entity.pid;
        getData();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-runs setAnchor with the last parts response so anchors are rebuilt. The zoom read
        // here is restored afterwards, because setAnchor sets 1.2 synchronously in the structured
        // mode.
        float scale = ivPart.getScale();
        if (entity != null) {
            setAnchor(entity);
            ivPart.setScale(scale, true);
        }
    }

    /**
     * Turns structured image data into hotspotsBeans and lineTotalList, which setAnchor, the list
     * callback and the tap handler read later.
     */
    public void setImgPast(PartsImgsEntity partsImgsEntity) {
        Glide.with(getContext()).load("").into(ivPart);
        this.partsImgsEntity = partsImgsEntity;
        hotspotsBeans.clear();
        if (partsImgsEntity.data != null && partsImgsEntity.data.information != null
                && !partsImgsEntity.data.information.isEmpty()) {
            // First pass labels the contours. A cnts entry whose last itid equals an information
            // entry's itid_index takes that entry's itid_old as its id, so a contour shares the
            // key used by hotspots and part numbers.
            for (int i = 0; i < partsImgsEntity.data.information.size(); i++) {
                for (int j = 0; j < partsImgsEntity.data.cnts.size(); j++) {
                    if (partsImgsEntity.data.cnts.isEmpty()) continue;
                    if (partsImgsEntity.data.cnts.get(j).getItids().isEmpty()) continue;
                    int integer = partsImgsEntity.data.cnts.get(j).getItids()
                            .get(partsImgsEntity.data.cnts.get(j).getItids().size() - 1);
                    if (partsImgsEntity.data.information.get(i).itid_index == integer) {
                        partsImgsEntity.data.cnts.get(j).id = partsImgsEntity.data.information.get(i).itid_old;
                    }
                }
            }


            lineTotalList.clear();
            // Rect is read as x, y, width, height and stored as corners: rect [10, 20, 30, 40]
            // gives hsX 10, hsY 20, maxX 40 and maxY 60. Entries with no rect or an empty rect add
            // no hotspot.
            for (int i = 0; i < partsImgsEntity.data.information.size(); i++) {
                //进行赋值
                PartsNewEntity.ImgBean.ImgPointsBean.HotspotsBean hotspotsBean
                        = new PartsNewEntity.ImgBean.ImgPointsBean.HotspotsBean();
                if (partsImgsEntity.data.information.isEmpty()) continue;
                if (partsImgsEntity.data.information.get(i).getRect() == null)
                    continue;
                if (partsImgsEntity.data.information.get(i).getRect().isEmpty())
                    continue;
                hotspotsBean.hsKey = partsImgsEntity.data.information.get(i).itid_old;
                hotspotsBean.hsX = "" + partsImgsEntity.data.information.get(i).getRect().get(0);
                hotspotsBean.hsY = "" + partsImgsEntity.data.information.get(i).getRect().get(1);
                hotspotsBean.maxX = "" + (partsImgsEntity.data.information.get(i).getRect().get(2)
                        + partsImgsEntity.data.information.get(i).getRect().get(0));
                hotspotsBean.maxY = "" + (partsImgsEntity.data.information.get(i).getRect().get(3)
                        + partsImgsEntity.data.information.get(i).getRect().get(1));

                hotspotsBeans.add(hotspotsBean);

            }

            // Each cnts entry becomes one list of PointBean, each made from an [x, y] pair and
            // tagged with the id set in the first pass; the lists follow cnts order.
            for (int i = 0; i < partsImgsEntity.data.cnts.size(); i++) {
                //将每个cnts中坐标信息 添加到列表中
                lineList = new ArrayList<>();
                for (int j = 0; j < partsImgsEntity.data.cnts.get(i).getCnts().size(); j++) {
                    List<Integer> objects = partsImgsEntity.data.cnts.get(i).getCnts().get(j);
                    PointBean pointBean = new PointBean(objects.get(0), objects.get(1), partsImgsEntity.data.cnts.get(i).id);
                    lineList.add(pointBean);
                }
                lineTotalList.add(lineList);
            }
        }
    }

    public void setEmpty() {
        rlEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the diagram for a parts response and rebuilds hit areas once the bitmap is ready;
     * everything after the size request runs inside Glide callbacks.
     */
    public void setAnchor(final PartsNewEntity entity) {
        this.entity = entity;

        if (getActivity() == null) return;
        // This runs before any of the checks below, so the view's anchor is replaced with this
        // fixed MapPoint even when setAnchor returns early.
        ivPart.drawAhchor(new MapPoint("0", 0, 0, 0, 0, -5000, -5000, -5000, -5000));

        // A response with no image path shows a toast and leaves the image hidden.
        if (entity.img == null || entity.img.imagePath == null) {
            ToastMaker.show("暂无数据");
            return;
        }
        if (PicTypeUtils.isShowNewPic(brandCode)) {
            // In the structured mode the image name comes from partsImgsEntity, so without it
            // nothing loads.
            if (partsImgsEntity == null || partsImgsEntity.data == null) return;
            //设置图片为smart图
            if (!TextUtils.isEmpty(partsImgsEntity.data.img_name_simple)) {
                entity.img.imagePath = "https://images.example/" + partsImgsEntity.data.img_name_simple;
            } else {
                entity.img.imagePath = partsImgsEntity.data.img_name;
            }
            // Structured diagrams start zoomed to 1.2.
            ivPart.setScale(1.2f, true);
        }
        // Both loads below cast imagePath to String, so any other type stops here.
        if (!(entity.img.imagePath instanceof String)) return;
        SIZE_REQUEST.load(Uri.parse((String) entity.img.imagePath))
                .listener(new RequestListener<Uri, BitmapFactory.Options>() {
                    @Override
                    public boolean onException(Exception e, Uri model,
                                               Target<BitmapFactory.Options> target, boolean isFirstResource) {
                        // Retries setAnchor once after the first failure; later failures only
                        // raise count until a successful bitmap load resets it.
                        if (count == 0) setAnchor(entity);
                        count = count + 1;
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(BitmapFactory.Options resource, Uri model,
                                                   Target<BitmapFactory.Options> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // outHeight here is the full-size height produced by BitmapSizeDecoder.
                        mPhotoOriginalHeight = resource.outHeight;
                        final int overrideSize = 600;
                        // Stops if the fragment has been detached since the request began.
                        if (getContext() == null) return false;
                        // Requests the bitmap with a 600 by 600 target, so Glide may downsample
                        // it; this bitmap is the one shown and measured below.
                        Glide.with(getContext())
                                .load((String) entity.img.imagePath)
                                .asBitmap()
                                .into(new SimpleTarget<Bitmap>(overrideSize, overrideSize) {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        count = 0;
                                        mPhotoCompressHeight = resource.getHeight();
                                        mPhotoCompressWidth = resource.getWidth();
                                        ivPart.setImageBitmap(resource);
                                        // Maps original-image coordinates to shown-bitmap pixels.
                                        // For example, a 1200 px original shown at 600 px gives
                                        // 0.5. Only heights are compared, so width is taken to
                                        // shrink by the same factor.
                                        float ratio = mPhotoCompressHeight / mPhotoOriginalHeight;
                                        // Old hit areas are discarded. If the data below has no
                                        // points, mMapPoints stays null and hasData becomes false,
                                        // which makes taps return at once.
                                        if (mMapPoints != null) {
                                            mMapPoints.clear();
                                            mMapPoints = null;
                                        }
                                        if (PicTypeUtils.isShowNewPic(brandCode)) {
                                            // Hit areas are padded by 6dp on each side, converted
                                            // to pixels, for example 18 px at density 3.
                                            int area = DensityUtil.dip2px(MainApplication.getAppContext(), 6);
                                            if (partsImgsEntity.data.cnts == null) {
                                                hasData = false;
                                                ivPart.setVisibility(View.VISIBLE);
                                                return;
                                            }
                                            hasData = true;
                                            mMapPoints = new ArrayList<>(hotspotsBeans.size());

                                            //新接口数据
                                            for (PartsNewEntity.ImgBean.ImgPointsBean.HotspotsBean hotspotsBean : hotspotsBeans) {

                                                // Each hotspot yields two forms: padded bounds as
                                                // fractions of the shown bitmap, compared with
                                                // PhotoView tap fractions, and unpadded bounds in
                                                // bitmap pixels. Example: hsX 100, ratio 0.5, area
                                                // 18 and width 400 give minXPercent (100 − 18) × 0.5
                                                // / 400 = 0.1025 and minX 50.
                                                float minXPercent = (Float.parseFloat(hotspotsBean.hsX) - area) * ratio / mPhotoCompressWidth;
                                                float minX = Float.parseFloat(hotspotsBean.hsX) * ratio;
                                                float maxXPercent = (Float.parseFloat(hotspotsBean.maxX) + area) * ratio / mPhotoCompressWidth;
                                                float maxX = Float.parseFloat(hotspotsBean.maxX) * ratio;
                                                float minYPercent = (Float.parseFloat(hotspotsBean.hsY) - area) * ratio / mPhotoCompressHeight;
                                                float minY = Float.parseFloat(hotspotsBean.hsY) * ratio;
                                                float maxYPercent = (Float.parseFloat(hotspotsBean.maxY) + area) * ratio / mPhotoCompressHeight;
                                                float maxY = Float.parseFloat(hotspotsBean.maxY) * ratio;

                                                mMapPoints.add(new MapPoint(
                                                        hotspotsBean.hsKey,
                                                        minXPercent,
                                                        minYPercent,
                                                        maxXPercent,
                                                        maxYPercent,
                                                        minX, minY, maxX, maxY
                                                ));
                                            }
                                            //在这里绘制  线得起点和终点位置
                                            ArrayList<PartPointBean> pointList = new ArrayList<>();
                                            ArrayList<ArrayList<ArrayList<Integer>>> lineList = new ArrayList<>();
                                            // pointList gets one PartPointBean for each
                                            // information entry that has a rect: its itid_old, the
                                            // rect's first two values, and the first marks_point,
                                            // or −1 and −1 when there is none. lineList collects
                                            // each non-empty sub_itids_rect.
                                            if (partsImgsEntity.data.information != null) {
                                                for (int i = 0; i < partsImgsEntity.data.information.size(); i++) {
                                                    if (partsImgsEntity.data.information.get(i).getRect() == null
                                                            || partsImgsEntity.data.information.get(i).getRect().isEmpty()) {
                                                    } else {
                                                        if (partsImgsEntity.data.information.get(i).getMarks_point() == null
                                                                || partsImgsEntity.data.information.get(i).getMarks_point().isEmpty()) {
                                                            PartPointBean pointBean = new PartPointBean(
                                                                    partsImgsEntity.data.information.get(i).itid_old,
                                                                    partsImgsEntity.data.information.get(i).getRect().get(0),
                                                                    partsImgsEntity.data.information.get(i).getRect().get(1),
                                                                    -1,
                                                                    -1);
                                                            pointList.add(pointBean);
                                                        } else {
                                                            PartPointBean pointBean = new PartPointBean(
                                                                    partsImgsEntity.data.information.get(i).itid_old,
                                                                    partsImgsEntity.data.information.get(i).getRect().get(0),
                                                                    partsImgsEntity.data.information.get(i).getRect().get(1),
                                                                    partsImgsEntity.data.information.get(i).getMarks_point().get(0).get(0),
                                                                    partsImgsEntity.data.information.get(i).getMarks_point().get(0).get(1));
                                                            pointList.add(pointBean);
                                                        }
                                                    }

                                                    if (partsImgsEntity.data.information.get(i).sub_itids_rect == null
                                                            || partsImgsEntity.data.information.get(i).sub_itids_rect.isEmpty()) {
                                                    } else {
                                                        lineList.add(partsImgsEntity.data.information.get(i).sub_itids_rect);
                                                    }
                                                }
                                            }

                                            // Shared by all image callbacks below. Each callback
                                            // adds a PartSmartPicture only when its cnts rect has
                                            // more than two values, placing the image at the
                                            // rect's first two values.
                                            List<PartSmartPicture> bitmaps = new ArrayList<>();

                                            // All cnts images are requested, but only the callback
                                            // for the last index calls drawTotalLine. It passes
                                            // whatever bitmaps holds at that moment, together with
                                            // lineTotalList, pointList and lineList.
                                            for (int i = 0; i < partsImgsEntity.data.cnts.size(); i++) {
                                                final PartsImgsEntity.DataBean.CntsBean cntsBean = partsImgsEntity.data.cnts.get(i);
                                                if (i == partsImgsEntity.data.cnts.size() - 1) {
                                                    Glide.with(getContext()).load("https://images.example/" + partsImgsEntity.data.cnts.get(i).getImage_name()).asBitmap()
                                                            .into(new SimpleTarget<Bitmap>() {
                                                                @Override
                                                                public void onResourceReady(Bitmap image, GlideAnimation<? super Bitmap> anim) {

                                                                    if (cntsBean.getRect() != null && cntsBean.getRect().size() > 2) {
                                                                        PartSmartPicture smartPicture = new PartSmartPicture(image, cntsBean.getRect().get(0), cntsBean.getRect().get(1));
                                                                        bitmaps.add(smartPicture);
                                                                    }

                                                                    ivPart.drawTotalLine(lineTotalList, bitmaps, pointList, lineList);
                                                                }
                                                            });
                                                } else {
                                                    Glide.with(getContext()).load("https://images.example/" + cntsBean.getImage_name()).asBitmap()
                                                            .into(new SimpleTarget<Bitmap>() {
                                                                @Override
                                                                public void onResourceReady(Bitmap image, GlideAnimation<? super Bitmap> anim) {

                                                                    if (cntsBean.getRect() != null && cntsBean.getRect().size() > 2) {
                                                                        PartSmartPicture smartPicture = new PartSmartPicture(image, cntsBean.getRect().get(0), cntsBean.getRect().get(1));
                                                                        bitmaps.add(smartPicture);
                                                                    }

                                                                }
                                                            });

                                                }

                                            }

                                        } else {
                                            // The old format pads hit areas by 10dp and reads its
                                            // hotspots from the parts response itself rather than
                                            // from partsImgsEntity.
                                            int area = DensityUtil.dip2px(MainApplication.getAppContext(), 10);
                                            PartsNewEntity.ImgBean.ImgPointsBean imgPoints = entity.img.imgPoints;
                                            if (entity.img.imgPoints == null) {
                                                hasData = false;
                                                ivPart.setVisibility(View.VISIBLE);
                                                return;
                                            }
                                            hasData = true;
                                            mMapPoints = new ArrayList<>(imgPoints.hotspots.size());
                                            //旧接口数据
                                            for (PartsNewEntity.ImgBean.ImgPointsBean.HotspotsBean hotspotsBean : imgPoints.hotspots) {

                                                float minXPercent = (Float.parseFloat(hotspotsBean.hsX) - area) * ratio / mPhotoCompressWidth;
                                                float minX = Float.parseFloat(hotspotsBean.hsX) * ratio;
                                                float maxXPercent = (Float.parseFloat(hotspotsBean.maxX) + area) * ratio / mPhotoCompressWidth;
                                                float maxX = Float.parseFloat(hotspotsBean.maxX) * ratio;
                                                float minYPercent = (Float.parseFloat(hotspotsBean.hsY) - area) * ratio / mPhotoCompressHeight;
                                                float minY = Float.parseFloat(hotspotsBean.hsY) * ratio;
                                                float maxYPercent = (Float.parseFloat(hotspotsBean.maxY) + area) * ratio / mPhotoCompressHeight;
                                                float maxY = Float.parseFloat(hotspotsBean.maxY) * ratio;

                                                mMapPoints.add(new MapPoint(
                                                        hotspotsBean.hsKey,
                                                        minXPercent,
                                                        minYPercent,
                                                        maxXPercent,
                                                        maxYPercent,
                                                        minX, minY, maxX, maxY
                                                ));
                                            }
                                            // Draws each hit area whose number equals mSelectNum
                                            // when that is set, and otherwise each one equal to
                                            // num.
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

                                        // The image is shown only after hit areas are built; the
                                        // no-data branches above show it too before returning.
                                        ivPart.setVisibility(View.VISIBLE);

                                    }

                                });
                        return false;
                    }
                }).preload();

    }


    @Override
    protected void initView() {
        // Arguments supply the first values; setData later replaces all of these except vin.
        if (getArguments() != null) {
            brandCode = getArguments().getString("brandCode");
            vin = getArguments().getString("vin");
            mcid = getArguments().getString("mcid");
            num = getArguments().getString("num");
            mid = getArguments().getString("mid");
            subgroup = getArguments().getString("subgroup");
            pid = getArguments().getString("pid");
        }
        manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        // Row divider using the F6F6F6 colour, with its height set to 2.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(
                1, new ColorDrawable(ContextCompat.getColor(getContext(), R.color.color_F6F6F6)));
        itemDecoration.setHeight(2);
        recyclerView.addItemDecoration(itemDecoration);
        mPartAdapter = new GroupPartAdapter();
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchActivity.start(getContext(), mcid, vin, brandCode, 2, vin);
            }
        });
        ivPart.setScaleType(ImageView.ScaleType.CENTER);

        // Scoped to the activity, so the same UgcViewModel and its LiveData are shared with any
        // other fragment of that activity that asks for it.
        mViewModel = ViewModelProviders.of(getActivity()).get(UgcViewModel.class);

        // getData calls mViewModel, so it must run after the line above.
        getData();

        // UGC pictures arrive as a JSON object keyed by pid. Each matching row gets the parsed
        // list, and one UgcEvent is posted per matching row. oneAdapter is created in setNewParts,
        // which also starts this request, and the refresh below relies on that order.
        mViewModel.mUgcPicData.observe(getViewLifecycleOwner(), new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject jsonObject) {
                // Before any parts response there are no rows to attach pictures to.
                if (mPartsBeanList == null) return;
                Gson gson = new Gson();
                for (int i = 0; i < mPartsBeanList.size(); i++) {
                    for (int j = 0; j < mPartsBeanList.get(i).size(); j++) {
                        JsonElement jsonElement = jsonObject.get(mPartsBeanList.get(i).get(j).pid);
                        if (jsonElement != null) {
                            ArrayList<PartsEntity.PartsBean.UgcPicBean> array = gson.fromJson(jsonElement, new TypeToken<ArrayList<PartsEntity.PartsBean.UgcPicBean>>() {
                            }.getType());
                            mPartsBeanList.get(i).get(j).ugc_pic = array;
                            EventBus.getDefault().post(new UgcEvent(array));
                        }
                    }
                }
                oneAdapter.setNewData(mPartsBeanList);
            }
        });
        // Tags arrive keyed by pid, like the pictures. This response also ends the loading
        // indicator started in getData, including when no parts list exists yet.
        mViewModel.mUgcTagsData.observe(getViewLifecycleOwner(), new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject jsonObject) {
                Gson gson = new Gson();
                String s = gson.toJson(jsonObject);
                if (mPartsBeanList == null) {
                    hideLoading();
                    return;
                }
                for (int i = 0; i < mPartsBeanList.size(); i++) {
                    for (int j = 0; j < mPartsBeanList.get(i).size(); j++) {
                        JsonElement jsonElement = jsonObject.get(mPartsBeanList.get(i).get(j).pid);
                        if (jsonElement != null) {
                            PartsNewEntity.UgcTagsBean ugcTagsBean = gson.fromJson(jsonElement, PartsNewEntity.UgcTagsBean.class);
                            mPartsBeanList.get(i).get(j).ugc_tags = ugcTagsBean;
                        }
                    }
                }
                oneAdapter.setNewData(mPartsBeanList);
                hideLoading();
            }
        });

        // A null response, or one missing data or img, shows the empty view. Otherwise the list
        // and the image are filled from it, preselecting the row whose pid matches.
        mViewModel.partsData.observe(this, new Observer<PartsNewEntity>() {
            @Override
            public void onChanged(PartsNewEntity partsEntity) {
                if (partsEntity == null) {
                    setEmpty();
                    hideLoading();
                    return;
                }
                if (partsEntity.data == null || partsEntity.img == null) {
                    ToastMaker.show("抱歉，没有找到相关信息");
                    setEmpty();
                    hideLoading();
                    return;
                }
                setNewParts(partsEntity, pid);
            }
        });
        initListener();
    }

    public void setNewParts(PartsNewEntity partsEntity, String selectPid) {
        tvPartName.setText(partsEntity.img.name);
        mPartsBeanList = partsEntity.data.part_detail;
        // Collects every row pid, each followed by a comma, for example "a,b,", and sends the
        // result to both UGC loads below.
        String pids = "";
        if (partsEntity.data.part_detail != null) {
            for (int i = 0; i < partsEntity.data.part_detail.size(); i++) {
                for (int j = 0; j < partsEntity.data.part_detail.get(i).size(); j++) {
                    if (partsEntity.data.part_detail.get(i) != null) {
                        pids = pids + partsEntity.data.part_detail.get(i).get(j).pid + ",";
                        // The row matching selectPid sets the group to scroll to and replaces num
                        // with its pnum, which setAnchor then highlights.
                        if (partsEntity.data.part_detail.get(i).get(j).pid.equals(selectPid)) {
                            mStartSelected = i;
                            num = partsEntity.data.part_detail.get(i).get(j).pnum;
                        }
                    }
                }
            }
        }

        // The adapter receives the brandCode in effect before the response's brandCode replaces it
        // a few lines down; the mode checks in the callbacks use the new value.
        oneAdapter = new GroupPartOneAdapter(R.layout.item_group_one, mPartsBeanList, brandCode);
        recyclerView.setAdapter(oneAdapter);

        brandCode = partsEntity.data.brandCode;
        oneAdapter.setCallBackListener(new GroupPartOneAdapter.CallBackListener() {
            @Override
            public void onCallBack(String num) {
                // Marks every row of a group as selected when its first row's pnum equals num, and
                // clears every other group.
                for (int i = 0; i < mPartsBeanList.size(); i++) {
                    PartsNewEntity.DataBean.PartDetailBean irc7PartsDetailBean = mPartsBeanList.get(i).get(0);
                    if (irc7PartsDetailBean.pnum.equals(num)) {
                        irc7PartsDetailBean.isSelected = true;
                        for (int j = 0; j < mPartsBeanList.get(i).size(); j++) {
                            mPartsBeanList.get(i).get(j).isSelected = true;
                        }
                    } else {
                        irc7PartsDetailBean.isSelected = false;
                        for (int j = 0; j < mPartsBeanList.get(i).size(); j++) {
                            mPartsBeanList.get(i).get(j).isSelected = false;
                        }
                    }
                }
                oneAdapter.setNewData(mPartsBeanList);
                // With no hit areas yet, because the image has not loaded or has no point data,
                // only the list changes.
                if (mMapPoints == null) return;
                if (PicTypeUtils.isShowNewPic(brandCode)) {
                    //绘制响应的锚点
                    String same = "";
                    // same takes num when any hit area has that number. The second loop then draws
                    // a growing list of matching areas, so the last drawAhchor call holds all of
                    // them.
                    ArrayList<MapPoint> selectMapPoints = new ArrayList<>();
                    for (int i = 0; i < mMapPoints.size(); i++) {
                        MapPoint mapPoint = mMapPoints.get(i);
                        if (mapPoint.getNum().equals(num)) {
                            same = mapPoint.getNum();
                            ivPart.drawAhchor(selectMapPoints);
                        }
                    }
                    for (int i = 0; i < mMapPoints.size(); i++) {
                        if (!mMapPoints.isEmpty()
                                && !TextUtils.isEmpty(mMapPoints.get(i).getNum())) {
                            if (same.equals(mMapPoints.get(i).getNum())) {
                                selectMapPoints.add(mMapPoints.get(i));
                                ivPart.drawAhchor(selectMapPoints);
                            }
                        }
                    }

                    //绘制线
                    if (!lineTotalList.isEmpty()) {
                        // Highlights each contour whose first point's id equals same.
                        for (int i = 0; i < lineTotalList.size(); i++) {
                            if (!lineTotalList.get(i).isEmpty()) {
                                if (lineTotalList.get(i).get(0) != null && !TextUtils.isEmpty(lineTotalList.get(i).get(0).id)) {
                                    if (lineTotalList.get(i).get(0).id.equals(same)) {
                                        ivPart.drawLine(lineTotalList.get(i).get(0).id);
                                    }
                                }
                            }
                        }
                    }

                } else {
                    // Old mode: draws the hit areas that carry the chosen number.
                    for (int i = 0; i < mMapPoints.size(); i++) {
                        ArrayList<MapPoint> selectMapPoints = new ArrayList<>();
                        for (MapPoint mapPoint : mMapPoints) {
                            if (num.equals(mapPoint.getNum())) {
                                selectMapPoints.add(mapPoint);
                            }
                        }
                        ivPart.drawAhchor(selectMapPoints);
                    }
                }
            }

            @Override
            public void onCallBackRefmid(String num) {
                String[] refmidNum = num.split(",");
                if (refmidNum.length == 2) {
                    String part1 = refmidNum[0];
                    String part2 = refmidNum[1];
                }
                if (refmidNum.length == 1) {
                    String part1 = refmidNum[0];
                }
            }
        });
        // Keeps the image view from letting its parent take over drags when the zoomed image
        // reaches an edge.
        ivPart.setAllowParentInterceptOnEdge(false);
        mViewModel.loadPartsUGCPic(partsEntity.data.brandCode, pids);
        mViewModel.loadPartsUGCTags(partsEntity.data.brandCode, pids);

        oneAdapter.setNewData(partsEntity.data.part_detail);
        // Scrolls to the preselected group; setAnchor then starts the image load.
        showPid();
        setAnchor(partsEntity);
    }

    /**
     * Scrolls so the group found for pid sits at the top; an empty or missing list is left alone.
     */
    private void showPid() {
        if (mPartsBeanList == null || mPartsBeanList.isEmpty()) {
            return;
        }
        manager.scrollToPositionWithOffset(mStartSelected, 0);
        manager.setStackFromEnd(false);
    }

    private void initListener() {
        //拖动智能图的回调
        rlSmart.setOnTouchListener(new View.OnTouchListener() {

            // Drag state for this listener: lastY is the previous raw Y, totalDy the drag summed
            // over every gesture, and scdY the drag since the last zoom change.
            public float X;
            int totalDy = 0;

            public int lastX;
            public int lastY;
            int scdY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = (int) event.getRawX(); // 获取触摸事件触摸位置的原始X坐标
                        lastY = (int) event.getRawY();
                        X = event.getRawX();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Dragging up gives a negative dy, so the panel grows because lastHeight =
                        // listHeight − totalDy.
                        int dy = (int) event.getRawY() - lastY;
                        totalDy += dy;
                        scdY += dy;
                        lastHeight = listHeight - totalDy;
                        int filterHeight = 30;
                        // Zoom is recomputed only after more than 30 px of drag since the last
                        // change. It is 2 below 130dp, 1 above 500dp, and linear in between, e.g.
                        // 315dp gives 2 − (315 − 130) / 370 = 1.5.
                        if (scdY > filterHeight || scdY < -filterHeight) {
                            if (lastHeight < (130 * density)) {
                                ivPart.setScale(2, true);
                            } else if (lastHeight > (500 * density)) {
                                ivPart.setScale(1, true);
                            } else {
                                ivPart.setScale(2 - ((float) lastHeight / density - 130f) / 370f, true);
                            }
                            scdY = 0;
                        }
                        // Only the applied height is clamped to 130dp to 700dp. totalDy is not
                        // clamped, so later moves start from the unclamped sum.
                        if (lastHeight < (130 * density)) {
                            lastHeight = (int) (130 * density);
                        } else if (lastHeight > (700 * density)) {
                            lastHeight = (int) (700 * density);
                        }
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llPartList.getLayoutParams();
                        layoutParams.height = lastHeight;
                        llPartList.setLayoutParams(layoutParams);
                        lastY = (int) event.getRawY();
                        break;
                }
                // Consumes every event so rl_smart keeps the whole drag.
                return true;
            }
        });

        ivPart.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                // Without point data mMapPoints may be null, so taps stop here.
                if (!hasData)
                    return;
                if (PicTypeUtils.isShowNewPic(brandCode)) {
                    //绘制响应的锚点
                    String same = "";
                    ArrayList<MapPoint> selectMapPoints = new ArrayList<>();
                    // x and y are fractions of the image, and the last hit area containing the tap
                    // sets same. The drawAhchor call inside this loop passes the still-empty
                    // selection list.
                    for (int i = 0; i < mMapPoints.size(); i++) {
                        MapPoint mapPoint = mMapPoints.get(i);
                        if (x > mapPoint.getMinXPercent() && x < mapPoint.getMaxXPercent()) {
                            if (y > mapPoint.getMinYPercent() && y < mapPoint.getMaxYPercent()) {
                                same = mapPoint.getNum();
                                ivPart.drawAhchor(selectMapPoints);
                            }
                        }
                    }

                    // Converts the tap fractions to shown-bitmap pixels, e.g. x 0.25 on a 400 px
                    // wide bitmap is 80.
                    float actualX = mPhotoCompressWidth * x;
                    float actualY = mPhotoCompressHeight * y;
                    //遍历绘制的所有线  是否点中
                    RectF rectF = new RectF();
                    // A contour hit overrides the hotspot result. Each region is the path clipped
                    // to its own bounds. Path i is paired with lineTotalList entry i, so
                    // getPathPoint must list paths in cnts order.
                    List<Path> pathPoint = ivPart.getPathPoint();
                    for (int i = 0; i < pathPoint.size(); i++) {
                        Path path = pathPoint.get(i);
                        path.computeBounds(rectF, true);
                        re.setPath(path,
                                new Region((int) rectF.left, (int) rectF.top,
                                        (int) rectF.right, (int) rectF.bottom));
                        if (re.contains((int) actualX, (int) actualY)) {
                            same = lineTotalList.get(i).get(0).id;
                        }
                    }

                    // Draws the growing list of hit areas numbered same, then highlights matching
                    // contours below.
                    for (int i = 0; i < mMapPoints.size(); i++) {
                        if (!mMapPoints.isEmpty()
                                && !TextUtils.isEmpty(mMapPoints.get(i).getNum())) {
                            if (same.equals(mMapPoints.get(i).getNum())) {
                                selectMapPoints.add(mMapPoints.get(i));
                                ivPart.drawAhchor(selectMapPoints);
                            }
                        }
                    }
                    //绘制线
                    if (!lineTotalList.isEmpty()) {
                        for (int i = 0; i < lineTotalList.size(); i++) {
                            if (!lineTotalList.get(i).isEmpty()) {
                                if (lineTotalList.get(i).get(0) != null && !TextUtils.isEmpty(lineTotalList.get(i).get(0).id)) {
                                    if (lineTotalList.get(i).get(0).id.equals(same)) {
                                        ivPart.drawLine(lineTotalList.get(i).get(0).id);
                                    }
                                }
                            }
                        }
                    }

                    if (mPartsBeanList == null || mPartsBeanList.isEmpty()) {
                        return;
                    }
                    //筛选当前点中的零件
                    List<PartsNewEntity.DataBean.PartDetailBean> list = new ArrayList<>();
                    // Groups whose first row's pnum equals same are marked. endSelect ends as the
                    // last marked group, and that group is scrolled to the top.
                    int startSelected = -1, endSelect = 0;
                    for (int i = 0; i < mPartsBeanList.size(); i++) {
                        PartsNewEntity.DataBean.PartDetailBean irc7PartsDetailBean = mPartsBeanList.get(i).get(0);
                        if (irc7PartsDetailBean.pnum.equals(same)) {
                            irc7PartsDetailBean.isSelected = true;
                            if (startSelected == -1) {
                                startSelected = i;
                            }
                            list.add(irc7PartsDetailBean);
                        } else {
                            irc7PartsDetailBean.isSelected = false;
                        }
                    }
                    for (int i = 0; i < mPartsBeanList.size(); i++) {
                        if (mPartsBeanList.get(i).get(0).isSelected) {
                            endSelect = i;
                        }
                    }

                    // No matching group shows a toast; otherwise the list scrolls and the adapter
                    // filter receives the number.
                    if (list.isEmpty()) {
                        ToastMaker.show("未找到该零件");
                    } else {
                        manager.scrollToPositionWithOffset(endSelect, 0);
                        manager.setStackFromEnd(false);
                        mPartAdapter.getFilter().filter(same);
                    }
                } else {
                    // Old mode: the first hit area containing the tap wins. All areas with its
                    // number are drawn, matching groups are marked and scrolled to, and the
                    // handler returns after this hit.
                    for (int i = 0; i < mMapPoints.size(); i++) {
                        MapPoint mapPoint = mMapPoints.get(i);
                        if (x > mapPoint.getMinXPercent() && x < mapPoint.getMaxXPercent()) {
                            if (y > mapPoint.getMinYPercent() && y < mapPoint.getMaxYPercent()) {
                                String num = mapPoint.getNum();
                                ArrayList<MapPoint> selectMapPoints = new ArrayList<>();
                                for (MapPoint mapPoint2 : mMapPoints) {
                                    if (num.equals(mapPoint2.getNum())) {
                                        selectMapPoints.add(mapPoint2);
                                    }
                                }
                                ivPart.drawAhchor(selectMapPoints);

                                if (mPartsBeanList == null || mPartsBeanList.isEmpty()) {
                                    return;
                                }
                                //筛选当前点中的零件
                                List<PartsNewEntity.DataBean.PartDetailBean> list = new ArrayList<>();
                                int startSelected = -1, endSelect = 0;
                                for (int j = 0; j < mPartsBeanList.size(); j++) {
                                    PartsNewEntity.DataBean.PartDetailBean irc7PartsDetailBean = mPartsBeanList.get(j).get(0);
                                    if (irc7PartsDetailBean.pnum.equals(mapPoint.getNum())) {
                                        irc7PartsDetailBean.isSelected = true;
                                        if (startSelected == -1) {
                                            startSelected = j;
                                        }
                                        list.add(irc7PartsDetailBean);
                                    } else {
                                        irc7PartsDetailBean.isSelected = false;
                                    }
                                }
                                for (int j = 0; j < mPartsBeanList.size(); j++) {
                                    if (mPartsBeanList.get(j).get(0).isSelected) {
                                        endSelect = j;
                                    }
                                }

                                if (list.isEmpty()) {
                                    ToastMaker.show("未找到该零件");
                                } else {
                                    manager.scrollToPositionWithOffset(endSelect, 0);
                                    manager.setStackFromEnd(false);
                                    mPartAdapter.getFilter().filter(mapPoint.getNum());
                                }
                                return;
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * Decodes only the bounds of a cached file. With inJustDecodeBounds set, BitmapFactory fills
     * outWidth and outHeight without allocating pixels, and the Options object itself is the
     * resource handed to setAnchor's listener.
     */
    static class BitmapSizeDecoder implements ResourceDecoder<File, BitmapFactory.Options> {
        @Override
        public Resource<BitmapFactory.Options> decode(File source, int width, int height) throws IOException {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getAbsolutePath(), options);
            return new SimpleResource<>(options);
        }

        @Override
        public String getId() {
            return getClass().getName();
        }
    }

}
