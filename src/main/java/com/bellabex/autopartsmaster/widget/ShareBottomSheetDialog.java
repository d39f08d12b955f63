package com.bellabex.autopartsmaster.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.HashMap;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

/**
 * Bottom sheet that shares a link (e.g. a quotation) as a web page to WeChat, WeChat Moments or
 * QQ through JShare. The caller sets the title, text, link and icon with the chained setters, then
 * calls show. The sheet previews what is shared; the outcome is reported with a toast.
 */
public class ShareBottomSheetDialog extends BottomSheetDialog implements View.OnClickListener {
    private static final String TAG = "ShareBottomSheetDialog";

    private String mTitle;
    private String mContent;
    private String mUrl;
    private String mIcon;

    public ShareBottomSheetDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_bottom_sheet);

        TextView titleTv = findViewById(R.id.title_tv);
        TextView contentTv = findViewById(R.id.content_tv);
        ImageView iconIv = findViewById(R.id.icon_iv);
        titleTv.setText(mTitle);
        contentTv.setText(mContent);
        // The icon is only previewed here: the share itself carries the app icon as thumbnail.
        if (!TextUtils.isEmpty(mIcon)) {
            Glide.with(getContext()).load(mIcon).into(iconIv);
        }

        findViewById(R.id.share_wechat).setOnClickListener(this);
        findViewById(R.id.share_moments).setOnClickListener(this);
        findViewById(R.id.share_qq).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    /** The shared page's title. Set before show. */
    public ShareBottomSheetDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    /** The text under the title. Set before show. */
    public ShareBottomSheetDialog setContent(String content) {
        mContent = content;
        return this;
    }

    /** The link that is shared. */
    public ShareBottomSheetDialog setUrl(String url) {
        mUrl = url;
        return this;
    }

    /** Address of the icon previewed beside the title (e.g. the company logo). */
    public ShareBottomSheetDialog setIcon(String icon) {
        mIcon = icon;
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.share_wechat) {
            share(Wechat.Name);
        } else if (id == R.id.share_moments) {
            share(WechatMoments.Name);
        } else if (id == R.id.share_qq) {
            share(QQ.Name);
        }
        // Every button, cancel included, closes the sheet.
        dismiss();
    }

    private void share(String platformName) {
        // Without a link there is nothing to share.
        if (TextUtils.isEmpty(mUrl)) {
            ToastMaker.show(R.string.share_sheet_no_link);
            return;
        }
        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareParams.setTitle(mTitle);
        shareParams.setText(mContent);
        shareParams.setUrl(mUrl);
        // The thumbnail is ic_launcher.png in the app's private files, as on the other shares.
        shareParams.setImagePath(new File(getContext().getFilesDir(), "ic_launcher.png").getAbsolutePath());
        JShareInterface.share(platformName, shareParams, new PlatActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
                ToastMaker.show(R.string.share_sheet_success);
            }

            @Override
            public void onError(Platform platform, int action, int errorCode, Throwable error) {
                Log.e(TAG, "onError: " + errorCode, error);
                // ToastMaker moves the toast onto the main thread.
                ToastMaker.show(R.string.share_sheet_fail);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Log.i(TAG, "onCancel: ");
            }
        });
    }
}
