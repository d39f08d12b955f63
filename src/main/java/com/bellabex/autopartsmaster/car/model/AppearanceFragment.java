/*
 * Shows a car exterior that can be rotated and zoomed, with tappable part-group regions, built
 * from files in the app's external downloads folder under the "filename" argument. onCreateView
 * builds the views, then initData plays an intro frame animation from the "img" folder while
 * "body.json" is read and parsed on an IO thread. Anchors for a frame appear through scalePointXY
 * once the animation has stopped and the JSON is loaded, whichever happens last. Taps on the
 * image, grid items or strip items set the highlighted anchor, group label and mCurrentCode, and
 * switchLayout toggles the group list between a grid of all groups and a snapping strip with the
 * part panel.
 */
package com.bellabex.autopartsmaster.car.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.OnScaleChangedListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.PointEntity;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.listener.OnRotateTouchListener;
import com.bellabex.autopartsmaster.util.FileUtil;
import com.bellabex.autopartsmaster.util.FrameAnimation;
import com.bellabex.autopartsmaster.widget.AnchorImageView;
import com.bellabex.autopartsmaster.widget.TouchRecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.json.JSONObject;

/**
 * 外观附件
 */
public class AppearanceFragment extends Fragment {
    private static final String TAG = "AppearanceFragment";

    private AnchorImageView imgIv;
    private TouchRecyclerView groupRv;
    private RecyclerView partRv;
    private ModelGroupAdapter mGroupAdapter;
    private ModelPartAdapter mPartAdapter;
    private GridLayoutManager mGridLayoutManager;
    private LinearLayoutManager mLinearLayoutManager;
    private LinearSnapHelper mSnapHelper;
    private ModelGroupLinearAdapter mModelGroupLinearAdapter;
    private ImageView groupTinyIv;
    private LinearLayout partLl;
    private TextView partGroupNameTv;
    private TextView explainTv;
    private int mFrom;
    private String mTitle;
    private String mVin;
    private String mBrand;
    private String mAuth;
    private String mFileName;
    /**
     * Image paths from the img folder as returned by FileUtil.getFileName; the index is the frame
     * number passed to the rotate callbacks and to scalePointXY.
     */
    private Vector<String> mImgPath;
    /**
     * Parsed body.json, whose keys are image file names without extension; it stays null until
     * loading finishes, and the callbacks that need it return early until then.
     */
    private JSONObject mJson;
    /**
     * Groups for the frame now shown, replaced by each scalePointXY call and shared by both
     * adapters and by tap hit-testing.
     */
    private List<PointEntity> mPointEntities;
    private TextView restoreTv;
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * Set when the intro animation stops; scalePointXY passes anchors to the image only once this
     * is true.
     */
    private boolean mIsStop;
    /**
     * Code of the last selected group, written by the strip click, grid click and image tap paths.
     */
    private String mCurrentCode;

    /**
     * The bundle keys must match those read in onCreate, including the lowercase "filename".
     */
    public static AppearanceFragment newInstance(int from, String title, String vin, String brand, String auth, String fileName) {
        AppearanceFragment fragment = new AppearanceFragment();
        Bundle args = new Bundle();
        args.putInt("from", from);
        args.putString("title", title);
        args.putString("vin", vin);
        args.putString("brand", brand);
        args.putString("auth", auth);
        args.putString("filename", fileName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, every field keeps its Java default.
        if (getArguments() != null) {
            mFrom = getArguments().getInt("from");
            mTitle = getArguments().getString("title");
            mVin = getArguments().getString("vin");
            mBrand = getArguments().getString("brand");
            mAuth = getArguments().getString("auth");
            mFileName = getArguments().getString("filename");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_appearance, container, false);
        // initView must run first, because initData and initListener use the views and adapters it
        // creates.
        initView(view);
        initData();
        initListener();
        return view;
    }

    private void initView(View view) {
        imgIv = view.findViewById(R.id.img_iv);
        groupRv = view.findViewById(R.id.group_rv);
        partRv = view.findViewById(R.id.part_rv);
        partRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mPartAdapter = new ModelPartAdapter();
        partRv.setAdapter(mPartAdapter);

        // Both managers are built once and swapped in by switchLayout: a three-column grid for the
        // overview and a horizontal list for the strip.
        mGridLayoutManager = new GridLayoutManager(getContext(), 3);
        mLinearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        mSnapHelper = new LinearSnapHelper();

        File parentDir = MainApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Gives e.g. <downloads>/<fileName>/body/ with a trailing separator, which is handed to
        // both group adapters as their base folder.
        String bodyPath = parentDir.getAbsolutePath() + File.separatorChar + mFileName + File.separatorChar + "body" + File.separatorChar;
        mGroupAdapter = new ModelGroupAdapter(bodyPath);
        mModelGroupLinearAdapter = new ModelGroupLinearAdapter(bodyPath);
        groupTinyIv = view.findViewById(R.id.group_tiny_iv);
        partLl = view.findViewById(R.id.part_ll);
        partGroupNameTv = view.findViewById(R.id.part_group_name_tv);
        explainTv = view.findViewById(R.id.explain_tv);
        imgIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        restoreTv = view.findViewById(R.id.restore_tv);
    }

    public void initData() {
        //手机屏幕信息
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;

        //解析本地json
        File parentDir = MainApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File childDir = new File(parentDir, mFileName);
        // Returning here leaves mImgPath and mJson null, so every later callback stops at its null
        // guard.
        if (!childDir.exists()) {
            return;
        }
        File imgDir = new File(childDir, "img");
        mImgPath = FileUtil.getFileName(imgDir.getAbsolutePath());
        if (mImgPath == null || mImgPath.isEmpty()) {
            return;
        }
        // Takes the first nine paths in reverse order, so it needs at least nine entries. With
        // paths p0..p9, the animation plays p8, p7, … p0 and ends on frame 0.
        List<String> stringList = new ArrayList<>(8);
        for (int i = 8; i >= 0; i--) {
            stringList.add(mImgPath.get(i));
        }

        // On stop, if points are already loaded, frame 0 is decoded again and scalePointXY(0) now
        // draws its anchors because mIsStop is true. If the JSON arrives later, onNext's call does
        // it instead.
        new FrameAnimation(imgIv, stringList, 20, new FrameAnimation.OnAnimationStoppedListener() {
            @Override
            public void AnimationStopped() {
                mIsStop = true;
                if (mPointEntities == null || mPointEntities.isEmpty()) {
                    return;
                }
                Bitmap bitmap = BitmapFactory.decodeFile(mImgPath.get(0));
                imgIv.setImageBitmap(bitmap);
                scalePointXY(0);
            }
        });

        String jsonPath = childDir.getAbsolutePath() + File.separatorChar + "body.json";
        // The file is read and parsed off the main thread; the result is delivered on the main
        // thread because onNext touches views.
        Observable<JSONObject> observable = Observable.just(jsonPath)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String path) throws Exception {
                        return FileUtil.readTextFile(path);
                    }
                }).map(new Function<String, JSONObject>() {
                    @Override
                    public JSONObject apply(String s) throws Exception {
                        return new JSONObject(s);
                    }
                }).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new BaseObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject json) {
                // The JSON is stored before scalePointXY reads it; it loads the groups of frame 0
                // to match the animation's last frame.
                mJson = json;
                scalePointXY(0);
            }
        });
    }

    private void initListener() {
        // Any touch on the group list clears the highlighted region and returns to the grid.
        groupRv.setOnUserTouchListener(new TouchRecyclerView.OnUserTouchListener() {
            @Override
            public void onUserTouch() {
                imgIv.setClickAnchor(null);
                switchLayout(false);
            }
        });

        // A strip click changes the selection, anchor and label but keeps the strip layout.
        mModelGroupLinearAdapter.setOnItemClickListener(new ModelGroupLinearAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, PointEntity bean) {
                mCurrentCode = bean.code;
                imgIv.setClickAnchor(bean.spot);
                partGroupNameTv.setText(bean.label);
            }
        });

        // A grid click switches to the strip, marks the item selected and scrolls it to the left
        // edge with zero offset.
        mGroupAdapter.setOnItemClickListener(new ModelGroupAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, PointEntity bean) {
                switchLayout(true);
                partGroupNameTv.setText(bean.label);
                mModelGroupLinearAdapter.setSelectPosition(position);
                mModelGroupLinearAdapter.notifyItemInserted(position);
                mCurrentCode = bean.code;
                mLinearLayoutManager.scrollToPositionWithOffset(position, 0);
                imgIv.setClickAnchor(bean.spot);
            }
        });

        restoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Animates the zoom back to 1.
                imgIv.setScale(1f, true);
            }
        });

        imgIv.setOnScaleChangeListener(new OnScaleChangedListener() {
            @Override
            public void onScaleChange(float scaleFactor, float focusX, float focusY) {
                // Any zoom change hides the explanatory text.
                explainTv.setVisibility(View.GONE);
            }
        });

        imgIv.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                // PhotoView gives the tap as fractions of the image, which are scaled to the
                // 1920×1080 space the spot polygons are tested in. For example, (0.5, 0.25)
                // becomes (960, 270).
                int hotX = (int) (1920f * x);
                int hotY = (int) (1080f * y);
                if (mPointEntities == null || mPointEntities.isEmpty()) {
                    return;
                }

                Point hotPoint = new Point(hotX, hotY);
                // Groups are checked in list order: the inner loop stops at the first polygon
                // holding the point, and the outer loop stops at the first group that has one.
                boolean isHot = false;
                for (int i = 0; i < mPointEntities.size(); i++) {
                    PointEntity bean = mPointEntities.get(i);
                    List<PointEntity.SpotBean> spot = bean.spot;
                    for (PointEntity.SpotBean spotBean : spot) {
                        List<PointF> points = spotBean.onespot;
                        isHot = ptInPolygon(hotPoint, points);
                        if (isHot) {
                            break;
                        }
                    }

                    if (isHot) {
                        imgIv.setClickAnchor(spot);
                        // The layout is switched only from grid mode, so an open strip keeps its
                        // adapter.
                        if (groupRv.getLayoutManager() instanceof GridLayoutManager) {
                            switchLayout(true);
                        }
                        partGroupNameTv.setText(bean.label);

                        mModelGroupLinearAdapter.setSelectPosition(i);
                        mModelGroupLinearAdapter.notifyDataSetChanged();
                        mCurrentCode = bean.code;
                        groupRv.smoothScrollToPosition(i);
                        break;
                    }
                }
            }
        });

        imgIv.setOnRotateTouchListener(new OnRotateTouchListener() {
            @Override
            public void onScale(boolean isScaled) {
                restoreTv.setVisibility(isScaled ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onRotateBitmap(int imgPosition) {
                // While the car is rotated, the frame image is swapped and every anchor is
                // cleared; onResumeScalePoint later loads the anchors for the frame it is given.
                if (mImgPath == null || mImgPath.isEmpty() || mJson == null) {
                    return;
                }
                Bitmap bitmap = BitmapFactory.decodeFile(mImgPath.get(imgPosition));
                imgIv.setImageBitmap(bitmap);
                imgIv.setAllAnchor(null);
                imgIv.setClickAnchor(null);
            }

            @Override
            public void onResumeScalePoint(int imgPosition) {
                if (mImgPath == null || mImgPath.isEmpty() || mJson == null) {
                    return;
                }
                scalePointXY(imgPosition);
                imgIv.setClickAnchor(null);
            }
        });
    }

    /**
     * Uses ray casting: it counts polygon edges that cross a horizontal ray running right from the
     * point, and an odd count means inside. Horizontal edges are skipped, and each edge covers the
     * half-open y range [min, max), so a vertex shared by two edges is counted once. For the
     * square (0,0),(10,0),(10,10),(0,10) and point (5,5), only the edge at x=10 lies right of 5,
     * so cross=1 and the point is inside. An empty list returns false.
     */
    public boolean ptInPolygon(Point hotPoint, List<PointF> pointFList) {
        int x = hotPoint.x;
        int y = hotPoint.y;
        int cross = 0;
        double intersframe;
        PointF poi1;
        PointF poi2;
        for (int i = 0; i < pointFList.size(); i++) {
            poi1 = pointFList.get(i);
            poi2 = pointFList.get((i + 1) % pointFList.size());
            if (poi1.y == poi2.y)
                continue;
            if (y < Math.min(poi1.y, poi2.y))
                continue;
            if (y >= Math.max(poi1.y, poi2.y))
                continue;
            // Finds the x where the edge meets the horizontal line at y, by linear interpolation
            // between the two vertices.
            intersframe = poi1.x + (double) (y - poi1.y) * (poi2.x - poi1.x) / (poi2.y - poi1.y);
            // 如果交点在点的右侧（每次仅做射线（左侧）交于多边形的一条边上）
            if (intersframe > x)
                cross++;
        }
        // 单边交点为偶数，点在多边形之外
        return (cross % 2 == 1);
    }

    /**
     * The JSON key is the frame's file name without its extension, so "/d/img/front_3.png" looks
     * up "front_3". The list is parsed with Gson, pushed to the image only after the intro
     * animation, and the group list is reset to the grid.
     */
    private void scalePointXY(int imgPosition) {
        if (mImgPath == null || mImgPath.isEmpty() || mJson == null) {
            return;
        }
        String imgFullPath = mImgPath.get(imgPosition);
        String key = imgFullPath.substring(imgFullPath.lastIndexOf(File.separatorChar) + 1, imgFullPath.lastIndexOf("."));
        String data = mJson.optString(key);
        mPointEntities = new Gson().fromJson(data, new TypeToken<List<PointEntity>>() {
        }.getType());
        if (mIsStop) {
            imgIv.setAllAnchor(mPointEntities);
        }
        switchLayout(false);
    }

    /**
     * true shows the horizontal snapping strip with the part panel and thumbnail. false shows the
     * three-column grid, hides them and replays the fall-down layout animation. Both modes rebind
     * their adapter to the current mPointEntities.
     */
    public void switchLayout(boolean isPart) {
        if (isPart) {
            mModelGroupLinearAdapter.setData(mPointEntities);
            groupRv.setAdapter(mModelGroupLinearAdapter);
            groupRv.setLayoutManager(mLinearLayoutManager);
            // The snap helper is attached only when the strip is shown, so items settle centred
            // after a fling.
            mSnapHelper.attachToRecyclerView(groupRv);
            partLl.setVisibility(View.VISIBLE);
            groupTinyIv.setVisibility(View.VISIBLE);
        } else {
            mGroupAdapter.setData(mPointEntities);
            groupRv.setAdapter(mGroupAdapter);
            groupRv.setLayoutManager(mGridLayoutManager);
            partLl.setVisibility(View.GONE);
            groupTinyIv.setVisibility(View.GONE);
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.layout_animation_fall_down);
            groupRv.setLayoutAnimation(controller);
            groupRv.scheduleLayoutAnimation();
        }
    }

}
