/*
 * Entry screen that gates the app on privacy consent, then routes to the next screen after a
 * one-second delay. On first run, while the stored "privacy" flag is 0, onCreate shows a dialog
 * that cannot be cancelled. Its text turns the contract and privacy strings into yellow,
 * non-underlined links to the agreement and privacy pages. Agreeing stores 1 and calls next();
 * declining finishes. next() runs init() to set up the SDKs and opens MainActivity. It opens
 * SplashActivity instead when a cached ad image URL preloads successfully.
 */
package com.bellabex.autopartsmaster;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.bellabex.autopartsmaster.data.entity.AdEntity;
import com.bellabex.autopartsmaster.login.register.AgreementActivity;
import com.bellabex.autopartsmaster.util.DeviceUuidFactory;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.util.UiUtil;
import com.bellabex.autopartsmaster.web.PrivacyWebActivity;

public class LaunchActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_launch);
        // Zero means consent not yet given; the agree button stores 1, so any nonzero value skips
        // the dialog and goes straight to next().
        if (PreferencesUtil.getInt("privacy") == 0) {
            View view = LayoutInflater.from(LaunchActivity.this).inflate(R.layout.dialog_privacy_policy, null);
            TextView topic = view.findViewById(R.id.tv_privacy);
            String contract = getString(R.string.contract);
            String privacy = getString(R.string.privacy);

            // The links are placed where R.string.contract and R.string.privacy first occur in
            // this text, so the text must contain both strings verbatim.
            SpannableStringBuilder spannableString = new SpannableStringBuilder(
                    "我们十分重视您的个人信息和隐私保护为了更好的保障您的个人权益，请您仔细阅读《用户协议》和《隐私政策》,对于您需要重点注意的内容，我们已经进行在协议中进行了重点标注，建议您在操作前仔细阅读。我们将在上述协议中向您重点说明下述内容：\n" +
                            "1.本产品收集使用您个人信息的基本情况；\n" +
                            "2.本产品调用您设备权限的情况 \n" +
                            "3.您使用本产品时享有的权利及应当遵守的义务\n" +
                            "4.我们将采用哪些技术保护您的个人信息；\n" +
                            "5.您如何行使您的合法权益等内容 特别提示您：您应当在充分理解井同意上述所有文件后开始使用我们的产品和服务。您点击“我同意”即视为您已经阅读并接受上述所有文件。若点击“不同意”，您将无法使用我们的产品和服务，并会退出本App");
            // Each span covers [start, start + length), the first occurrence of the resource
            // string.
            int protocolStart = spannableString.toString().indexOf(contract);
            final ForegroundColorSpan span_yellow = new ForegroundColorSpan(UiUtil.getColor(R.color.color_FFBF00));
            ClickableSpan protocolClick = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    AgreementActivity.start(widget.getContext());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Not calling super skips the default link colour and underline, so the colour
                    // comes from the yellow ForegroundColorSpan instead.
                    ds.setUnderlineText(false);
                }
            };

            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
            spannableString.setSpan(protocolClick, protocolStart, protocolStart + contract.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(span_yellow, protocolStart, protocolStart + contract.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

            int privacyStart = spannableString.toString().indexOf(privacy);
            final ForegroundColorSpan span_privacy = new ForegroundColorSpan(UiUtil.getColor(R.color.color_FFBF00));
            ClickableSpan privacyClick = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    PrivacyWebActivity.startWeb(widget.getContext());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };

            spannableString.setSpan(privacyClick, privacyStart, privacyStart + privacy.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(span_privacy, privacyStart, privacyStart + privacy.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            topic.setText(spannableString);
            // Without LinkMovementMethod the TextView ignores taps on ClickableSpans, and onClick
            // would never fire.
            topic.setMovementMethod(LinkMovementMethod.getInstance());
            // Hides the coloured background the TextView would otherwise paint over a tapped link.
            topic.setHighlightColor(Color.TRANSPARENT);
            // setCancelable(false) blocks dismissal by back key or outside touch, so the user must
            // pick one of the two buttons.
            new AlertDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setView(view)
                    .setCancelable(false)
                    .setPositiveButton("同意并继续", (dialog, which) -> {
                        // The flag is saved before navigating, so later launches skip the dialog.
                        PreferencesUtil.saveInt("privacy", 1);
                        next();
                    })
                    .setNegativeButton("不同意并退出", (dialog, which) -> {
                        // The flag stays 0, so the dialog appears again on the next launch.
                        finish();
                        PreferencesUtil.saveInt("privacy", 0);
                    })
                    .show();

        } else {
            next();
        }
    }

    /**
     * Sets up the helpers, then the push, share and analytics SDKs with debug logging off.
     * PreferencesUtil.init runs before saveRegistrationId, which stores the push registration ID.
     * Every branch of next() calls this before opening another screen, so the SDKs start only
     * after the consent step.
     */
    private void init() {
        ToastMaker.init(this);
        PreferencesUtil.init(this);
        DeviceUuidFactory.init(this);

        JPushInterface.setDebugMode(false);    // 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);
        PreferencesUtil.saveRegistrationId(JPushInterface.getRegistrationID(this));

        JShareInterface.setDebugMode(false);
        JShareInterface.init(this);
        JAnalyticsInterface.setDebugMode(false);
        JAnalyticsInterface.init(this);
    }

    /**
     * Empty override swallows the back key, so the launch flow cannot be left by pressing back.
     */
    @Override
    public void onBackPressed() {
    }

    private void next() {
        // The Handler is built on the main thread, from onCreate or a dialog button, so run()
        // executes there after 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Cached JSON for AdEntity; when it is null or empty, no ad is considered and the
                // app goes to MainActivity.
                String adData = PreferencesUtil.getString("appindexpic");
                if (TextUtils.isEmpty(adData)) {
                    init();
                    startActivity(new Intent(LaunchActivity.this, MainActivity.class));
                    finish();
                } else {
                    // fromJson can return null, for example when the stored text is the JSON
                    // literal null; that case also falls back to MainActivity.
                    AdEntity entity = new Gson().fromJson(adData, AdEntity.class);
                    if (entity == null){
                        init();
                        startActivity(new Intent(LaunchActivity.this, MainActivity.class));
                        finish();
                        return;
                    }
                    // Only the first appindex entry is checked; an ad is attempted only when its
                    // ad_src is non-empty.
                    if (entity.appindex != null && entity.appindex.size() > 0){
                        if (!TextUtils.isEmpty(entity.appindex.get(0).ad_src)){
                            // The application context ties the load to the app's lifecycle rather
                            // than to this activity, which finishes in either callback. SOURCE
                            // keeps the original downloaded data in the disk cache.
                            init();
                            // Preload the ad image; show the splash ad only if it loads
                            Glide.with(MainApplication.getAppContext())
                                    .load(entity.appindex.get(0).ad_src)
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .listener(new RequestListener<String, GlideDrawable>() {
                                        @Override
                                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                            // A failed load falls back to MainActivity; returning
                                            // false leaves Glide's default failure handling in
                                            // place.
                                            startActivity(new Intent(LaunchActivity.this, MainActivity.class));
                                            finish();
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                            // The ad appears only when the image has actually
                                            // loaded. In that case SplashActivity opens instead of
                                            // MainActivity.
                                            startActivity(new Intent(LaunchActivity.this, SplashActivity.class));
                                            finish();
                                            return false;
                                        }
                                    })
                                    .preload();
                        }else {
                            // An entry without an image source skips the ad.
                            init();
                            startActivity(new Intent(LaunchActivity.this, MainActivity.class));
                            finish();
                        }
                    }else {
                        // A missing or empty appindex list means no ad, so MainActivity opens
                        // directly.
                        init();
                        startActivity(new Intent(LaunchActivity.this, MainActivity.class));
                        finish();
                    }
                }
            }
        }, 1000);
    }
}
