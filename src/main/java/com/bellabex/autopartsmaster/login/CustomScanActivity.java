/*
 * Full-screen QR scanner that routes each decoded result. Results starting with "007" go to
 * SmartViewModel.qrCodeLogin, and any other text is treated as a user id and handed to
 * BindAccountActivity. The ScanSurfaceView is set up and configured in onCreate, then driven by
 * this activity's onResume, onPause and onDestroy. A successful qrCodeLogin arrives through the
 * mLogin LiveData and closes the screen, and a scan failure shows a toast and closes it too.
 */
package com.bellabex.autopartsmaster.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.google.zxing.client.android.model.MNScanConfig;
import com.google.zxing.client.android.other.OnScanCallback;
import com.google.zxing.client.android.view.ScanSurfaceView;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.mine.SmartViewModel;
import com.bellabex.autopartsmaster.util.ToastMaker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CustomScanActivity extends BaseActivity {

    private ScanSurfaceView mScanSurfaceView;
    private ImageView imgBack;

    private SmartViewModel mViewModel;

    public static void start(Context context) {
        Intent starter = new Intent(context, CustomScanActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On Lollipop and later the content is laid out behind a transparent status bar, and the
        // light status bar flag is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        super.onCreate(savedInstanceState);
        mViewModel = ViewModelProviders.of(this).get(SmartViewModel.class);
        mScanSurfaceView = findViewById(R.id.scan_surface_view);
        imgBack = findViewById(R.id.img_back);
        mScanSurfaceView.init(this);
        // Enables pinch zoom without the zoom controller, recognition over the whole preview, and
        // several codes per frame.
        MNScanConfig config = new MNScanConfig.Builder()
                .setSupportZoom(true)//设置是否开启手动缩放
                .setFullScreenScan(true)//支持全屏识别
                .setScanColor("#0076FF")//自定义扫描框颜色
                .setBgColor("#0076FF")
                .setResultPointConfigs(50, 50, 2, "#ffffff", "#0076FF")//自定义识别图案（角标，连线，边线）大小粗细颜色
                .isShowZoomController(false)//不使用ZoomController
                .setSupportMultiQRCode(true)//支持多二维码识别
                .builder();
        mScanSurfaceView.setScanConfig(config);

        mScanSurfaceView.setOnScanCallback(new OnScanCallback() {
            @Override
            public void onScanSuccess(String result, Bitmap successBitMap) {
                // The result is used as given. For example, "007..." starts a login and keeps the
                // screen open until mLogin reports success, while "12345" opens the binding screen
                // with user_id "12345" and closes this one.
                if (result.startsWith("007")) {
                    mViewModel.qrCodeLogin(result);
                } else {
                    Intent intent = new Intent(CustomScanActivity.this, BindAccountActivity.class);
                    intent.putExtra("user_id", result);
                    CustomScanActivity.this.startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onRestartScan() {
            }

            @Override
            public void onFail(String errorMessage) {
                // Every scan failure ends the activity after showing the error text.
                Toast.makeText(CustomScanActivity.this, "失败：" + errorMessage, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onStopScan() {
            }
        });


        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only a true value closes the screen; false keeps it open.
        mViewModel.mLogin.observe(this, aBoolean -> {
            if (aBoolean) {
                ToastMaker.show("登录成功");
                finish();
            }
        });
    }

    public static boolean isUrl(String URL) {
        String str = URL;
        String regex = "^([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\/])+$";
        Pattern patt = Pattern.compile(regex);
        Matcher matcher = patt.matcher(str);
        boolean isMatch = matcher.matches();
        return isMatch;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mScanSurfaceView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mScanSurfaceView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The field is cleared after the view's own onDestroy, so restartScan and stopScan do
        // nothing from then on.
        super.onDestroy();
        mScanSurfaceView.onDestroy();
        mScanSurfaceView = null;
    }

    /**
     * The View argument is unused. The call is skipped once the scanner has been destroyed.
     */
    public void restartScan(View view) {
        if (mScanSurfaceView != null)
            mScanSurfaceView.restartScan();
    }

    public void stopScan(View view) {
        if (mScanSurfaceView != null)
            mScanSurfaceView.stopScan();
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_custom_scan;
    }
}
