/*
 * Runs a camera screen with a scan frame for OCR recognition and returns a picture path to the
 * caller. onCreate wires the camera view, scan frame and buttons and passes screen metrics to the
 * camera. onStart resumes recognition and reports an OCR engine that failed to activate. When the
 * camera view calls onvinProcess, the activity returns an image path with RESULT_OK and finishes,
 * while the album and manual-input buttons move on to other screens instead.
 */
package com.bellabex.autopartsmaster.mine.crm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.query.frame.FrameQueryActivity;
import com.bellabex.autopartsmaster.query.ocr.EtopVinRecogActivity;
import com.bellabex.autopartsmaster.util.PictureUtils;
import com.bellabex.autopartsmaster.util.statistics.JEventUtils;
import com.bellabex.autopartsmaster.widget.CrmCameraView;
import com.bellabex.autopartsmaster.widget.CrmScanRectView;

import java.io.File;
import java.util.ArrayList;

public class CrmCameraCardActivity extends BaseActivity implements View.OnClickListener, VinCameraView.OnVinProcessListener {
    /**
     * Holds the flash state the camera last accepted; it changes only when alterFlash succeeds.
     */
    private boolean isOpenFlash = false;

    private TextView btn_import;
    private ImageView iv_camera_flash;

    private int widthPixels;
    private CrmScanRectView mRectview;
    private CrmCameraView mCameraView;
    private ImageView mIvvScanLine;
    private TranslateAnimation verticalAnimation;
    private TextView imbtn_takepic;
    private TextView imbtn_input;
    private int heightPixels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_crm_camera_card);
        mCameraView = (CrmCameraView) findViewById(R.id.aevs_vin_cameraview);
        mRectview = (CrmScanRectView) findViewById(R.id.aevs_vsrv_rectview);
        mIvvScanLine = (ImageView) findViewById(R.id.aevs_ivv_scanline);
        btn_import = (TextView) findViewById(R.id.btn_import);
        iv_camera_flash = (ImageView) findViewById(R.id.iv_camera_flash);
        imbtn_takepic = (TextView) findViewById(R.id.imbtn_takepic);
        imbtn_input = (TextView) findViewById(R.id.imbtn_input);
        findViewById(R.id.img_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // heightPixels must be read here, before initVerticalView, because the scan line's
        // position is computed from it.
        int fullHeight = FullHeightUtils.getHeightDpi(this);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        heightPixels = dm.heightPixels;
        widthPixels = dm.widthPixels;

        mCameraView.setFullHeight(fullHeight);
        mCameraView.setScreenWidth(widthPixels);
        mCameraView.setOnVinProcessListener(this);
        initVerticalView();

        // Creates the image folder at VinConfig.saveImgPath if it is absent.
        File saveDir = new File(VinConfig.saveImgPath);
        if (!saveDir.exists() || !saveDir.isDirectory()) {
            saveDir.mkdirs();
        }

        btn_import.setOnClickListener(this);
        iv_camera_flash.setOnClickListener(this);
        imbtn_takepic.setOnClickListener(this);
        imbtn_input.setOnClickListener(this);
    }

    private void initVerticalView() {
        // This height is used only for logging.
        int viewHeight = getWindow().getDecorView().getHeight();
        Log.i(TAG, "initVerticalView: " + viewHeight);
        int statusBarHeight = getResources().getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android"));
        mRectview.setIsVertical(true);

        ViewGroup.LayoutParams layoutParams = mIvvScanLine.getLayoutParams();
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) layoutParams;
        float scale = 0.45f;
        rlp.topMargin = (int) ((heightPixels - statusBarHeight) * scale);
        mIvvScanLine.setLayoutParams(rlp);
        // Moves the line from 3% of the parent's height above its place to 3% below, reversing
        // every 1000 ms without end.
        verticalAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, -0.03f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.03f);
        verticalAnimation.setDuration(1000);
        verticalAnimation.setRepeatMode(Animation.REVERSE);
        verticalAnimation.setRepeatCount(Animation.INFINITE);
        mIvvScanLine.startAnimation(verticalAnimation);
        // The animation is started but the line is hidden, so it is seen only if something later
        // makes it visible.
        mIvvScanLine.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Recognition is re-enabled each time the screen becomes visible again.
        mCameraView.setIsStopRecog(false);
        int kernelCode = mCameraView.getInitKernalCode();
        // A nonzero kernel code means OCR activation failed; the code is shown in a toast and the
        // screen stays open.
        if (kernelCode != 0) {
            ToastUtil.show(this, "OCR核心激活失败，ErrorCode:" + kernelCode);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_import:
                // The first selected image's sandbox path is handed to EtopVinRecogActivity, and
                // this screen closes.
                PictureUtils.createImageMin(this, new ArrayList<>(), new PictureUtils.OnPictureSelectorResultListener() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        String filePath = result.get(0).getSandboxPath();
                        Intent intent = new Intent(CrmCameraCardActivity.this, EtopVinRecogActivity.class);
                        intent.putExtra("imageFilePath", filePath);
                        startActivity(intent);
                        finish();
                    }
                });
                // Each button also records a count event through JEventUtils under its own event
                // name.
                JEventUtils.onCountEvent("ocr_album");
                break;
            case R.id.imbtn_input:
                // Manual input opens the frame-number query screen and closes the camera.
                FrameQueryActivity.start(this);
                finish();
                JEventUtils.onCountEvent("ocr_manual_input");
                break;
            case R.id.imbtn_takepic: {
                mCameraView.photograph();
                JEventUtils.onCountEvent("ocr_take_picture");
            }
            break;
            case R.id.iv_camera_flash: {
                // alterFlash is asked for the opposite state. Only on success is the field flipped
                // and the icon's selected state synced, so the icon never shows a state the camera
                // refused.
                if (mCameraView.alterFlash(!isOpenFlash)) {
                    isOpenFlash = !isOpenFlash;
                    iv_camera_flash.setSelected(isOpenFlash);
                } else {
                    ToastUtil.show(this, "当前设备不支持闪光灯");
                }
                JEventUtils.onCountEvent("ocr_flash");
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onvinProcess(String vin, String fileString, String fileString_big, Bitmap mBitmap) {
        String picPath;
        // With empty recognised text the larger image file is returned, otherwise the regular one;
        // for example, an empty vin returns fileString_big.
        if (TextUtils.isEmpty(vin)) {
            picPath = fileString_big;
        } else {
            picPath = fileString;
        }
        Intent intent = new Intent();
        intent.putExtra("picPath", picPath);
        // The caller receives the chosen path in the extra picPath, together with RESULT_OK.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * OE results are ignored on this screen.
     */
    @Override
    public void onOeProcess(String strOe, Bitmap mBitmap, boolean isSuccess, String currentTime) {

    }
}
