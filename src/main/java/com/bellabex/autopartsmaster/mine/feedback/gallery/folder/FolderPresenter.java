/*
 * Finds the directories holding JPEG or PNG images in the device's MediaStore and hands them to
 * the folder view. loadFolders checks for mounted external storage, shows progress and runs
 * doLoadFolders on a new thread through RxJava. The list is delivered on the main thread, where
 * onComplete or onError hide the progress again. The view is held through a WeakReference, so
 * results arriving after it has been collected are dropped.
 */
package com.bellabex.autopartsmaster.mine.feedback.gallery.folder;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.bellabex.autopartsmaster.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class FolderPresenter implements FolderContract.Presenter {
    private static final String TAG = "FolderPresenter";
    private WeakReference<FolderContract.View> mView;

    FolderPresenter(FolderContract.View view) {
        mView = new WeakReference<>(view);
        view.setPresenter(this);
        start();
    }

    @Override
    public void start() {
        loadFolders();
    }

    @Override
    public void loadFolders() {
        // Without mounted storage, a toast is shown and nothing is queried, so progress is never
        // shown.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            mView.get().showToast(R.string.no_external_storage);
            return;
        }
        mView.get().showProgress();
        // The resolver is taken while the view is attached. The scan runs on a new thread and
        // only the folders it found reach onNext on the main thread.
        ContentResolver contentResolver = mView.get().getContext().getContentResolver();
        Observable.create(new ObservableOnSubscribe<List<ImageFolder>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ImageFolder>> emitter) throws Exception {
                // A null list, when there is no cursor, skips onNext, but onComplete still hides
                // the progress. An exception thrown here goes to onError.
                List<ImageFolder> folders = doLoadFolders(contentResolver);
                if (folders != null)
                    emitter.onNext(folders);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ImageFolder>>() {
            // Kept so the subscription is disposed once the stream completes or fails.
            private Disposable mDisposable;

            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onNext(List<ImageFolder> folders) {
                // The view may be gone by now; in that case the result is discarded.
                if (mView.get() != null)
                    mView.get().showFolders(folders);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mDisposable.dispose();
                if (mView.get() != null)
                    mView.get().hideProgress();
            }

            @Override
            public void onComplete() {
                mDisposable.dispose();
                if (mView.get() != null)
                    mView.get().hideProgress();
            }
        });

    }

    /**
     * Builds one ImageFolder per distinct parent directory, in the order that directory's first
     * image appears in the cursor. Returns null when the query gives no cursor.
     */
    private List<ImageFolder> doLoadFolders(ContentResolver contentResolver) {
        // Directories already turned into a folder, so each directory yields only one ImageFolder.
        Set<String> mDirPaths = new HashSet<>();

        List<ImageFolder> folders = new ArrayList<>();
        Uri mImgUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Fetches all columns for rows whose MIME type is image/jpeg or image/png, sorted by
        // DATE_MODIFIED with no direction given, which means ascending.
        Cursor cursor = contentResolver.query(mImgUri, null,
                MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);
        if (cursor == null) return null;
        Log.i(TAG, "doLoadImage: " + cursor.getCount());
        String firstImage = null;
        while (cursor.moveToNext()) {
            // 获取图片的路径
            String path = cursor.getString(cursor
                    .getColumnIndex(MediaStore.Images.Media.DATA));
            Log.i(TAG, "doLoadImage: path: " + path);
            if (firstImage == null){
                firstImage = path;
            }
            // 获取该图片的父路径名
            File file = new File(path);
            File parentFile = file.getParentFile();
            // A path with no parent directory cannot form a folder and is skipped.
            if (parentFile == null) continue;
            String dirPath = parentFile.getAbsolutePath();
            // Example: /a/x.jpg, /a/y.png, /b/z.jpg give two folders, /a with cover x.jpg and /b
            // with cover z.jpg; y.png ends here because /a is already known.
            if (mDirPaths.contains(dirPath))
                continue;
            else
                mDirPaths.add(dirPath);
            ImageFolder imageFolder = new ImageFolder();
            imageFolder.setDir(dirPath);
            imageFolder.setFirstImagePath(path);

            // The count comes from the directory listing, not from the cursor. It includes names
            // ending in .jpg, .png or .jpeg, matched case-sensitively, so a file named IMG.JPG is
            // not counted.
            String[] list = parentFile.list(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return (name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".jpeg"));
                }
            });
            // list returns null when the directory cannot be read, and that counts as 0.
            imageFolder.setCount(list == null ? 0 : list.length);
            folders.add(imageFolder);

        }
        cursor.close();
        mDirPaths.clear();
        return folders;
    }
}
