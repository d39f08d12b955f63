/*
 * Shows one UGC picture for a part with its source and its praise and trample counts, and lets the
 * user vote once or upload a new picture. The arguments set in newInstance are read in onCreate,
 * and initView, which needs them, fills the views and calls loadPartsUGCPicLog through the shared
 * view model. Votes and uploads go through that same view model. On success they post a UgcEvent
 * carrying the part id so that listeners can refresh.
 */
package com.bellabex.autopartsmaster.car.fragment.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.TakePhotoFragment;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.PartsEntity;
import com.bellabex.autopartsmaster.data.entity.UgcImageEntity;
import com.bellabex.autopartsmaster.events.UgcEvent;
import com.bellabex.autopartsmaster.util.ToastMaker;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UgcDetailFragment extends TakePhotoFragment {
    /**
     * The picture passed in through the arguments; is_operate holds the user's earlier action: 3
     * none, 1 praised, 0 trampled, 2 the user's own upload.
     */
    private PartsEntity.PartsBean.UgcPicBean mUgc;
    private String mPid;
    private String mBrandCode;
    private String mVin;
    @BindView(R.id.iv_part_pic)
    ImageView ivPartPic;
    @BindView(R.id.iv_official_tag)
    ImageView ivOfficialTag;

    @BindView(R.id.danku)
    FrameLayout danku;

    @BindView(R.id.iv_source_logo)
    ImageView ivSourceLogo;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.iv_praise)
    ImageView ivPraise; // 点赞
    @BindView(R.id.tv_praise)
    TextView tvPraise;
    @BindView(R.id.iv_trample)
    ImageView ivTrample; // 踩
    @BindView(R.id.tv_trample)
    TextView tvTrample;
    private UgcViewModel mViewModel;

    private ScaleAnimation mScaleAnimation;
    /**
     * Packs the ids and the picture into arguments so the system can recreate the fragment with
     * the same data; the picture travels as a Serializable.
     */
    public static UgcDetailFragment newInstance(String pid, String brandCode, String vin, PartsEntity.PartsBean.UgcPicBean ugc) {
        UgcDetailFragment fragment = new UgcDetailFragment();
        Bundle args = new Bundle();
        args.putString("pid", pid);
        args.putString("brandCode", brandCode);
        args.putString("vin", vin);
        args.putSerializable("ugc", ugc);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mPid = getArguments().getString("pid");
            mBrandCode = getArguments().getString("brandCode");
            mVin = getArguments().getString("vin");
            mUgc = (PartsEntity.PartsBean.UgcPicBean) getArguments().getSerializable("ugc");
        }
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.fragment_ugc_detail;
    }

    @Override
    protected void initView() {
        // Scoped to the activity, so every detail page in the same activity shares one view model
        // instance.
        mViewModel = ViewModelProviders.of(getActivity()).get(UgcViewModel.class);

        Glide.with(getContext()).load(mUgc.pic).into(ivPartPic);
        // Any nonzero is_official shows the tag; INVISIBLE keeps its space in the layout.
        ivOfficialTag.setVisibility(mUgc.is_official != 0 ? View.VISIBLE : View.INVISIBLE);

        Glide.with(getContext()).load(mUgc.company_logo).into(ivSourceLogo);
        // With no logo URL the logo view is set to GONE, which removes it from the layout.
        ivSourceLogo.setVisibility(!TextUtils.isEmpty(mUgc.company_logo) ? View.VISIBLE : View.GONE);
        // Falls back to the uploader's username when no company name is set.
        tvSource.setText(getString(R.string.source,
                TextUtils.isEmpty(mUgc.company) ? mUgc.username : mUgc.company));
        tvPraise.setText(String.valueOf(mUgc.spot_count));
        tvTrample.setText(String.valueOf(mUgc.block_count));

        // Marks an earlier vote with the filled icon; values 2 and 3 leave both icons in their
        // default state.
        switch (mUgc.is_operate) {
            case 0: // 踩
                ivTrample.setImageResource(R.drawable.ic_trample_1);
                break;
            case 1: // 点赞
                ivPraise.setImageResource(R.drawable.ic_praise_1);
                break;
        }

        // One animation instance serves both buttons; it grows from 0.8 to 1.5 times around the
        // view's center over 500 ms.
        mScaleAnimation = new ScaleAnimation(0.8f, 1.5f, 0.8f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f,  Animation.RELATIVE_TO_SELF, 0.5f);
        mScaleAnimation.setDuration(500);

        mViewModel.loadPartsUGCPicLog(mPid, mBrandCode, mUgc.yc_id, mUgc.id);
    }

    @OnClick({R.id.iv_praise, R.id.iv_trample, R.id.tv_praise, R.id.tv_trample, R.id.tv_comment, R.id.tv_upload_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_praise: // 点赞
            case R.id.tv_praise:
                // A vote request is sent only when is_operate is 3; praise uses the operation
                // "spot".
                if(mUgc.is_operate == 3) {
                    // 未进行任何操作
                    showLoading();
                    mViewModel.partsUGCOperate(mUgc.is_sys, mPid, mBrandCode, mVin, mUgc.pic,
                            "spot", mUgc.id, mUgc.yc_id).observe(this, new Observer<DataEntity>() {
                        @Override
                        public void onChanged(DataEntity result) {
                            hideLoading();
                            if(result.code == 1) {
                                ivPraise.setImageResource(R.drawable.ic_praise_1);
                                ivPraise.startAnimation(mScaleAnimation);
                                // Shows the stored count plus one, e.g. a spot_count of 4 displays
                                // 5.
                                tvPraise.setText(String.valueOf(mUgc.spot_count + 1));

                                // UgcDialogFragment rebuilds its pages only when an event carries
                                // a picture list.
                                EventBus.getDefault().post(new UgcEvent(mPid));
                            }
                            else {
                                ToastMaker.show(result.msg);
                            }
                        }
                    });
                }
                else {
                    // Already voted or own picture: no request is sent, only the pulse animation
                    // and a toast giving the reason.
                    ivPraise.startAnimation(mScaleAnimation);

                    if(mUgc.is_operate == 2) {
                        ToastMaker.show("不能对自己上传的照片点赞");
                    }
                    else if(mUgc.is_operate == 1) {
                        ToastMaker.show("已点赞 不能再进行操作了");
                    }
                    else if(mUgc.is_operate == 0) {
                        ToastMaker.show("已踩 不能再进行操作了");
                    }
                }
                break;

            case R.id.iv_trample: // 踩
            case R.id.tv_trample:
                // Same flow as praise with the operation "block"; success fills the trample icon
                // and shows block_count plus one.
                if(mUgc.is_operate == 3) {
                    // 未进行任何操作
                    showLoading();
                    mViewModel.partsUGCOperate(mUgc.is_sys, mPid, mBrandCode, mVin, mUgc.pic,
                            "block", mUgc.id, mUgc.yc_id).observe(this, new Observer<DataEntity>() {
                        @Override
                        public void onChanged(DataEntity result) {
                            hideLoading();
                            if(result.code == 1) {
                                ivTrample.setImageResource(R.drawable.ic_trample_1);
                                ivTrample.startAnimation(mScaleAnimation);
                                tvTrample.setText(String.valueOf(mUgc.block_count + 1));

                                EventBus.getDefault().post(new UgcEvent(mPid));
                            }
                            else {
                                ToastMaker.show(result.msg);
                            }
                        }
                    });
                }
                else {
                    // Unlike praise, a repeat trample only animates and shows no message.
                    ivTrample.startAnimation(mScaleAnimation);
                }
                break;
            case R.id.tv_upload_pic: // 拍照 上传
                openPickImageDialog();
                break;
        }
    }

    @Override
    protected void cameraCallBack(List<LocalMedia> result) {
        // Only the first picked item is used, by its sandbox path, so the result must hold at
        // least one item.
        String path = result.get(0).getSandboxPath();
        showLoading();
        // Uploads against the same part, brand and vehicle; a null result counts as failure and
        // only clears the loading state.
        mViewModel.uploadUgcPic(path, mPid, mBrandCode, mVin, "0", "")
                .observe(this, new Observer<UgcImageEntity>() {
                    @Override
                    public void onChanged(UgcImageEntity result) {
                        hideLoading();
                        if(result != null) {
                            // 更新界面
                            EventBus.getDefault().post(new UgcEvent(mPid));
                        }
                    }
                });
    }

}
