package com.bellabex.autopartsmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.bellabex.autopartsmaster.dialog.UpdateApkDialog;
import com.bellabex.autopartsmaster.query.frame.FrameQueryActivity;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: refusing consent, the launch ad, and the home screen's duties (guest session, update
 * offer, copied VIN).
 */
public class StartTest extends AppTest {

    @Test
    public void refusingConsentExitsAndAsksAgainNextTime() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        AlertDialog consent = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        consent.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(launch.isFinishing());
        assertEquals(0, PreferencesUtil.getInt("privacy"));
        assertNull(shadowOf(launch).getNextStartedActivity());
    }

    @Test
    public void cachedAdIsShownThenSkippedToHome() throws IOException {
        File image = File.createTempFile("launch-ad", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PreferencesUtil.saveInt("privacy", 1);
        PreferencesUtil.saveString("appindexpic",
                "{\"appindex\":[{\"ad_src\":\"" + image.getAbsolutePath() + "\",\"ad_interval\":3}]}");

        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(launch::isFinishing);
        Intent splash = shadowOf(launch).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The SDKs started on this path too: push registered and its id is kept for login.
        assertEquals(JPushInterface.getRegistrationID(launch), PreferencesUtil.getRegistrationId());
        assertFalse(PreferencesUtil.getRegistrationId().isEmpty());

        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        activity.findViewById(R.id.skip_tv).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void copiedVinIsOfferedForQuery() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("vin", "WDDGF8AB8DR293483"));
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.windowFocusChanged(true);
        waitUntil(() -> ShadowAlertDialog.getLatestDialog() != null);

        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent query = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(FrameQueryActivity.class.getName(), query.getComponent().getClassName());
        assertEquals("WDDGF8AB8DR293483", query.getStringExtra("vin"));
    }

    @Test
    public void newerVersionOffersUpdate() {
        server.answer("v2/app/version_android", "newer.json");
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateApkDialog);
        } finally {
            server.answer("v2/app/version_android", null);
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void homeOpensGuestSessionAndCachesLaunchAd() {
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> !PreferencesUtil.getString("appindexpic").isEmpty());

        assertEquals("5232e6c0e7618e47e39db82a0eaead9a", requestsTo("v2/guest_auth").get(0).get("uid"));
        assertTrue(PreferencesUtil.getString("appindexpic").contains("https://images.example/"));
    }
}
