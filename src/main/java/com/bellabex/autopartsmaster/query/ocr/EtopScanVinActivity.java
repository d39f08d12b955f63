/*
 * Runs a camera screen that reads a vehicle identification number, either live from the camera
 * view or from an image picked from the album, then hands the result to the next activity and
 * closes itself. onCreate wires the views, gives the camera view the screen size and registers
 * this activity as its result listener. Each tap on tvXuan flips between a vertical and a
 * landscape recognition layout, with isVer recording which one is showing. The integer "from"
 * passed at launch is carried unchanged into every activity opened from here.
 */
package com.bellabex.autopartsmaster.query.ocr;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;
import com.telnero.utils.FullHeightUtils;
import com.telnero.utils.ToastUtil;
import com.telnero.utils.VinConfig;
import com.telnero.view.VinCameraView;
import com.telnero.view.VinScanRectView;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.query.frame.FrameQueryActivity;
import com.bellabex.autopartsmaster.util.PictureUtils;
import com.bellabex.autopartsmaster.util.statistics.JEventUtils;

import java.io.File;
import java.util.ArrayList;

public class EtopScanVinActivity extends BaseActivity implements View.OnClickListener, VinCameraView.OnVinProcessListener {

    /**
     * Supplies recognition results back through onvinProcess once this activity is registered as
     * its listener.
     */
    private VinCameraView mCameraView;
    private VinScanRectView mRectview;
    private ImageView iv_camera_flash;
    private TextView btn_import, imbtn_input, imbtn_takepic, tvXuan;
    private ImageView mIvvScanLine;
    private ImageView scanLine;
    /**
     * Read once in onCreate from the default display, so they must be set before initVerticalView
     * uses heightPixels.
     */
    private int heightPixels, widthPixels;
    /**
     * Tracks the flash state this screen believes is on, and changes only when the camera view
     * accepts a switch.
     */
    private boolean isOpenFlash = false;
    private TranslateAnimation verticalAnimation;
    /**
     * True while the vertical layout is showing; the start layout is vertical because onCreate
     * calls initVerticalView.
     */
    private boolean isVer = true;


    /**
     * Caller-supplied origin code, 0 when the intent has no "from" extra, forwarded to every next
     * screen.
     */
    private int from;

    /**
     * Launch helper that stores the origin code under the same "from" key that onCreate reads
     * back.
     */
    public static void startEtopScan(Context context,int from){
        Intent intent = new Intent(context,EtopScanVinActivity.class);
        intent.putExtra("from",from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr_camera);
        from = getIntent().getIntExtra("from",0);

        mCameraView = findViewById(R.id.aevs_vin_cameraview);
        mRectview = findViewById(R.id.aevs_vsrv_rectview);
        mIvvScanLine = findViewById(R.id.aevs_ivv_scanline);
        scanLine = findViewById(R.id.aevs_scanline);
        btn_import = findViewById(R.id.btn_import);
        iv_camera_flash = findViewById(R.id.iv_camera_flash);
        imbtn_takepic = findViewById(R.id.imbtn_takepic);
        imbtn_input = findViewById(R.id.imbtn_input);
        tvXuan = findViewById(R.id.imbtn_xuan);
        // The full height and the display width are handed to the camera view before the listener
        // and layout are set up.
        int fullHeight = FullHeightUtils.getHeightDpi(EtopScanVinActivity.this);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        heightPixels = dm.heightPixels;
        widthPixels = dm.widthPixels;
        mCameraView.setFullHeight(fullHeight);
        mCameraView.setScreenWidth(widthPixels);
        mCameraView.setOnVinProcessListener(this);
        initVerticalView();
        // The folder at VinConfig.saveImgPath is created up front, and mkdirs also creates any
        // missing parent folders.
        File storeFile = new File(VinConfig.saveImgPath);
        if (!storeFile.exists() || !storeFile.isDirectory()) {
            storeFile.mkdirs();//如果没有文件夹则创建
        }

        btn_import.setOnClickListener(this);
        iv_camera_flash.setOnClickListener(this);
        imbtn_takepic.setOnClickListener(this);
        imbtn_input.setOnClickListener(this);
        tvXuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVer) {
                    setLandscape();
                } else {
                    initVerticalView();
                }
                // Flipped only after the new layout is applied, so the next tap chooses the other
                // branch.
                isVer = !isVer;
            }
        });


    }





    private void initVerticalView() {
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        //根据资源ID获取响应的尺寸值
        int statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        //竖屏
        mRectview.setIsVertical(true);
        mCameraView.setIsVerticalRecog(true);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mIvvScanLine.getLayoutParams();
        // Puts the scan line at 45% of the height below the status bar, e.g. (2340 - 80) * 0.45 =
        // 1017 px.
        layoutParams2.topMargin = (int) ((heightPixels - statusBarHeight1) * 0.45f);
        mIvvScanLine.setLayoutParams(layoutParams2);
        //扫描线动画
        verticalAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, -0.05f, Animation.RELATIVE_TO_PARENT, 0.03f);
        verticalAnimation.setDuration(1000);//设置动画持续时间
        verticalAnimation.setRepeatMode(TranslateAnimation.REVERSE);
        verticalAnimation.setRepeatCount(TranslateAnimation.INFINITE);
        mIvvScanLine.startAnimation(verticalAnimation);
        mIvvScanLine.setVisibility(View.VISIBLE);
        scanLine.setVisibility(View.GONE);
        // Rotations are reset to 0 here because setLandscape turns these buttons by 90 degrees.
        imbtn_input.setRotation(0);
        imbtn_takepic.setRotation(0);
        tvXuan.setRotation(0);

    }

    private void setLandscape() {
        mRectview.setIsVertical(false);
        mCameraView.setIsVerticalRecog(false);
        ObjectAnimator animator = ObjectAnimator.ofFloat(scanLine, "translationX", 120, -120);
        animator.setDuration(2000);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(100);
        animator.start();
        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) mIvvScanLine.getLayoutParams();
        layoutParams3.topMargin = 10000;
        mIvvScanLine.setLayoutParams(layoutParams3);
        imbtn_input.setRotation(90);
        imbtn_takepic.setRotation(90);
        tvXuan.setRotation(90);
        scanLine.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Recognition is switched back on each time the screen becomes visible.
        mCameraView.setIsStopRecog(false);
        int initKernal = mCameraView.getInitKernalCode();
        // Any code other than 0 from the camera view is shown to the user with its number.
        if (initKernal != 0) {
            ToastUtil.show(this, "OCR核心激活失败，ErrorCode:" + initKernal);
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_import:
                PictureUtils.createImageMin(this, new ArrayList<>(), new PictureUtils.OnPictureSelectorResultListener() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Takes only the first item from the selection and passes its sandbox path
                        // on for recognition from a still image.
                        String path = result.get(0).getSandboxPath();
                        Intent intent = new Intent(EtopScanVinActivity.this, EtopVinRecogActivity.class);
                        intent.putExtra("imageFilePath", path);
                        intent.putExtra("from",from);
                        startActivity(intent);
                        finish();
                    }
                });
                JEventUtils.onCountEvent("ocr_album");
                break;
            case R.id.iv_camera_flash:
                // The stored state and the button's selected look change only when the camera view
                // reports success, so a failed switch leaves both as they were.
                if (mCameraView.alterFlash(!isOpenFlash)) {
                    isOpenFlash = !isOpenFlash;
                    iv_camera_flash.setSelected(isOpenFlash);
                } else {
                    ToastUtil.show(this, "当前设备不支持闪光灯");
                }
                JEventUtils.onCountEvent("ocr_flash");
                break;
            case R.id.imbtn_takepic://拍照识别
                mCameraView.photograph();
                JEventUtils.onCountEvent("ocr_take_picture");
                break;

            case R.id.imbtn_input://手动输入车架号
                FrameQueryActivity.start(this);
                finish();
                JEventUtils.onCountEvent("ocr_manual_input");
                break;
        }
    }

    @Override
    public void onvinProcess(String s, String s1, String s2, Bitmap bitmap) {
        // When s is null or empty the number is taken from s2, otherwise from s1. s is still
        // passed on as its own argument.
        String vin = TextUtils.isEmpty(s) ? s2 : s1;
        OcrQueryActivity.startActivity(this,s,vin,from, "vin");
        finish();
    }

    /**
     * Left empty, so this screen does nothing with this kind of result.
     */
    @Override
    public void onOeProcess(String s, Bitmap bitmap, boolean b, String type) {

    }
}
