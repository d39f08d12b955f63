/*
 * Shows a touchable OpenGL car-body model and turns the parts the user picks on it into a list of
 * part labels in a bottom sheet. The fragment reads its arguments in onCreate, and onCreateView
 * builds the views, renderer and adapter in initView before it attaches any view-model observers.
 * Its chassis check yields a model file, which is loaded on a background thread behind a loading
 * dialog, while download progress arrives through EventImpl. Picking parts on the renderer sends
 * label requests through Chassis3DViewModel, whose LiveData drives the part count, the sheet state
 * and the motor/chassis switch buttons.
 */
package com.bellabex.autopartsmaster.car.maintenance.appearance;

import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.bellabex.autopartsmaster.car.maintenance.CarMaintenanceActivity;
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
 * Implements OnClickListener so one onClick handles every toolbar button, and ViewObserver so
 * EventImpl can push download progress into onUpdate.
 */
public class Appearance3DFragment extends Fragment implements View.OnClickListener, ViewObserver {
    private TouchGLSurfaceView glGsv;
    private TouchGLCurtainView curtainGcv;
    private View resetIv;
    private View lassoIv;
    private View queryIv;
    private View partIv;
    private ImageView ivList;
    private TextView countTv;
    private LinearLayout partsListLl;
    private RecyclerView partsRv;
    private View tvHintScale;
    private View llBottom;

    private HighLight mHightLight;
    /**
     * Created in initView and shared by the GL surface (as renderer and touch listener), the
     * curtain view (touch-up listener) and the reset and clear buttons.
     */
    private AppearanceRenderView myRenderer;
    private StereoPartAdapter mPartAdapter;
    /**
     * Bottom-sheet behaviour of the parts list; its state callbacks also move llBottom and swap
     * the list icon.
     */
    private BottomSheetBehavior<LinearLayout> mBehavior;

    /**
     * Copied from the arguments in onCreate and later forwarded to label requests and to the part
     * detail screen.
     */
    private int mFrom;
    private String mAuth;
    private String mBrand;
    private String mBrandName;
    private String mVin;
    private String mTitle;
    private int mEngineSupport;
    private String mFeedcontent;
    private Chassis3DVersionEntity mVersionEntity;
    private Chassis3DViewModel mViewModel;

    /**
     * Total 3000 ms with unused 1000 ms ticks; onFinish hides the scale hint, and each scale touch
     * calls start, so the hint goes away about three seconds after that call.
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
    private View mDownloadFl;
    private ProgressBar progressBar;
    private TextView progressTv;
    /**
     * Set from the checked entity's img and compared with each progress key so that only this
     * model's download updates the panel.
     */
    private String mUrl;
    private View checkRl;
    private Button appearanceBtn;
    private Button chassisBtn;
    private View lineView;
    private int mBottomMargin;
    private LoadingNewDialog mLoadingDialog;
    /**
     * Captured in doOnSubscribe so that onDestroy can dispose of a model load that is still
     * running.
     */
    private Disposable mLoadDisposable;

    /**
     * Keys written here must match the ones read back in onCreate; the version entity travels as a
     * Serializable.
     */
    public static Appearance3DFragment newInstance(int from, String auth, String brand, String brand_name,
                                                   String vin, String title, int engineSupport, String feedcontent, Chassis3DVersionEntity entity) {
        Appearance3DFragment fragment = new Appearance3DFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        bundle.putString("auth", auth);
        bundle.putString("brand", brand);
        bundle.putString("brandName", brand_name);
        bundle.putString("vin", vin);
        bundle.putString("title", title);
        bundle.putInt("engineSupport", engineSupport);
        bundle.putString("feedcontent", feedcontent);
        bundle.putSerializable("versionEntity", entity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.query_iv:
                Model3DHintFragment.getInstance().show(getChildFragmentManager(), "hint");
                break;
            case R.id.part_iv:
                // Toggles the sheet: hidden goes to collapsed (peek height), and any other state
                // goes to hidden.
                if (mBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                    mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
                break;
            case R.id.clear_tv:
                // An empty list makes the label observer hide the part icon and the sheet; the
                // renderer then drops its selection, and the curtain is re-armed to match the
                // lasso button.
                mViewModel.mLabelData.setValue(new ArrayList<>());
                mViewModel.clearMotorChassisData();
                myRenderer.cancelObject3D();
                curtainGcv.setActivate(lassoIv.isSelected());
                break;
            case R.id.reset_iv:
                myRenderer.reset();
                curtainGcv.setActivate(lassoIv.isSelected());
                break;
            case R.id.lasso_iv:
                // The lasso button's selected flag is the only source of truth for whether the
                // curtain captures lasso touches.
                lassoIv.setSelected(!lassoIv.isSelected());
                curtainGcv.setActivate(lassoIv.isSelected());
                break;
            // Assumes the host is CarMaintenanceActivity and hands over the current motor/chassis
            // data, which may be null.
            case R.id.appearance_btn:
                ((CarMaintenanceActivity) (getActivity())).switchMotor(mViewModel.mMotorChassisData.getValue());
                break;
            case R.id.chassis_btn:
                ((CarMaintenanceActivity) (getActivity())).switchChassis(mViewModel.mMotorChassisData.getValue());
                break;
        }
    }

    @Override
    public void onUpdate(final String key, final long bytesRead, final long contentLength, boolean done) {
        // Progress may arrive after the fragment has left its activity, so it stops here when
        // detached.
        if (isDetached()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only this model's URL shows progress; for example, 512000 of 2048000 bytes gives
                // 512000*100/2048000 = 25 percent, with both sizes shown as formatted text.
                if (key.equals(mUrl)) {
                    mDownloadFl.setVisibility(View.VISIBLE);
                    /*多线程当前线程不一定是主线程*/
                    int progress = (int) (bytesRead * 100 / contentLength);
                    progressBar.setProgress(progress);
                    String downLoad = FileSizeUtil.formatShortFileSize(MainApplication.getAppContext(), bytesRead);
                    String totalLoad = FileSizeUtil.formatShortFileSize(MainApplication.getAppContext(), contentLength);
                    progressTv.setText(downLoad + "/" + totalLoad);
                    // When the download completes, the progress panel is swapped for the loading
                    // dialog, which covers the time until the file is loaded.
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
     * Creates the dialog lazily once and reuses it on later calls; hideLoading dismisses the same
     * instance.
     */
    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingNewDialog(getContext());
        }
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
        // Without arguments every field keeps its default of 0 or null.
        if (getArguments() != null) {
            mFrom = getArguments().getInt("from");
            mAuth = getArguments().getString("auth");
            mBrand = getArguments().getString("brand");
            mBrandName = getArguments().getString("brandName");
            mVin = getArguments().getString("vin");
            mTitle = getArguments().getString("title");
            mEngineSupport = getArguments().getInt("engineSupport");
            mFeedcontent = getArguments().getString("feedcontent");
            mVersionEntity = (Chassis3DVersionEntity) getArguments().getSerializable("versionEntity");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chassis_3d, container, false);
        // initView must run first because the observers and callbacks below use myRenderer,
        // mBehavior and mPartAdapter.
        initView(view);
        // Registration is undone in onDestroy.
        EventImpl.getInstance().registerObserver(this);
        mViewModel = ViewModelProviders.of(this).get(Chassis3DViewModel.class);
        // When the check returns, the fragment stores the download URL; loading happens only if
        // the entity carries a file.
        mViewModel.postChassisCheck(mVersionEntity).observe(this, new Observer<Chassis3DVersionEntity>() {
            @Override
            public void onChanged(Chassis3DVersionEntity entity) {
                mUrl = entity.img;
                if (entity.file != null) {
                    showLoading();
                    if (!TextUtils.isEmpty(entity.color)) {
                        // The colour is stored without a hash, so "FF0000" becomes "#FF0000";
                        // parseColor throws IllegalArgumentException on a malformed value.
                        int color = Color.parseColor("#"+ entity.color);
                        myRenderer.setCheshenColor(color);
                    }
                    // Observable.just(1) only carries the work: addObject runs on the io scheduler
                    // and the result is observed on the main thread.
                    Observable.just(1).subscribeOn(Schedulers.io()).doOnNext(integer -> myRenderer.addObject(entity.file))
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(d -> mLoadDisposable = d)
                            .subscribe(new BaseObserver<Integer>() {
                                @Override
                                public void onNext(@NonNull Integer integer) {
                                    hideLoading();
                                    // The hint is shown after the first successful load only,
                                    // because the chassis_3d flag is then set to 1.
                                    if (PreferencesUtil.getInt("chassis_3d") == 0) {
                                        Model3DHintFragment.getInstance().show(getChildFragmentManager(), "hint");
                                        PreferencesUtil.saveInt("chassis_3d", 1);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    // On a read failure the dialog is still dismissed before the
                                    // toast is shown.
                                    hideLoading();
                                    ToastMaker.show("文件读取失败");
                                }
                            });
                }
            }
        });
        // A label list drives the count badge and the adapter; an empty list hides the part icon
        // and the sheet, otherwise the sheet opens to its peek height.
        mViewModel.mLabelData.observe(this, new Observer<List<Chassis3DLabelEntity>>() {
            @Override
            public void onChanged(List<Chassis3DLabelEntity> list) {
                countTv.setText(String.valueOf(list.size()));
                mPartAdapter.setData(list);
                if (list == null || list.isEmpty()) {
                    partIv.setVisibility(View.GONE);
                    mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                } else {
                    mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });
        mViewModel.mMotorChassisData.observe(this, entity -> {
            // A null entity or two empty lists hide the whole switch row.
            if (entity == null) {
                checkRl.setVisibility(View.GONE);
                return;
            }
            List<String> motorList = entity.motor;
            List<String> chassisList = entity.chassis;
            boolean hideMotor = motorList == null || motorList.isEmpty();
            boolean hideChassis = chassisList == null || chassisList.isEmpty();
            if (hideMotor && hideChassis) {
                checkRl.setVisibility(View.GONE);
                return;
            }
            checkRl.setVisibility(View.VISIBLE);
            // The divider shows only when both buttons show; for example, motor names with no
            // chassis names leave just the appearance button, with no line.
            lineView.setVisibility(hideMotor || hideChassis ? View.GONE : View.VISIBLE);
            appearanceBtn.setVisibility(hideMotor ? View.GONE : View.VISIBLE);
            chassisBtn.setVisibility(hideChassis ? View.GONE : View.VISIBLE);
        });
        mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // With the sheet hidden, llBottom sits 10 dp above the bottom; in every other
                // state it is lifted by the peek height plus 10 dp so the buttons stay above the
                // sheet.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) llBottom.getLayoutParams();
                    layoutParams.bottomMargin = DensityUtil.dip2px(UiUtil.getAppContext(), 10);
                    llBottom.setLayoutParams(layoutParams);
                    // The part icon reappears only when the adapter has items, with the icon
                    // reflecting whether the list is closed or open.
                    if (mPartAdapter.getItemCount() > 0) {
                        partIv.setVisibility(View.VISIBLE);
                        ivList.setImageResource(R.drawable.icon_switch_list);
                    }
                } else {
                    int bottomSheetHeight = mBehavior.getPeekHeight();
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) llBottom.getLayoutParams();
                    layoutParams.bottomMargin = bottomSheetHeight + DensityUtil.dip2px(UiUtil.getAppContext(), 10);
                    llBottom.setLayoutParams(layoutParams);
                    if (mPartAdapter.getItemCount() > 0) {
                        partIv.setVisibility(View.VISIBLE);
                        ivList.setImageResource(R.drawable.icon_switch_list2);
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Fading applies only when more than four parts are listed.
                if (mPartAdapter.getItemCount() <= 4)
                    return;
                bottomSheet.getHeight();
                mBehavior.getPeekHeight();
                // alpha = 1 - 2 * offset, clamped to [0, 1]; an offset of 0.25 gives 0.5, 0.5 or
                // more gives 0, and the negative offsets below collapsed clamp to 1.
                float alpha = 1 - slideOffset * 2;
                alpha = alpha > 1 ? 1 : (alpha < 0 ? 0 : alpha);
                queryIv.setAlpha(alpha);
            }
        });
        mPartAdapter.setOnItemClickListener(new StereoPartAdapter.OnItemClickListener() {
            @Override
            public void onQueryClick(int position, Chassis3DLabelEntity entity) {
                // Opens the detail screen with the fragment's arguments plus the clicked label,
                // its standard id and its position.
                ModelPartDetailActivity.startModelPartDetailActivity(getContext(), mFrom, mTitle, mVin,
                        mBrand, entity.label, mAuth, entity.std_label_id, entity.position, mFeedcontent);
            }
        });
        // The lasso guide runs once, because the maintain_3d flag is then set to 1.
        if (PreferencesUtil.getInt("maintain_3d") == 0) {
            showNextTipViewOnCreated();
            PreferencesUtil.saveInt("maintain_3d", 1);
        }
        return view;
    }

    /**
     * Binds views and wires listeners, then sets up the GL surface, renderer, bottom sheet,
     * adapter and download panel.
     */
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

        // OpenGL ES 2 with an RGBA 8888 config, a 16-bit depth buffer and no stencil;
        // GLSurfaceView requires these calls before setRenderer.
        glGsv.setEGLContextClientVersion(2);
        glGsv.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        // A translucent surface format lets the model render over a see-through background.
        glGsv.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        myRenderer = new AppearanceRenderView();
        myRenderer.setOnObject3DPickedListener(new AppearanceRenderView.OnObject3DPickedListener() {
            @Override
            public void onAddObject3D(Object3D object3D) {
                String[] split3DName = get3DName(object3D);
                ArrayList<Chassis3DClassEntity> sticEntities = new ArrayList<>();
                sticEntities.add(new Chassis3DClassEntity(split3DName[0], split3DName[1]));
                mViewModel.postChassisLabels(mVin, mAuth, mBrand, sticEntities);
            }

            @Override
            public void onAddObject3DList(List<Object3D> list, List<String> motorNames, List<String> chassisNames) {
                ArrayList<Chassis3DClassEntity> sticEntities = new ArrayList<>();
                for (Object3D object3D : list) {
                    String[] split3DName = get3DName(object3D);
                    sticEntities.add(new Chassis3DClassEntity(split3DName[0], split3DName[1]));
                }
                mViewModel.addMotorChassisData(motorNames, chassisNames);
                if (!sticEntities.isEmpty()) {
                    mViewModel.postChassisLabels(mVin, mAuth, mBrand, sticEntities);
                }
            }

            @Override
            public void onRemoveObject3D(Object3D object3D) {
                String[] split3DName = get3DName(object3D);
                List<Chassis3DLabelEntity> value = mViewModel.mLabelData.getValue();
                if (value == null)
                    return;
                Iterator<Chassis3DLabelEntity> iterator = value.iterator();
                while (iterator.hasNext()) {
                    Chassis3DLabelEntity entity = iterator.next();
                    if (TextUtils.equals(entity.gid, split3DName[0]) && TextUtils.equals(entity.position, split3DName[1])) {
                        iterator.remove();
                    }
                }
                mViewModel.mLabelData.setValue(value);
            }
        });

        // The renderer receives surface touches directly and lasso touch-ups from the curtain
        // view.
        glGsv.setRenderer(myRenderer);
        glGsv.setOnTouchGLESListener(myRenderer);
        curtainGcv.setOnTouchUpListener(myRenderer);
        curtainGcv.setScaleListener(new TouchGLCurtainView.OnScaleListener() {
            // Each scale gesture shows the hint and starts the hide timer.
            @Override
            public void onScaleTouch(float scale) {
                tvHintScale.setVisibility(View.VISIBLE);
                mGetCodeTimer.start();
            }
        });
        // The sheet starts hidden until the first label list arrives.
        mBehavior = BottomSheetBehavior.from(partsListLl);
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        partsRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mPartAdapter = new StereoPartAdapter();
        partsRv.setAdapter(mPartAdapter);

        //下载
        mDownloadFl = view.findViewById(R.id.download_fl);
        ImageView carIv = (ImageView) view.findViewById(R.id.car_iv);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        progressTv = (TextView) view.findViewById(R.id.progress_tv);
        // The download panel plays an animation-list drawable, which must be started by hand.
        carIv.setImageResource(R.drawable.lottery_animlist);
        AnimationDrawable animationDrawable = (AnimationDrawable) carIv.getDrawable();
        animationDrawable.start();
        checkRl = view.findViewById(R.id.check_rl);
        appearanceBtn = (Button) view.findViewById(R.id.appearance_btn);
        chassisBtn = (Button) view.findViewById(R.id.chassis_btn);
        lineView = view.findViewById(R.id.line_view);
        appearanceBtn.setOnClickListener(this);
        chassisBtn.setOnClickListener(this);
    }

    /**
     * Does nothing if the dialog was never created.
     */
    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Builds a step-by-step guide; the highlight around the lasso button is added in onLayouted so
     * its position can be measured, and each click moves to the next step because autoRemove is
     * off.
     */
    public void showNextTipViewOnCreated() {
        mHightLight = new HighLight(getContext())//
                .autoRemove(false)//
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

    /**
     * Splits the object name on underscores into a gid and a position, with dashes in the position
     * turned into commas. For example, "A12_3-4" gives ["A12", "3,4"] and "A12" gives ["A12", ""];
     * parts after the second are ignored.
     */
    private String[] get3DName(Object3D object) {
        String[] names = {"", ""};
        String readName = object.getName();
        String[] split = readName.split("_");
        if (split.length >= 1) {
            names[0] = split[0];
        }
        if (split.length >= 2) {
            names[1] = split[1].replace("-", ",");
        }
        return names;
    }

    @Override
    public void onDestroy() {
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
}
