package com.telnero.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves camera crops as JPEG files named "prefix_time.jpg" in a folder (made if missing). Each
 * method returns the file's absolute path, or "" when it could not be written. The "2" variants
 * first turn the image 90 degrees clockwise, as portrait crops come from the unrotated sensor
 * frame; the "Oe" variants keep full quality, as those images go on to text recognition.
 */
public class StreamUtil {

    private static final int QUALITY_PREVIEW = 80;
    private static final int QUALITY_FULL = 100;

    public String saveBitmapFile(Bitmap bitmap, String dirPath, String prefix) {
        return save(bitmap, dirPath, prefix, QUALITY_PREVIEW);
    }

    public String saveBitmapFile2(Bitmap bitmap, String dirPath, String prefix) {
        return saveRotated(bitmap, dirPath, prefix, QUALITY_PREVIEW);
    }

    public String saveBitmapOeFile(Bitmap bitmap, String dirPath, String prefix) {
        return save(bitmap, dirPath, prefix, QUALITY_FULL);
    }

    public String saveBitmapOeFile2(Bitmap bitmap, String dirPath, String prefix) {
        return saveRotated(bitmap, dirPath, prefix, QUALITY_FULL);
    }

    private String saveRotated(Bitmap bitmap, String dirPath, String prefix, int quality) {
        if (bitmap == null) {
            return "";
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        String path = save(rotated, dirPath, prefix, quality);
        if (rotated != bitmap) {
            rotated.recycle();
        }
        return path;
    }

    private String save(Bitmap bitmap, String dirPath, String prefix, int quality) {
        if (bitmap == null || dirPath == null) {
            return "";
        }
        File dir = new File(dirPath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return "";
        }
        File file = new File(dir, prefix + "_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        } finally {
            close(out);
        }
    }

    private static void close(OutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
                // The data was flushed or the write already failed.
            }
        }
    }
}
