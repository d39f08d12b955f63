/*
 * Shows a non-cancelable update prompt with the given text. On confirm it downloads an APK from
 * the given URL into the app cache, shows percentage progress, and passes the finished file to
 * FileUtil.installApkO. The constructor stores content, url and status, and onCreate binds the
 * views and wires both buttons. Every download callback posts its view work through
 * PictureThreadUtils.runOnUiThread, so views are only changed on the UI thread. A status of 1
 * removes the cancel button; because the dialog is also non-cancelable, confirm is then the only
 * control left.
 */
package com.bellabex.autopartsmaster.dialog;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.luck.picture.lib.thread.PictureThreadUtils;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.util.DownloadUtil;
import com.bellabex.autopartsmaster.util.FileUtil;
import com.bellabex.autopartsmaster.util.InstallUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.util.UiUtils;

import java.io.File;

public class UpdateApkDialog extends Dialog {

    /**
     * Text shown in tvDialogContent; it is only read once, in onCreate.
     */
    private String content;
    private TextView tvDialogContent;
    private LinearLayout llInfo;
    private TextView tvDownload;
    private LinearLayout llUpdate;
    private ProgressBar progressBar;
    private Button btnDialogCancel;
    private Button btnDialogConfirm;
    private ButtonClickCallback listener;

    /**
     * Source of the APK; it is read only when confirm is pressed.
     */
    private String url;
    /**
     * A value of 1 hides the cancel button; any other value shows it.
     */
    private int status;

    public interface ButtonClickCallback {
        void clickConfirm(String etContent);
    }

    /**
     * Runs each time the dialog starts, after super.onStart, so the window is already set up. It
     * centres the dialog, makes it full width with 10dp of padding on each side, and lets its
     * height wrap the content.
     */
    @Override
    protected void onStart() {
        super.onStart();
        final Window window = getWindow();
        window.getDecorView().setPadding(UiUtils.dpToPx(10), 0, UiUtils.dpToPx(10), 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    public void setOnDialogClickListener(ButtonClickCallback listener) {
        this.listener = listener;
    }

    /**
     * Only stores the values; nothing is bound to views until onCreate runs.
     */
    public UpdateApkDialog(Context context, String content, String url, int status) {
        super(context, R.style.CustomDialogStyle);
        this.content = content;
        this.url = url;
        this.status = status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog);
        // Neither the back key nor an outside touch will dismiss the dialog, so only the cancel
        // button (if shown) closes it.
        setCancelable(false);
        tvDialogContent = findViewById(R.id.tvDialogContent);
        tvDialogContent.setText(content);
        llInfo = findViewById(R.id.ll_info);
        tvDownload = findViewById(R.id.tv_download);
        llUpdate = findViewById(R.id.ll_update);
        progressBar = findViewById(R.id.progress);
        btnDialogCancel = findViewById(R.id.btnDialogCancel);
        if (status == 1) {
            btnDialogCancel.setVisibility(View.GONE);
        } else {
            btnDialogCancel.setVisibility(View.VISIBLE);
        }
        btnDialogConfirm = findViewById(R.id.btnDialogConfirm);
        btnDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateApkDialog.this.dismiss();
            }
        });
        btnDialogConfirm.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.O)
            @Override
            public void onClick(View v) {
                // The SDK check comes first, so on devices below API 26 the || short-circuits and
                // canRequestPackageInstalls, which only exists from API 26, is never called.
                boolean b = Build.VERSION.SDK_INT < Build.VERSION_CODES.O || MainApplication.getAppContext().getPackageManager().canRequestPackageInstalls();
                if (b == false) {
                    // When permission is missing, it opens this package's "install unknown apps"
                    // settings page and starts no download. The user has to return and press
                    // confirm again.
                    Uri packageUri = Uri.parse("package:" + MainApplication.getAppContext().getPackageName());
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                    UpdateApkDialog.this.getContext().startActivity(intent);
                } else {
                    // Resets the progress area to 0 before each download, so pressing confirm
                    // again starts from a clean display.
                    llUpdate.setVisibility(View.VISIBLE);
                    tvDownload.setText("下载进度: 0%");
                    progressBar.setProgress(0);
                    downFile(url);
                }
            }
        });
    }

    /**
     * Always writes to the same file, llq.apk, in the app cache directory. The success, progress
     * and failure callbacks each hop to the UI thread before doing their work.
     */
    private void downFile(String url) {
        DownloadUtil.download(url, MainApplication.getAppContext().getCacheDir().getPath() + "/llq.apk", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                PictureThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Installs from the path reported by the download, not from the path built
                        // above.
                        FileUtil.installApkO(new File(path));
                    }
                });
            }

            @Override
            public void onDownloading(int progress) {
                PictureThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The value is used directly as a percentage, for example 42 shows "下载进度:
                        // 42%" and sets the bar to 42.
                        llUpdate.setVisibility(View.VISIBLE);
                        tvDownload.setText("下载进度: " + progress + "%");
                        progressBar.setProgress(progress);
                    }
                });
            }

            @Override
            public void onDownloadFailed(String error) {
                PictureThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a toast is shown; the progress area keeps its last value and
                        // confirm can be pressed again to retry.
                        ToastMaker.show("下载失败");
                    }
                });
            }
        });
    }

    private void checkIsAndroidO(String path) {
        if (Build.VERSION.SDK_INT >= 26) {
            boolean b = MainApplication.getAppContext().getPackageManager().canRequestPackageInstalls();
            if (b) {
                InstallUtil.installApk(MainApplication.getAppContext(), path);
            }
        } else {
            InstallUtil.installApk(MainApplication.getAppContext(), path);
        }
    }
}
