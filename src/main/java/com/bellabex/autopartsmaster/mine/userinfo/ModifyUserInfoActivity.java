/*
 * Shows the signed-in user's profile and company details and lets each row be edited, handing
 * every change to a presenter and redrawing views when the presenter calls back through the view
 * interface. The profile arrives as a parcelable extra set by the static launcher and fills the
 * views once in onCreate. Text rows open a shared input dialog whose confirm callback maps a
 * numeric type to a profile key. Image rows record which image is being replaced, open a bottom
 * sheet for camera or album, pass the picked file through CuteImageActivity and upload its result
 * according to that recorded type. Company type and city use wheel pickers, the first fed by a
 * group list loaded at start, the second by data the presenter returns on request.
 */
package com.bellabex.autopartsmaster.mine.userinfo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.luck.picture.lib.entity.LocalMedia;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.JsonBean;
import com.bellabex.autopartsmaster.data.entity.UserGroupEntity;
import com.bellabex.autopartsmaster.data.entity.UserInfoEntity;
import com.bellabex.autopartsmaster.dialog.PermissionInfoDialog;
import com.bellabex.autopartsmaster.mine.userinfo.dialog.ModifyDialogFragment;
import com.bellabex.autopartsmaster.util.GlideCircleTransform;
import com.bellabex.autopartsmaster.util.PictureUtils;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.util.statistics.JEventUtils;

import java.util.ArrayList;
import java.util.List;

public class ModifyUserInfoActivity extends BaseActivity implements UserInfoContract.UserInfoView, View.OnClickListener, ModifyDialogFragment.OnConfirmClickListener {

    private static final String TAG = ModifyUserInfoActivity.class.getSimpleName();


    /**
     * Values stored in mPhotoType to tell onActivityResult which upload to run. They are compared
     * by reference there, so mPhotoType must always be assigned from these constants, never from
     * an equal string built elsewhere.
     */
    private static final String USER_AVATAR = "faceimage";

    private static final String COMPANY_LOGO = "company_logo";

    private static final String COMPANY_LICENSE = "license";

    private static final String USER_INFO = "user_info";
    private static final int REQUEST_CODE_CAMERA = 100;
    private static final int REQUEST_CODE_GALLERY = 200;
    private static final int REQUEST_CODE_CAPTURE_PHOTO = 300;
    private static final int REQUEST_CODE_CUTE_PHOTO = 301;
    public static final String EXTRA_SELECTED_PIC_COUNT = "extra_selected_pic_count";
    private UserInfoContract.UserInfoPresenter mPresenter;


    /**
     * Launches this screen with the profile to display. initLocalData reads it back under
     * USER_INFO and dereferences it without a check, so it must be non-null.
     */
    public static void startActivity(Context context, UserInfoEntity.UserInfo userInfo) {
        Intent starter = new Intent(context, ModifyUserInfoActivity.class);
        starter.putExtra(USER_INFO, userInfo);
        context.startActivity(starter);
    }

    private ImageView mAvatarIv;
    private TextView mLoginAccountTv;
    private TextView mUserNameTv;
    private TextView mCompanyNameTv;
    private TextView mCompanyTelTv;
    private ImageView mCompanyLogoIv;
    private ImageView mLicenseIv;
    private TextView mCompanyTypeTv;
    private TextView mCompanyCityTv;
    private TextView mCompanyAddressTv;

    private BottomSheetDialog mPickAvatarDialog;

    private TakePhoto mTakePhoto;
    private InvokeParam mInvokeParam;
    private String mPhotoType;
    private ModifyDialogFragment mModifyUserDialog;
    /**
     * Company groups from the presenter, null until onShowUserGroup runs. The company-type row is
     * ignored while it is null, and picker indexes point into it.
     */
    private List<UserGroupEntity> mData;

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_modify_user_info;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before initLocalData fills them, so this order must stay.
        super.onCreate(savedInstanceState);
        initView();  //初始化页面
        initLocalData();   //初始化数据
        // The new presenter is not kept here; mPresenter is assigned only in setPresenter. The
        // next line therefore relies on that callback having already run during construction.
        new ModifyUserInfoPresenter(this);
        mPresenter.loadUserGroup();
    }


    private void initView() {
        mAvatarIv = (ImageView) findViewById(R.id.avatar_iv);
        mLoginAccountTv = (TextView) findViewById(R.id.login_account_tv);
        mUserNameTv = (TextView) findViewById(R.id.user_name_tv);
        mCompanyNameTv = (TextView) findViewById(R.id.company_name_tv);
        mCompanyTelTv = (TextView) findViewById(R.id.company_tel_tv);
        mCompanyLogoIv = (ImageView) findViewById(R.id.company_logo_iv);
        mLicenseIv = (ImageView) findViewById(R.id.license_iv);
        mCompanyTypeTv = (TextView) findViewById(R.id.company_type_tv);
        mCompanyCityTv = (TextView) findViewById(R.id.company_city_tv);
        mCompanyAddressTv = (TextView) findViewById(R.id.company_address_tv);
        TextView titleTv = (TextView) findViewById(R.id.title);
        titleTv.setText("个人信息");
        findViewById(R.id.left).setOnClickListener(this);
        findViewById(R.id.avatar_rl).setOnClickListener(this);
        findViewById(R.id.user_name_rl).setOnClickListener(this);
        findViewById(R.id.company_name_rl).setOnClickListener(this);
        findViewById(R.id.company_tel_rl).setOnClickListener(this);
        findViewById(R.id.company_logo_rl).setOnClickListener(this);
        findViewById(R.id.license_rl).setOnClickListener(this);
        findViewById(R.id.company_type_rl).setOnClickListener(this);
        findViewById(R.id.company_city_rl).setOnClickListener(this);
        findViewById(R.id.company_address_rl).setOnClickListener(this);
    }

    /**
     * Fills every row from the launch extra. Images skip Glide's memory and disk caches, so each
     * load goes back to the source rather than showing a cached copy.
     */
    private void initLocalData() {
        Intent intent = getIntent();
        UserInfoEntity.UserInfo userInfo = intent.getParcelableExtra(USER_INFO);

        //头像
        Glide.with(this)
                .load(userInfo.faceURL)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.ic_avatar)
                .bitmapTransform(new GlideCircleTransform(this))
                .into(mAvatarIv);

        //登录账号
        String tel = userInfo.mobile;
        // Keeps the first three and the characters from index 7 on, so "13812345678" becomes
        // "138****5678". The mobile must have at least seven characters, or substring throws.
        tel = tel.substring(0, 3) + "****" + tel.substring(7);  //替换 联系方式中间空位
        mLoginAccountTv.setText(tel);

        //用户名称
        mUserNameTv.setText(userInfo.nickname);

        //公司名称
        mCompanyNameTv.setText(userInfo.company_name);

        //公司电话
        mCompanyTelTv.setText(userInfo.company_phone);

        //公司头像
        Glide.with(this)
                .load(userInfo.company_logo_url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mCompanyLogoIv);

        //营业执照
        Glide.with(this)
                .load(userInfo.license_url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mLicenseIv);


        //公司类型
        mCompanyTypeTv.setText(userInfo.group_name);

        //公司的所在城市
        mCompanyCityTv.setText(userInfo.city);

        //公司的地址
        mCompanyAddressTv.setText(userInfo.company_address);
    }


    /**
     * Handles both the page rows and the buttons of the bottom sheet built in
     * openPickAvatarDialog, which registers this activity as their listener.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.left:
                supportFinishAfterTransition();
                break;
            case R.id.avatar_rl:
                JEventUtils.onCountEvent("modify_user_avatar");
                // Set before the sheet opens, because the upload target is decided only later in
                // onActivityResult. The logo and licence rows below follow the same pattern.
                mPhotoType = USER_AVATAR;
                openPickAvatarDialog();  //打开选择头像 {相机，相册。。。}
                break;
            case R.id.user_name_rl:
                JEventUtils.onCountEvent("modify_user_name");
                openModifyUserText(1);
                break;
            case R.id.company_name_rl:
                JEventUtils.onCountEvent("modify_company_name");
                openModifyUserText(2);
                break;
            case R.id.company_tel_rl:
                JEventUtils.onCountEvent("modify_company_tel");
                openModifyUserText(3);
                break;
            case R.id.company_logo_rl:
                JEventUtils.onCountEvent("modify_company_logo");
                mPhotoType = COMPANY_LOGO;
                openPickAvatarDialog();   //选择企业logo
                break;
            case R.id.license_rl:
                JEventUtils.onCountEvent("modify_company_license");
                mPhotoType = COMPANY_LICENSE;
                openPickAvatarDialog();//选择营业执照
                break;
            case R.id.company_type_rl:
                JEventUtils.onCountEvent("modify_company_type");
                // Tapping before onShowUserGroup has delivered the groups does nothing, since the
                // picker indexes into mData.
                if (mData == null) {
                    return;
                }
                showCompanyTypePick();
                break;
            case R.id.company_city_rl:
                JEventUtils.onCountEvent("modify_company_city");
                showPickerView();
                break;
            case R.id.company_address_rl:
                JEventUtils.onCountEvent("modify_company_address");
                openModifyUserText(4);
                break;
            case R.id.cancel:
                dismissDialog();  //关闭dialog
                break;
            case R.id.take_photo:
                //申请拍摄权限
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // Without camera permission, this tap only requests the three permissions and
                    // shows an explanation dialog. Nothing is retried afterwards, so the user has
                    // to tap again once permission is granted.
                    requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_CAMERA);
                    dialog =  new PermissionInfoDialog(getContext(), "摄像头用于拍照、录制视频、扫一扫及实名认证中的校验等场景。\n"+
                            "存储用于读取本地图片下载图片和视频以及ocr识别等场景中读取和写入相册和文件内容", "相机权限使用说明,存储权限使用说明");
                    dialog.show();
                } else {
                    PictureUtils.openCamera(ModifyUserInfoActivity.this, false, new PictureUtils.OnPictureSelectorResultListener() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> mSelectList) {
                            // Only the first selected item is used; its sandbox path goes to the
                            // cropping screen, whose result comes back in onActivityResult under
                            // REQUEST_CODE_CUTE_PHOTO.
                            String imgPath = mSelectList.get(0).getSandboxPath();
                            Intent intent = new Intent(ModifyUserInfoActivity.this, CuteImageActivity.class);
                            intent.putExtra("path", imgPath);
                            startActivityForResult(intent, REQUEST_CODE_CUTE_PHOTO);
                        }
                    });
                }
                // Runs on both branches, so the sheet closes whether permission was requested or
                // the camera opened.
                dismissDialog();
                break;
            case R.id.via_old_pwd:
                dismissDialog();
                break;
            case R.id.via_code:
                dismissDialog();
                break;
            case R.id.select_from_album:
                //从相册选择
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // The album path asks for the same three permissions under the same request
                    // code as the camera path. onRequestPermissionsResult does not read the code
                    // anyway.
                    requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_CAMERA);
                    dialog =  new PermissionInfoDialog(getContext(), "摄像头用于拍照、录制视频、扫一扫及实名认证中的校验等场景。\n"+
                            "存储用于读取本地图片下载图片和视频以及ocr识别等场景中读取和写入相册和文件内容", "相机权限使用说明,存储权限使用说明");
                    dialog.show();
                } else {
                    ArrayList<LocalMedia> list = new ArrayList<>();

                    // Starts the picker with an empty preselection list; as with the camera, the
                    // first pick is cropped, this time reported back under REQUEST_CODE_GALLERY.
                    PictureUtils.createImageMin(ModifyUserInfoActivity.this, list, new PictureUtils.OnPictureSelectorResultListener() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> mSelectList) {
                            String imgPath = mSelectList.get(0).getSandboxPath();
                            Intent intent = new Intent(ModifyUserInfoActivity.this, CuteImageActivity.class);
                            intent.putExtra("path", imgPath);
                            startActivityForResult(intent, REQUEST_CODE_GALLERY);
                        }
                    });
                }

                dismissDialog();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera and album flows both end in CuteImageActivity, so they share one handler that
        // reads the cropped file path from the "cute" extra.
        if (requestCode == REQUEST_CODE_CUTE_PHOTO || requestCode == REQUEST_CODE_GALLERY) {
            if (resultCode == Activity.RESULT_OK) {
                String filePath = data.getStringExtra("cute");

                // Routes the file by the type set when the row was tapped. If mPhotoType matches
                // none of the three constants, the cropped file is dropped.
                if (mPhotoType == USER_AVATAR) {
                    mPresenter.updateAvatar(filePath);  //更换头像
                } else if (mPhotoType == COMPANY_LOGO) {
                    mPresenter.updateCompanyLogo(filePath);  //公司logo更换
                } else if (mPhotoType == COMPANY_LICENSE) {
                    mPresenter.updateCompanyLicense(filePath);  //营业执照更新
                }
            }
        }
    }

    /**
     * 打开选择头像对话框
     */
    public void openPickAvatarDialog() {
        // The sheet is built once and reused on later taps; its three buttons call back into
        // onClick.
        if (mPickAvatarDialog == null) {
            mPickAvatarDialog = new BottomSheetDialog(this);
            View initView = LayoutInflater.from(this).inflate(R.layout.dialog_add_picture, null);
            initView.findViewById(R.id.take_photo).setOnClickListener(this);
            initView.findViewById(R.id.select_from_album).setOnClickListener(this);
            initView.findViewById(R.id.cancel).setOnClickListener(this);
            mPickAvatarDialog.setContentView(initView);
            if (mPickAvatarDialog.getWindow() != null) {
                // Clears the background of the material bottom-sheet container so the inflated
                // layout's own background shows through.
                mPickAvatarDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
            }
            mPickAvatarDialog.setCancelable(true);
        }
        mPickAvatarDialog.show();
    }

    private PermissionInfoDialog dialog;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (dialog != null)
        dialog.dismiss();
    }

    /**
     * One dialog fragment is reused, and only its message type changes per call. onConfirmClick
     * maps 1 to the user name, 2 to the company name, 3 to the company phone and 4 to the address.
     */
    private void openModifyUserText(int msgType) {  //修改个人信息
        if (mModifyUserDialog == null) {
            mModifyUserDialog = new ModifyDialogFragment();
            mModifyUserDialog.setOnConfirmClickListener(this);
        }
        mModifyUserDialog.setMessageType(msgType);  //设置编辑的类型
        mModifyUserDialog.show(getSupportFragmentManager(), "modity");

    }


    private void showCompanyTypePick() {  //显示公司类型选择
        // options1 is the index of the chosen row in mData. The group id is sent under the
        // "office" key, and the label is set here right away instead of waiting for a presenter
        // callback.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                UserGroupEntity group = mData.get(options1);
                mPresenter.updateUserProfile("office", group.group_id);
                mCompanyTypeTv.setText(group.group_name);
            }
        }).setContentTextSize(16)
                .setDividerColor(Color.parseColor("#d8d8d8"))
                .setSelectOptions(0)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.WHITE)
                .setCancelColor(Color.parseColor("#999999"))
                .setSubmitColor(Color.parseColor("#333333"))
                .setTextColorCenter(Color.parseColor("#333333"))
                .setTextColorOut(Color.parseColor("#999999"))
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0xCC000000)
                .build();
        // The library renders the elements of mData itself as a single-level list, so each row is
        // one group.
        pvOptions.setPicker(mData);
        pvOptions.show();
    }


    /**
     * Builds nothing itself; the presenter loads the region data and replies through
     * onLoadJsonData, which opens the city picker.
     */
    private void showPickerView() {
        mPresenter.loadJsonData();


    }


    /**
     * Safe to call when the sheet was never created or is already hidden, which is why every sheet
     * button path ends with it.
     */
    private void dismissDialog() {
        if ((mPickAvatarDialog != null) && mPickAvatarDialog.isShowing()) {
            mPickAvatarDialog.dismiss();
        }
    }


    /**
     * Lets the presenter and the permission dialogs obtain this activity as a Context.
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void updateAvatar(String avatar) {

        Glide.with(this)
                .load(avatar)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.ic_avatar)
                .bitmapTransform(new GlideCircleTransform(this))
                .into(mAvatarIv);
    }

    @Override
    public void updateCompanyLogo(String companyLogoUrl) {
        showImage(companyLogoUrl, mCompanyLogoIv);
    }

    /**
     * Shared by the logo and the licence: a cache-free Glide load with no transform or
     * placeholder.
     */
    private void showImage(String companyLogoUrl, ImageView imageView) {
        Glide.with(this)
                .load(companyLogoUrl)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    @Override
    public void updateCompanyLicense(String licenseUrl) {
        showImage(licenseUrl, mLicenseIv);
    }

    @Override
    public void onUpdateUserName(String userName) {
        mUserNameTv.setText(userName);
    }

    @Override
    public void onUpdateCompanyName(String companyName) {
        mCompanyNameTv.setText(companyName);
    }

    @Override
    public void onUpdateCompanyTel(String companyTel) {
        mCompanyTelTv.setText(companyTel);
    }

    @Override
    public void onUpdateCompanyType(String companyType) {

    }

    @Override
    public void onUpdateCompanyCity(String city) {
        mCompanyCityTv.setText(city);
    }

    @Override
    public void onUpdateCompanyAddress(String companyAddress) {
        mCompanyAddressTv.setText(companyAddress);
    }

    @Override
    public void showPrompt(int i, String prompt, int tag) {
        ToastMaker.show(prompt);  //展示提示信息
    }

    @Override
    public void onLoadJsonData(ArrayList<JsonBean> options1Items, final ArrayList<ArrayList<String>> options2Items, final ArrayList<ArrayList<ArrayList<String>>> options3Items) {

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options3Items.get(options1).get(options2).get(options3);
                mPresenter.updateUserProfile("city", tx);


            }
        })
                .setTitleBgColor(Color.WHITE)
                .setCancelColor(Color.parseColor("#999999"))
                .setSubmitColor(Color.parseColor("#333333"))
                .setDividerColor(Color.parseColor("#d8d8d8"))
                .setTextColorCenter(Color.parseColor("#333333"))
                .setContentTextSize(16)
                .setBackgroundId(0xCC000000)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * The only place mPresenter is assigned; every other method here assumes it has been called.
     */
    @Override
    public void setPresenter(UserInfoContract.UserInfoPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onShowUserGroup(List<UserGroupEntity> data) {
        mData = data;
    }

    @Override
    public void onConfirmClick(int msgType, String text) {
        if (TextUtils.isEmpty(text)) {
            ToastMaker.show("输入不能为空");
            return;
        }
        switch (msgType) {
            case 1:
                mPresenter.updateUserProfile("full_name", text);
                break;
            case 2:
                mPresenter.updateUserProfile("company", text);
                break;
            case 3:
                mPresenter.updateUserProfile("company_phone", text);
                break;
            case 4:
                mPresenter.updateUserProfile("company_address", text);
                break;
        }
    }

}
