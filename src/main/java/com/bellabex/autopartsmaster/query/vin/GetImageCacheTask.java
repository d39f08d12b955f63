/*
 * Downloads an image by URL with Glide on a background thread, copies the cached file to the path
 * given at construction, adds the copy to the system gallery, and then notifies a listener. The
 * URL arrives as the first argument to execute. doInBackground blocks on the download and calls
 * copyFile, which sets the copied flag only after both the copy and the gallery insert have run.
 * onPostExecute reads that flag on the UI thread. The Context is held weakly, so the task does not
 * keep a screen from being collected.
 */
package com.bellabex.autopartsmaster.query.vin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class GetImageCacheTask extends AsyncTask<String, Void, File> {

    private WeakReference<Context> contextWeakReference;
    private String filePath;
    private OnImageCopyListener listener;
    /**
     * Set to true only by copyFile after the whole copy and the gallery call finish; onPostExecute
     * uses it to decide whether to notify.
     */
    private boolean copied;

    public GetImageCacheTask(Context context, String filePath, OnImageCopyListener listener) {
        contextWeakReference = new WeakReference<>(context);
        this.filePath = filePath;
        this.listener = listener;
    }

    @Override
    protected File doInBackground(String... strings) {
        String baseUrl = strings[0];
        try {
            // SIZE_ORIGINAL asks for the unscaled source; get() blocks until Glide returns its
            // cached file, so this must stay off the main thread.
            File imageFile = Glide.with(contextWeakReference.get()).load(baseUrl).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            copyFile(imageFile.getPath(), filePath);
            return imageFile;
        } catch (Exception e) {

        }
        // Any failure in the download or the copy ends up here, and onPostExecute then returns
        // without notifying.
        return null;
    }

    @Override
    protected void onPostExecute(File file) {

        if (file == null) {
            return;
        }
        // A downloaded file whose copy was skipped because the source was missing leaves copied
        // false, so the listener stays silent.
        if (copied && listener != null) {
            listener.onImageCopied();
        }
    }

    /**
     * 复制文件
     */
    private void copyFile(String oldPath, String newPath) {
        try {
            File oldFile = new File(oldPath);
            if (oldFile.exists()) {
                InputStream inputStream = new FileInputStream(oldPath);
                FileOutputStream fileOutputStream = new FileOutputStream(newPath);
                // The file is copied in 1024-byte chunks, writing only the bytes each read
                // returned: a 2500-byte file is written as 1024, 1024 and 452 bytes.
                byte[] buffer = new byte[1024];
                int byteRead = 0;
                while ((byteRead = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, byteRead);
                }
                inputStream.close();
                fileOutputStream.close();

                saveToGallery(newPath);

                copied = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 把图片插入到相册
     * @param fileName 图片路径
     */
    private void saveToGallery(String fileName) {
        // 把文件插入到系统图库
        try {
            // The title runs from the first "/" to the end, so an absolute path such as
            // "/sdcard/a.jpg" is used whole as the title.
            String save = fileName.substring(fileName.indexOf("/"), fileName.length());
            MediaStore.Images.Media.insertImage(contextWeakReference.get().getContentResolver(),
                    fileName, save, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        contextWeakReference.get().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + fileName)));
    }

    /**
     * Called on the UI thread, once per task at most, after a successful copy.
     */
    public interface OnImageCopyListener {
        void onImageCopied();
    }
}
