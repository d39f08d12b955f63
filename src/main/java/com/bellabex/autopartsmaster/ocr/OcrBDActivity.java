/*
 * Runs a camera screen that reads VINs, OE codes, plates, part photos and vehicle photos ("face"),
 * plus a QR-code tab, and sends each result either back to the caller or on to a query screen. The
 * `type` string holds the current mode: onCreate takes it from the Intent, the click* methods
 * switch it and reconfigure VinCameraView, VinScanRectView and the tab bar, and the recognition
 * and upload callbacks read its value at the moment they run. VIN hits arrive through
 * onvinProcess. Other captures and gallery picks go through recognizeTextFromBitmap, which either
 * runs on-device ML Kit text recognition (OE, plate) or calls uploadPic. uploadPic uploads the
 * image through RejectedViewModel and hands the returned URL to one of the uploadAi* methods,
 * which POST it to the detection server. The `from` extra decides whether a result goes back via
 * setResult or opens another activity, and setOeStop(true/false) pauses and resumes camera
 * recognition around each round trip.
 */
package com.bellabex.autopartsmaster.ocr;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions;
import com.google.zxing.client.android.model.MNScanConfig;
import com.google.zxing.client.android.other.OnScanCallback;
import com.google.zxing.client.android.view.ScanSurfaceView;
import com.luck.picture.lib.entity.LocalMedia;
import com.telnero.utils.FullHeightUtils;
import com.telnero.utils.StreamUtil;
import com.telnero.utils.ToastUtil;
import com.telnero.utils.VinConfig;
import com.telnero.view.VinCameraView;
import com.telnero.view.VinScanRectView;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.AiCarBean;
import com.bellabex.autopartsmaster.data.entity.AiNumBean;
import com.bellabex.autopartsmaster.data.entity.AiOeBean;
import com.bellabex.autopartsmaster.data.entity.AiPartBean;
import com.bellabex.autopartsmaster.dialog.OESelectDialog;
import com.bellabex.autopartsmaster.dialog.PermissionInfoDialog;
import com.bellabex.autopartsmaster.dialog.SelectAiCarDialog;
import com.bellabex.autopartsmaster.dialog.SelectAiNumDialog;
import com.bellabex.autopartsmaster.dialog.SelectAiPartDialog;
import com.bellabex.autopartsmaster.login.BindAccountActivity;
import com.bellabex.autopartsmaster.mall.dialog.RejectedViewModel;
import com.bellabex.autopartsmaster.query.model.ModelQueryActivity;
import com.bellabex.autopartsmaster.query.ocr.EtopVinRecogActivity;
import com.bellabex.autopartsmaster.query.ocr.OcrQueryActivity;
import com.bellabex.autopartsmaster.special.SpecialBuyActivity;
import com.bellabex.autopartsmaster.special.SpecialModelQueryActivity;
import com.bellabex.autopartsmaster.data.source.remote.AutoPartsService;
import com.bellabex.autopartsmaster.util.PictureUtils;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.util.VINValidator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements VinCameraView.OnVinProcessListener, so the camera view delivers recognised VINs to
 * onvinProcess and OE-style captures to onOeProcess on this activity.
 */
public class OcrBDActivity extends BaseActivity implements View.OnClickListener, VinCameraView.OnVinProcessListener {

    /**
     * Passed to requestPermissions; onRequestPermissionsResult only acts on results that carry
     * this code.
     */
    private static final int REQUEST_PERMISSION_CODE_CAMERA = 100;

    /**
     * tvXuan is the button whose click switches between initVerticalView and setLandscape.
     * scanLine is the line that sweeps sideways in landscape and is hidden in portrait.
     */
    private ImageView tvXuan, scanLine;
    /**
     * heightPixels and widthPixels are the screen size read in onCreate; heightPixels places the
     * portrait scan line. zoomRatio is only scratch space for handleZoom.
     */
    private int widthPixels, zoomRatio, heightPixels;
    /**
     * Bound to the main looper; uploadPic posts its work here, so the upload starts on the UI
     * thread after the calling method has returned.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Finger spacing from the previous pinch event; each move compares against it to choose the
     * zoom direction.
     */
    float oldDist = 0.0F;

    // 相机视图，扫描框View，扫描线ImageView，闪光灯ImageView，拍照ImageView，输入ImageView
    private VinCameraView mCameraView;
    private VinScanRectView mRectview;
    private ImageView mIvvScanLine, iv_camera_flash, imbtn_takepic, imbtn_input;
    /**
     * Rebuilt and restarted on every initVerticalView call, so the old animation object is simply
     * replaced.
     */
    private TranslateAnimation verticalAnimation;
    /**
     * Current mode: "oe", "face", "part", "num", "vin" or "scan" once a click method has run. An
     * Intent value such as "vinOnly" or "part_oe" stays only until the matching click method
     * overwrites it.
     */
    private String type;
    /**
     * isOpenFlash changes only when alterFlash reports success. isVer is true while the portrait
     * layout is applied and is flipped after each rotate-button press.
     */
    private boolean isOpenFlash = false, isVer = true;
    /**
     * Explanation shown next to the system permission prompt; onRequestPermissionsResult dismisses
     * it.
     */
    private PermissionInfoDialog dialog;
    /**
     * Used both for the image upload (uploadAvatar) and for recording results with robotVin.
     */
    private RejectedViewModel mViewModel;
    /**
     * aiCarDialog and aiNumDialog are built on the first response that needs them and reused
     * afterwards through setData, so later recognitions show the same dialog with fresh data.
     */
    SelectAiCarDialog aiCarDialog;
    SelectAiNumDialog aiNumDialog;
    SelectAiPartDialog aiPartDialog;
    /**
     * Every mode tab has a label, an indicator dot and a container layout. The click methods paint
     * the active label white, show only its dot and grey out the rest.
     */
    @BindView(R.id.tv_oe)
    TextView tvOe;
    @BindView(R.id.point_oe)
    View pointOe;
    @BindView(R.id.tv_part)
    TextView tvPart;
    @BindView(R.id.point_part)
    View pointPart;
    @BindView(R.id.ll_part)
    LinearLayout llPart;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.point_num)
    View pointNum;
    @BindView(R.id.ll_num)
    LinearLayout llNum;
    @BindView(R.id.tv_vin)
    TextView tvVin;
    @BindView(R.id.point_vin)
    View pointVin;
    @BindView(R.id.ll_vin)
    LinearLayout llVin;
    @BindView(R.id.tv_scan)
    TextView tvScan;
    @BindView(R.id.point_scan)
    View pointScan;
    @BindView(R.id.ll_scan)
    LinearLayout llScan;
    @BindView(R.id.tv_face)
    TextView tvFace;
    @BindView(R.id.point_face)
    View pointFace;
    @BindView(R.id.ll_face)
    LinearLayout llFace;
    @BindView(R.id.ll_oe)
    LinearLayout llOe;
    /**
     * Wraps the whole tab bar. It is hidden for the "part", "num" and "vinOnly" entry types, so
     * the user cannot leave the chosen mode.
     */
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    /**
     * Caller code from the Intent, 0 when absent. Values 11, 12, 13 and 22 send results back with
     * setResult in different flows; 3 and 11 pick the special query screens.
     */
    private int from;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mViewModel = ViewModelProviders.of(this).get(RejectedViewModel.class);
        // Lays the content out under a transparent status bar with dark icons. setStatusBarColor
        // needs API 21, which is why the version check is here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr_b_d);
        ButterKnife.bind(this);
        // A missing "from" extra reads as 0, which takes the default routing in every branch
        // below.
        from = getIntent().getIntExtra("from", 0);
        mScanSurfaceView = (ScanSurfaceView) findViewById(R.id.scan_surface_view);
        mCameraView = (VinCameraView) findViewById(R.id.aevs_vin_cameraview);
        mRectview = (VinScanRectView) findViewById(R.id.aevs_vsrv_rectview);
        mIvvScanLine = (ImageView) findViewById(R.id.aevs_ivv_scanline);
        scanLine = (ImageView) findViewById(R.id.aevs_scanline);
        iv_camera_flash = (ImageView) findViewById(R.id.iv_camera_flash);
        imbtn_takepic = (ImageView) findViewById(R.id.imbtn_takepic);
        imbtn_input = (ImageView) findViewById(R.id.imbtn_input);
        tvXuan = (ImageView) findViewById(R.id.imbtn_xuan);
        // The "type" extra must be present. The mode dispatch later in onCreate calls equals on
        // it.
        type = getIntent().getStringExtra("type");
        // Handed to the camera view as its full height, together with the screen width, before the
        // view starts laying out its preview.
        int navigationBarHeight = FullHeightUtils.getHeightDpi(this);
        // 获取屏幕整体大小
        DisplayMetrics dm = new DisplayMetrics();//获取屏幕信息
        // The metrics must be read before initVerticalView, because it positions the scan line
        // from heightPixels.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        heightPixels = dm.heightPixels;
        widthPixels = dm.widthPixels;
        mCameraView.setFullHeight(navigationBarHeight);
        mCameraView.setScreenWidth(widthPixels);
        // From here on, recognised VINs and OE captures come back to onvinProcess and onOeProcess.
        mCameraView.setOnVinProcessListener(OcrBDActivity.this);
        initVerticalView();
        // 当前路径不存在则创建
        File file = new File(VinConfig.saveImgPath);
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        // 设置各个点击监听
        iv_camera_flash.setOnClickListener(this);
        imbtn_takepic.setOnClickListener(this);
        imbtn_input.setOnClickListener(this);
        tvXuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isVer is flipped only after the layout call, so it always records the
                // orientation just applied.
                if (isVer) {
                    setLandscape();// 变为水平
                } else {
                    initVerticalView();// 变为垂直
                }
                isVer = !isVer;
            }
        });
        // 申请相机和存储权限
        requestPermissionCamera();
        mScanSurfaceView.init(this);

        // Zoom is enabled but its on-screen controller is hidden, the whole preview is scanned,
        // and several codes per frame are allowed.
        MNScanConfig config = new MNScanConfig.Builder().setSupportZoom(true)
                .setFullScreenScan(true)
                .setScanColor("#0076FF") //扫描区域颜色设置
                .setBgColor("#0076FF")//背景色
                .setResultPointConfigs(50, 50, 2, "#ffffff", "#0076FF")
                .isShowZoomController(false)
                .setSupportMultiQRCode(true)  //设置是否支持多码识别
                .builder();
        mScanSurfaceView.setScanConfig(config);
        //设置扫描回调监听器
        mScanSurfaceView.setOnScanCallback(new OnScanCallback() {
            @Override
            public void onScanSuccess(String content, Bitmap bitmap) {
                // Content starting with "007" is ignored and the scanner stays open. Any other
                // content is passed to BindAccountActivity as "user_id", and this screen closes.
                if (!content.startsWith("007")) {
                    Intent intent = new Intent(OcrBDActivity.this, BindAccountActivity.class);
                    intent.putExtra("user_id", content);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onRestartScan() {
            }

            @Override
            public void onFail(String message) {
                // Scan errors are only shown as a short toast; the scanner is not restarted here.
                Toast.makeText(OcrBDActivity.this, "失败：" + message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStopScan() {

            }
        });
        // Chooses the starting mode. "vinOnly" and "part_oe" reuse clickVin and clickPart, which
        // overwrite type with "vin" and "part". Any unmatched value selects no tab and type keeps
        // that value.
        if (type.equals("oe")) {
            clickOe();
        } else if (type.equals("face")) {
            clickFace();
        } else if (type.equals("part")) {
            clickPart();
            // Part and plate entry hide the whole tab bar, locking the screen to one mode.
            llAll.setVisibility(View.GONE);
        } else if (type.equals("num")) {
            clickNum();
            llAll.setVisibility(View.GONE);
        } else if (type.equals("vin")) {
            clickVin();
        } else if (type.equals("vinOnly")) {
            clickVin();
            llAll.setVisibility(View.GONE);
        }else if (type.equals("part_oe")) {
            clickPart();
            llFace.setVisibility(View.GONE);
            llNum.setVisibility(View.GONE);
            llVin.setVisibility(View.GONE);
            llScan.setVisibility(View.GONE);
        }
        // Pinch-to-zoom on the scan frame. Single-finger touches are swallowed without any action.
        mRectview.setOnTouchListener(new View.OnTouchListener() {
            public float X;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Masking removes the pointer index from the action, so a second finger reports
                // plain ACTION_POINTER_DOWN.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // The second finger's arrival sets the baseline spacing that later move
                        // events compare against.
                        if (event.getPointerCount() > 1) {
                            oldDist = getFingerSpacing(event);
                        }
                        X = event.getRawX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (event.getPointerCount() > 1) {
                            // Every move event with two or more fingers steps the zoom by exactly
                            // one level. For example, spacing 200 then 215 zooms in, and a later
                            // 210 zooms out. Equal spacing leaves the zoom unchanged.
                            float newDist = getFingerSpacing(event);
                            if (newDist > oldDist) {
                                handleZoom(true);
                            } else if (newDist < oldDist) {
                                handleZoom(false);
                            }
                            // The baseline follows each event, so the zoom direction depends on
                            // the last movement, not on the starting spread.
                            oldDist = newDist;
                        }
                        break;
                }
                // Returning true keeps the whole gesture on this view so later move events keep
                // arriving.
                return true;
            }
        });
    }

    /**
     * 获取两点间的距离
     */
    private static float getFingerSpacing(MotionEvent event) {
        // Straight-line distance between pointers 0 and 1. For example, fingers at (0,0) and
        // (30,40) give 50.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 处理焦距变倍
     *
     * @param isZoomIn 是否放大
     */
    private void handleZoom(boolean isZoomIn) {
        // Reads the camera's current zoom, clamps it to the range 2 to maxZoom-1, then sets one
        // level up or down. With maxZoom 30, zoom 30 clamps to 29 and zooming in sets 30; zoom 0
        // clamps to 2 and zooming out sets 1.
        zoomRatio = mCameraView.getCameraInstance().getParameters().getZoom();
        int maxZoom = mCameraView.getCameraInstance().getParameters().getMaxZoom();
        if (zoomRatio > maxZoom - 1) {
            zoomRatio = maxZoom - 1;
        }
        // The lower clamp runs last, so it wins when maxZoom is below 3. For example, maxZoom 2
        // clamps to 1, then to 2.
        if (zoomRatio < 2) {
            zoomRatio = 2;
        }
        if (isZoomIn) {
            mCameraView.setZoom(zoomRatio + 1);
        } else {
            mCameraView.setZoom(zoomRatio - 1);
        }
    }

    private void initVerticalView() {
        // Status bar height is read from the platform dimension "status_bar_height", so the line
        // is placed within the area below the status bar.
        int statusBarHeight = getResources().getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android"));
        // 初始化视图
        mRectview.setIsVertical(true);
        // 初始化视频
        mCameraView.setIsVerticalRecog(true);
        // 初始化扫描线
        RelativeLayout.LayoutParams verticalLineLayoutParams = (RelativeLayout.LayoutParams) mIvvScanLine.getLayoutParams();
        // Places the line at 48% of the usable height. For example, a screen 2000 px high with an
        // 80 px status bar gives (2000-80)*0.48 = 921.6, cast to 921.
        verticalLineLayoutParams.topMargin = (int) ((heightPixels - statusBarHeight) * 0.48f);
        mIvvScanLine.setLayoutParams(verticalLineLayoutParams);
        // Moves the line from 5% of the parent's height above its margin to 3% below it, 1 s each
        // way, reversing forever.
        verticalAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, -0.05f, Animation.RELATIVE_TO_PARENT, 0.03f);
        verticalAnimation.setDuration(1000);
        verticalAnimation.setRepeatMode(Animation.REVERSE);
        verticalAnimation.setRepeatCount(Animation.INFINITE);
        mIvvScanLine.startAnimation(verticalAnimation);
        mIvvScanLine.setVisibility(View.VISIBLE);
        // Portrait shows only the vertically moving line; the sideways scanLine is hidden.
        scanLine.setVisibility(View.GONE);
        // 图标角度
        imbtn_input.setRotation(0);
        imbtn_takepic.setRotation(0);
        tvXuan.setRotation(0);
    }

    private void setLandscape() {
        // 初始化视图
        mRectview.setIsVertical(false);
        // 初始化视频
        mCameraView.setIsVerticalRecog(false);
        // 初始化扫描线
        ObjectAnimator animator = ObjectAnimator.ofFloat(scanLine, "translationX", 120f, -120f);
        // 设置循环的时长
        animator.setDuration(2000);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        // 设置循环的次数
        animator.setRepeatCount(100);
        animator.start();
        RelativeLayout.LayoutParams horizontalLineLayoutParams = (RelativeLayout.LayoutParams) mIvvScanLine.getLayoutParams();
        // Moves the portrait line off-screen with a 10000 px top margin. It stays VISIBLE and
        // animated until initVerticalView sets the margin again.
        horizontalLineLayoutParams.topMargin = 10000;
        mIvvScanLine.setLayoutParams(horizontalLineLayoutParams);
        // 图标角度
        imbtn_input.setRotation(90);
        imbtn_takepic.setRotation(90);
        tvXuan.setRotation(90);
        scanLine.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Turns camera recognition back on each time the screen becomes visible again.
        mCameraView.setIsStopRecog(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imbtn_takepic:
                // The capture is processed inside VinCameraView, which reports back through the
                // listener methods.
                mCameraView.photograph();
                break;
            case R.id.imbtn_input:
                PictureUtils.createImageMin(this, new ArrayList<>(), new PictureUtils.OnPictureSelectorResultListener() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only the first picked item is used, read from its sandbox copy.
                        String filePath = result.get(0).getSandboxPath();
                        // In VIN mode a gallery image is handed to EtopVinRecogActivity together
                        // with the caller code, and this screen closes.
                        if (type.equals("vin")) {
                            Intent intent = new Intent(OcrBDActivity.this, EtopVinRecogActivity.class);
                            intent.putExtra("imageFilePath", filePath);
                            intent.putExtra("from", from);
                            startActivity(intent);
                            finish();
                        } else {
                            Bitmap bitmap = readFile(filePath);
                            // Pauses live recognition so camera frames do not compete with the
                            // picked image. The upload callbacks turn it back on with
                            // setOeStop(false).
                            mCameraView.setOeStop(true);
                            recognizeTextFromBitmap(bitmap, true, filePath, type);
                        }
                    }
                });
                break;
            case R.id.iv_camera_flash:
                // The flag and the button's selected state change only when the camera accepts the
                // new flash state; otherwise a toast reports that there is no flash.
                if (mCameraView.alterFlash(!isOpenFlash)) {
                    isOpenFlash = !isOpenFlash;
                    iv_camera_flash.setSelected(isOpenFlash);
                } else
                    ToastUtil.show(OcrBDActivity.this, "当前设备不支持闪光灯");
                break;
            default:
                break;
        }
    }

    /**
     * Uploads the image at path, then routes the returned URL by the current type. string is the
     * recognised VIN text and is used only for the VIN record.
     */
    public void uploadPic(String path, String string) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                File file = new File(path);
                // Sent as a multipart form part named "uploadname", carrying the file's own name.
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("uploadname", file.getName(), requestFile);

                // The loading view stays up until the observer runs; the detection calls then show
                // it again.
                showLoading();
                LiveData<String> upload = mViewModel.uploadAvatar(body);
                // A recognised VIN has already finished this screen, which is destroyed before the
                // upload answers, so the VIN record is sent without the screen's lifecycle.
                if (isFinishing() && type.equals("vin")) {
                    upload.observeForever(url -> mViewModel.robotVin(url, string, "VIN"));
                    return;
                }
                // Tied to this activity's lifecycle, so a screen that is destroyed before the
                // answer arrives never receives it.
                upload.observe(OcrBDActivity.this, new Observer<String>() {

                    @Override
                    public void onChanged(String url) {
                        // A null URL only hides the loading view and resumes recognition. A URL
                        // shows the loading view again for the detection request.
                        hideLoading();
                        if (url != null) {
                            Log.i("=======pic", url);
                            showLoading();
                            // type is read when the answer arrives, so the route follows the mode
                            // that is active at that moment. "scan" matches no branch.
                            if (type.equals("face")) {
                                uploadAiFace(url);
                            } else if (type.equals("part")) {
                                uploadAiPart(url);
                            } else if (type.equals("num")) {
                                uploadAiNum(url);
                            } else if (type.equals("vin")) {
                                mViewModel.robotVin(url, string, "VIN");
                            } else if (type.equals("oe")) {
                                uploadAiOe(url);
                            }
                        }
                        // Runs after every answer, null or not, while the started detection
                        // request is still in flight.
                        mCameraView.setOeStop(false);
                    }
                });
            }
        });
    }

    /**
     * Asks the detection server for OE codes found in the uploaded image. One code is returned at
     * once; several codes are offered in a dialog.
     */
    public void uploadAiOe(String url) {
        // 图片
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        JSONObject para = new JSONObject();
        try {
            para.put("url", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(JSON, para.toString());
        Request request = new Request.Builder()
                .url(detectionUrl())
                .post(body)
                .build();
        // A fresh client is built for each request; enqueue runs the call on OkHttp's own threads.
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                // OkHttp calls onFailure off the UI thread, so only the view change is posted;
                // setOeStop is called directly from the callback thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                });
                mCameraView.setOeStop(false);
                e.printStackTrace();
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                // All handling, including reading the body, runs on the UI thread so the dialogs
                // and finish() are called there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        if (response.isSuccessful()) {
                            String changeUserInfo = "";
                            try {
                                // If reading fails the text stays empty; Gson returns null for
                                // empty input, which the check below treats as no result.
                                changeUserInfo = response.body().string();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            Gson mGson = new Gson();
                            AiOeBean aiOeBean = mGson.fromJson(changeUserInfo, AiOeBean.class);
                            // list is shared with recognizeTextFromBitmap, so it is cleared before
                            // each fill.
                            list.clear();
                            // With no codes, live recognition is resumed and the screen stays
                            // open.
                            if (aiOeBean == null || aiOeBean.result == null || aiOeBean.result.oe == null
                                    || aiOeBean.result.oe.size() == 0) {
                                mCameraView.setOeStop(false);
                                return;
                            }
                            for (int i = 0; i < aiOeBean.result.oe.size(); i++) {
                                list.add(aiOeBean.result.oe.get(i).oe);
                            }
                            // Several codes open a picker. Confirming records the choice with
                            // robotVin as "OE" and returns it as "content"; cancelling resumes
                            // recognition.
                            if (list.size() > 1) {
                                OESelectDialog dialog = new OESelectDialog(OcrBDActivity.this, list);
                                dialog.setOnDialogClickListener(new OESelectDialog.ButtonClickCallback() {
                                    @Override
                                    public void clickConfirm(String str) {
                                        mViewModel.robotVin(url, str, "OE");
                                        Intent intent = new Intent();
                                        intent.putExtra("content", str);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }

                                    @Override
                                    public void clickCancel() {
                                        mCameraView.setOeStop(false);
                                    }
                                });
                                dialog.show();
                            } else if (list.size() == 1) {
                                mViewModel.robotVin(url, list.get(0), "OE");
                                Intent intent = new Intent();
                                intent.putExtra("content", list.get(0));
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        } else {
                            // A non-success HTTP status is only logged.
                            Log.i("aaacc2cfail", response.message());
                        }
                    }
                });
            }
        });
    }

    /**
     * Asks the detection server to read a plate from the uploaded image and shows the answer in
     * SelectAiNumDialog for confirmation.
     */
    public void uploadAiNum(String url) {
        // 图片
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        JSONObject para = new JSONObject();
        try {
            para.put("url", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(JSON, para.toString());
        Request request = new Request.Builder()
                .url(detectionUrl())
                .post(body)
                .build();
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                });
                mCameraView.setOeStop(false);
                e.printStackTrace();
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        if (response.isSuccessful()) {
                            String changeUserInfo = "";
                            try {
                                changeUserInfo = response.body().string();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            Gson mGson = new Gson();
                            AiNumBean mBean = mGson.fromJson(changeUserInfo, AiNumBean.class);
                            // Attaches the uploaded image URL to the parsed answer so the dialog
                            // has both.
                            mBean.picUrl = url;
                            // The dialog receives `from` only when it is first created; later
                            // answers only replace its data.
                            if (aiNumDialog == null) {
                                aiNumDialog = new SelectAiNumDialog(OcrBDActivity.this, mBean, from);
                            } else {
                                aiNumDialog.setData(mBean);
                            }
                            aiNumDialog.show();
                            // Set after show() and again on every answer, so the newest callback
                            // replaces the earlier one.
                            aiNumDialog.setCallback(new SelectAiNumDialog.ButtonClickCallback() {
                                @Override
                                public void clickConfirm(String num) {
                                    aiNumDialog.dismiss();
                                    // The confirmed plate is recorded under the "PLATE" tag before
                                    // routing.
                                    mViewModel.robotVin(url, num, "PLATE");

                                    // Caller 13 gets the plate back as "num"; any other caller
                                    // opens the plate query with the plate and image URL. Both
                                    // paths close this screen.
                                    if (from == 13) {
                                        Intent intent = new Intent();
                                        intent.putExtra("num", num);
                                        setResult(RESULT_OK, intent);
                                    } else {
                                        OcrQueryActivity.startCarNoActivity(OcrBDActivity.this, num, url, from, "num", false);
                                    }
                                    finish();
                                }
                            });
                        } else {
                            Log.i("aaacc2cfail", response.message());
                        }
                    }
                });
            }
        });
    }

    /**
     * Asks the detection server to name the part in the uploaded image. The first returned name is
     * either returned to the caller or opens the part query.
     */
    public void uploadAiPart(String url) {
        // 图片
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        JSONObject para = new JSONObject();
        try {
            para.put("url", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(JSON, para.toString());
        Request request = new Request.Builder()
                .url(detectionUrl())
                .post(body)
                .build();
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                });
                mCameraView.setOeStop(false);
                Log.i("aaacccfail222", e.getMessage());
                e.printStackTrace();
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        if (response.isSuccessful()) {
                            String changeUserInfo = "";
                            try {
                                changeUserInfo = response.body().string();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            Log.i("aaaccc222333", changeUserInfo);
                            // An empty body skips parsing and drops straight to the log and the
                            // resume step.
                            if (!TextUtils.isEmpty(changeUserInfo)) {
                                Gson gson = new Gson();
                                AiPartBean mBean = gson.fromJson(changeUserInfo, AiPartBean.class);
                                // A result is used only when code is 1, result and its part list
                                // exist, the list is non-empty and the first name is non-empty.
                                // Only the empty-name case shows the "识别失败" toast; the other
                                // misses are silent.
                                if (mBean.getCode() == 1) {// 识别成功
                                    if (mBean.getResult() != null) {
                                        if (mBean.getResult().part != null) {
                                            if (mBean.getResult().part.size() > 0) {
                                                if (!TextUtils.isEmpty(mBean.getResult().part.get(0).getPart())) {
                                                    String part = mBean.getResult().part.get(0).getPart();
                                                    // Caller 22 receives "partName" and "pic" as the
                                                    // result. Other callers open OcrQueryActivity's part
                                                    // flow, and the screen closes in both cases.
                                                    if (from == 22) {
                                                        Intent intent = new Intent();
                                                        intent.putExtra("partName", part);
                                                        intent.putExtra("pic", url);
                                                        setResult(RESULT_OK, intent);
                                                    } else {
                                                        OcrQueryActivity.startPartActivity(OcrBDActivity.this, part, url, from, "part", false);
                                                    }
                                                    finish();
                                                } else {
                                                    ToastMaker.show("识别失败");
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            Log.i("aaacccSuccessful", changeUserInfo);
                        } else {
                            Log.i("aaacccfail", response.message());
                        }
                        // Recognition is resumed after every HTTP response, including after
                        // finish() has been called.
                        mCameraView.setOeStop(false);
                    }
                });
            }
        });
    }

    /**
     * Asks the detection server which vehicle models match the uploaded photo, then opens a model
     * query or a picker.
     */
    public void uploadAiFace(String url) {
        // 图片
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        JSONObject para = new JSONObject();
        try {
            para.put("url", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(JSON, para.toString());
        Request request = new Request.Builder()
                .url(detectionUrl())
                .post(body)
                .build();
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                });
                e.printStackTrace();
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        if (response.isSuccessful()) {
                            String changeUserInfo = "";
                            try {
                                changeUserInfo = response.body().string();
                                Log.i("aasssssusface", changeUserInfo);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (!TextUtils.isEmpty(changeUserInfo)) {
                                Gson mGson = new Gson();
                                AiCarBean mBean = mGson.fromJson(changeUserInfo, AiCarBean.class);
                                // A non-empty vehicle_model list is used. Exactly one match routes
                                // at once; several matches open SelectAiCarDialog.
                                if (mBean.result.vehicle_model.size() > 0) {// 识别到了车型
                                    if (mBean.result.vehicle_model.size() == 1) {
                                        // Callers 3 and 11 go to SpecialModelQueryActivity with
                                        // the model's file name as "brandCn", "from" set to 1 and
                                        // the image URL. Others use ModelQueryActivity.start.
                                        if (from == 3 || from == 11) {
                                            Intent intent = new Intent(OcrBDActivity.this, SpecialModelQueryActivity.class);
                                            intent.putExtra("brandCn", mBean.result.vehicle_model.get(0).getFilename());
                                            intent.putExtra("from", 1);
                                            intent.putExtra("url", url);
                                            startActivity(intent);
                                        } else {
                                            ModelQueryActivity.start(OcrBDActivity.this, mBean.result.vehicle_model.get(0).getFilename(), url);
                                        }
                                        finish();
                                    } else if (mBean.result.vehicle_model.size() > 1) {
                                        if (aiCarDialog == null) {
                                            aiCarDialog = new SelectAiCarDialog(OcrBDActivity.this, mBean);
                                        } else {
                                            aiCarDialog.setData(mBean);
                                        }
                                        aiCarDialog.setCallback(new SelectAiCarDialog.ButtonClickCallback() {
                                            @Override
                                            public void clickConfirm(AiCarBean.ResultBean.VehicleModelBean str) {
                                                // A model picked in the dialog is recorded under the
                                                // "CARS" tag, then routed by the same caller rules.
                                                mViewModel.robotVin(url, str.getFilename(), "CARS");
                                                if (from == 3 || from == 11) {
                                                    Intent intent = new Intent(OcrBDActivity.this, SpecialModelQueryActivity.class);
                                                    intent.putExtra("brandCn", str.getFilename());
                                                    intent.putExtra("from", 1);
                                                    intent.putExtra("url", url);
                                                    startActivity(intent);
                                                } else {
                                                    ModelQueryActivity.start(OcrBDActivity.this, str.getFilename(), url);
                                                }
                                                finish();
                                            }
                                        });
                                        aiCarDialog.show();
                                    }
                                } else {
                                    // With no matching model, the plain model query screen opens
                                    // and this screen stays in the back stack.
                                    ModelQueryActivity.start(OcrBDActivity.this);
                                }
                            }
                            Log.i("aaacccSuccessful", changeUserInfo);
                        } else {
                            // A non-success HTTP status also falls back to the plain model query
                            // screen.
                            ModelQueryActivity.start(OcrBDActivity.this);
                            Log.i("aaacccfail", response.message());
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onvinProcess(String vin, String vinOrign, String filePath, Bitmap vinBitmap) {
        // uploadPic only posts its work, so the upload starts after finish() below. That is why
        // uploadPic has a separate branch for a finishing VIN screen.
        uploadPic(filePath, vin);
        // Callers 11 and 12 receive "vin" and "path" as the result. Caller 3 opens
        // SpecialBuyActivity with the VIN. Everyone else goes to OcrQueryActivity.
        if (from == 11 || from == 12) {
            Intent intent = new Intent();
            intent.putExtra("vin", vin);
            intent.putExtra("path", filePath);
            setResult(RESULT_OK, intent);
        } else if (from == 3) {
            Intent intent = new Intent(OcrBDActivity.this, SpecialBuyActivity.class);
            intent.putExtra("vin", vin);
            startActivity(intent);
        } else {
            String vinSource;
            // A recognised VIN sends the original reading as the source; an empty VIN falls back
            // to the image path.
            if (!TextUtils.isEmpty(vin)) {
                vinSource = vinOrign;
            } else {
                vinSource = filePath;
            }
            OcrQueryActivity.startActivity(OcrBDActivity.this, vin, vinSource, from, "vin");
        }
        // Every branch ends by closing the screen.
        finish();
    }

    @Override
    public void onOeProcess(String path, Bitmap oeBitmap, boolean isFromPhoto, String type) {
        // Camera captures outside VIN mode take the same path as gallery images, with the camera's
        // own photo flag and capture type.
        recognizeTextFromBitmap(oeBitmap, isFromPhoto, path, type);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Decodes a whole image file into a Bitmap. It returns null when the file is missing or cannot
     * be decoded, and closes the stream in every case.
     */
    private Bitmap readFile(String imageFile) {
        FileInputStream fis = null;
        Bitmap bitmap = null;
        try {
            fis = new FileInputStream(imageFile);
            bitmap = BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is CAMERA because it comes first in the request.
        // An empty result array, such as an interrupted request, also closes the screen.
        if (requestCode == REQUEST_PERMISSION_CODE_CAMERA) {
            if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                Toast.makeText(this, "请选择权限", Toast.LENGTH_SHORT).show();
                finish();
            }
            // The explanation dialog is dismissed whether or not access was granted.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
    /**
     * The image detection server's address; the server property replaces its base (scheme, host
     * and port), as it does for the app's services (AutoPartsService.baseUrl).
     */
    private static String detectionUrl() {
        String server = System.getProperty(AutoPartsService.SERVER_PROPERTY);
        // The property value is used as-is in front of the path, so it must end with "/". For
        // example, a base ending in "/" gives base + "image/v1/detection/"; without the slash the
        // two segments run together.
        return (server == null || server.isEmpty() ? "http://detection-server.example:16293/" : server) + "image/v1/detection/";
    }

    /**
     * Holds the candidate codes shown in OESelectDialog; uploadAiOe and the OE branch below both
     * replace its contents.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Routes a captured or picked image by mode. this.type is the screen's mode; the parameter
     * type is what the camera view reported for the capture. isAlbum is true for gallery picks
     * from onClick, and otherwise carries the camera's own flag.
     */
    private void recognizeTextFromBitmap(Bitmap bitmap, boolean isAlbum, String path, String type) {
        if (this.type.equals("face")) {
            // Vehicle photos are always recognised on the server, so they are uploaded directly.
            uploadPic(path, "");
        } else if (this.type.equals("part")) {
            // In part mode, only captures the camera tags as "face" or "part" are uploaded; any
            // other capture is dropped.
            if (type.equals("face") || type.equals("part")) {
                uploadPic(path, "");
            }
        } else if (this.type.equals("oe") || this.type.equals("num")) {
            // OE codes and plates are read on the device with ML Kit's Chinese text recognizer, at
            // rotation 0. A new recognizer is made per image and closed in both the success and
            // the failure listener.
            InputImage inputImage = InputImage.fromBitmap(bitmap, 0);
            TextRecognizer recognizer = TextRecognition.getClient(new ChineseTextRecognizerOptions.Builder().build());
            Task<Text> task = recognizer.process(inputImage);
            task.addOnSuccessListener(new OnSuccessListener<Text>() {
                @Override
                public void onSuccess(Text visionText) {
                    String result = visionText.getText();
                    recognizer.close();
                    if (OcrBDActivity.this.type.equals("oe")) {
                        // VINValidator.selectOE picks an OE code out of all the recognised text.
                        String realOE = VINValidator.selectOE(result);
                        // Gallery images are sent to the server anyway, and uploadAiOe's answer
                        // decides the outcome instead of the local reading.
                        if (isAlbum) {
                            uploadPic(path, "");
                        } else {
                            // Without a code, live recognition resumes and the screen stays open.
                            if (TextUtils.isEmpty(realOE)) { //识别不到oe码
                                mCameraView.setOeStop(false);
                            } else {
                                // Exactly one local candidate goes into the list, so the dialog
                                // shows it for confirmation.
                                list.clear();
                                list.add(realOE);
                                OcrBDActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 调用震动
                                        Vibrator vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                                        // A 100 ms vibration signals a hit before the dialog
                                        // opens.
                                        vib.vibrate(100);
                                        if (list.size() > 0) {
                                            OESelectDialog dialog = new OESelectDialog(OcrBDActivity.this, list);
                                            dialog.setOnDialogClickListener(new OESelectDialog.ButtonClickCallback() {
                                                @Override
                                                public void clickConfirm(String str) {
                                                    // The confirmed code is returned as "content" only
                                                    // if the screen is still in OE mode; the screen
                                                    // closes either way.
                                                    if (OcrBDActivity.this.type.equals("oe")) {
                                                        Intent intent = new Intent();
                                                        intent.putExtra("content", str);
                                                        setResult(RESULT_OK, intent);
                                                    }
                                                    finish();
                                                }

                                                @Override
                                                public void clickCancel() {
                                                    mCameraView.setOeStop(false);
                                                }
                                            });
                                            dialog.show();
                                        }
                                    }
                                });
                            }
                        }
                    } else if (OcrBDActivity.this.type == "num") {
                        // Spaces are removed before the plate is picked out, so text read as "AB
                        // 123" is matched as "AB123".
                        result = result.replace(" ", "");
                        final String carNo = VINValidator.selectCarNo(result);
                        if (isAlbum) {
                            uploadPic(path, "");
                        } else {
                            if (TextUtils.isEmpty(carNo)) { //识别不到车牌
                                mCameraView.setOeStop(false);
                            } else {
                                list.clear();
                                list.add(carNo);
                                OcrBDActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The frame is saved under VinConfig.saveImgPath with the
                                        // "VIN_Y" tag, and that file path is sent along to the
                                        // plate query.
                                        StreamUtil streamUtil = new StreamUtil();
                                        String imageOePath = streamUtil.saveBitmapOeFile2(bitmap, VinConfig.saveImgPath, "VIN_Y");
                                        // 调用震动
                                        Vibrator vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                                        vib.vibrate(100);
                                        // Caller 13 receives the plate as "num"; any other caller
                                        // opens OcrQueryActivity's plate flow. Both paths close
                                        // the screen.
                                        if (from == 13) {
                                            Intent intent = new Intent();
                                            intent.putExtra("num", carNo);
                                            setResult(RESULT_OK, intent);
                                        } else {
                                            OcrQueryActivity.startCarNoActivity(OcrBDActivity.this, carNo, imageOePath, from, "num", false);
                                        }
                                        finish();
                                    }
                                });
                            }
                        }

                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    // On failure only the recognizer is closed; nothing is shown to the user.
                    recognizer.close();
                }
            });
        }
    }

    /**
     * ButterKnife wires these views to this method in onCreate's ButterKnife.bind call. Back
     * closes the screen; each tab calls its matching mode method.
     */
    @OnClick({R.id.back_in_preview, R.id.ll_face, R.id.ll_num, R.id.ll_oe, R.id.ll_part, R.id.ll_scan, R.id.ll_vin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_in_preview:
                finish();
                break;
            case R.id.ll_face:
                clickFace();
                break;
            case R.id.ll_num:
                clickNum();
                break;
            case R.id.ll_oe:
                clickOe();
                break;
            case R.id.ll_part:
                clickPart();
                break;
            case R.id.ll_scan:
                clickScan();
                break;
            case R.id.ll_vin:
                clickVin();
                break;
        }
    }
    /**
     * Switches to vehicle-photo mode: pauses the QR scanner, shows the camera views, highlights
     * the face tab and tells the camera and frame views the new mode.
     */
    private void clickFace() {
        mScanSurfaceView.onPause();
        mScanSurfaceView.setVisibility(View.GONE);
        mCameraView.setVisibility(View.VISIBLE);
        mRectview.setVisibility(View.VISIBLE);
        mIvvScanLine.setVisibility(View.VISIBLE);

        tvFace.setTextColor(MainApplication.getAppContext().getColor(R.color.white_color));
        pointFace.setVisibility(View.VISIBLE);
        tvPart.setTextColor(MainApplication.getAppContext().getColor(R.color.color_888888));
        pointPart.setVisibility(View.INVISIBLE);
        tvNum.setTextColor(MainApplication.getAppContext().getColor(R.color.color_888888));
        pointNum.setVisibility(View.INVISIBLE);
        tvVin.setTextColor(MainApplication.getAppContext().getColor(R.color.color_888888));
        pointVin.setVisibility(View.INVISIBLE);
        tvOe.setTextColor(MainApplication.getAppContext().getColor(R.color.color_888888));
        pointOe.setVisibility(View.INVISIBLE);
        tvScan.setTextColor(MainApplication.getAppContext().getColor(R.color.color_888888));
        pointScan.setVisibility(View.INVISIBLE);
        type = "face";
        mCameraView.setType("face");
        mRectview.setScanType("face");
        // setScan(false) takes the camera view out of QR mode, which clickScan turned on.
        mCameraView.setScan(false);
        mIvvScanLine.setImageResource(R.drawable.horizontal_line);
        imbtn_takepic.setVisibility(View.VISIBLE);
        imbtn_input.setVisibility(View.VISIBLE);
        tvXuan.setVisibility(View.VISIBLE);
        // Forces portrait and resets isVer, so the next rotate press goes to landscape.
        initVerticalView();
        isVer = true;
    }

    /**
     * Switches to part mode with the same steps as clickFace, highlighting the part tab and
     * resetting to portrait.
     */
    private void clickPart() {
        mScanSurfaceView.onPause();
        mScanSurfaceView.setVisibility(View.GONE);
        mCameraView.setVisibility(View.VISIBLE);
        mRectview.setVisibility(View.VISIBLE);
        mIvvScanLine.setVisibility(View.VISIBLE);
        tvFace.setTextColor(MainApplication.getAppContext().getColor(R.color.color_888888));
        pointFace.setVisibility(View.INVISIBLE);
        tvPart.setTextColor(MainApplication.getAppContext().getColor(R.color.white_color));
        pointPart.setVisibility(View.VISIBLE);
        tvNum.setTextColor(MainApplication.getAppContext().getColor(R.color.color_888888));
        pointNum.setVisibility(View.INVISIBLE);
        tvVin.setTextColor(MainApplication.getAppContext().getColor(R.color.color_888888));
        pointVin.setVisibility(View.INVISIBLE);
        tvOe.setTextColor(MainApplication.getAppContext().getColor(R.color.color_888888));
        pointOe.setVisibility(View.INVISIBLE);
        tvScan.setTextColor(MainApplication.getAppContext().getColor(R.color.color_888888));
        pointScan.setVisibility(View.INVISIBLE);
        type = "part";
        mCameraView.setType("part");
        mRectview.setScanType("part");
        mCameraView.setScan(false);
        mIvvScanLine.setImageResource(R.drawable.horizontal_line);
        imbtn_takepic.setVisibility(View.VISIBLE);
        imbtn_input.setVisibility(View.VISIBLE);
        tvXuan.setVisibility(View.VISIBLE);
        initVerticalView();
        isVer = true;
    }

    /**
     * Switches to plate mode with the same steps as clickFace, highlighting the plate tab and
     * resetting to portrait.
     */
    private void clickNum() {
        mScanSurfaceView.onPause();
        mScanSurfaceView.setVisibility(View.GONE);
        mCameraView.setVisibility(View.VISIBLE);
        mRectview.setVisibility(View.VISIBLE);
        mIvvScanLine.setVisibility(View.VISIBLE);

        tvFace.setTextColor(MainApplication.getAppContext().getColor(R.color.color_888888));
        pointFace.setVisibility(View.INVISIBLE);
        tvPart.setTextColor(MainApplication.getAppContext().getColor(R.color.color_888888));
        pointPart.setVisibility(View.INVISIBLE);
        tvNum.setTextColor(MainApplication.getAppContext().getColor(R.color.white_color));
        pointNum.setVisibility(View.VISIBLE);
        tvVin.setTextColor(MainApplication.getAppContext().getColor(R.color.color_888888));
        pointVin.setVisibility(View.INVISIBLE);
        tvOe.setTextColor(MainApplication.getAppContext().getColor(R.color.color_888888));
        pointOe.setVisibility(View.INVISIBLE);
        tvScan.setTextColor(MainApplication.getAppContext().getColor(R.color.color_888888));
        pointScan.setVisibility(View.INVISIBLE);
        type = "num";
        mCameraView.setType("num");
        mRectview.setScanType("num");
        mCameraView.setScan(false);
        mIvvScanLine.setImageResource(R.drawable.horizontal_line);
        imbtn_takepic.setVisibility(View.VISIBLE);
        imbtn_input.setVisibility(View.VISIBLE);
        tvXuan.setVisibility(View.VISIBLE);
        initVerticalView();
        isVer = true;
    }

    /**
     * Switches to VIN mode, highlighting the VIN tab.
     */
    private void clickVin() {
        mScanSurfaceView.onPause();
        mScanSurfaceView.setVisibility(View.GONE);
        mCameraView.setVisibility(View.VISIBLE);
        mRectview.setVisibility(View.VISIBLE);
        mIvvScanLine.setVisibility(View.VISIBLE);

        tvFace.setTextColor(MainApplication.getAppContext().getColor(R.color.color_888888));
        pointFace.setVisibility(View.INVISIBLE);
        tvPart.setTextColor(MainApplication.getAppContext().getColor(R.color.color_888888));
        pointPart.setVisibility(View.INVISIBLE);
        tvNum.setTextColor(MainApplication.getAppContext().getColor(R.color.color_888888));
        pointNum.setVisibility(View.INVISIBLE);
        tvVin.setTextColor(MainApplication.getAppContext().getColor(R.color.white_color));
        pointVin.setVisibility(View.VISIBLE);
        tvOe.setTextColor(MainApplication.getAppContext().getColor(R.color.color_888888));
        pointOe.setVisibility(View.INVISIBLE);
        tvScan.setTextColor(MainApplication.getAppContext().getColor(R.color.color_888888));
        pointScan.setVisibility(View.INVISIBLE);
        type = "vin";
        mCameraView.setType("vin");
        mRectview.setScanType("vin");
        mCameraView.setScan(false);
        mIvvScanLine.setImageResource(R.drawable.horizontal_line);
        imbtn_takepic.setVisibility(View.VISIBLE);
        imbtn_input.setVisibility(View.VISIBLE);
        tvXuan.setVisibility(View.VISIBLE);
        // Only the camera's recognition is set to vertical. The frame view, scan-line layout and
        // isVer keep whatever state the rotate button left them in.
        mCameraView.setIsVerticalRecog(true);
    }
    /**
     * Switches to OE mode, highlighting the OE tab.
     */
    private void clickOe() {
        mScanSurfaceView.onPause();
        mScanSurfaceView.setVisibility(View.GONE);
        mCameraView.setVisibility(View.VISIBLE);
        mRectview.setVisibility(View.VISIBLE);
        mIvvScanLine.setVisibility(View.VISIBLE);

        tvFace.setTextColor(MainApplication.getAppContext().getColor(R.color.color_888888));
        pointFace.setVisibility(View.INVISIBLE);
        tvPart.setTextColor(MainApplication.getAppContext().getColor(R.color.color_888888));
        pointPart.setVisibility(View.INVISIBLE);
        tvNum.setTextColor(MainApplication.getAppContext().getColor(R.color.color_888888));
        pointNum.setVisibility(View.INVISIBLE);
        tvVin.setTextColor(MainApplication.getAppContext().getColor(R.color.color_888888));
        pointVin.setVisibility(View.INVISIBLE);
        tvOe.setTextColor(MainApplication.getAppContext().getColor(R.color.white_color));
        pointOe.setVisibility(View.VISIBLE);
        tvScan.setTextColor(MainApplication.getAppContext().getColor(R.color.color_888888));
        pointScan.setVisibility(View.INVISIBLE);
        type = "oe";
        mCameraView.setType("oe");
        mRectview.setScanType("oe");
        mCameraView.setScan(false);
        mIvvScanLine.setImageResource(R.drawable.horizontal_line);
        imbtn_takepic.setVisibility(View.VISIBLE);
        imbtn_input.setVisibility(View.VISIBLE);
        tvXuan.setVisibility(View.VISIBLE);
        // Also resumes OE recognition, which an earlier capture or gallery pick may have paused.
        mCameraView.setOeStop(false);

        mCameraView.setIsVerticalRecog(true);
    }

    /**
     * Switches to the QR tab: hides the recognition camera, frame and both scan lines, then shows
     * and resumes ScanSurfaceView.
     */
    private void clickScan() {
        mCameraView.setScan(true);
        mScanSurfaceView.setVisibility(View.VISIBLE);
        mCameraView.setVisibility(View.GONE);
        mRectview.setVisibility(View.GONE);
        mIvvScanLine.setVisibility(View.GONE);
        scanLine.setVisibility(View.GONE);
        mIvvScanLine.setImageResource(R.drawable.empty);
        mScanSurfaceView.onResume();

        tvFace.setTextColor(MainApplication.getAppContext().getColor(R.color.color_888888));
        pointFace.setVisibility(View.INVISIBLE);
        tvPart.setTextColor(MainApplication.getAppContext().getColor(R.color.color_888888));
        pointPart.setVisibility(View.INVISIBLE);
        tvNum.setTextColor(MainApplication.getAppContext().getColor(R.color.color_888888));
        pointNum.setVisibility(View.INVISIBLE);
        tvVin.setTextColor(MainApplication.getAppContext().getColor(R.color.color_888888));
        pointVin.setVisibility(View.INVISIBLE);
        tvOe.setTextColor(MainApplication.getAppContext().getColor(R.color.color_888888));
        pointOe.setVisibility(View.INVISIBLE);
        tvScan.setTextColor(MainApplication.getAppContext().getColor(R.color.white_color));
        pointScan.setVisibility(View.VISIBLE);
        // "scan" matches no branch in uploadPic or recognizeTextFromBitmap, and the capture
        // buttons are hidden, so only QR results act in this mode.
        type = "scan";
        imbtn_takepic.setVisibility(View.GONE);
        imbtn_input.setVisibility(View.GONE);
        tvXuan.setVisibility(View.GONE);
    }

    private void requestPermissionCamera() {
        // Requests access only if camera, read-storage or write-storage is missing.
        // READ_PHONE_STATE is added to the request but does not trigger it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    },
                    REQUEST_PERMISSION_CODE_CAMERA
            );
            // Shows the usage explanation next to the system prompt; onRequestPermissionsResult
            // dismisses it.
            dialog = new PermissionInfoDialog(this, "" +
                    "摄像头用于拍照、录制视频、扫一扫及实名认证中的校验等场景。" + "\n"
                    + "存储用于读取本地图片下载图片和视频以及ocr识别等场景中读取和写入相册和文件内容"
                    + "\n"
                    + "获取点手机状态权限用于ocr必要的图片识别",
                    "相机权限使用说明,存储权限使用说明,手机状态权限使用说明");
            dialog.show();
        }
    }

    /**
     * QR scanner view, looked up in onCreate and shown only in "scan" mode.
     */
    private ScanSurfaceView mScanSurfaceView;
}
