/*
 * Shows the camera preview in a SurfaceView and runs VIN recognition on preview frames. When the
 * surface is created, the camera is opened on a helper thread, and then the preview size, focus
 * and display orientation are set. The region of interest is pushed to the VINAPI engine from the
 * chosen preview size. Each preview frame goes to a thread pool, where the shared isStopRecog flag
 * lets only one frame be recognized at a time. On a result, or when a photograph was requested,
 * the view vibrates, saves a cropped image and the engine's image, and reports both to the
 * listener.
 */
package com.bellabex.autopartsmaster.widget;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.telnero.utils.CameraManager;
import com.telnero.utils.NV21ToARGBUtil;
import com.telnero.utils.StreamUtil;
import com.telnero.utils.VinConfig;
import com.telnero.view.VinCameraView;
import com.telnero.vin.VINAPI;

import java.io.File;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CrmCameraView extends SurfaceView implements SurfaceHolder.Callback,Camera.PreviewCallback {
    private SurfaceHolder mHolder;
    /**
     * Preview dimensions chosen in startPreview; they stay 0 until a supported size is found, and
     * the ROI and frame conversion both depend on them.
     */
    public int preWidth = 0;
    public int preHeight = 0;
    private Camera mCamera;
    private boolean isVertical = true;
    /**
     * Gate shared by pool threads: true means a frame is being processed or recognition is paused,
     * so incoming frames are dropped.
     */
    private volatile boolean isStopRecog = false;
    private VinCameraView.OnVinProcessListener mListener;
    /**
     * When set, the next frame that passes the gate is delivered even if recognition returns a
     * non-zero code.
     */
    private boolean isPhotograph = false;
    private VINAPI vinapi=VINAPI.getVinInstance();
    /**
     * Read once when the view is constructed, from the engine's init code.
     */
    private int stateCode=vinapi.getInitCode();
    private ProcessWithThreadPool processFrameThreadPool;
    /**
     * 1 for vertical and 0 for horizontal, passed to the recognizer and used to pick how borders
     * are cropped.
     */
    private int orientation;
    private String imagePath;
    /**
     * ROI as four ints passed to VinSetROI; their order differs between vertical and horizontal
     * mode, see setIsVerticalRecog.
     */
    private int [] borders;

    /**
     * Together with screenWidth, passed to CameraManager to choose the preview size, so both
     * should be set before the surface is created.
     */
    private int fullHeight;
    private int screenWidth;

    public CrmCameraView(Context context) {
        this(context, null);
    }

    public CrmCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CrmCameraView(Context context, AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);
        Log.e("stateCode","" + stateCode);
        mHolder = getHolder();
        mHolder.addCallback(this);
        processFrameThreadPool = new ProcessWithThreadPool();
    }

    //本机拍照识别
    public void photograph() {
        // Only raises the flag; it takes effect on the next frame that processFrame accepts.
        isPhotograph = true;
    }
    //返回初始化值
    public int getInitKernalCode() {

        // Value captured from VINAPI.getInitCode() at field initialization.
        return stateCode;
    }

    /**
     * Opens the default camera with Camera.open() and re-applies its own parameters; on any
     * exception the camera is released and mCamera stays null, which callers check.
     */
    private void openCameraOriginal() {
        try{
            mCamera = Camera.open();
            Camera.Parameters parameters = mCamera.getParameters();
            mCamera.setParameters(parameters);
        } catch(Exception e){
            if(mCamera != null){
                mCamera.release();
                mCamera = null;
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Blocks until the handler thread has tried to open the camera; preview starts only if
        // that succeeded.
        getCameraInstance();
        if (mCamera != null) {
            startPreview(surfaceHolder);
        }
    }

    public Camera getCameraInstance(){
        if (mCamera == null) {
            // open the camera on a handler thread and wait until it is done
            CameraHandlerThread cameraHandlerThread = new CameraHandlerThread("camera thread");
            // The lock on the thread object is held so that wait() inside openCamera owns its
            // monitor; the posted runnable's notifyCameraOpened needs the same lock, so it cannot
            // notify before wait() has released it.
            synchronized (cameraHandlerThread) {
                cameraHandlerThread.openCamera();
            }
        }
        return mCamera;
    }

    public void startPreview(SurfaceHolder holder) {
        try {

            mCamera.setPreviewDisplay(holder);
            Camera.Parameters parameters = mCamera.getParameters();

            List<Camera.Size> mSupportedPreviewSizes = parameters.getSupportedPreviewSizes();
            CameraManager MT = new CameraManager();
            // If no size is returned, preWidth and preHeight keep their previous values (initially
            // 0) and the ROI is not recomputed.
            Camera.Size size = MT.getAdapterPreviewSize(mSupportedPreviewSizes, screenWidth,fullHeight);

            if(size!=null){
                preWidth = size.width;
                preHeight = size.height;
                Log.i("aaassssssspreWidth", preWidth+"");
                Log.i("aaasssssssprepreHeight", preHeight+"");
                if (isVertical) {
                    // Recomputes the ROI now that the preview size is known; isVertical keeps
                    // whatever was last set.
                    setIsVerticalRecog(true);
                } else {
                    setIsVerticalRecog(false);
                }
            }

            parameters.setPictureFormat(ImageFormat.JPEG);
            parameters.setPreviewSize(preWidth,preHeight);
            parameters.setSceneMode(Camera.Parameters.SCENE_MODE_AUTO);
            List<String> contents = parameters.getSupportedFocusModes();
            // Falls back to continuous video focus when continuous picture focus is not supported.
            if (contents.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }else{
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Rotates the preview by 90 degrees for portrait so the image appears upright.
                mCamera.setDisplayOrientation(90);
            } else {
                mCamera.setDisplayOrientation(0);
            }

            mCamera.setPreviewCallback(this);
            mCamera.setParameters(parameters);
            mCamera.startPreview();

        } catch (Exception e) {
            // Retry without the chosen size and focus settings; if this also fails, the camera is
            // released and set to null.
            try {
                Camera.Parameters parameters = mCamera.getParameters();
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    mCamera.setDisplayOrientation(90);
                } else {
                    mCamera.setDisplayOrientation(0);
                }
                mCamera.setParameters(parameters);
                mCamera.startPreview();
                focus();
            } catch (Exception e2) {
                e2.printStackTrace();
                mCamera.release();
                mCamera = null;
            }
        }
    }

    /**
     * Example with a 1280x720 preview: vertical gives borders {0, 256, 720, 768} and horizontal
     * gives {153, 288, 1049, 432}, after int truncation of 153.6 and 1049.6.
     */
    public void setIsVerticalRecog(boolean bool) {
        isVertical = bool;
        if (isVertical) {
            orientation=1;
            borders = new int[4];
            borders[0] = 0;
            borders[1] = (int) (preWidth * 0.2);
            borders[2] = preHeight;
            borders[3] = (int) (preWidth * 0.6);
            vinapi.VinSetROI(borders,preWidth,preHeight);
        } else {
            orientation=0;
            borders = new int[4];
            borders[0] = (int) (preWidth * 0.12);
            borders[1] = (int) (preHeight * 0.4);
            borders[2] = (int) (preWidth * 0.82);
            borders[3] = preHeight - (int) (preHeight * 0.4);
            vinapi.VinSetROI(borders,preWidth,preHeight);
        }
    }

    /**
     * Single autofocus pass with no completion callback; does nothing without an open camera.
     */
    public void focus() {
        if (mCamera != null) {
            mCamera.autoFocus(null);
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        if (mCamera == null) {
            return;
        }
        // Stops the preview before startPreview reconfigures parameters for the new surface.
        mCamera.stopPreview();
        startPreview(surfaceHolder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        release();
    }

    private void release() {
        if (mCamera != null) {
            // The callback is cleared first so no further frames reach the thread pool once the
            // camera is released.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Returns false without touching the camera when the device reports no flash; otherwise
     * switches torch on or off. Needs an open camera.
     */
    public boolean alterFlash(boolean bool) {
        Camera.Parameters params = mCamera.getParameters();

        boolean canFlash = getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        if (canFlash) {
            if (bool) {
                params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);

            } else {
                params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            }
            mCamera.setParameters(params);
            return true;
        } else {
            return false;
        }
    }

    private class CameraHandlerThread extends HandlerThread {
        Handler mHandler = null;

        /**
         * start() must run before getLooper() so the looper exists when the Handler is created on
         * it.
         */
        CameraHandlerThread(String name) {
            super(name);
            start();
            mHandler = new Handler(getLooper());
        }

        void openCamera() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    openCameraOriginal();  //打开相机
                    notifyCameraOpened();
                }
            });
            try {
                // Returns once notifyCameraOpened runs on the handler thread; an interrupt is
                // swallowed and also ends the wait.
                wait();
            } catch (InterruptedException e) {
            }
        }

        synchronized void notifyCameraOpened() {
            notify();
        }
    }

    public void setFullHeight(int fullHeight) {
        this.fullHeight = fullHeight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    /**
     * The frame buffer itself is handed to the pool, not a copy.
     */
    @Override
    public void onPreviewFrame(final byte[] data, android.hardware.Camera camera) {
        processFrameThreadPool.post(data);
    }

    public interface OnVinProcessListener {
        public void onvinProcess(String result, String imagePath,String imagePathY);
    }

    public void setOnVinProcessListener(VinCameraView.OnVinProcessListener mListener) {
        this.mListener = mListener;
    }

    public void setIsStopRecog(boolean bool) {
        isStopRecog = bool;
    }

    /**
     * Thread Pool
     */
    private class ProcessWithThreadPool{
        private static final String TAG = "ThreadPool";
        private static final int KEEP_ALIVE_TIME = 10;
        private final TimeUnit TIME_UNIT = TimeUnit.SECONDS;

        private BlockingQueue<Runnable> workQueue;
        private ThreadPoolExecutor mThreadPool;

        /**
         * hold thread pool
         */
        public ProcessWithThreadPool() {
            // With the unbounded LinkedBlockingQueue, the executor keeps at most NUMBER_OF_CORES
            // threads, and extra frames wait in the queue.
            int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors(); //get current available cpu numbers
            workQueue = new LinkedBlockingQueue<Runnable>();
            mThreadPool = new ThreadPoolExecutor(NUMBER_OF_CORES,       // Initial pool size
                    NUMBER_OF_CORES * 2,       // Max pool size
                    KEEP_ALIVE_TIME,
                    TIME_UNIT,
                    workQueue);
        }

        /**
         * Queues one processing task per preview frame; frames that find the gate closed return
         * immediately.
         */
        public synchronized void post(final byte[] test) {
            mThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    processFrame(test);
                }
            });
        }

        private void processFrame(byte[] test){
            boolean busy;
            // Test-and-set under the view's lock, so only one pool thread can win the gate per
            // opening.
            synchronized (CrmCameraView.this) {
                busy = isStopRecog;
                isStopRecog = true;
            }
            if (busy) {
                return;
            } else {

                char[] orc_result = new char[30];
                // The recognizer fills apTable, and later it becomes the 600x500 VIN bitmap.
                int[] apTable=new int[300000];

                int iRet = vinapi.VinRecognizeNV21Android(test,preWidth,preHeight,orc_result,30,apTable,orientation);
                String errorCode = ""+iRet;

                // A non-zero code reopens the gate for the next frame, unless a photograph was
                // requested.
                if(!errorCode.equals("0")){//识别结果
                    if(!isPhotograph){
                        isStopRecog = false;
                        return;
                    }
                }

                // The gate stays closed after a delivered result; recognition resumes only when
                // setIsStopRecog(false) is called.
                isStopRecog = true;
                isPhotograph = false;

                Vibrator breakVibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                // 100 ms vibration to signal a result.
                breakVibrator.vibrate(100);

                String recogResult = vinapi.VinGetResult();
                Log.e("recogResult",recogResult);

                String imgPathVin = "";
                // Both images are written only if the save directory already exists; otherwise
                // their paths stay empty strings.
                File VinFileDir = new File(VinConfig.saveImgPath);

                if(VinFileDir.exists() && VinFileDir.isDirectory()) {    //对文件目录的判断
                    Bitmap bitmapVin = Bitmap.createBitmap(apTable,600,500, Bitmap.Config.ARGB_8888);
                    imgPathVin = new StreamUtil().saveBitmapFile(bitmapVin,VinConfig.saveImgPath,"VIN");
                    bitmapVin.recycle();
                }

                String imgPathY = "";
                if(VinFileDir.exists() && VinFileDir.isDirectory()) {    //对文件目录的判断
                    NV21ToARGBUtil myNV21ToARGBUtil = new NV21ToARGBUtil();
                    int[] ImageDigital = myNV21ToARGBUtil.convertYUV420_NV21toARGB8888(test,preWidth,preHeight);

                    // Full preview frame converted from NV21, then cropped to the ROI below.
                    Bitmap bitmap = Bitmap.createBitmap(ImageDigital,preWidth,preHeight, Bitmap.Config.RGB_565);
                    Bitmap bitmap2;

                    if(orientation == 0) {
                        // Horizontal crop: with the 1280x720 borders above, x=153, y=288, width
                        // 896, height 144.
                        bitmap2 = Bitmap.createBitmap(bitmap, borders[0], borders[1], borders[2] - borders[0], borders[3] - borders[1]);
                        bitmap.recycle();
                        imgPathY = new StreamUtil().saveBitmapFile(bitmap2,VinConfig.saveImgPath,"VIN_Y");
                    } else {
                        // Vertical crop swaps the roles of the borders: with the 1280x720 example,
                        // x=256, y=0, width 512, height 720.
                        bitmap2 = Bitmap.createBitmap(bitmap, borders[1], borders[0], borders[3] - borders[1], borders[2] - borders[0]);
                        bitmap.recycle();
                        imgPathY = new StreamUtil().saveBitmapFile2(bitmap2,VinConfig.saveImgPath,"VIN_Y");
                    }
                }

                // Called on the pool thread, not the UI thread; the engine result and both image
                // paths are passed on.
                if(mListener != null) {
                    mListener.onvinProcess(recogResult,imgPathVin,imgPathY,null);
                }
            }
        }

    }//Thread Pool end
}
