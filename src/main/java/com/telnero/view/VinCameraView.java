/*
 * A SurfaceView that opens the camera on a helper thread, sizes and starts the preview when its
 * surface appears, and handles each preview frame according to the type set with setType. "vin"
 * frames go to a thread pool that calls the VIN engine and, on success or a photo request, saves
 * images and reports through onvinProcess. "oe", "num", "face" and "part" frames are cropped to
 * the region held in borders, saved, and reported through onOeProcess. Boolean flags shared by the
 * UI thread, the camera callback and the pool threads decide which frames are handled.
 * startPreview reads type, screen width and full height, so these only take effect if set before
 * the surface is created or changed.
 */
package com.telnero.view;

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
import com.telnero.vin.VINAPI;

import java.io.File;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class VinCameraView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public int preWidth = 0;//相机预览的宽高
    public int preHeight = 0;
    /**
     * Set to 1 by the portrait branches and 0 by the landscape branch. It is passed to the engine
     * and decides which order the crop code reads borders in.
     */
    private int orientation;//横屏竖屏
    private ProcessWithThreadPool processFrameThreadPool;
    private Camera mCamera;
    private int screenWidth;//屏幕宽高
    private int fullHeight;
    private OnVinProcessListener mListener;

    private SurfaceHolder mHolder;

    private String type = "";//识别类型
    private boolean isScan = false;//为true时不处理预览帧
    private boolean isVertical = true; //识别vin支持竖屏和横屏

    private boolean isStopRecog = false;//第一次返回结果的时候停止后续的识别
    private boolean isPhotograph = false;//拍照
    private boolean isStop = false;//ocr后停止识别
    private String imagePath;//保存的图片地址

    /**
     * Landscape order is {left, top, right, bottom}. Portrait order is {top, left, bottom, right}
     * in the unrotated frame. Example for vin at 1280x720 portrait: {0, 499, 720, 614} crops x 499
     * to 614 over the full height of 720.
     */
    private int[] borders;//识别区域边界

    private VINAPI vinapi = VINAPI.getVinInstance();
    /**
     * Read once, when the view is constructed; getInitKernalCode returns this stored value.
     */
    private int stateCode = vinapi.getInitCode();


    public VinCameraView(Context context){
        this(context,null);
    }

    public VinCameraView(Context context, AttributeSet attrs){
        this(context, attrs, -1);
    }

    public VinCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registering the callback ties opening and releasing the camera to the surface's
        // lifecycle.
        mHolder =getHolder();
        mHolder.addCallback(this);
        processFrameThreadPool = new ProcessWithThreadPool();
    }

    /**
     * A one-shot request that a frame handler clears. For "vin" it also makes the current frame's
     * result be reported even when the engine returns a nonzero code.
     */
    public void photograph(){
        isPhotograph = true;
    }

    public boolean getPhotograph() {
        return isPhotograph;
    }

    public int getInitKernalCode() {
        return stateCode;
    }

    //===========================================================================
    //camera操作
    //===========================================================================
    private void openCameraOriginal() {
        // Runs on the CameraHandlerThread. Camera.open() opens the first back-facing camera. Any
        // exception releases the camera and leaves mCamera null, so callers see null.
        try {
            mCamera = Camera.open();//打开摄像头
            Camera.Parameters parameters = mCamera.getParameters();
            mCamera.setParameters(parameters);//把配置赋予摄像头
        } catch (Exception e) {
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Blocks until the helper thread has tried to open the camera. The preview starts only if
        // that succeeded.
        getCameraInstance();
        if (mCamera != null) {
            startPreview(holder);
        }
    }

    /**
     * 获取摄像头信息
     */
    public Camera getCameraInstance() {
        if (mCamera == null) {
            CameraHandlerThread mThread = new CameraHandlerThread("camera thread");
            // Holding the thread's monitor while openCamera posts the job and waits means
            // notifyCameraOpened, which needs the same monitor, can only run once wait() has
            // released it. This keeps the notify from being lost.
            synchronized (mThread) {
                mThread.openCamera();
            }
        }
        return mCamera;
    }

    /**
     * 预览相机
     */
    public void startPreview(SurfaceHolder holder) {
        try {
            /*摄像头画面显示在Surface上*/
            mCamera.setPreviewDisplay(holder);
            Camera.Parameters parameters = mCamera.getParameters();

            List<Camera.Size> list = parameters.getSupportedPreviewSizes();
            CameraManager cm = new CameraManager();
            /*获取自适应的预览大小*/
            Camera.Size size = cm.getAdapterPreviewSize(list, screenWidth, fullHeight);
            if (size != null) {
                preWidth = size.width;
                preHeight = size.height;
                // Both branches pass isVertical back unchanged, so this recomputes borders and the
                // engine ROI for the newly chosen preview size.
                if(isVertical){
                    //默认竖屏识别
                    setIsVerticalRecog(true);
                }else{
                    //横屏单独设置
                    setIsVerticalRecog(false);
                }
            }

            parameters.setPictureFormat(ImageFormat.JPEG);//设置拍照后存储的图片格式
            parameters.setPreviewSize(preWidth, preHeight);//设置打开的预览画面大小
            /*实现自动对焦*/
            parameters.setSceneMode(Camera.Parameters.SCENE_MODE_AUTO);
            // Continuous-picture focus is preferred, with continuous-video as the other choice.
            List<String> list2 = parameters.getSupportedFocusModes();
            /*聚焦模式*/
            if (list2.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }

            // Rotation affects only the on-screen preview. Frames in onPreviewFrame stay in sensor
            // orientation, which is why the portrait crop code swaps the borders.
            if (getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT) {
                //如果是竖屏
                mCamera.setDisplayOrientation(90);
            } else {
                //如果是横屏
                mCamera.setDisplayOrientation(0);
            }

            // Frames are delivered on the looper of the thread that opened the camera, here the
            // CameraHandlerThread, not the UI thread.
            mCamera.setPreviewCallback(this);
            //绑定摄像头配置（parameters）
            mCamera.setParameters(parameters);
            //开始预览
            mCamera.startPreview();
        } catch (Exception e) {
            // Fallback: restart with the camera's current parameters, leaving size and focus
            // unchanged, then trigger autofocus. If this also fails, the camera is released and
            // mCamera nulled, so the null checks skip it.
            try {
                Camera.Parameters parameters = mCamera.getParameters();
                if (getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_PORTRAIT) {
                    //如果是竖屏
                    mCamera.setDisplayOrientation(90);
                } else {
                    //如果是横屏
                    mCamera.setDisplayOrientation(0);
                }
                mCamera.setParameters(parameters);
                mCamera.startPreview();
                focus();
            } catch (Exception ex) {
                ex.printStackTrace();
                release();
            }
        }
    }

    /**
     * The portrait branch only handles vin, oe, face, part and num. Any other type, including the
     * default empty one, leaves borders and orientation unchanged. The landscape branch applies to
     * every type.
     */
    public void setIsVerticalRecog(boolean bl){
        isVertical = bl;
        if(bl){
            //竖屏
            if(type.equals("vin") || type.equals("oe") ){
                orientation = 1;
                borders = new int[]{0,(int)(preWidth*0.39),preHeight,(int)(preWidth*0.48)};
                vinapi.VinSetROI(borders,preWidth,preHeight);
            }else if(type.equals("face") || type.equals("part")){
                orientation = 1;
                borders = new int[]{0,(int)(preWidth*0.25),preHeight,(int)(preWidth*0.65)};
                vinapi.VinSetROI(borders,preWidth,preHeight);
            }else if(type.equals("num")){
                orientation = 1;
                borders = new int[]{0,(int)(preWidth*0.35),preHeight,(int)(preWidth*0.55)};
                vinapi.VinSetROI(borders,preWidth,preHeight);
            }

        }else {
            //横屏
            orientation = 0;
            int top = (int) (preHeight * 0.4);
            // bottom mirrors top, so the band is centred vertically. Example at 1280x720: top 288
            // and bottom 432 give borders {153, 288, 985, 432}, an 832x144 crop.
            int bottom = (int) (preHeight * 1.0) - top;
            borders = new int[]{(int) (preWidth * 0.12), top,
                    (int) (preWidth * 0.77), bottom};
            vinapi.VinSetROI(borders, preWidth, preHeight);

        }
    }

    public void focus() {
        if (mCamera != null) {
            // Triggers a single autofocus pass with no completion callback.
            mCamera.autoFocus(null);
        }
    }

    /**
     * 预览相机
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        // Preview is stopped first because the size and other parameters are applied again in
        // startPreview. A camera that failed to open is null here, and startPreview skips it.
        if (mCamera != null) {
            // The preview is stopped here, but startPreview dereferences mCamera directly, so a
            // null camera reaches its catch blocks.
            mCamera.stopPreview();
        }
        startPreview(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        release();
    }

    /**
     * 释放摄像头
     */
    private void release() {
        // The callback is cleared first so no frame arrives after stopPreview. Nulling the field
        // makes focus and later release calls skip the camera.
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * 闪光灯操作
     */
    public boolean alterFlash(boolean b) {
        // The camera must be open here. Returns false without changing anything when the device
        // reports no flash. true selects torch mode and false turns the flash off.
        Camera.Parameters parameters = mCamera.getParameters();
        boolean hasFlash = getContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        if (hasFlash) {
            String s = b ? Camera.Parameters.FLASH_MODE_TORCH: Camera.Parameters.FLASH_MODE_OFF;
            parameters.setFlashMode(s);
            mCamera.setParameters(parameters);
            return true;
        }
        return false;
    }

    /**
     * 相机缩放
     */
    public void setZoom(int zoom) {
        // zoom is an index into the camera's zoom steps, from 0 to getMaxZoom(). On devices
        // without zoom the call changes nothing.
        Camera.Parameters parameters = mCamera.getParameters();
        if (parameters.isZoomSupported()) {
            int maxZoom = parameters.getMaxZoom();
            parameters.setZoom(zoom);
            mCamera.setParameters(parameters);
        }
    }

    /**
     * 获取屏幕全部高宽
     */
    public void setFullHeight(int fullHeight) {
        // Used by startPreview to choose the preview size, so it takes effect at the next surface
        // creation or change.
        this.fullHeight = fullHeight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    /**
     * 视频帧回调
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        /*data就是程序每次监测到的画面*/
        if(isScan){
            return;
        }
        // The frame array goes to the pool as is. Whether it is processed depends on isStopRecog
        // when a pool thread picks it up.
        if (type.equals("vin")) {

            processFrameThreadPool.post(data);
            
        }else if(type.equals("oe")){
            /*识别车辆铭牌不停留在摄像头画面*/
            if(!isStop) {
                // Set before the work, so only the first frame after setOeStop(false) is cropped
                // and reported.
                isStop = true;

                NV21ToARGBUtil util = new NV21ToARGBUtil();
                // The NV21 frame is decoded at full preview size. The crop below uses coordinates
                // in that unrotated frame.
                int[] buffer = util.convertYUV420_NV21toARGB8888(data,preWidth,preHeight);
                Bitmap bmp = Bitmap.createBitmap(buffer,preWidth,preHeight, Bitmap.Config.RGB_565);
                Bitmap cutBitmap = null;
                /**
                 * 竖屏
                 * 保存图片
                 *  已经将预览的方向旋转了90度
                 */
                String strs = "";
                // Landscape reads borders as left, top, right, bottom. The portrait branch reads
                // them swapped, matching the order setIsVerticalRecog stores.
                if(orientation==0){
                    //横 上左[0],下右[1]
                    cutBitmap = Bitmap.createBitmap(bmp, borders[0], borders[1], borders[2] - borders[0],
                            borders[3] - borders[1]);
                    bmp.recycle();
                    strs = new StreamUtil().saveBitmapOeFile(cutBitmap, VinConfig.saveImgPath, "VIN_Y");
                }else {
                    //竖 先以为左上[0],右下[1]
                    cutBitmap = Bitmap.createBitmap(bmp, borders[1], borders[0], borders[3] - borders[1],
                            borders[2] - borders[0]);
                    bmp.recycle();
                    strs = new StreamUtil().saveBitmapOeFile2(cutBitmap, VinConfig.saveImgPath, "VIN_Y");
                }

                // mListener must be set before frames arrive, since it is called without a null
                // check. The true flag and the vibration mark a user-requested photo.
                if(isPhotograph) {
                    isPhotograph = false;
                    Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);// 声明震动
                    vibrator.vibrate(100);
                    mListener.onOeProcess(strs, cutBitmap, true,"oe");//拍照并返回一张图片
                }else {
                    mListener.onOeProcess(strs, cutBitmap, false,"oe");
                }

            }
        }else if(type.equals("num")){
            // Uses the same one-shot gating as "oe", re-armed with setOeStop(false).
            if(!isStop){
                isStop=true;
                NV21ToARGBUtil util = new NV21ToARGBUtil();
                int[] buffer = util.convertYUV420_NV21toARGB8888(data,preWidth,preHeight);
                Bitmap bitmap = Bitmap.createBitmap(buffer,preWidth,preHeight,Bitmap.Config.RGB_565);

                int top = 50;
                int left = (int) (preWidth * 0.25);
                int right = (int) (preWidth * 0.65);
                int bottom = preHeight - 100;
                // Fallback crop in portrait order when setIsVerticalRecog never produced borders.
                // At 1280x720 this gives {50, 320, 620, 832}: x 320, width 512, y 50, height 570.
                if(borders==null){
                    borders = new int[]{top,left,bottom,right};
                }

                // Always reads borders in portrait order, whatever the current orientation.
                Bitmap cutBitmap = Bitmap.createBitmap(bitmap, borders[1], borders[0], borders[3] - borders[1],
                        borders[2] - borders[0]);
                bitmap.recycle();

                String strs = new StreamUtil().saveBitmapOeFile2(cutBitmap, VinConfig.saveImgPath, "VIN_Y");

                if(isPhotograph) {
                    isPhotograph = false;
                    Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);// 声明震动
                    vibrator.vibrate(100);
                    mListener.onOeProcess(strs, cutBitmap, true,type);//拍照并返回一张图片
                }else{
                    mListener.onOeProcess(strs, cutBitmap, false,type);
                }
            }
        }else if(type.equals("face") || type.equals("part")) {
            // "face" and "part" frames are only processed on an explicit photograph() request,
            // whatever the value of isStop.
            if (isPhotograph) {
                isPhotograph = false;
                NV21ToARGBUtil decoder = new NV21ToARGBUtil();
                int[] rgb = decoder.convertYUV420_NV21toARGB8888(data, preWidth, preHeight);
                Bitmap temp = Bitmap.createBitmap(rgb, preWidth, preHeight, Bitmap.Config.RGB_565);
                int top = 50;
                int left = (int) (preWidth * 0.25);
                int right = (int) (preWidth * 0.65);
                int bottom = preHeight - 100;

                if (borders == null) {
                    borders = new int[]{top, left, bottom, right};
                }
                Bitmap oelImage = Bitmap.createBitmap(temp, borders[1], borders[0], borders[3] - borders[1],
                        borders[2] - borders[0]);

                temp.recycle();
                String strs = new StreamUtil().saveBitmapOeFile2(oelImage, VinConfig.saveImgPath, "VIN_Y");
                Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);// 声明震动
                vibrator.vibrate(100);
                Log.i("cvvvvvvv", "-1122");
                mListener.onOeProcess(strs, oelImage, true,type);
            }
        }
    }

    /**
     * Passing false re-arms single-shot handling for "oe" and "num".
     */
    public void setOeStop(boolean isStop){
        this.isStop = isStop;
    }

    /**
     * Read on every frame. The crop borders for a new type are only computed when startPreview or
     * setIsVerticalRecog runs.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setScan(boolean scan) {
        isScan = scan;
    }

    //===========================================================================
    //自定义监听器
    //===========================================================================
    public interface OnVinProcessListener {

        /**
         * Called from a pool thread. The arguments are the engine's result text, the saved engine
         * image path, the saved crop path and the cropped bitmap. The paths are empty and the
         * bitmap is null when the save folder is missing.
         */
        void onvinProcess(String typeResult,String resultPath,String yImage,Bitmap bitmap);

        /**
         * Called on the preview callback thread, with the saved crop path and the cropped bitmap.
         */
        void onOeProcess(String oePath, Bitmap oeImage,boolean isPhotoByClick,String type);
    }

    //设置返回识别结果的回调
    public void setOnVinProcessListener(OnVinProcessListener listener) {
        mListener = listener;
    }

    /**
     * Passing false re-arms "vin" recognition after a result has stopped it.
     */
    public void setIsStopRecog(boolean bl) {
        isStopRecog = bl;
    }

    /**
     * With an unbounded LinkedBlockingQueue the executor never grows past its core size, because
     * the queue never fills up.
     */
    private class ProcessWithThreadPool {

        private static final String TAG = "ThreadPool";

        //下面是线程池一些参数
        // 线程中线程空闲时等待时间
        private final int KEEP_ALIVE_TIME = 10;
        // 等待时间的单位
        private final TimeUnit TIME_UNIT = TimeUnit.SECONDS;

        //使用LinkedBlockingQueue
        private BlockingQueue<Runnable> workQueue;
        private ThreadPoolExecutor mThreadPool;

        public ProcessWithThreadPool() {
            // The core pool size equals the number of available processors.
            int NUMBER_OF_CORES =Runtime.getRuntime().availableProcessors();
            workQueue = new LinkedBlockingQueue<>();

            mThreadPool = new ThreadPoolExecutor(NUMBER_OF_CORES,
                    NUMBER_OF_CORES * 2,
                    KEEP_ALIVE_TIME,
                    TIME_UNIT,
                    workQueue);
        }

        //向线程池中提交线程
        public synchronized void post(final byte[] frameData) {
            mThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    processFrame(frameData);
                }
            });
        }

        //子线程中处理
        private void processFrame(byte[] data) {
            /*处理照片*/
            if (!isStopRecog) {
                /*保证处理完成之前，该回调是停止的*/
                isStopRecog = true;
                // The engine fills recogResult, up to the 30 chars passed as its length, and
                // writes a 400x80 image of the recognised region into pixels. Those pixels are
                // saved below.
                char[] recogResult = new char[30];
                final int RECOGWIDTH = 400;
                final int RECOGHEIGHT = 80;
                final int PIXSIZE = RECOGWIDTH * RECOGHEIGHT;
                int[] pixels = new int[PIXSIZE];


                // The frame is read at the current preview size and orientation. Only a return of
                // 0 counts as success here.
                int tempCode = vinapi.VinRecognizeNV21Android(data, preWidth, preHeight,
                        recogResult, 30, pixels, orientation);
                String resultCode = tempCode+"";
                String recogResultPath = "";
                String y_path = "";

                // A failure with no photo request re-arms for the next frame. Success or a photo
                // request leaves isStopRecog true, so recognition stays stopped until
                // setIsStopRecog(false).
                if (!resultCode.equals("0") && ! isPhotograph) {
                    isStopRecog = false;
                }else{
                    isStopRecog = true;
                    isPhotograph = false;
                    Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(100);

                    // The reported text comes from VinGetResult, not from the recogResult buffer.
                    String str = vinapi.VinGetResult();
                    Log.e("recogResult",str);

                    // Images are saved only when VinConfig.saveImgPath exists as a directory.
                    // Otherwise both paths stay empty and image stays null.
                    File file = new File(VinConfig.saveImgPath);
                    if (file.exists() && file.isDirectory()) {
                        //如果存在此文件夹,则尝试存储识别到的图片
                        Bitmap vinImage = Bitmap.createBitmap(pixels, RECOGWIDTH, RECOGHEIGHT, Bitmap.Config.RGB_565);
                        recogResultPath = new StreamUtil().saveBitmapFile(vinImage, VinConfig.saveImgPath, "VIN");
                        vinImage.recycle();
                    }

                    Bitmap image = null;
                    if (file.exists() && file.isDirectory()) {
                        /*保存识别区域图片*/
                        NV21ToARGBUtil util = new NV21ToARGBUtil();
                        final int[] buffer = util.convertYUV420_NV21toARGB8888(data, preWidth, preHeight);
                        Bitmap bitmap = Bitmap.createBitmap(buffer, preWidth, preHeight,
                                Bitmap.Config.RGB_565);

                        // The same orientation-dependent reading of borders as the "oe" crop.
                        if (orientation == 0) {
                            //横屏   左上[0],右下[1]
                            image = Bitmap.createBitmap(bitmap, borders[0], borders[1], borders[2] - borders[0],//宽
                                    borders[3] - borders[1]);//高
                            bitmap.recycle();
                            y_path = new StreamUtil().saveBitmapFile(image, VinConfig.saveImgPath, "VIN_Y");

                        } else {
                            //竖屏  上左[0]，下右[1]
                            image = Bitmap.createBitmap(bitmap, borders[1], borders[0], borders[3] - borders[1],//宽
                                    borders[2] - borders[0]);//高
                            bitmap.recycle();
                            y_path = new StreamUtil().saveBitmapFile2(image, VinConfig.saveImgPath, "VIN_Y");
                        }
                    }

                    if (mListener != null) {
                        mListener.onvinProcess(str, recogResultPath,y_path,image);
                    }

                }

            }
        }
    }

    /**
     * 由于camera.open()是一个阻塞的方法，主线程中不能执行，所以选择打开子线程来执行打开相机的操作
     */
    private class CameraHandlerThread extends HandlerThread {
        /**
         * Bound to this thread's looper, so posted jobs run on the helper thread.
         */
        Handler mHandler;

        public CameraHandlerThread(String name) {
            super(name);
            // The thread is started before getLooper, which blocks until the looper is ready.
            start();
            mHandler = new Handler(getLooper());
        }

        void openCamera() {
            // The caller must hold this object's monitor. Otherwise wait() throws
            // IllegalMonitorStateException.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    //打开相机
                    openCameraOriginal();
                    notifyCameraOpened();
                }
            });
            try {
                // An interrupt is swallowed, so the method can return before the open attempt has
                // finished.
                wait();
            } catch (InterruptedException e) {
            }
        }

        /**
         * Runs after openCameraOriginal whether it succeeded or not, so the waiting caller always
         * wakes up.
         */
        synchronized void notifyCameraOpened() {
            notify();
        }
    }

}
