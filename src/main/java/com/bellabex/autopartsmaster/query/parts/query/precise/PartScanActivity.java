/*
 * Runs a camera screen that recognises a VIN and returns an image path, or a text result, to the
 * caller. A fragment launches it with startEtopScan, so the answer arrives in that fragment's
 * onActivityResult under IMAGE_FILE_PATH. onCreate fits the camera view to the screen size and
 * registers this activity as its recognition listener, and onStart re-enables recognition each
 * time the screen becomes visible. The activity ends with RESULT_OK by one of two paths: a gallery
 * pick from the import button, or the camera view's onvinProcess callback. The flash and shutter
 * buttons only act on the camera view.
 */
package com.bellabex.autopartsmaster.query.parts.query.precise;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;
import com.telnero.utils.FullHeightUtils;
import com.telnero.utils.ToastUtil;
import com.telnero.utils.VinConfig;
import com.telnero.view.VinCameraView;
import com.telnero.view.VinScanRectView;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.util.PictureUtils;
import com.bellabex.autopartsmaster.util.statistics.JEventUtils;

import java.io.File;
import java.util.ArrayList;

public class PartScanActivity extends BaseActivity implements View.OnClickListener, VinCameraView.OnVinProcessListener {
    /**
     * The requestCode comes back to the fragment with the result, so it can tell this result apart
     * from its other requests.
     */
    public static void startEtopScan(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), PartScanActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    private VinScanRectView mRectview;
    private VinCameraView mCameraView;
    private int heightPixels, widthPixels;
    private TextView btn_import;
    /**
     * Tracks whether the flash is on; it changes only when the camera view accepts a toggle.
     */
    private boolean isOpenFlash = false;
    private ImageView iv_camera_flash, imbtn_takepic;

    /**
     * The intent extra key under which both result paths put the returned value.
     */
    public static final String IMAGE_FILE_PATH = "imageFilePath";

    /**
     * 初始化Activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ocr_part);

        mCameraView = (VinCameraView) findViewById(R.id.aevs_vin_cameraview);
        mRectview = (VinScanRectView) findViewById(R.id.aevs_vsrv_rectview);
        btn_import = (TextView) findViewById(R.id.btn_import);
        iv_camera_flash = (ImageView) findViewById(R.id.iv_camera_flash);
        imbtn_takepic = (ImageView) findViewById(R.id.imbtn_takepic);

        int fullHeight = FullHeightUtils.getHeightDpi(this);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        heightPixels = metric.heightPixels;
        widthPixels = metric.widthPixels;
        mCameraView.setFullHeight(fullHeight);
        mCameraView.setScreenWidth(widthPixels);
        mCameraView.setOnVinProcessListener(this);

        initVerticalView();

        // Creates the directory at VinConfig.saveImgPath, including its parents, when it is absent
        // or the path is not a directory.
        File dirFile = new File(VinConfig.saveImgPath);
        if(!dirFile.exists() ||!dirFile.isDirectory()){
            dirFile.mkdirs();
        }

        btn_import.setOnClickListener(this);
        iv_camera_flash.setOnClickListener(this);
        imbtn_takepic.setOnClickListener(this);


    }

    private void initVerticalView() {
        mRectview.setIsVertical(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Recognition is switched back on at every start, so scanning resumes when the screen
        // returns from the gallery or the background.
        mCameraView.setIsStopRecog(false);
        mCameraView.getInitKernalCode();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_import:
                //从图库导入
                PictureUtils.createImageMin(this, new ArrayList<>(), new PictureUtils.OnPictureSelectorResultListener() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only the first selected item is used; its sandbox path is returned and
                        // the screen closes.
                        String sandboxPath = result.get(0).getSandboxPath();

                        Intent intent = new Intent();
                        intent.putExtra(IMAGE_FILE_PATH, sandboxPath);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });

                break;

            case R.id.iv_camera_flash:
                //闪光灯

                boolean openFlashFlag = mCameraView.alterFlash(!isOpenFlash);
                // The camera view reports whether the toggle worked. Only then is the local flag
                // flipped and the icon's selected state updated, so an unsupported device keeps
                // showing the flash as off and gets a toast.
                if (openFlashFlag) {
                    isOpenFlash = !isOpenFlash;
                    iv_camera_flash.setSelected(isOpenFlash);
                } else {
                    ToastUtil.show(PartScanActivity.this, "当前设备不支持闪光灯");
                }

                // The count event is recorded whether or not the flash toggled.
                JEventUtils.onCountEvent("ocr_flash");
                break;
            case R.id.imbtn_takepic:
                // This only triggers the camera view; any result is delivered through its listener
                // callbacks, not here.
                mCameraView.photograph();
                JEventUtils.onCountEvent("ocr_take_picture");
                break;
        }
    }

    /**
     * With an empty vinCode, the allResStr text is returned in place of an image path; with a
     * code, vinImagePath is returned. Either way the result is RESULT_OK and the screen finishes.
     */
    @Override
    public void onvinProcess(String vinCode, String vinImagePath, String allResStr, Bitmap img) {
        //vin识别

        String path = TextUtils.isEmpty(vinCode) ? allResStr : vinImagePath;

        Intent intent = new Intent();
        intent.putExtra(IMAGE_FILE_PATH, path);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onOeProcess(String oeCode, Bitmap oeImg, boolean isAdas, String text) {
        //oe识别
    }

}
