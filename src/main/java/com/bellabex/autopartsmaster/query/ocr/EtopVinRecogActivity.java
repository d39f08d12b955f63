/*
 * Recognizes a VIN from the image file named by the imageFilePath extra and passes the text on.
 * onCreate makes sure the thumbnail folder exists, checks the recognition engine's init code, then
 * runs recognition on a worker thread behind a progress dialog. Back on the UI thread, it posts a
 * ScanVinImageEntity on EventBus when the from extra is 11. Otherwise it opens OcrQueryActivity
 * with the result, the thumbnail path and from. It finishes in both cases.
 */
package com.bellabex.autopartsmaster.query.ocr;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.telnero.utils.StreamUtil;
import com.telnero.utils.ToastUtil;
import com.telnero.utils.VinConfig;
import com.telnero.utils.VinOcrUtils;
import com.telnero.vin.VINAPI;
import com.bellabex.autopartsmaster.special.bean.ScanVinImageEntity;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class EtopVinRecogActivity extends Activity {

    /**
     * Both result fields are written on the worker thread and read in the runOnUiThread runnable
     * that the worker posts afterwards.
     */
    private String vinResult = "识别失败";
    private String vinThumbPath = "";
    private ProgressDialog progress;
    private int from;
    private VINAPI vinApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0. 获取imageFile
        final String imageFilePath = getIntent().getStringExtra("imageFilePath");
        from = getIntent().getIntExtra("from", 0);

        // 1.初始化保存图片路径
        File file = new File(VinConfig.saveImgPath);
        if (!file.exists() && !file.isDirectory()) {
            file.mkdirs();
        }

        // 2.获取实例
        vinApi = VINAPI.getVinInstance();
        // 3.初始化
        int initCode = vinApi.getInitCode();
        // A non-zero init code only shows a toast, and recognition is skipped.
        if (initCode != 0) {
            ToastUtil.show(EtopVinRecogActivity.this, "激活失败：ErrorCode:" + initCode);
        } else {
            VinOcrUtils.getOcrInfo(this, vinApi);
            // 5.调用Ocr
            progress = ProgressDialog.show(EtopVinRecogActivity.this, "", "正在识别...");
            new Thread(new Runnable() {

                @Override
                public void run() {
                    int ret = vinApi.VinRecognizeImageFile(imageFilePath);
                    if (ret == 0) {
                        vinResult = vinApi.VinGetResult();
                        File file = new File(VinConfig.saveImgPath);
                        if (file.exists() && file.isDirectory()) {
                            int imgWidth = 400;
                            int imgHeight = 80;
                            // The buffer holds 400 × 80 = 32000 pixels, exactly what createBitmap
                            // needs for a 400 by 80 image.
                            int pixels[] = new int[32000];
                            vinApi.VinGetRecogImgData(pixels);
                            Bitmap bmp = Bitmap.createBitmap(pixels, imgWidth, imgHeight, Bitmap.Config.RGB_565);
                            StreamUtil streamUtil = new StreamUtil();
                            vinThumbPath = streamUtil.saveBitmapFile(bmp, VinConfig.saveImgPath, "VIN");
                        }
                    } else {
                        // On failure the thumbnail path is cleared and the result text carries the
                        // engine's error code.
                        vinThumbPath = "";
                        vinResult = "识别失败！ErrorCode：" + ret;
                    }
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (progress != null) {
                                progress.dismiss();
                            }
                            if (from == 11) {
                                EventBus.getDefault().post(new ScanVinImageEntity(vinResult));
                            } else {
                                OcrQueryActivity.startActivity(EtopVinRecogActivity.this, vinResult, vinThumbPath, from, "vin");
                            }
                            finish();
                        }
                    });
                }
            }

            ).start();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving the activity if it is destroyed before
        // the worker finishes.
        if (progress != null) {
            progress.dismiss();
            progress = null;
        }
        super.onDestroy();
    }

}
