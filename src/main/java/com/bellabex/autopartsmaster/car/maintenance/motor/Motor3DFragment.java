/*
 * Shows an OpenGL engine model on which the user picks parts by tapping or lassoing, turns each
 * pick into a label request, and lists the returned labels in a bottom sheet. onCreate copies the
 * arguments into fields. onCreateView then builds the views and renderer through initView,
 * registers for download progress and asks the view model for a version check. When that check
 * yields a file, the model is loaded on an io thread and any names passed earlier through
 * setPickedOb are drawn. Picks and removals in the renderer update the view model's label data,
 * and its observer refreshes the count, the list and the sheet state.
 */
package com.bellabex.autopartsmaster.car.maintenance.motor;

import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.car.maintenance.chassis.Chassis3DViewModel;
import com.bellabex.autopartsmaster.car.maintenance.chassis.StereoPartAdapter;
import com.bellabex.autopartsmaster.car.model.ModelPartDetailActivity;
import com.bellabex.autopartsmaster.data.entity.Chassis3DClassEntity;
import com.bellabex.autopartsmaster.data.entity.Chassis3DLabelEntity;
import com.bellabex.autopartsmaster.data.entity.Chassis3DVersionEntity;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.util.DensityUtil;
import com.bellabex.autopartsmaster.util.FileSizeUtil;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.util.UiUtil;
import com.bellabex.autopartsmaster.util.control.EventImpl;
import com.bellabex.autopartsmaster.util.control.ViewObserver;
import com.bellabex.autopartsmaster.widget.LoadingNewDialog;
import com.bellabex.autopartsmaster.widget.Model3DHintFragment;
import com.bellabex.autopartsmaster.widget.TouchGLCurtainView;
import com.bellabex.autopartsmaster.widget.TouchGLSurfaceView;
import com.threed.jpct.Object3D;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnTopPosCallback;
import zhy.com.highlight.shape.RectLightShape;

/**
 * 3d发动机图
 */
public class Motor3DFragment extends Fragment implements View.OnClickListener, ViewObserver {

    /**
     * Bundle keys written by newInstance and read back in onCreate; both sides must use these same
     * constants.
     */
    private static final String FROM = "from";
    private static final String AUTH = "auth";
    private static final String BRAND = "brand";
    private static final String BRAND_NAME = "brandName";
    private static final String VIN = "vin";
    private static final String TITLE = "title";
    private static final String ENGINE_SUPPORT = "engineSupport";
    private static final String FEEDCONTENT = "feedcontent";
    private static final String VERSION = "versionEntity";

    /**
     * mFrom, mTitle, mVin, mBrand, mAuth and mFeedcontent are forwarded to the detail activity on
     * a query click, and mVin, mAuth and mBrand also go with every label request.
     */
    private int mFrom;
    private String mAuth;
    private String mBrand;
    private String mBrandName;
    private String mVin;
    private String mTitle;
    private int mEngineSupport;
    private String mFeedcontent;
    /**
     * Sent to postChassisCheck in onCreateView to learn which model file and image URL to use.
     */
    private Chassis3DVersionEntity mVersionEntity;

    /**
     * Created in initView and used in three roles: renderer of glGsv, touch listener of glGsv, and
     * touch-up listener of the lasso curtain.
     */
    private MotorRenderView myRenderer;
    private TouchGLSurfaceView glGsv;
    private TouchGLCurtainView curtainGcv;
    private View resetIv;
    private View lassoIv;
    private View queryIv;
    private View partIv;
    private ImageView ivList;
    private TextView countTv;

    /**
     * Wraps partsListLl; it starts hidden and is collapsed or hidden by the label observer and the
     * part button.
     */
    private BottomSheetBehavior<LinearLayout> mBehavior;
    private RecyclerView partsRv;
    private LinearLayout partsListLl;
    private StereoPartAdapter mPartAdapter;
    /**
     * Made visible on a pinch gesture and hidden again when mGetCodeTimer finishes.
     */
    private View tvHintScale;//缩放提示

    private HighLight mHightLight;
    private int mBottomMargin;
    private View llBottom;

    /**
     * Holds names given to setPickedOb while the renderer did not yet exist, so they can be drawn
     * once the model has loaded.
     */
    private List<String> mMotorData; //已经画过的线

    private Chassis3DViewModel mViewModel;
    private View mDownloadFl;
    private TextView progressTv;
    private ProgressBar progressBar;
    /**
     * Image URL from the version check; onUpdate only drives the progress panel for download
     * events whose key equals it.
     */
    private String mUrl;
    private LoadingNewDialog mLoadingDialog;
    /**
     * Captured on subscribe so onDestroy can dispose of a model load that is still running.
     */
    private Disposable mLoadDisposable;


    /**
     * Counts down 3000 ms with 1000 ms ticks; the ticks do nothing, and only onFinish matters,
     * where it hides the scale hint.
     */
    private CountDownTimer mGetCodeTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            tvHintScale.setVisibility(View.GONE);
        }
    };


    /**
     * The framework recreates fragments through this no-argument constructor, so all inputs travel
     * in the arguments bundle instead.
     */
    public Motor3DFragment() {
        // Required empty public constructor
    }

    /**
     * 初始化
     *
     * @return A new instance of fragment Motor3DFragment.
     */
    public static Motor3DFragment newInstance(int from, String auth, String brand, String brandName, String vin, String title, int engineSupport, String feedcontent, Chassis3DVersionEntity chassis3DVersionEntity) {
        // Packs every parameter into the arguments so they survive recreation; the version entity
        // goes in through putSerializable and so must be Serializable.
        Motor3DFragment fragment = new Motor3DFragment();
        Bundle args = new Bundle();
        args.putInt(FROM, from);
        args.putString(AUTH, auth);
        args.putString(BRAND, brand);
        args.putString(BRAND_NAME, brandName);
        args.putString(VIN, vin);
        args.putString(TITLE, title);
        args.putInt(ENGINE_SUPPORT, engineSupport);
        args.putString(FEEDCONTENT, feedcontent);
        args.putSerializable(VERSION, chassis3DVersionEntity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.query_iv:
                Model3DHintFragment.getInstance().show(getChildFragmentManager(), "hint");
                break;
            case R.id.reset_iv:
                // After resetting the view, the curtain is set again from the lasso button's
                // selected state, which is the single record of whether lasso mode is on.
                myRenderer.reset();
                curtainGcv.setActivate(lassoIv.isSelected());
                break;
            case R.id.lasso_iv:
                // Flips the button's selected state first, then passes the new state to the
                // curtain that captures lasso gestures.
                lassoIv.setSelected(!lassoIv.isSelected());
                curtainGcv.setActivate(lassoIv.isSelected());
                break;
            case R.id.clear_tv:
                // Setting an empty list fires the label observer, which sets the count to 0, hides
                // the part button and hides the sheet; the renderer then drops its picked objects.
                mViewModel.mLabelData.setValue(new ArrayList<>());
                myRenderer.cancelObject3D();
                curtainGcv.setActivate(lassoIv.isSelected());
                break;
            case R.id.part_iv:
                if (mBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                    mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
                break;
        }
    }

    @Override
    public void onUpdate(String key, long bytesRead, long contentLength, boolean done) {
        // Progress events that arrive after the fragment is detached are ignored.
        if (isDetached()) return;

        // Progress callbacks come from the download side, so all view changes are posted to the
        // main thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the model image's own key updates the panel; an "unZip" event just hides
                // it.
                if (key.equals(mUrl)) {
                    mDownloadFl.setVisibility(View.VISIBLE);
                    // Multiplies before dividing in long arithmetic so small ratios do not
                    // truncate to zero, e.g. 512 of 2048 bytes gives 51200 / 2048 = 25 percent.
                    int pro = (int) (bytesRead * 100L / contentLength);
                    progressBar.setProgress(pro);
                    String length1 = FileSizeUtil.formatShortFileSize(MainApplication.getAppContext(), bytesRead);
                    String length2 = FileSizeUtil.formatShortFileSize(MainApplication.getAppContext(), contentLength);
                    progressTv.setText(length1 + "/" + length2);

                    // When the download completes, the progress panel gives way to the loading
                    // dialog for the stage that follows.
                    if (done || bytesRead == contentLength) {
                        mDownloadFl.setVisibility(View.GONE);
                        showLoading();
                    }

                } else if (key.equals("unZip")) {
                    mDownloadFl.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Creates the dialog once on first use and reuses that instance afterwards.
     */
    public void showLoading() {
        if (mLoadingDialog == null)
            mLoadingDialog = new LoadingNewDialog(getContext());
        mLoadingDialog.show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            glGsv.onPause();
        } else {
            glGsv.onResume();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mFrom = getArguments().getInt(FROM);
            mAuth = getArguments().getString(AUTH);
            mBrand = getArguments().getString(BRAND);
            mBrandName = getArguments().getString(BRAND_NAME);
            mVin = getArguments().getString(VIN);
            mTitle = getArguments().getString(TITLE);
            mEngineSupport = getArguments().getInt(ENGINE_SUPPORT);
            mFeedcontent = getArguments().getString(FEEDCONTENT);
            mVersionEntity = (Chassis3DVersionEntity) getArguments().getSerializable(VERSION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initView runs before the observers below because they use mBehavior and mPartAdapter,
        // which it creates.
        View view = inflater.inflate(R.layout.fragment_chassis_3d, container, false);
        initView(view);
        // Paired with unregisterObserver in onDestroy; while registered, download progress reaches
        // onUpdate.
        EventImpl.getInstance().registerObserver(this);

        // Scoped to this fragment, so the label data lives as long as the fragment does.
        mViewModel = ViewModelProviders.of(this).get(Chassis3DViewModel.class);
        //检查版本
        mViewModel.postChassisCheck(mVersionEntity).observe(this, new Observer<Chassis3DVersionEntity>() {
            @Override
            public void onChanged(Chassis3DVersionEntity entity) {
                // mUrl is stored whatever the result; the model is loaded only when the entity
                // carries a file.
                mUrl = entity.img;
                if (entity.file != null) {
                    showLoading();

                    // A one-item stream used to run addObject on an io thread (subscribeOn), then
                    // deliver onNext on the main thread to dismiss the dialog and touch views.
                    Observable.just(1)
                            .subscribeOn(Schedulers.io())
                            .doOnNext(integer -> myRenderer.addObject(entity.file))
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(d -> mLoadDisposable = d)
                            .subscribe(new BaseObserver<Integer>() {
                                @Override
                                public void onNext(Integer integer) {
                                    hideLoading();
                                    //首次加载文件弹出指南
                                    if (PreferencesUtil.getInt("chassis_3d") == 0) {
                                        Model3DHintFragment.getInstance().show(getChildFragmentManager(), "hint");
                                        PreferencesUtil.saveInt("chassis_3d", 1);
                                    }
                                    // Names handed to setPickedOb before the renderer existed are
                                    // applied now that the model is in place.
                                    if (mMotorData != null) {
                                        //把3d已经画过的框显示出来
                                        myRenderer.setPickedOb(mMotorData);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    // On a read failure the dialog is dismissed and a toast
                                    // reports it; no retry is made.
                                    hideLoading();
                                    ToastMaker.show("文件读取失败");
                                }
                            });

                }
            }
        });

        //选择部位刷新数量
        mViewModel.mLabelData.observe(this, new Observer<List<Chassis3DLabelEntity>>() {
            @Override
            public void onChanged(List<Chassis3DLabelEntity> thinkGroupEntities) {
                // Updates the count and the list first. A non-empty list collapses the sheet,
                // whose callback then shows the part button. An empty list hides both the button
                // and the sheet.
                countTv.setText(String.valueOf(thinkGroupEntities.size()));
                mPartAdapter.setData(thinkGroupEntities);

                if (thinkGroupEntities == null || thinkGroupEntities.isEmpty()) {
                    partIv.setVisibility(View.GONE);
                    mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                } else {
                    mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });


        mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Keeps the button row clear of the sheet. When hidden, it sits 10dp above the
                // bottom; otherwise it sits the peek height plus 10dp up, e.g. a 200 px peek at
                // density 3 gives 200 + 30 = 230 px.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) llBottom.getLayoutParams();
                    layoutParams.bottomMargin = DensityUtil.dip2px(UiUtil.getAppContext(), 10f);
                    llBottom.setLayoutParams(layoutParams);

                    // The list icon shows which way the part button will toggle the sheet.
                    if (mPartAdapter.getItemCount()>0) {
                        partIv.setVisibility(View.VISIBLE);
                        ivList.setImageResource(R.drawable.icon_switch_list);
                    }

                } else {
                    int bottomSheetMinHeight = mBehavior.getPeekHeight();

                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) llBottom.getLayoutParams();
                    layoutParams.bottomMargin = bottomSheetMinHeight + DensityUtil.dip2px(UiUtil.getAppContext(), 10f);
                    llBottom.setLayoutParams(layoutParams);

                    if (mPartAdapter.getItemCount()>0) {
                        partIv.setVisibility(View.VISIBLE);
                        ivList.setImageResource(R.drawable.icon_switch_list2);
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // The help icon fades only when there are more than four parts. Its alpha is 1 −
                // 2·offset clamped to 0..1, so an offset of 0.25 gives 0.5 and 0.5 or more gives
                // 0.
                int size = mPartAdapter.getItemCount();
                if (size <= 4) {
                    return;
                }

                int height = bottomSheet.getHeight();
                int minHeight = mBehavior.getPeekHeight();

                float alpha = 1 - slideOffset * 2;
                if (alpha > 1) alpha = 1;
                if (alpha < 0) alpha = 0;
                queryIv.setAlpha(alpha);
            }
        });

        mPartAdapter.setOnItemClickListener(new StereoPartAdapter.OnItemClickListener() {
            @Override
            public void onQueryClick(int position, Chassis3DLabelEntity chassisPosition) {
                ModelPartDetailActivity.startModelPartDetailActivity(getContext(), mFrom, mTitle, mVin,
                        mBrand, chassisPosition.label, mAuth, chassisPosition.std_label_id, chassisPosition.position, mFeedcontent);
            }
        });


        //第一次进新手指南
        if (PreferencesUtil.getInt("maintain_3d") == 0) {
            showNextTipViewOnCreated();
            PreferencesUtil.saveInt("maintain_3d", 1);
        }

        return view;
    }

    private void initView(View view) {
        glGsv = (TouchGLSurfaceView) view.findViewById(R.id.gl_gsv);
        curtainGcv = (TouchGLCurtainView) view.findViewById(R.id.curtain_gcv);
        resetIv = view.findViewById(R.id.reset_iv);
        lassoIv = view.findViewById(R.id.lasso_iv);
        tvHintScale = view.findViewById(R.id.tv_hint_scale);
        llBottom = view.findViewById(R.id.ll_bottom);
        queryIv = view.findViewById(R.id.query_iv);
        partIv = view.findViewById(R.id.part_iv);
        ivList = (ImageView) view.findViewById(R.id.iv_list);
        countTv = (TextView) view.findViewById(R.id.count_tv);
        partsRv = (RecyclerView) view.findViewById(R.id.parts_rv);
        partsListLl = (LinearLayout) view.findViewById(R.id.parts_list_ll);

        queryIv.setOnClickListener(this);
        resetIv.setOnClickListener(this);
        lassoIv.setOnClickListener(this);
        partIv.setOnClickListener(this);
        view.findViewById(R.id.clear_tv).setOnClickListener(this);


        // These settings must come before setRenderer, since GLSurfaceView rejects them once a
        // renderer is set. They request an OpenGL ES 2 context with RGBA8888, a 16-bit depth
        // buffer, no stencil and a translucent surface.
        glGsv.setEGLContextClientVersion(2);
        glGsv.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        glGsv.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        myRenderer = new MotorRenderView();//新建3D渲染器

        //添加位置
        myRenderer.setOnObject3DPickedListener(new MotorRenderView.OnObject3DPickedListener() {

            @Override
            public void onAddObject3D(Object3D o) {
                // A single tap sends a one-element request built from the object's name parts.
                String[] name = get3DName(o);

                List<Chassis3DClassEntity> data = new ArrayList<>();
                data.add(new Chassis3DClassEntity(name[0], name[1]));
                mViewModel.postChassisLabels(mVin, mAuth, mBrand, data);
            }

            @Override
            public void onAddObject3DList(List<Object3D> objects) {
                // A lasso selection is sent as one batch; an empty selection sends nothing.
                List<Chassis3DClassEntity> data = new ArrayList<>();
                for (Object3D object3D : objects) {
                    String[] name = get3DName(object3D);

                    data.add(new Chassis3DClassEntity(name[0], name[1]));
                }

                if (!data.isEmpty())
                    mViewModel.postChassisLabels(mVin, mAuth, mBrand, data);
            }

            @Override
            public void onRemoveObject3D(Object3D o) {
                String[] name = get3DName(o);
                // Removal is local: every label whose gid and position match the object's name
                // parts is dropped through the iterator, and setValue then notifies the observer.
                List<Chassis3DLabelEntity> data = mViewModel.mLabelData.getValue();
                if (data == null) return;

                for (Iterator<Chassis3DLabelEntity> it = data.iterator(); it.hasNext(); ) {
                    Chassis3DLabelEntity entity = it.next();
                    if (TextUtils.equals(entity.gid, name[0]) && TextUtils.equals(entity.position, name[1])) {
                        it.remove();
                    }
                }

                mViewModel.mLabelData.setValue(data);
            }

        }); //Set 3D object click listener

        // The same renderer receives the GL touch events, so picking and camera moves share its
        // state.
        glGsv.setRenderer(myRenderer);
        //Touch Event -> TouchGLES
        glGsv.setOnTouchGLESListener(myRenderer);

        //全选回调
        curtainGcv.setOnTouchUpListener(myRenderer);

        //缩放手势
        curtainGcv.setScaleListener(new TouchGLCurtainView.OnScaleListener() {
            @Override
            public void onScaleTouch(float scale) {
                tvHintScale.setVisibility(View.VISIBLE);
                mGetCodeTimer.start();
            }
        });

        //初始化列表
        mBehavior = BottomSheetBehavior.from(partsListLl);
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        partsRv.setLayoutManager(new LinearLayoutManager(getContext()));

        mPartAdapter = new StereoPartAdapter();
        partsRv.setAdapter(mPartAdapter);

        mDownloadFl = view.findViewById(R.id.download_fl);
        ImageView car_iv = (ImageView) view.findViewById(R.id.car_iv);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        progressTv = (TextView) view.findViewById(R.id.progress_tv);
        // Starts the animation-list drawable shown inside the download panel.
        car_iv.setImageResource(R.drawable.lottery_animlist);
        ((AnimationDrawable) car_iv.getDrawable()).start();
    }

    /**
     * Does nothing if the dialog was never created.
     */
    public void hideLoading() {
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
    }

    //初始化后 显示下一个提示
    public void showNextTipViewOnCreated() {
        // The highlight on the lasso button is added in the layout callback, once target positions
        // are known, and placed above it with an offset of 50. autoRemove is off, so each click
        // moves on through next.
        mHightLight = new HighLight(getContext())
                .autoRemove(false)
                .enableNext()
                .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                    @Override
                    public void onLayouted() {
                        mHightLight.addHighLight(R.id.lasso_iv, R.layout.layout_3d_model_guide, new OnTopPosCallback(50), new RectLightShape());
                        mHightLight.show();
                    }
                })
                .setClickCallback(new HighLightInterface.OnClickCallback() {
                    @Override
                    public void onClick() {
                        mHightLight.next();
                    }
                });
    }

    //获取每个线的对应名称
    private String[] get3DName(Object3D o) {
        // Object names have the form "gid_position", with hyphens in the position becoming commas,
        // e.g. "A12_3-4" gives ["A12", "3,4"]. Missing parts stay empty strings and parts after
        // the second are ignored.
        String[] name = {"", ""};
        String[] names = o.getName().split("_");

        if (names.length >= 1) {
            name[0] = names[0];
        }

        if (names.length >= 2) {
            name[1] = names[1].replace("-", ",");
        }

        return name;
    }

    @Override
    public void onDestroy() {
        // Stops progress delivery, cancels any running model load along with its dialog, and stops
        // the hint timer so it cannot fire after teardown.
        EventImpl.getInstance().unregisterObserver(this);
        if (mLoadDisposable != null) {
            mLoadDisposable.dispose();
            hideLoading();
        }
        if (mGetCodeTimer != null) {
            mGetCodeTimer.cancel();
            mGetCodeTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Can be called before the view exists; the names are then kept in mMotorData and drawn after
     * the model finishes loading.
     */
    public void setPickedOb(List<String> motorData) {
        if (myRenderer == null) {
            mMotorData = motorData;
        } else {
            //把3d已经画过的框显示出来
            myRenderer.setPickedOb(motorData);
        }
    }
}
