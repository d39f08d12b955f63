/*
 * Shows the signed-in user's personal-center screen and sends each tap to another screen, a share
 * sheet or a permission request. On each resume or pull-to-refresh the fragment asks the
 * MineContract presenter for user info. updateUserInfo then fills the profile views, stops the
 * refresh spinner and asks the presenter for extra info, brand role and sell info, whose callbacks
 * fill the coupon, points and client views. A ButterKnife click handler and a plain
 * OnClickListener for the share sheet route the taps. EventBus delivers avatar changes, and
 * runtime-permission callbacks gate the scan and client screens.
 */
package com.bellabex.autopartsmaster.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseFragment;
import com.bellabex.autopartsmaster.data.entity.BrandRoleEntity;
import com.bellabex.autopartsmaster.data.entity.ExtraInfoEntity;
import com.bellabex.autopartsmaster.data.entity.OrderCountInfoEntity;
import com.bellabex.autopartsmaster.data.entity.SellEntity;
import com.bellabex.autopartsmaster.data.entity.UserInfoEntity;
import com.bellabex.autopartsmaster.dialog.PermissionInfoDialog;
import com.bellabex.autopartsmaster.events.UpdateAvatarEvent;
import com.bellabex.autopartsmaster.login.CustomScanActivity;
import com.bellabex.autopartsmaster.mall.order.MyOrderActivity;
import com.bellabex.autopartsmaster.mall.voucher.MallVoucherActivity;
import com.bellabex.autopartsmaster.mine.balance.BalanceInfoActivity;
import com.bellabex.autopartsmaster.mine.contact.ContactsActivity;
import com.bellabex.autopartsmaster.mine.crm.CrmEnterActivity;
import com.bellabex.autopartsmaster.mine.feedback.FeedbackActivity;
import com.bellabex.autopartsmaster.mine.message.MessageActivity;
import com.bellabex.autopartsmaster.mine.setting.SettingActivity;
import com.bellabex.autopartsmaster.mine.setting.help.HelpActivity;
import com.bellabex.autopartsmaster.mine.suite.SuiteBrandActivity;
import com.bellabex.autopartsmaster.mine.userinfo.ModifyUserInfoActivity;
import com.bellabex.autopartsmaster.offer.quotation.QuotationActivity;
import com.bellabex.autopartsmaster.pay.CouPonActivity;
import com.bellabex.autopartsmaster.pay.commodity.PaysTypeActivity;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.util.statistics.JEventUtils;
import com.bellabex.autopartsmaster.widget.ConfirmDialogFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment acts as the view side of MineContract: it only shows data and forwards requests,
 * and the presenter reports back through the update and on-callback methods below.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, MineContract.View {
    /**
     * Request code for the settings screen; onActivityResult matches it to take back an edited
     * user-info object.
     */
    public static final int REQUEST_CODE_UPDATE_USER_INFO = 100;

    @BindView(R.id.avatar)
    RoundedImageView mAvatarView;

    @BindView(R.id.name)
    TextView mNameView;

    @BindView(R.id.account)
    TextView mAccountView;

    @BindView(R.id.cash)
    TextView mCashView;

    @BindView(R.id.points)
    TextView mPointsView;

    @BindView(R.id.promo_code)
    TextView mPromoCodeView;

    @BindView(R.id.pay)
    TextView mPayView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.buy_now_trial_root)
    View mBuyNowTrialRoot;

    @BindView(R.id.client_layout)
    View clientLayout;
    /**
     * Last brand-role result from the presenter; it is stored here and not read anywhere else in
     * this class.
     */
    private BrandRoleEntity mEntity;

    @BindColor(R.color.color_FFFFFF)
    int mColorFFFFFF;

    @BindColor(R.color.color_999999)
    int mColor999999;

    /**
     * Created on the first openShareDialog call and then reused, so its click listeners are
     * attached only once.
     */
    private BottomSheetDialog mShareDialog;

    @BindView(R.id.no_pay_count_tv)
    TextView noPayCountTv;//No_pay 待付款
    @BindView(R.id.no_send_count_tv)
    TextView noSendCountTv;//No_send 待发款
    @BindView(R.id.send_count_tv)
    TextView sendCountTv;//  已发款
    @BindView(R.id.after_count_tv)
    TextView afterCountTv;//    售后
    @BindView(R.id.finish_count_tv)
    TextView finishCountTv;//完成

    /**
     * Set only through setPresenter, so the presenter must have been delivered there before
     * onResume or a refresh calls it.
     */
    private MineContract.Presenter mPresenter;

    /**
     * Latest user info, from the presenter or from the settings screen result; the settings and
     * cash taps do nothing while it is still null.
     */
    private UserInfoEntity.UserInfo mUserInfo;

    @OnClick({R.id.user_info_rl, R.id.no_pay_order_cl, R.id.no_send_order_cl, R.id.send_order_cl, R.id.finish_order_cl, R.id.after_order_cl, R.id.all_order_tv,
            R.id.brand_promo_layout, R.id.pay_layout, R.id.feedback_layout, R.id.settings_layout, R.id.help_layout,
            R.id.cash, R.id.points, R.id.promo_code, R.id.share_fl, R.id.message_layout, R.id.scan_layout, R.id.quotation_layout, R.id.client_layout, R.id.voucher_layout, R.id.buy_now_tv, R.id.server_tel_tv})
    public void onViewClicked(View view) {
        // Every tap on the listed ids lands here. Most cases record a count event first and then
        // start the target screen with the fragment's context.
        switch (view.getId()) {
            case R.id.server_tel_tv://客服电话
                JEventUtils.onCountEvent("mine_server_tel");
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + getString(R.string.service_phone));
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.buy_now_tv://立即购买
                JEventUtils.onCountEvent("mine_buy_now");
                PaysTypeActivity.start(getContext());
                break;
            case R.id.voucher_layout://种子弹
                MallVoucherActivity.start(getContext());
                break;
            case R.id.client_layout://客户
                // The client screen opens only when fine location is already granted; otherwise
                // the request is started, and the user has to tap again after granting.
                if (XXPermissions.isGranted(getContext(), Permission.ACCESS_FINE_LOCATION)) {
                    CrmEnterActivity.start(getContext());
                } else {
                    initPermissions();
                }
                break;
            case R.id.quotation_layout://询/报价单
                JEventUtils.onCountEvent("mine_quotation");
                QuotationActivity.startActivity(getContext());
                break;
            case R.id.scan_layout://扫一扫
                String[] pers = {Manifest.permission.CAMERA};
                // With the camera granted the scanner opens at once. Otherwise an explanation
                // dialog is shown and request code 200 is used; onRequestPermissionsResult opens
                // the scanner and closes that dialog.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    CustomScanActivity.start(getContext());
                } else {
                    (dialog = new PermissionInfoDialog(getContext(), "摄像头用于拍照、录制视频、扫一扫及实名认证中的校验等场景。\n" +
                            "存储用于读取本地图片下载图片和视频以及ocr识别等场景中读取和写入相册和文件内容", "相机权限使用说明,存储权限使用说明")).show();
                    requestPermissions(pers, 200);
                }
                break;
            case R.id.message_layout:
                JEventUtils.onCountEvent("mine_message");
                MessageActivity.start(getContext());
                break;
            case R.id.brand_promo_layout:
                SuiteBrandActivity.startActivity(getContext());
                break;
            case R.id.no_pay_order_cl://未付款
                // The int passed to MyOrderActivity picks the order tab: 0 all, 1 unpaid, 2 not
                // yet sent, 3 sent, 4 finished, 5 after-sales.
                MyOrderActivity.start(getContext(), 1);
                break;
            case R.id.no_send_order_cl: //未发款
                MyOrderActivity.start(getContext(), 2);
                break;
            case R.id.all_order_tv://全部
                MyOrderActivity.start(getContext(), 0);
                break;
            case R.id.send_order_cl://已发款
                MyOrderActivity.start(getContext(), 3);
                break;
            case R.id.finish_order_cl://完成

                MyOrderActivity.start(getContext(), 4);
                break;
            case R.id.after_order_cl: //售后
                MyOrderActivity.start(getContext(), 5);
                break;
            case R.id.share_fl:
                JEventUtils.onCountEvent("mine_share");
                // The share sheet opens only when contacts read access is not granted; when it is
                // granted, the contacts screen opens instead.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    openShareDialog();
                } else {
                    ContactsActivity.start(getContext());
                }
                break;
            case R.id.pay_layout:
                JEventUtils.onCountEvent("mine_pay");
                PaysTypeActivity.start(getContext());
                break;
            case R.id.settings_layout:
                JEventUtils.onCountEvent("mine_setting");
                // The event is counted even when no user info has loaded yet; the tap is then
                // dropped because settings needs the object as an extra.
                if (mUserInfo == null) {
                    return;
                }

                Intent intent1 = new Intent(getContext(), SettingActivity.class);

                intent1.putExtra("userInfo", mUserInfo);
                // Started for a result so that edits made in settings come back through
                // onActivityResult and refresh the header.
                startActivityForResult(intent1, REQUEST_CODE_UPDATE_USER_INFO);
                break;
            case R.id.cash:
                JEventUtils.onCountEvent("mine_balance");
                if (mUserInfo == null) {
                    return;
                }

                BalanceInfoActivity.startActivity(getContext());
                break;
            case R.id.feedback_layout:
                JEventUtils.onCountEvent("mine_feedback");
                FeedbackActivity.start(getContext(), "", "");
                break;
            case R.id.help_layout:
                JEventUtils.onCountEvent("mine_help");
                HelpActivity.start(getContext());
                break;
            case R.id.promo_code:
                JEventUtils.onCountEvent("mine_coupon");
                CouPonActivity.start(getContext());
                break;
            case R.id.points:
                // Only records the count event; no screen opens for points.
                JEventUtils.onCountEvent("mine_point");
                break;
            case R.id.user_info_rl:
                JEventUtils.onCountEvent("mine_user_info");
                // mUserInfo may still be null here, since this case has no guard.
                ModifyUserInfoActivity.startActivity(getContext(), mUserInfo);
                break;
        }
    }

    /**
     * The dialog and its view are built only once; each share button and cancel call back to
     * onClick on this fragment.
     */
    public void openShareDialog() {
        if (mShareDialog == null) {
            mShareDialog = new BottomSheetDialog(getContext());
            View shareView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share, null);
            shareView.findViewById(R.id.share_qq).setOnClickListener(this);
            shareView.findViewById(R.id.share_wechat).setOnClickListener(this);
            shareView.findViewById(R.id.share_moments).setOnClickListener(this);
            shareView.findViewById(R.id.cancel).setOnClickListener(this);

            mShareDialog.setContentView(shareView);
            mShareDialog.setCancelable(true);
        }

        mShareDialog.show();
    }

    /**
     * Ends or starts the analytics page for this screen as the fragment is hidden or shown, and
     * pairs with the start call in onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            JAnalyticsInterface.onPageEnd(getActivity(), "个人中心");
        } else {
            JAnalyticsInterface.onPageStart(getActivity(), "个人中心");
        }
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {

        // Placeholder texts shown before any data arrives; each must contain a newline because
        // getFormattedString styles from that point on.
        mCashView.setText(getFormattedString(getString(R.string.default_cash), mColor999999));
        mPromoCodeView.setText(getFormattedString(getString(R.string.default_coupon), mColorFFFFFF));
        mPointsView.setText(getFormattedString(getString(R.string.default_score), mColor999999));

        mRefreshLayout.setOnRefreshListener(this);
        // A null footer leaves only pull-to-refresh, with no load-more footer.
        mRefreshLayout.setRefreshFooter(null);

        // Registered here and unregistered in onDestroyView, so avatar events arrive only while
        // the view exists.
        EventBus.getDefault().register(this);
        new MinePresenter(this);
    }

    /**
     * Tints and shrinks to 85% the part of the text from the first newline to the end. Example:
     * for a 10-character string with the newline at index 4, both spans cover indexes 4 to 10, so
     * the first line keeps its normal look and the second line is styled. The string must contain
     * a newline.
     */
    private SpannableString getFormattedString(String str, int textColor) {
        int i = str.indexOf("\n");
        SpannableString ss = new SpannableString(str);
        ss.setSpan(new ForegroundColorSpan(textColor), i, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RelativeSizeSpan(0.85f),i,str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    @Override
    public void setPresenter(MineContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the settings request is handled, and only when the result is OK, so a cancelled
        // settings screen leaves the current info in place.
        if (requestCode == REQUEST_CODE_UPDATE_USER_INFO) {
            if (resultCode == Activity.RESULT_OK) {
                mUserInfo = data.getParcelableExtra("userInfo");

                updateUserInfo(mUserInfo);
            }
        }
    }

    @Override
    public void updateUserInfo(final UserInfoEntity.UserInfo userInfo) {
        // Presenter results can arrive after the fragment has left its host, and with no context
        // there is nothing to draw into.
        if (getContext() == null) {
            return;
        }

        if (null == userInfo) {
            return;
        }

        mUserInfo = userInfo;
        // An empty face URL falls back to the bundled avatar. Otherwise both Glide caches are
        // skipped, so the image is fetched again on every update.
        if (TextUtils.isEmpty(userInfo.faceURL)) {
            Glide.with(getContext()).load(R.drawable.ic_avatar).into(mAvatarView);
        } else {
            Glide.with(getContext()).load(mUserInfo.faceURL).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(mAvatarView);
        }
        //下载公司logo并保存图片地址
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A background thread is needed because target.get() blocks until Glide has
                    // downloaded the company logo. The local file path is then stored under the
                    // "logo" preference key.
                    FutureTarget<File> target = Glide.with(getActivity()).load(userInfo.company_logo_url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    File file = target.get();
                    PreferencesUtil.saveString("logo", file.getAbsolutePath());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        mCashView.setText(getFormattedString(getString(R.string.cash_format, userInfo.balance), mColor999999));
        mNameView.setText(mUserInfo.nickname);
        mAccountView.setText(getString(R.string.account_format, mUserInfo.mobile));
        // Members (ismember == 1) see the repay label and no buy-now trial block; anyone else sees
        // the buy label and the block.
        mPayView.setText(getString(mUserInfo.ismember == 1 ? R.string.repay : R.string.buy));
        mBuyNowTrialRoot.setVisibility(mUserInfo.ismember == 1 ? View.GONE : View.VISIBLE);
        // Ends a pull-to-refresh that started this load; a load started from onResume leaves no
        // spinner running.
        hideRefresh();
        // The follow-up loads start only after user info has arrived, so a failed user-info load
        // also skips coupon, brand and sell data.
        mPresenter.loadExtraInfo();//优惠券积分
        mPresenter.loadBrandRole();
        mPresenter.loadSellInfo();//客户管理
    }

    /**
     * The null check covers calls after the view is gone; finishRefresh runs only while a refresh
     * is active.
     */
    private void hideRefresh() {
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void updateUserInfoError() {
        // Skips the toast and spinner reset once the fragment has been detached from its activity.
        if (isDetached()) {
            return;
        }

        ToastMaker.show("服务器开小差了..");

        hideRefresh();
    }

    @Override
    public void updateBrandRole(BrandRoleEntity entity) {
        mEntity = entity;
        if (getContext() == null) {
            return;
        }
    }


    @Override
    public void updateExtraInfo(ExtraInfoEntity entity) {
        if (getContext() == null) {
            return;
        }

        // Coupon amount is drawn in white and score in grey, matching the placeholders set in
        // initView.
        mPromoCodeView.setText(getFormattedString(getString(R.string.coupon_format, entity.amount_coupon),  mColorFFFFFF));
        mPointsView.setText(getFormattedString(getString(R.string.score_format, entity.score),  mColor999999));
    }

    @Override
    public void onOrderInfo(OrderCountInfoEntity entity) {
        //显示订单相关
        noPayCountTv.setText(entity.waiting_for_pay + "");
        // A count of zero hides its badge. Example: waiting_for_pay 3 shows "3", and
        // waiting_for_pay 0 sets the unpaid badge to GONE.
        noSendCountTv.setText(entity.waiting_for_send + "");
        sendCountTv.setText(entity.sended + "");
        finishCountTv.setText(entity.complete + "");
        afterCountTv.setText(entity.sale_service + "");
        noPayCountTv.setVisibility(entity.waiting_for_pay == 0 ? View.GONE : View.VISIBLE);
        noSendCountTv.setVisibility(entity.waiting_for_send == 0 ? View.GONE : View.VISIBLE);
        sendCountTv.setVisibility(entity.sended == 0 ? View.GONE : View.VISIBLE);
        finishCountTv.setVisibility(entity.complete == 0 ? View.GONE : View.VISIBLE);
        afterCountTv.setVisibility(entity.sale_service == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSellInfo(SellEntity entity) {
        // The client row is shown only when is_manage equals 1; any other value hides it.
        clientLayout.setVisibility(entity.is_manage == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Page start is counted only when the fragment is both not hidden and marked visible, so a
        // resume behind another tab is not counted.
        if (!isHidden() && getUserVisibleHint()) {
            JAnalyticsInterface.onPageStart(getActivity(), "个人中心");
        }

        // User info is reloaded on every resume, so changes made on other screens show when the
        // user comes back.
        mPresenter.loadUserInfo(getContext());
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);

        super.onDestroyView();
    }

    /**
     * Delivered on the main thread, so the avatar view can be changed here directly; a null event
     * or a null URI is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateAvatarEvent(UpdateAvatarEvent event) {
        if (getContext() == null) {
            return;
        }

        if (event != null && event.avatarUri != null) {
            Glide.with(getContext()).load(event.avatarUri).into(mAvatarView);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Uses the same load as onResume; updateUserInfo or updateUserInfoError then ends the
        // spinner.
        mPresenter.loadUserInfo(getContext());
    }

    @Override
    public void onClick(View v) {
        // Each share button maps to its platform name, and cancel only falls through to closing
        // the dialog.
        switch (v.getId()) {
            case R.id.share_qq:
                handleShare(QQ.Name);
                break;
            case R.id.share_wechat:
                handleShare(Wechat.Name);
                break;
            case R.id.share_moments:
                handleShare(WechatMoments.Name);
                break;
            case R.id.cancel:
                break;
        }

        // The share sheet closes after any of its buttons, cancel included.
        if (mShareDialog != null) {
            mShareDialog.dismiss();
        }
    }

    private void handleShare(String platform) {
        ShareParams shareParams = new ShareParams();
        shareParams.setTitle("手机查配件-零零汽");
        shareParams.setText("最近我都在用零零汽，车架号锁定零件很好用！你也来试试～");

        // Shared as a web page link with a title, text and an icon image read from the app's
        // private files directory.
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareParams.setUrl("https://share.example/qipei/appdl?uid=UID_PLACEHOLDER");
        File file = getActivity().getFilesDir();
        File iconPath = new File(file, "ic_launcher.png");
        shareParams.setImagePath(iconPath.getAbsolutePath());

        // The result arrives through the listener: success shows a toast, failure logs the error
        // and shows a retry toast, and cancel only logs.
        JShareInterface.share(platform, shareParams, new PlatActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
                Log.i(TAG, "onComplete: ");
                ToastMaker.show("分享成功");
            }

            @Override
            public void onError(Platform platform, int action, int error_code, Throwable error) {
                Log.e(TAG, "onError: ");
                error.printStackTrace();
                // Posted through a view so the toast runs on the UI thread whatever thread the
                // error callback comes from.
                mRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastMaker.show("分享遇到问题了，请重试");
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Log.i(TAG, "onCancel: ");
            }
        });


        // Closes the sheet here as well, so a direct handleShare call also leaves no dialog open.
        if (mShareDialog != null) {
            mShareDialog.dismiss();
        }
    }


    /**
     * Camera-permission explanation shown by the scan tap; onRequestPermissionsResult closes it
     * whatever the outcome.
     */
    private PermissionInfoDialog dialog;

    /**
     * 请求权限
     *
     * @param requestCode  请求码
     * @param permissions  权限组列表
     * @param grantResults 请求结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 200 (camera) opens the scanner or shows the missing-permission toast,
        // but the explanation dialog is closed for any request code.
        if (requestCode == 200 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//授权成功之后的回调
            CustomScanActivity.start(getContext());
        } else if (requestCode == 200) {
            ToastMaker.show("缺少权限无法使用,请在设置中开启");
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Requests fine location through XXPermissions; the granted callback is empty, so the user
     * taps the client row again to enter.
     */
    private void initPermissions() {
        XXPermissions.with(this)
                .permission(Permission.ACCESS_FINE_LOCATION)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Only a permanent denial shows the prompt, which tells the user the
                        // location permission is needed; an ordinary denial does nothing.
                        if (never) {
                            // Looking the dialog up by the "crm" tag first reuses an existing
                            // instance instead of building another one.
                            ConfirmDialogFragment dialogFragment = (ConfirmDialogFragment) getChildFragmentManager().findFragmentByTag("crm");
                            if (dialogFragment == null) {
                                dialogFragment = ConfirmDialogFragment.newInstance(0);
                                dialogFragment.setMessage("零零汽需要获取手机位置权限");
                                dialogFragment.setCancelable(false);
                                // Confirm opens the system permission page for the denied
                                // permissions; cancel has an empty body and only closes the
                                // non-cancelable dialog.
                                dialogFragment.setOnConfirmClickListener(() -> XXPermissions.startPermissionActivity(getContext(), permissions));
                                dialogFragment.setOnCancelClickListener(() -> {
                                });
                            }
                            dialogFragment.show(getChildFragmentManager(), "crm");
                        }
                    }
                });
    }
}
