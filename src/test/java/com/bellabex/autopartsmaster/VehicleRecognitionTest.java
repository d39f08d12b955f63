package com.bellabex.autopartsmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.car.CarInfoDetailNewActivity;
import com.bellabex.autopartsmaster.dialog.SelectAiCarDialog;
import com.bellabex.autopartsmaster.ocr.OcrBDActivity;
import com.bellabex.autopartsmaster.ocr.OcrResultActivity;
import com.bellabex.autopartsmaster.query.frame.FrameQueryActivity;
import com.bellabex.autopartsmaster.query.model.ModelQueryActivity;
import com.bellabex.autopartsmaster.query.ocr.EtopScanVinActivity;
import com.bellabex.autopartsmaster.query.ocr.EtopVinRecogActivity;
import com.bellabex.autopartsmaster.query.ocr.OcrQueryActivity;
import com.bellabex.autopartsmaster.query.vin.NoSupportedVinActivity;
import com.bellabex.autopartsmaster.widget.pinned.SharePayDialog;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.telnero.view.VinCameraView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

/**
 * Recognising a vehicle from the camera or a photo (VIN, plate, car model, part, OE number), and
 * confirming what was read on the result screen. The VIN camera engine and the text recogniser
 * are plain stand-ins: they read nothing, so those scans end where the app handles an empty read.
 */
public class VehicleRecognitionTest extends AppTest {

    private static final String DETECTION = "image/v1/detection/";
    private static void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The scan screen as a caller starts it, with the camera allowed. */
    private static OcrBDActivity openScanner(String type, int from) {
        grantCamera();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OcrBDActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("from", from);
        return Robolectric.buildActivity(OcrBDActivity.class, intent).setup().get();
    }

    /** The camera view's surface comes up, which opens the camera and starts its preview. */
    private static Camera startPreview(Activity activity) {
        VinCameraView view = activity.findViewById(R.id.aevs_vin_cameraview);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return view.getCameraInstance();
    }

    /** Taps the shutter and lets the camera deliver its next preview frame. */
    private static void takePhoto(Activity activity) {
        Camera camera = startPreview(activity);
        VinCameraView view = activity.findViewById(R.id.aevs_vin_cameraview);
        click(activity, R.id.imbtn_takepic);
        shadowOf(camera).invokePreviewCallback(new byte[view.preWidth * view.preHeight * 3 / 2]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user picks a picture in the album screen (the picture library's own screen). */
    private static void pickFromAlbum(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setRealPath(file.getAbsolutePath());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener
                .onResult(new ArrayList<>(Collections.singletonList(media)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next started screen of activity and checks its class. */
    private static Intent waitForStart(Activity activity, Class<?> screen) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    @Test
    public void vinPhotoFromTheHomeScanGoesToTheResultScreen() {
        grantCamera();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(home, R.id.img_scan);
        Intent scan = waitForStart(home, OcrBDActivity.class);
        assertEquals("vin", scan.getStringExtra("type"));

        ActivityController<OcrBDActivity> controller = Robolectric.buildActivity(OcrBDActivity.class, scan).setup();
        OcrBDActivity scanner = controller.get();
        takePhoto(scanner);
        Intent result = waitForStart(scanner, OcrQueryActivity.class);

        assertTrue(scanner.isFinishing());
        // The finished screen goes away before the upload answers.
        controller.pause().stop().destroy();
        assertEquals("vin", result.getStringExtra("type"));
        // The engine stand-in reads no VIN; the photo goes along for the user to read it.
        assertEquals("", result.getStringExtra("vin"));
        assertTrue(new File(result.getStringExtra("pic")).isFile());
        // The photo is uploaded and logged with the (empty) reading.
        waitUntil(() -> requestsTo("v1/mapps/robot/v1/vin").size() == 1);
        assertEquals("VIN", requestsTo("v1/mapps/robot/v1/vin").get(0).get("mode"));
    }

    /** A camera whose preview never starts. */
    @Implements(Camera.class)
    public static class ShadowFailingCamera extends ShadowCamera {
        @Implementation
        @Override
        protected void startPreview() {
            throw new RuntimeException("preview failed");
        }
    }

    @Test
    @Config(shadows = ShadowFailingCamera.class)
    public void aPreviewThatCannotStartReleasesTheCamera() {
        OcrBDActivity scanner = openScanner("vin", 0);
        Camera camera = ((VinCameraView) scanner.findViewById(R.id.aevs_vin_cameraview)).getCameraInstance();
        startPreview(scanner);
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void vinPhotoFromTheAlbumReportsTheMissingEngine() throws IOException {
        OcrBDActivity scanner = openScanner("vin", 0);
        click(scanner, R.id.imbtn_input);
        pickFromAlbum("vin-plate.jpg");
        Intent recognise = waitForStart(scanner, EtopVinRecogActivity.class);

        EtopVinRecogActivity activity = Robolectric.buildActivity(EtopVinRecogActivity.class, recognise).setup().get();
        assertEquals("激活失败：ErrorCode:-1", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void carPhotoIsRecognisedAndStartsTheModelTree() {
        VehicleQueryTest.logIn();
        server.answer(DETECTION, "cars.json");
        try {
            OcrBDActivity scanner = openScanner("vin", 1);
            click(scanner, R.id.ll_face);
            takePhoto(scanner);
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SelectAiCarDialog);
            Dialog cars = ShadowDialog.getLatestDialog();
            RecyclerView list = cars.findViewById(R.id.rcy);
            waitUntil(() -> list.getChildCount() == 2);
            list.getChildAt(0).performClick();
            Intent tree = waitForStart(scanner, ModelQueryActivity.class);

            assertEquals("宝马", tree.getStringExtra("aiBrand"));
            assertEquals("fb_5f2a01", tree.getStringExtra("url"));
            assertEquals("fb_5f2a01", requestsTo(DETECTION).get(0).get("url"));
            waitUntil(() -> requestsTo("v1/mapps/robot/v1/vin").size() == 1);
            assertEquals("宝马", requestsTo("v1/mapps/robot/v1/vin").get(0).get("mark"));
        } finally {
            server.answer(DETECTION, null);
        }
    }

    @Test
    public void partPhotoIsRecognisedAndSearchedOnAVin() {
        VehicleQueryTest.logIn();
        server.answer(DETECTION, "part.json");
        server.answer(VehicleQueryTest.AUTH_CHECK, "authorised.json");
        try {
            OcrBDActivity scanner = openScanner("part", 0);
            takePhoto(scanner);
            Intent result = waitForStart(scanner, OcrQueryActivity.class);

            OcrQueryActivity activity = Robolectric.buildActivity(OcrQueryActivity.class, result).setup().get();
            assertEquals("零件图片识别结果", text(activity, R.id.title));
            assertEquals("前保险杠", text(activity, R.id.edit_part));
            ((TextView) activity.findViewById(R.id.et_no_vin_part)).setText("LSGPC52U6AF102345");
            click(activity, R.id.tv_vin_search_part);
            Intent detail = waitForStart(activity, CarInfoDetailNewActivity.class);

            assertEquals("LSGPC52U6AF102345", detail.getStringExtra("vin"));
            assertEquals("前保险杠", detail.getStringExtra("partName"));
        } finally {
            server.answer(DETECTION, null);
            server.answer(VehicleQueryTest.AUTH_CHECK, null);
        }
    }

    @Test
    public void platePhotoEndsWhereTheTextRecogniserReadsNothing() {
        VehicleQueryTest.logIn();
        OcrBDActivity scanner = openScanner("num", 0);
        assertEquals(View.GONE, scanner.findViewById(R.id.ll_all).getVisibility());
        takePhoto(scanner);

        assertFalse(scanner.isFinishing());
        assertNull(shadowOf(scanner).getNextStartedActivity());
        assertEquals(0, requestsTo(DETECTION).size());
    }

    @Test
    public void oePhotoEndsWhereTheTextRecogniserReadsNothing() {
        VehicleQueryTest.logIn();
        OcrBDActivity scanner = openScanner("oe", 0);
        takePhoto(scanner);

        assertFalse(scanner.isFinishing());
        assertNull(shadowOf(scanner).getResultIntent());
        assertEquals(0, requestsTo(DETECTION).size());
    }

    /** The result screen in plate mode, as the scanner or the query screen opens it. */
    private static OcrQueryActivity openPlateResult(String plate, String pic, boolean notFound) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OcrQueryActivity.class);
        intent.putExtra("type", "num");
        intent.putExtra("carNo", plate);
        intent.putExtra("pic", pic);
        intent.putExtra("from", 0);
        intent.putExtra("isRequest", notFound);
        return Robolectric.buildActivity(OcrQueryActivity.class, intent).setup().get();
    }

    /** The result screen in VIN mode, as the scanner opens it after a photo. */
    private static OcrQueryActivity openVinResult(String vin) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OcrQueryActivity.class);
        intent.putExtra("type", "vin");
        intent.putExtra("vin", vin);
        intent.putExtra("pic", "");
        intent.putExtra("from", 0);
        return Robolectric.buildActivity(OcrQueryActivity.class, intent).setup().get();
    }

    @Test
    public void readPlateIsLookedUpAndOpensItsVehicle() {
        VehicleQueryTest.logIn();
        server.answer(VehicleQueryTest.AUTH_CHECK, "authorised.json");
        try {
            OcrQueryActivity activity = openPlateResult("京A12345", "", false);
            assertEquals("京A12345", text(activity, R.id.edit));
            Intent detail = waitForStart(activity, CarInfoDetailNewActivity.class);

            assertEquals("京A12345", requestsTo(VehicleQueryTest.PARSE_VIN).get(0).get("vin"));
            assertEquals("LSGPC52U6AF102345", requestsTo(VehicleQueryTest.PARSE_VIN).get(1).get("vin"));
            assertEquals("LSGPC52U6AF102345", detail.getStringExtra("vin"));
        } finally {
            server.answer(VehicleQueryTest.AUTH_CHECK, null);
        }
    }

    @Test
    public void editedVinIsQueriedAndAnUnknownPlateIsBoundToTheScannedVin() {
        VehicleQueryTest.logIn();
        server.answer(VehicleQueryTest.AUTH_CHECK, "authorised.json");
        try {
            OcrQueryActivity activity = openPlateResult("沪B99999", "", true);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_found).getVisibility());
            click(activity, R.id.img_scan_vin);
            Intent scan = waitForStart(activity, OcrBDActivity.class);
            assertEquals("vinOnly", scan.getStringExtra("type"));
            // The scanner hands back the VIN the user read and corrected there.
            Intent read = new Intent().putExtra("vin", "LSGPC52U6AF102345").putExtra("path", "");
            shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, read);
            waitForStart(activity, CarInfoDetailNewActivity.class);

            assertEquals("沪B99999", text(activity, R.id.tv_car_no));
            // Once the VIN resolves, the shown plate is bound to it.
            waitUntil(() -> requestsTo("v1/mapps/vin/license/edit").stream().anyMatch(bind ->
                    "沪B99999".equals(bind.get("license")) && "LSGPC52U6AF102345".equals(bind.get("vin"))));
        } finally {
            server.answer(VehicleQueryTest.AUTH_CHECK, null);
        }
    }

    @Test
    public void unreadVinIsTypedOnTheResultScreenAndShowsThePaywallWhenNotAuthorised() {
        VehicleQueryTest.logIn();
        OcrQueryActivity activity = openVinResult("");
        assertEquals("支持17位车架号查询", ShadowToast.getTextOfLatestToast());
        ((TextView) activity.findViewById(R.id.search)).setText("lsgpc52u6af102345");
        click(activity, R.id.action_right_tv);
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("authority") != null);

        assertEquals("LSGPC52U6AF102345", requestsTo(VehicleQueryTest.AUTH_CHECK).get(0).get("vin"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void usedUpFreeQueriesOnTheResultScreenOfferToPayForOne() {
        VehicleQueryTest.logIn();
        OcrQueryActivity activity = openVinResult("LHGCR2650E8012345");
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("share") != null);
        DialogFragment share = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("share");
        share.getDialog().findViewById(R.id.pay_ll).performClick();

        assertTrue(ShadowDialog.getLatestDialog() instanceof SharePayDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, requestsTo(VehicleQueryTest.AUTH_CHECK).size());
    }

    @Test
    public void plateThatFindsNothingIsReportedWithAPhoto() throws IOException {
        VehicleQueryTest.logIn();
        OcrQueryActivity activity = openPlateResult("沪B99999", "", true);
        click(activity, R.id.tv_upload_pic2);
        Dialog report = ShadowDialog.getLatestDialog();
        assertEquals("沪B99999", ((TextView) report.findViewById(R.id.tv_vin)).getText().toString());
        RecyclerView photos = report.findViewById(R.id.rcy);
        waitUntil(() -> photos.getChildCount() == 1);
        photos.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_from_album).performClick();
        pickFromAlbum("plate.jpg");
        waitUntil(() -> photos.getChildCount() == 2);
        report.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> "提交成功，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("车牌号查不到", requestsTo("v1/mapps/user/add/error_correction").get(0).get("advise_type"));
        waitUntil(() -> requestsTo("v1/mapps/robot/v1/vin").size() == 1);
        assertEquals("fb_5f2a01", requestsTo("v1/mapps/robot/v1/vin").get(0).get("url"));
    }

    /** Whether a shown TextView under root has exactly text. */
    private static boolean shows(View root, String text) {
        if (root instanceof TextView) {
            return root.isShown() && text.equals(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void olderScanScreenReportsTheMissingEngineAndOffersTypingTheVin() {
        grantCamera();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EtopScanVinActivity.class).putExtra("from", 0);
        EtopScanVinActivity activity = Robolectric.buildActivity(EtopScanVinActivity.class, intent).setup().get();
        assertEquals("OCR核心激活失败，ErrorCode:-1", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.imbtn_input);

        waitForStart(activity, FrameQueryActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void vinNotSupportedPageExplainsWhy() {
        NoSupportedVinActivity activity = Robolectric.buildActivity(NoSupportedVinActivity.class).setup().get();

        assertTrue(shows(activity.getWindow().getDecorView(), "暂不支持该车架号"));
        assertTrue(shows(activity.getWindow().getDecorView(), "我们正在努力补充该车型的数据，请稍后再试或通过车型查询"));
    }

    @Test
    public void scannedNumberCanBeEditedOrScannedAgain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OcrResultActivity.class).putExtra("num", "京A12345");
        OcrResultActivity activity = Robolectric.buildActivity(OcrResultActivity.class, intent).setup().get();
        assertEquals("京A12345", text(activity, R.id.edit));
        ((TextView) activity.findViewById(R.id.edit)).setText("京A12346");
        click(activity, R.id.scan_iv);
        Intent scan = waitForStart(activity, OcrBDActivity.class);

        assertEquals("num", scan.getStringExtra("type"));
        assertTrue(activity.isFinishing());
    }
}
