/*
 * Quick part lookup screen for one vehicle. A read-only search box and tapped history or hot
 * keywords open SearchActivity, three tiles open CarMaintenanceActivity on tab 0, 1 or 2, and a
 * voice button runs iFlytek speech recognition. newInstance packs the vehicle context into
 * arguments, onCreate copies them into fields, and initView uses those fields to wire the views
 * and CarDetailViewModel. Voice text builds up in mSpeak across partial results, and the final
 * text is sent to getPartKey, whose matches open SearchDialogFragment. Hot keywords are shown a
 * page at a time through getPageHot.
 */
package com.bellabex.autopartsmaster.car.fragment.primary;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseFragment;
import com.bellabex.autopartsmaster.car.CarDetailViewModel;
import com.bellabex.autopartsmaster.car.maintenance.CarMaintenanceActivity;
import com.bellabex.autopartsmaster.dialog.PermissionInfoDialog;
import com.bellabex.autopartsmaster.mine.client.ProjectPartAdapter;
import com.bellabex.autopartsmaster.query.vin.search.SearchActivity;
import com.bellabex.autopartsmaster.util.DensityUtil;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.widget.ClearEditTextWithIcon;
import com.bellabex.autopartsmaster.widget.FlowLayoutManager;
import com.bellabex.autopartsmaster.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 快速查件
 */

public class FastQueryFragment extends BaseFragment {

    /**
     * Vehicle context read from the arguments in onCreate and forwarded to SearchActivity,
     * CarMaintenanceActivity and SearchDialogFragment.
     */
    private int mFrom;
    private String mAuth;
    private String mBrand;
    private String mBrandName;
    private String mVin;
    private String mTitle;
    private String mFeedcontent;
    private String mcid;

    private int mModelSupport;
    private int mChassisSupport;
    private int mEngineSupport;

    private CarDetailViewModel mViewModel;
    @BindView(R.id.edit)
    ClearEditTextWithIcon mEditView;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.tv_hot)
    RecyclerView tvHot;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    private ProjectPartAdapter historyAdapter;
    private ProjectPartAdapter hotAdapter;

    /**
     * Stays null until initIat runs, which happens only once audio permission is held or granted;
     * onViewClicked checks for null before using it.
     */
    private SpeechRecognizer mIat;
    private RecognizerDialog mIatDialog;
    /**
     * Collects the recognition text of one voice session across several onResult calls; cleared
     * before each dialog is shown.
     */
    private StringBuilder mSpeak = new StringBuilder();
    /**
     * Explanation shown while the system permission prompt is open, dismissed in
     * onRequestPermissionsResult whatever the answer.
     */
    private PermissionInfoDialog dialog;

    /**
     * The Bundle keys written here must match the ones onCreate reads back; a key renamed on one
     * side leaves that field null or 0.
     */
    public static FastQueryFragment newInstance(int from, String auth,
                                                String brand, String brandName, String mVin, String title, String feedcontent, String mcid) {
        FastQueryFragment fragment = new FastQueryFragment();
        Bundle args = new Bundle();
        args.putInt("from", from);
        args.putString("auth", auth);
        args.putString("brand", brand);
        args.putString("brandName", brandName);
        args.putString("vin", mVin);
        args.putString("title", title);
        args.putString("feedcontent", feedcontent);
        args.putString("mcid", mcid);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.fragment_fast_query;
    }

    @Override
    protected void initView() {
        // 设置你申请的应用appid
        SpeechUtility.createUtility(getContext(), "appid=YOUR_APP_ID");
        // Unless the has_vin preference is 1 or the VIN equals the one fixed literal, only the
        // empty layout is shown and nothing below runs, so mViewModel, both adapters and mIat stay
        // null.
        if (PreferencesUtil.getInt("has_vin") != 1 && !mVin.equals("LE4GG8BB7DL262958")) {
            rlEmpty.setVisibility(View.VISIBLE);
            return;
        }

        mViewModel = ViewModelProviders.of(this).get(CarDetailViewModel.class);

        mEditView.setClearTextIcon(R.drawable.icon_close);
        mEditView.setIconResource(R.drawable.ic_search_gray);
        // Not focusable, so the box never takes typing; a tap opens SearchActivity without a
        // keyword instead.
        mEditView.setFocusable(false);
        mEditView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.start(getContext(), mcid, mVin, mBrand, mFrom, mTitle);
            }
        });

        rvHistory.setLayoutManager(new FlowLayoutManager());
        historyAdapter = new ProjectPartAdapter(R.layout.item_text_hot);
        // 5 dp is converted to pixels for the screen density and used as the gap between keyword
        // chips.
        rvHistory.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(getContext(), 5)));
        rvHistory.setAdapter(historyAdapter);
        // Unlike a tap on the search box, the tapped keyword is passed to SearchActivity as an
        // extra argument.
        historyAdapter.setOnItemClickListener((adapter, view, i) -> {
            String key = historyAdapter.getData().get(i);
            SearchActivity.start(getContext(), mcid, mVin, mBrand, mFrom, mTitle, key);
        });

        tvHot.setLayoutManager(new FlowLayoutManager());
        hotAdapter = new ProjectPartAdapter(R.layout.item_text_hot);
        tvHot.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(getContext(), 5)));
        tvHot.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener((adapter, view, i) -> {
            String key = hotAdapter.getData().get(i);
            SearchActivity.start(getContext(), mcid, mVin, mBrand, mFrom, mTitle, key);
        });


        //权限判断
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //申请RECORD_AUDIO权限
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                dialog = new PermissionInfoDialog(getContext(), "语音权限用于讯飞sdk语音识别，语音快速输入", ",语音权限使用说明");
                dialog.show();
                // Request code 0x10 is not checked in onRequestPermissionsResult, which only looks
                // at the first grant result.
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 0x10);
            } else {
                initIat();
            }
        } else {
            // Before Android 6.0 permissions are granted at install time, so the recognizer is set
            // up at once.
            initIat();
        }

        // Each history change replaces the whole chip list.
        mViewModel.getQueryHistory().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
                historyAdapter.setNewData(strings);
            }
        });

        mViewModel.mHotPartData.observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
                // Hot keywords appear only when more than 10 arrive: 10 entries leave the list
                // empty, while 11 show a page from getPageHot rather than the raw list.
                if (strings == null || strings.size() <= 10)
                    return;
                hotAdapter.setNewData(mViewModel.getPageHot());
            }
        });

        // Starts the hot keyword request for this brand; its result reaches the mHotPartData
        // observer above.
        mViewModel.getHotPart(mBrand);

    }

    /**
     * Creates the recognizer and its dialog and attaches the result listener; both init callbacks
     * only log, with a non-zero code meaning setup failed.
     */
    private void initIat() {
        mIat = SpeechRecognizer.createRecognizer(getContext(), new InitListener() {

            @Override
            public void onInit(int code) {
                Log.d(TAG, "SpeechRecognizer init() code = " + code);
                if (code != 0) {
                    Log.i("lwz", "初始化失败，错误码：" + code + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
                }
            }
        });

        mIatDialog = new RecognizerDialog(getContext(), new InitListener() {
            @Override
            public void onInit(int code) {
                Log.d(TAG, "SpeechRecognizer init() code = " + code);
                if (code != 0) {
                    Log.i("lwz", "初始化失败，错误码：" + code + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
                }
            }
        });


        mIatDialog.setListener(new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult recognizerResult, boolean b) {
                // With result_type set to plain in onViewClicked, the result string is text, so
                // chunks are appended directly.
                String text = recognizerResult.getResultString();
                mSpeak.append(text);

                // b marks the last chunk of the session; only then is the full text looked up,
                // with a loading indicator until the answer arrives.
                if (b) {
                    showLoading();
                    mViewModel.getPartKey(mSpeak.toString()).observe(FastQueryFragment.this, new Observer<List<String>>() {
                        @Override
                        public void onChanged(List<String> strings) {
                            hideLoading();

                            // With no match the spoken text itself becomes the name, e.g. an empty
                            // list after saying "brake pad" gives the name "brake pad"; the list,
                            // even if null, is still passed on.
                            String name = (strings == null || strings.isEmpty() ) ? mSpeak.toString() : strings.get(0);
                            SearchDialogFragment.newInstance(name, (ArrayList<String>) strings, mFrom, mAuth, mBrand, mBrandName, mVin, mTitle, mFeedcontent).show(getChildFragmentManager(), "search");
                        }
                    });
                }
            }

            // Recognition errors are ignored; no loading indicator has been shown on this path, so
            // none needs hiding.
            @Override
            public void onError(SpeechError speechError) {

            }
        });


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant of the first requested permission sets up voice input; a denial leaves mIat null
        // and the voice button does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initIat();
        }
        // Closes the explanation whether the request was granted or denied.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep null and 0.
        if (getArguments() != null) {
            mFrom = getArguments().getInt("from");
            mAuth = getArguments().getString("auth");
            mBrand = getArguments().getString("brand");
            mBrandName = getArguments().getString("brandName");
            mVin = getArguments().getString("vin");
            mTitle = getArguments().getString("title");
            mFeedcontent = getArguments().getString("feedcontent");
            mcid = getArguments().getString("mcid");
        }
    }

    /**
     * Tile to tab index: appearance 0, chassis 1, engine 2; the switch lists engine before
     * chassis, so check the number, not the order.
     */
    @OnClick({R.id.appearance_ll, R.id.chassis_ll, R.id.engine_ll, R.id.iv_voice, R.id.tv_switchover})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.appearance_ll:
                CarMaintenanceActivity.startCarActivity(getContext(), 0, mFrom, mAuth, mBrand, mBrandName, mVin, mModelSupport, mChassisSupport, mEngineSupport, mTitle, mFeedcontent);
                break;
            case R.id.engine_ll:
                CarMaintenanceActivity.startCarActivity(getContext(), 2, mFrom, mAuth, mBrand, mBrandName, mVin, mModelSupport, mChassisSupport, mEngineSupport, mTitle, mFeedcontent);
                break;
            case R.id.chassis_ll:
                CarMaintenanceActivity.startCarActivity(getContext(), 1, mFrom, mAuth, mBrand, mBrandName, mVin, mModelSupport, mChassisSupport, mEngineSupport, mTitle, mFeedcontent);
                break;
            case R.id.iv_voice:
                // Null when audio permission was denied or initView returned before asking for it.
                if (null == mIat) {
                    // 识别器创建失败
                    return;

                }
                // 设置参数
                mIat.setParameter("vad_bos", "2000");
                // Silence timeouts in milliseconds before speech starts and after it ends; asr_ptt
                // 0 turns off punctuation in results.
                mIat.setParameter("vad_eos", "2000");
                mIat.setParameter("asr_ptt", "0");

                mIat.setParameter("result_type", "plain");


                // Empties the buffer so text from an earlier session is not sent again.
                mSpeak.delete(0, mSpeak.length());
                mIatDialog.show();
                // Looked up by tag only after show(), when the dialog's window content has been
                // created.
                TextView txt = ((TextView) mIatDialog.getWindow().getDecorView().findViewWithTag("textlink")) ;
                txt.setText(""); //设置下方提示文字为空

                TextView txt2 = ((TextView) mIatDialog.getWindow().getDecorView().findViewWithTag("title")) ;
                txt2.setText("聆听中"); //设置标题文字

                break;
            case R.id.tv_switchover:

                // Each tap replaces the hot chips with whatever page getPageHot returns now.
                List<String> list = mViewModel.getPageHot();
                hotAdapter.setNewData(list);

                break;
        }
    }
}
