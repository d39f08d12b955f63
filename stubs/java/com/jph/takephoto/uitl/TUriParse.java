package com.jph.takephoto.uitl;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.jph.takephoto.model.TException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stand-in for the TakePhoto library's TUriParse (not served by Maven Central): turns a picture's Uri into a file path. */
public class TUriParse {

    private TUriParse() {
    }

    /**
     * Gives the file path behind {@code uri}: the path of a file Uri, the media store's path of a content Uri,
     * or else a copy of the content in the cache directory.
     */
    public static String getFilePathWithUri(Uri uri, Activity activity) throws TException {
        if (uri == null || activity == null) {
            throw new TException("no uri");
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            if (uri.getPath() == null) {
                throw new TException("no path in " + uri);
            }
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            throw new TException("unsupported uri " + uri);
        }
        String[] columns = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = activity.getContentResolver().query(uri, columns, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    return path;
                }
            }
        } catch (RuntimeException ignored) {
            // The provider has no data column: copy the content below.
        }
        File file = new File(activity.getCacheDir(), "takephoto_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new TException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (IOException | SecurityException e) {
            throw new TException("cannot read " + uri + ": " + e.getMessage());
        }
        return file.getPath();
    }
}
