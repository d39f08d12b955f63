/*
 * Shows a touchable 3D chassis model in a GL surface, lets the user pick parts by tap or by lasso,
 * and lists the labels returned for those picks in a bottom sheet. Arguments packed by newInstance
 * are read in onCreate. onCreateView builds the views, registers for download progress events and
 * asks the view model to check the chassis version. When that check yields a file, the file is
 * loaded into the renderer on an io thread behind a loading dialog. Pick callbacks from RenderView
 * become gid/position pairs posted to the view model, and mLabelData then drives the count, the
 * list and the sheet state, which in turn moves the bottom toolbar. Picks passed to setPickedOb
 * before the renderer exists are held in mChassisData and applied once the model has loaded.
 */
package com.bellabex.autopartsmaster.car.maintenance;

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
import androidx.annotation.Nullable;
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
 * 整车-底盘
 */

public class Chassis3DFragment extends Fragment implements View.OnClickListener, ViewObserver {

    /**
     * Argument keys; newInstance writes and onCreate reads each value under the same key, so a key
     * must be changed in both places together.
     */
    private static final String KEY_FROM = "from";
    private static final String KEY_AUTH = "auth";
    private static final String KEY_BRAND = "brand";
    private static final String KEY_BRAND_NAME = "brandName";
    private static final String KEY_VIN = "vin";
    private static final String KEY_TITLE = "title";
    private static final String KEY_ENGINE_SUPPORT = "engineSupport";
    private static final String KEY_FEEDCONTENT = "feedcontent";
    private static final String KEY_VERSION_ENTITY = "versionEntity";
    /**
     * Filled from the arguments in onCreate; several of these are forwarded to label requests and
     * to the part detail screen.
     */
    private int mFrom;
    private String mAuth;
    private String mBrand;
    private String mBrandName;
    private String mVin;
    private String mTitle;
    private int mEngineSupport;
    private String mFeedcontent;
    private TouchGLSurfaceView glGsv;
    private TouchGLCurtainView curtainGcv;
    private View resetIv;
    private View lassoIv;
    private View tvHintScale;
    /**
     * Shared by the GL surface (drawing and touch), the curtain view (touch-up) and this fragment
     * (reset, cancel and pick lists), so it is the single place that holds the picked parts.
     */
    private RenderView myRenderer;
    private HighLight mHightLight;
    private LoadingNewDialog mLoadingDialog;
    private View llBottom;
    private View queryIv;
    private View partIv;
    private ImageView ivList;
    /**
     * Sheet behavior of partsListLl; its state sets the toolbar margin and the list icon in the
     * sheet callback.
     */
    private BottomSheetBehavior<LinearLayout> mBehavior;
    private LinearLayout partsListLl;
    private RecyclerView partsRv;
    private StereoPartAdapter mPartAdapter;
    private Chassis3DViewModel mViewModel;
    private TextView countTv;
    private int mBottomMargin;
    /**
     * Runs 3000 ms with 1000 ms ticks that do nothing, so only onFinish matters; the scale
     * listener starts it each time the scale hint is shown.
     */
    private CountDownTimer mGetCodeTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Hides the pinch-scale hint once the countdown ends.
            tvHintScale.setVisibility(View.GONE);
        }
    };
    private View mDownloadFl;
    private ProgressBar progressBar;
    private TextView progressTv;
    private Chassis3DVersionEntity mVersionEntity;
    /**
     * Model download URL taken from the checked version entity; onUpdate compares event keys
     * against it to pick out this model's progress events.
     */
    private String mUrl;
    /**
     * Picks received by setPickedOb while myRenderer was still null; applied after the model
     * finishes loading.
     */
    private List<String> mChassisData;
    /**
     * Subscription of the model load, disposed in onDestroy so the load result is not delivered
     * after the fragment is destroyed.
     */
    private Disposable mLoadDisposable;

    public Chassis3DFragment() {
    }

    /**
     * Packs every parameter into the argument bundle, which the fragment framework restores on
     * recreation, instead of passing them through the constructor.
     */
    public static Chassis3DFragment newInstance(int from, String auth, String brand, String brandName, String vin, String title, int engineSupport, String feedcontent, Chassis3DVersionEntity versionEntity) {
        Chassis3DFragment fragment = new Chassis3DFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_FROM, from);
        args.putString(KEY_AUTH, auth);
        args.putString(KEY_BRAND, brand);
        args.putString(KEY_BRAND_NAME, brandName);
        args.putString(KEY_VIN, vin);
        args.putString(KEY_TITLE, title);
        args.putInt(KEY_ENGINE_SUPPORT, engineSupport);
        args.putString(KEY_FEEDCONTENT, feedcontent);
        args.putSerializable(KEY_VERSION_ENTITY, versionEntity);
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
                // After a reset the curtain is re-armed from the lasso button's selected state,
                // keeping the two in step.
                myRenderer.reset();
                curtainGcv.setActivate(lassoIv.isSelected());
                break;
            case R.id.lasso_iv:
                // Toggles the lasso button; the curtain view accepts lasso input only while the
                // button is selected.
                lassoIv.setSelected(!lassoIv.isSelected());
                curtainGcv.setActivate(lassoIv.isSelected());
                break;
            case R.id.clear_tv:
                // An empty list makes the mLabelData observer hide the part button and the sheet;
                // the renderer then drops its picked objects.
                mViewModel.mLabelData.setValue(new ArrayList<>());
                myRenderer.cancelObject3D();
                curtainGcv.setActivate(lassoIv.isSelected());
                break;
            case R.id.part_iv:
                // Collapsed and expanded both count as visible here, so either one hides the sheet
                // and only the hidden state reopens it, collapsed.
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
        // Progress callbacks arrive through EventImpl, possibly off the main thread, so all view
        // work is posted with runOnUiThread.
        if (isDetached()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only events keyed by this model's URL update the progress panel; an "unZip"
                // event just hides it.
                if (key.equals(mUrl)) {
                    mDownloadFl.setVisibility(View.VISIBLE);
                    // Multiplies in long before the int cast: 512000 of 2048000 bytes gives
                    // 512000*100/2048000 = 25.
                    int progress = (int) (bytesRead * 100 / contentLength);
                    progressBar.setProgress(progress);

                    String readsize = FileSizeUtil.formatShortFileSize(MainApplication.getAppContext(), bytesRead);
                    String totalsize = FileSizeUtil.formatShortFileSize(MainApplication.getAppContext(), contentLength);
                    progressTv.setText(readsize + "/" + totalsize);

                    // When the download ends, the panel gives way to the loading dialog, which the
                    // load callbacks in onCreateView later dismiss.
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

    public void showLoading() {
        // One dialog is created lazily and reused for every later show.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingNewDialog(getContext());
        }
        mLoadingDialog.show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Pauses GL rendering while the fragment is hidden by a show/hide transaction and resumes
        // it when shown again.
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
            mFrom = getArguments().getInt(KEY_FROM);
            mAuth = getArguments().getString(KEY_AUTH);
            mBrand = getArguments().getString(KEY_BRAND);
            mBrandName = getArguments().getString(KEY_BRAND_NAME);
            mVin = getArguments().getString(KEY_VIN);
            mTitle = getArguments().getString(KEY_TITLE);
            mEngineSupport = getArguments().getInt(KEY_ENGINE_SUPPORT);
            mFeedcontent = getArguments().getString(KEY_FEEDCONTENT);
            mVersionEntity = (Chassis3DVersionEntity) getArguments().getSerializable(KEY_VERSION_ENTITY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chassis_3d, container, false);
        // Must run before the observers below, which use mBehavior, mPartAdapter and countTv
        // created in initView.
        initView(view);
        // Subscribes to download progress for onUpdate; onDestroy unregisters it.
        EventImpl.getInstance().registerObserver(this);
        mViewModel = ViewModelProviders.of(this).get(Chassis3DViewModel.class);
        mViewModel.postChassisCheck(mVersionEntity).observe(this, new Observer<Chassis3DVersionEntity>() {
            @Override
            public void onChanged(Chassis3DVersionEntity chassis3DVersionEntity) {
                // The URL is stored first so that later progress events can be matched to this
                // model.
                mUrl = chassis3DVersionEntity.img;
                if (chassis3DVersionEntity.file != null) {
                    showLoading();
                    // The single emitted item only triggers addObject on an io thread; the result
                    // is observed on the main thread for the UI work.
                    Observable.just(1).subscribeOn(Schedulers.io())
                            .doOnNext(integer -> myRenderer.addObject(chassis3DVersionEntity.file))
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(d -> mLoadDisposable = d)
                            .subscribe(new BaseObserver<Integer>() {

                                @Override
                                public void onNext(@NonNull Integer integer) {
                                    hideLoading();
                                    // The hint dialog appears only on the first successful load;
                                    // the "chassis_3d" flag is then set to 1.
                                    if (PreferencesUtil.getInt("chassis_3d") == 0) {
                                        Model3DHintFragment.getInstance().show(getChildFragmentManager(), "hint");
                                        PreferencesUtil.saveInt("chassis_3d", 1);
                                    }
                                    // Applies picks that arrived through setPickedOb before the
                                    // renderer was ready.
                                    if (mChassisData != null) {
                                        myRenderer.setPickedOb(mChassisData);
                                    }
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    super.onError(e);
                                    // On a read failure the loading dialog is closed and an error
                                    // toast is shown.
                                    hideLoading();
                                    ToastMaker.show("文件读取失败");
                                }
                            });
                }
            }
        });

        mViewModel.mLabelData.observe(this, new Observer<List<Chassis3DLabelEntity>>() {
            @Override
            public void onChanged(List<Chassis3DLabelEntity> entList) {
                // Updates the count and the list together; an empty list hides the part button and
                // the sheet, and any other list opens the sheet collapsed.
                countTv.setText(String.valueOf(entList.size()));
                mPartAdapter.setData(entList);
                if (entList == null || entList.isEmpty()) {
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
                // Hidden sheet: the toolbar sits 10dp above the bottom. Otherwise it sits above
                // the peek area, e.g. peek 300px plus 10dp at density 3 (30px) gives a 330px
                // margin.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    ViewGroup.MarginLayoutParams layoutParams =
                            (ViewGroup.MarginLayoutParams) llBottom.getLayoutParams();
                    layoutParams.bottomMargin = DensityUtil.dip2px(UiUtil.getAppContext(), 10);
                    llBottom.setLayoutParams(layoutParams);
                    // The part button and list icon change only when the list has items, so an
                    // empty list keeps the button hidden.
                    if (mPartAdapter.getItemCount() > 0) {
                        partIv.setVisibility(View.VISIBLE);
                        ivList.setImageResource(R.drawable.icon_switch_list);
                    }
                } else {
                    int peekHeight = mBehavior.getPeekHeight();
                    ViewGroup.MarginLayoutParams layoutParams =
                            (ViewGroup.MarginLayoutParams) llBottom.getLayoutParams();
                    layoutParams.bottomMargin = peekHeight + (DensityUtil.dip2px(UiUtil.getAppContext(), 10));
                    llBottom.setLayoutParams(layoutParams);
                    if (mPartAdapter.getItemCount() > 0) {
                        partIv.setVisibility(View.VISIBLE);
                        ivList.setImageResource(R.drawable.icon_switch_list2);
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Fades the query button only when more than four items can be scrolled into view.
                if (mPartAdapter.getItemCount() <= 4) {
                    return;
                }
                int currWindowHeight = bottomSheet.getHeight();
                int minWindowHeight = mBehavior.getPeekHeight();
                // The alpha falls as the sheet opens: offset 0 gives 1, 0.25 gives 0.5 and 0.5 or
                // more gives 0; negative offsets while the sheet hides clamp to 1.
                float alpha = (1 - slideOffset * 2);
                if (alpha > 1.0f) {
                    alpha = 1.0f;
                } else if (alpha < 0.0f) {
                    alpha = 0.0f;
                }
                queryIv.setAlpha(alpha);
            }
        });
        mPartAdapter.setOnItemClickListener(new StereoPartAdapter.OnItemClickListener() {
            @Override
            public void onQueryClick(int position, Chassis3DLabelEntity entity) {
                // Opens the detail screen for the tapped label with its standard label id and
                // position plus the fragment's context values.
                ModelPartDetailActivity.startModelPartDetailActivity(getContext(), mFrom, mTitle, mVin, mBrand, entity.label, mAuth, entity.std_label_id,entity.position,mFeedcontent);
            }
        });
        // Shows the lasso guide only once, tracked by the "maintain_3d" preference flag.
        if (PreferencesUtil.getInt("maintain_3d") == 0) {
            showNextTipViewOnCreated();
            PreferencesUtil.saveInt("maintain_3d", 1);
        }
        return view;
    }

    private void initView(View view) {
        glGsv = view.findViewById(R.id.gl_gsv);
        curtainGcv = view.findViewById(R.id.curtain_gcv);
        resetIv = view.findViewById(R.id.reset_iv);
        lassoIv = view.findViewById(R.id.lasso_iv);
        tvHintScale = view.findViewById(R.id.tv_hint_scale);
        llBottom = view.findViewById(R.id.ll_bottom);
        queryIv = view.findViewById(R.id.query_iv);
        partIv = view.findViewById(R.id.part_iv);
        ivList = view.findViewById(R.id.iv_list);
        countTv = view.findViewById(R.id.count_tv);
        partsRv = view.findViewById(R.id.parts_rv);
        partsListLl = view.findViewById(R.id.parts_list_ll);

        queryIv.setOnClickListener(this);
        resetIv.setOnClickListener(this);
        lassoIv.setOnClickListener(this);
        partIv.setOnClickListener(this);
        view.findViewById(R.id.clear_tv).setOnClickListener(this);
        // Requests an OpenGL ES 2 context with 8-bit RGBA, a 16-bit depth buffer and no stencil;
        // the alpha channel pairs with the translucent surface format below.
        glGsv.setEGLContextClientVersion(2);

        glGsv.setEGLConfigChooser(8, 8, 8, 8, 16, 0);

        glGsv.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        myRenderer = new RenderView();
        myRenderer.setOnObject3DPickedListener(new RenderView.OnObject3DPickedListener() {

            @Override
            public void onAddObject3D(Object3D ob) {
                // A single pick becomes one gid/position pair posted as a label request.
                String[] ids = get3DName(ob);
                ArrayList<Chassis3DClassEntity> dataList = new ArrayList<>();
                dataList.add(new Chassis3DClassEntity(ids[0], ids[1]));
                mViewModel.postChassisLabels(mVin, mAuth, mBrand, dataList);
            }

            @Override
            public void onAddObject3DList(List<Object3D> obList) {
                ArrayList<Chassis3DClassEntity> dataList = new ArrayList<>();
                for (Object3D ob3D : obList) {
                    String[] ids = get3DName(ob3D);
                    dataList.add(new Chassis3DClassEntity(ids[0], ids[1]));
                }
                // A lasso that selects no objects sends no request.
                if (!dataList.isEmpty()) {
                    mViewModel.postChassisLabels(mVin, mAuth, mBrand, dataList);
                }
            }

            @Override
            public void onRemoveObject3D(Object3D ob) {
                String[] ids = get3DName(ob);
                // Removes every label whose gid and position both match the unpicked object.
                // Calling setValue on the same list re-runs the observer, which updates the count
                // and sheet; with no list yet, nothing changes.
                List<Chassis3DLabelEntity> value = mViewModel.mLabelData.getValue();
                if (value == null) {
                    return;
                }
                for (Iterator<Chassis3DLabelEntity> it = value.iterator(); it.hasNext(); ) {
                    Chassis3DLabelEntity entity = it.next();
                    if (TextUtils.equals(entity.gid, ids[0])) {
                        if (TextUtils.equals(entity.position, ids[1])) {
                            it.remove();
                        }
                    }
                }
                mViewModel.mLabelData.setValue(value);
            }
        });
        // GLSurfaceView needs the context version and config chooser set before setRenderer, which
        // is why those calls come first.
        glGsv.setRenderer(myRenderer);

        glGsv.setOnTouchGLESListener(myRenderer);
        curtainGcv.setOnTouchUpListener(myRenderer);
        // Any pinch shows the scale hint and starts the countdown that hides it.
        curtainGcv.setScaleListener(new TouchGLCurtainView.OnScaleListener() {
            @Override
            public void onScaleTouch(float zoomIn) {
                tvHintScale.setVisibility(View.VISIBLE);
                mGetCodeTimer.start();
            }
        });

        mBehavior = BottomSheetBehavior.from(partsListLl);
        // The sheet starts hidden until the first labels arrive.
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        partsRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mPartAdapter = new StereoPartAdapter();
        partsRv.setAdapter(mPartAdapter);
        mDownloadFl = view.findViewById(R.id.download_fl);
        ImageView img = view.findViewById(R.id.car_iv);
        progressBar = view.findViewById(R.id.progressBar);
        progressTv = view.findViewById(R.id.progress_tv);
        // Starts the frame animation shown in the download panel.
        img.setImageResource(R.drawable.lottery_animlist);
        AnimationDrawable drawable = (AnimationDrawable) img.getDrawable();
        drawable.start();
    }

    public void hideLoading() {
        // Does nothing if the dialog was never created.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    public void showNextTipViewOnCreated() {
        // Guide overlay that stays until clicked through. Once layout is done, it highlights the
        // lasso button with the guide layout above it, and each click advances to the next step.
        mHightLight = new HighLight(getContext())
                .autoRemove(false)
                .enableNext()
                //添加引导页
                .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                    @Override
                    public void onLayouted() {
                        //添加图片
                        mHightLight.addHighLight(R.id.lasso_iv, R.layout.layout_3d_model_guide
                                , new OnTopPosCallback(50), new RectLightShape());
                        mHightLight.show();
                    }
                }).setClickCallback(new HighLightInterface.OnClickCallback() {
                    @Override
                    public void onClick() {
                        mHightLight.next();
                    }
                });
    }

    /**
     * Splits an object name on "_" into gid and position, with "-" in the position turned into
     * ",". For example "123_4-5" gives ["123", "4,5"], while "abc" gives ["abc", ""]. Missing
     * parts stay empty strings, and onRemoveObject3D compares them against entity.gid and
     * entity.position.
     */
    private String[] get3DName(Object3D ob) {
        String[] ids = {"", ""};
        String name = ob.getName();
        String[] strings = name.split("_");
        if (strings.length >= 1) {
            ids[0] = strings[0];
        }
        if (strings.length >= 2) {
            ids[1] = strings[1].replace("-", ",");
        }
        return ids;
    }


    @Override
    public void onDestroy() {
        // Releases what onCreateView started: the event registration, any pending model load, the
        // dialog and the hint timer.
        EventImpl.getInstance().unregisterObserver(this);
        if (mLoadDisposable != null) {
            mLoadDisposable.dispose();
            mLoadDisposable = null;
        }
        hideLoading();
        if (mGetCodeTimer != null) {
            mGetCodeTimer.cancel();
            mGetCodeTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Before onCreateView creates the renderer, the picks are buffered for the load callback;
     * afterwards they go straight to the renderer.
     */
    public void setPickedOb(List<String> chassisData) {
        if (myRenderer == null) {
            mChassisData = chassisData;
        } else {
            myRenderer.setPickedOb(chassisData);
        }
    }
}
