package com.bellabex.autopartsmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


import com.bellabex.autopartsmaster.car.fragment.primary.FastQueryFragment;
import com.bellabex.autopartsmaster.car.fragment.primary.MaintenanceFragment;
import com.bellabex.autopartsmaster.car.maintenance.CarMaintenanceActivity;
import com.bellabex.autopartsmaster.car.model.ModelCarActivity;
import com.bellabex.autopartsmaster.car.model.ModelPartDetailActivity;
import com.bellabex.autopartsmaster.car.model.document.DocumentActivity;
import com.bellabex.autopartsmaster.data.entity.DataListEntity;
import com.bellabex.autopartsmaster.data.entity.PartGroupEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.dialog.PermissionInfoDialog;
import com.bellabex.autopartsmaster.query.combo.ComboQueryActivity;
import com.bellabex.autopartsmaster.query.combo.create.CreateComboActivity;
import com.bellabex.autopartsmaster.query.combo.detail.ComboPartDetailActivity;
import com.bellabex.autopartsmaster.query.combo.detail.SelectVendorActivity;
import com.bellabex.autopartsmaster.query.vin.search.SearchActivity;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.web.ShowWebActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The unplugged maintenance feature of the old vehicle page: maintenance packages, the quick part
 * search, the native 3D views (the renderer stand-in draws nothing) and the model part detail.
 */
public class MaintenanceTest extends AppTest {

    private static final String UID = "1f3a9c0e5b7d42e8a6c1d0b9e8f7a601";
    /** The vehicle the old vehicle page showed: its VIN, brand code and model id (auth). */
    private static final String VIN = "LFV2A21K8H4012345";
    private static final String BRAND = "vwag";
    private static final String AUTH = "vw-sagitar-2017-14t";
    private static final String FEED = "一汽-大众 速腾 2017款 1.4T";

    /** Stores account A as LoginPresenter does after a login. */
    private static void logIn() {
        UserDataEntity user = new UserDataEntity();
        user.uid = UID;
        user.hashid = "6d2e8b1c4a9f47d3b5e0c2a1f9d8e7b6";
        user.mobile = PHONE;
        PreferencesUtil.saveUserData(user);
        PreferencesUtil.savePhone(PHONE);
    }

    /** Shows fragment in a plain screen, as the old vehicle page hosted its tabs. */
    private static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void maintenancePackagesShowTheirPartsWithPrices() {
        logIn();
        AppCompatActivity page = host(MaintenanceFragment.newInstance(1, AUTH, BRAND, "大众", VIN, FEED, FEED));
        RecyclerView list = page.findViewById(R.id.maintain_rv);
        assertEquals("¥268.00", text(row(list, "机油"), R.id.price_tv));
        assertEquals("保养件", requestsTo("v2/maintance/part/list").get(0).get("cate"));

        RecyclerView packages = row(list, "5000公里").findViewById(R.id.mileage_rv);
        row(packages, "5000公里").performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("共2项", text(row(list, "5000公里"), R.id.title_tv));

        row(list, "机油滤清器").performClick();
        Intent detailIntent = shadowOf(page).getNextStartedActivity();
        assertEquals("std-0102", detailIntent.getStringExtra("stdid"));
        ComboPartDetailActivity detail = Robolectric.buildActivity(ComboPartDetailActivity.class, detailIntent).setup().get();
        RecyclerView parts = detail.findViewById(R.id.part_rv);
        View part = row(parts, "04E115561H");
        assertEquals("参考价格：¥86.00", text(part, R.id.price_tv));
        waitUntil(() -> !text(detail, R.id.duration_tv).isEmpty());
        assertEquals("维修工时：0.5小时", text(detail, R.id.duration_tv));

        part.findViewById(R.id.detail_tv).performClick();
        waitUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("price") != null);
        View prices = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("price")).getView();
        assertEquals("（3）", text(prices, R.id.count_tv));
        assertEquals("¥35.00", text(row(prices.findViewById(R.id.list_rv), "OX 188D"), R.id.price_tv));
    }

    @Test
    public void packageThatFailsToLoadClosesTheLoadingDialog() {
        logIn();
        AppCompatActivity page = host(MaintenanceFragment.newInstance(1, AUTH, BRAND, "大众", VIN, FEED, FEED));
        RecyclerView packages = row(page.findViewById(R.id.maintain_rv), "5000公里").findViewById(R.id.mileage_rv);
        server.answer("v2/maintance/part/package/detail", "default.json");
        try {
            row(packages, "5000公里").performClick();
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            waitUntil(() -> "保养套餐不存在".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(loading.isShowing());
        } finally {
            server.answer("v2/maintance/part/package/detail", null);
        }
    }

    /** Opens the package part screen the way MaintenanceFragment does for a part. */
    private static ComboPartDetailActivity openPackagePart(String stdid, String label) {
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ComboPartDetailActivity.startComboPartDetail(page, 1, FEED, VIN, BRAND, label, AUTH, stdid, FEED + " " + label);
        return Robolectric.buildActivity(ComboPartDetailActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
    }

    @Test
    public void preferredVendorBrandsAreChosenFromThePriceList() {
        logIn();
        ComboPartDetailActivity detail = openPackagePart("std-0102", "机油滤清器");
        row(detail.findViewById(R.id.part_rv), "04E115561H").findViewById(R.id.detail_tv).performClick();
        waitUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("price") != null);
        ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("price")).getView()
                .findViewById(R.id.my_frequently_tv).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(SelectVendorActivity.class.getName(), intent.getComponent().getClassName());

        SelectVendorActivity vendors = Robolectric.buildActivity(SelectVendorActivity.class, intent).setup().get();
        RecyclerView brands = vendors.findViewById(R.id.brand_recycler_view);
        assertTrue(row(brands, "曼牌").isSelected());
        row(brands, "博世").performClick();
        row(brands, "汉格斯特").performClick();
        vendors.findViewById(R.id.right).performClick();
        waitUntil(vendors::isFinishing);

        assertEquals(new HashSet<>(Arrays.asList("hengst", "mann", "mahle")),
                new HashSet<>(Arrays.asList(requestsTo("v2/maintance/article/brand/favorate/update").get(0).get("matchcodes").split(","))));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customPackageIsEditedAndTheMaintenancePageReloads() {
        logIn();
        host(MaintenanceFragment.newInstance(1, AUTH, BRAND, "大众", VIN, FEED, FEED));
        waitUntil(() -> requestsTo("v2/maintance/part/package").size() == 1);

        ComboQueryActivity combo = Robolectric.buildActivity(ComboQueryActivity.class, new Intent()
                .putExtra("vin", VIN).putExtra("brand", BRAND).putExtra("brandName", "大众").putExtra("auth", AUTH)
                .putExtra("packageX", "pk-custom-01")).setup().get();
        RecyclerView parts = combo.findViewById(R.id.part_rv);
        row(parts, "火花塞").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) combo.getSupportFragmentManager().findFragmentByTag("skip")).getDialog()
                .findViewById(R.id.confirm).performClick();
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("std-0105", requestsTo("v2/maintance/package/delete").get(0).get("stdids"));
        assertEquals("¥398.00", text(combo, R.id.total_price_tv));

        row(parts, combo.getString(R.string.query_combo_add_part)).performClick();
        CreateComboActivity create = Robolectric.buildActivity(CreateComboActivity.class,
                shadowOf(combo).getNextStartedActivity()).setup().get();
        assertEquals("我的小保养", text(create, R.id.combo_name_et));
        RecyclerView choices = create.findViewById(R.id.part_rv);
        waitUntil(() -> "已选择(3)项".equals(text(create, R.id.count_tv)));
        row(choices, "刹车油").performClick();
        assertEquals("已选择(4)项", text(create, R.id.count_tv));
        create.findViewById(R.id.right).performClick();
        waitUntil(create::isFinishing);

        Map<String, String> saved = requestsTo("v2/maintance/package/modity").get(0);
        assertEquals("pk-custom-01", saved.get("package"));
        assertEquals("我的小保养", saved.get("name"));
        assertEquals(new HashSet<>(Arrays.asList("std-0101", "std-0102", "std-0105", "std-0106")),
                new HashSet<>(Arrays.asList(saved.get("stdids").split(","))));
        // The maintenance page hears of the change and reloads its packages.
        waitUntil(() -> requestsTo("v2/maintance/part/package").size() == 2);
    }

    @Test
    public void packageScreenShowsTheVehicleItWasStartedWith() {
        logIn();
        Intent intent = started(host -> ComboQueryActivity.startComboQueryActivity(host, 1, FEED, VIN, BRAND, "大众", AUTH, "pk-5000"));
        ComboQueryActivity combo = Robolectric.buildActivity(ComboQueryActivity.class, intent).setup().get();
        assertEquals(FEED, text(combo, R.id.vin_detail_tv));
    }

    @Test
    public void packageNeedsANameAndAPartAndSystemPackagesStayAsTheyAre() {
        logIn();
        CreateComboActivity create = Robolectric.buildActivity(CreateComboActivity.class, new Intent()
                .putExtra("applyBrand", "all").putExtra("brandCode", BRAND).putExtra("brandName", "大众")).setup().get();
        waitUntil(() -> "已选择(0)项".equals(text(create, R.id.count_tv)));
        create.findViewById(R.id.right).performClick();
        assertEquals("套餐名字不能为空", ShadowToast.getTextOfLatestToast());
        // The screen's click binding takes one more click only after the main thread has run.
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) create.findViewById(R.id.combo_name_et)).setText("换季保养");
        create.findViewById(R.id.right).performClick();
        assertEquals("请至少选择一项", ShadowToast.getTextOfLatestToast());
        assertEquals(0, requestsTo("v2/maintance/package/add").size());

        ComboQueryActivity combo = Robolectric.buildActivity(ComboQueryActivity.class, new Intent()
                .putExtra("vin", VIN).putExtra("brand", BRAND).putExtra("auth", AUTH).putExtra("packageX", "pk-5000")).setup().get();
        row(combo.findViewById(R.id.part_rv), "机油").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) combo.getSupportFragmentManager().findFragmentByTag("skip")).getDialog()
                .findViewById(R.id.confirm).performClick();
        waitUntil(() -> "系统套餐不能修改".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void savingAPackageWhosePartsFailedToLoadAsksForAPart() {
        logIn();
        // The part list answers with an error, so no part can be chosen.
        server.answer("v2/maintance/part/package/item", "missing.json");
        try {
            CreateComboActivity create = Robolectric.buildActivity(CreateComboActivity.class, new Intent()
                    .putExtra("applyBrand", "all").putExtra("brandCode", BRAND).putExtra("brandName", "大众")).setup().get();
            waitUntil(() -> requestsTo("v2/maintance/part/package/item").size() == 1);
            ((TextView) create.findViewById(R.id.combo_name_et)).setText("换季保养");
            create.findViewById(R.id.right).performClick();
            assertEquals("请至少选择一项", ShadowToast.getTextOfLatestToast());
            assertEquals(0, requestsTo("v2/maintance/package/add").size());
        } finally {
            server.answer("v2/maintance/part/package/item", null);
        }
    }

    @Test
    public void quickSearchShowsHistoryAndHotPartsAndOpensThe3dViews() {
        logIn();
        // The account has VIN queries, as the VIN query screens store.
        PreferencesUtil.saveInt("has_vin", 1);
        AppCompatActivity page = host(FastQueryFragment.newInstance(1, AUTH, BRAND, "大众", VIN, FEED, FEED, AUTH));
        RecyclerView hot = page.findViewById(R.id.tv_hot);
        assertNotNull(row(page.findViewById(R.id.rv_history), "刹车片"));
        assertNotNull(row(hot, "节温器"));
        assertNull(findText(hot, "前减震器"));
        page.findViewById(R.id.tv_switchover).performClick();
        assertNotNull(row(hot, "点火线圈"));

        row(hot, "前减震器").performClick();
        Intent search = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("前减震器", search.getStringExtra("carPid"));
        assertEquals(VIN, search.getStringExtra("vins"));

        page.findViewById(R.id.chassis_ll).performClick();
        Intent chassis = shadowOf(page).getNextStartedActivity();
        assertEquals(CarMaintenanceActivity.class.getName(), chassis.getComponent().getClassName());
        assertEquals(1, chassis.getIntExtra("position", -1));
    }

    @Test
    public void voiceSearchAsksForTheMicrophoneAndTheSpeechStandInHearsNothing() {
        logIn();
        PreferencesUtil.saveInt("has_vin", 1);
        FastQueryFragment fragment = FastQueryFragment.newInstance(1, AUTH, BRAND, "大众", VIN, FEED, FEED, AUTH);
        AppCompatActivity page = host(fragment);
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionInfoDialog);

        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        fragment.onRequestPermissionsResult(0x10, new String[] {Manifest.permission.RECORD_AUDIO},
                new int[] {PackageManager.PERMISSION_GRANTED});
        page.findViewById(R.id.iv_voice).performClick();
        Dialog listening = ShadowDialog.getLatestDialog();
        assertEquals("聆听中", ((TextView) listening.getWindow().getDecorView().findViewWithTag("title")).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // No speech engine here: the dialog closes, no part keys are asked for and no search opens.
        assertFalse(listening.isShowing());
        assertEquals(0, requestsTo("v2/engine/parts/split_work_search").size());
        assertNull(fragment.getChildFragmentManager().findFragmentByTag("search"));
    }

    @Test
    public void quickSearchWithoutVinQueriesShowsOnlyTheEmptyPage() {
        logIn();
        AppCompatActivity page = host(FastQueryFragment.newInstance(1, AUTH, BRAND, "大众", VIN, FEED, FEED, AUTH));

        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_empty).getVisibility());
        assertEquals(0, requestsTo("v2/engine/hot_often_parts").size());
        assertEquals(0, requestsTo("v2/history/get_query_history").size());
    }

    /**
     * Draws a closed loop of radius r around (x, y) on picture, given in the 1920-wide reference
     * of the anchors, as a finger would, again until the picture's anchors have arrived and the
     * loop found some.
     */
    private static void circle(View page, float x, float y, float r) {
        View picture = page.findViewById(R.id.img_iv);
        View hint = page.findViewById(R.id.car_hint_iv);
        TextView groups = page.findViewById(R.id.group_name_tv);
        String before = groups.getText().toString();
        float scale = page.getResources().getDisplayMetrics().widthPixels / 1920f;
        waitUntil(() -> {
            if (hint.getVisibility() == View.VISIBLE) {
                long t = SystemClock.uptimeMillis();
                for (int degrees = 0; degrees <= 360; degrees += 20) {
                    double a = Math.toRadians(degrees);
                    int action = degrees == 0 ? MotionEvent.ACTION_DOWN
                            : degrees == 360 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                    picture.dispatchTouchEvent(MotionEvent.obtain(t, t + degrees, action,
                            (float) (x + r * Math.cos(a)) * scale, (float) (y + r * Math.sin(a)) * scale, 0));
                }
            }
            return !before.contentEquals(groups.getText());
        });
    }

    @Test
    public void carIsExploredIn3dTabsAndAnEnginePartPicked() {
        logIn();
        AppCompatActivity old = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Started as the maintenance vehicle page does, with the vehicle's 3D support flags.
        CarMaintenanceActivity.startCarActivity(old, 0, 1, AUTH, BRAND, "大众", VIN, 1, 1, 1, FEED, FEED);
        CarMaintenanceActivity car = Robolectric.buildActivity(CarMaintenanceActivity.class,
                shadowOf(old).getNextStartedActivity()).setup().get();
        View tabs = car.findViewById(R.id.tab_mi);
        waitUntil(() -> findText(tabs, "发动机件") != null);
        assertEquals(VIN, requestsTo("v2/app/maintenance/chassis/check").get(0).get("vin"));
        assertEquals("请旋转模型并用手指圈出想要的零件区域", text(car, R.id.group_name_tv));
        waitUntil(() -> requestsTo("v2/maintance/model/image").size() == 1);

        findText(tabs, "底盘件").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(car.getSupportFragmentManager().findFragmentByTag("Chassis3DFragment").isVisible());

        findText(tabs, "发动机件").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment engine = car.getSupportFragmentManager().findFragmentByTag("EngineFragment");
        RecyclerView groups = engine.getView().findViewById(R.id.engine_part_rv);
        row(groups, "润滑系统").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(groups, "机油滤清器");
        ((View) findText(groups, "机油滤清器").getParent()).performClick();

        Intent detail = shadowOf(car).getNextStartedActivity();
        assertEquals(ModelPartDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("std-0102", detail.getStringExtra("stdid"));
    }

    @Test
    public void circledCarAndChassisAreasShowTheirPartGroups() {
        logIn();
        AppCompatActivity old = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ModelCarActivity.startActivity(old, 1, FEED, AUTH, BRAND, VIN);
        ModelCarActivity model = Robolectric.buildActivity(ModelCarActivity.class,
                shadowOf(old).getNextStartedActivity()).setup().get();
        waitUntil(() -> model.getSupportFragmentManager().findFragmentByTag("AppearanceTouchFragment") != null);
        View body = model.getSupportFragmentManager().findFragmentByTag("AppearanceTouchFragment").getView();

        circle(body, 600, 750, 250);
        waitUntil(() -> "圈内共找到1个零件组".equals(text(body, R.id.group_name_tv)));
        assertEquals("t-101", requestsTo("v2/maintance/model/image/part/list").get(0).get("tids"));
        row(body.findViewById(R.id.part_rv), "前保险杠总成").performClick();
        Intent detail = shadowOf(model).getNextStartedActivity();
        assertEquals(ModelPartDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("std-0301", detail.getStringExtra("stdid"));

        model.findViewById(R.id.chassis_rb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View chassis = model.getSupportFragmentManager().findFragmentByTag("ChassisTouchFragment").getView();
        assertEquals("请用手指圈出想要的零件区域", text(chassis, R.id.group_name_tv));
        circle(chassis, 600, 500, 250);
        waitUntil(() -> "圈内共找到2个零件组".equals(text(chassis, R.id.group_name_tv)));
        assertNotNull(row(chassis.findViewById(R.id.part_rv), "下摆臂"));
    }

    /** Opens the part detail as the engine tab does for the stand-in's 机油滤清器 of 润滑系统. */
    private static ModelPartDetailActivity openEnginePart() {
        Reader engineList = new InputStreamReader(MaintenanceTest.class.getClassLoader().getResourceAsStream(
                "server/v2/maintance/engine/part/list/vin=" + VIN + ".json"), StandardCharsets.UTF_8);
        DataListEntity<PartGroupEntity> groups = new Gson().fromJson(engineList,
                new TypeToken<DataListEntity<PartGroupEntity>>() { }.getType());
        PartGroupEntity.PidsBean part = groups.data.get(0).pids.get(0);
        AppCompatActivity engine = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ModelPartDetailActivity.startModelPartDetailActivity(engine, 1, FEED, VIN, BRAND, part.name, AUTH,
                part.stdid, part.param, part.pids, FEED + part.feedcontent);
        return Robolectric.buildActivity(ModelPartDetailActivity.class, shadowOf(engine).getNextStartedActivity()).setup().get();
    }

    @Test
    public void pickedPartShowsSuppliersTakesAnEnquiryAndOpensDocuments() {
        logIn();
        ModelPartDetailActivity detail = openEnginePart();
        RecyclerView parts = detail.findViewById(R.id.part_rv);
        assertNotNull(row(parts, "04E115561B"));
        // The labour time comes with its own answer.
        waitUntil(() -> "维修工时：0.5小时".equals(text(detail, R.id.duration_tv)));

        row(parts, "04E115561H").findViewById(R.id.add_tv).performClick();
        waitUntil(() -> "上拉查看 2 家供应商".equals(text(detail, R.id.supplier_count_tv)));
        RecyclerView suppliers = detail.findViewById(R.id.supplier_recycler_view);
        row(suppliers, "上海嘉定汽配城·德众汽配").findViewById(R.id.query_price_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View enquiry = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("alias")).getView();
        assertEquals("我想购买：04E115561H（机油滤清器），请联系我。\n我的电话：13800000000", text(enquiry, R.id.content_et));
        enquiry.findViewById(R.id.confirm).performClick();
        waitUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("msg") != null);
        Map<String, String> sent = requestsTo("v2/ppypart/partinventory/message").get(0);
        assertEquals("yc-2001", sent.get("ad_yc_id"));
        assertEquals("04E115561H", sent.get("pid"));
        assertEquals(BRAND, sent.get("brandCode"));

        detail.findViewById(R.id.maintenance_document_tv).performClick();
        DocumentActivity documents = Robolectric.buildActivity(DocumentActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        row(documents.findViewById(R.id.doc_rv), "2 发动机机油的加注规格").performClick();
        Intent web = shadowOf(documents).getNextStartedActivity();
        assertEquals(ShowWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(1, web.getIntExtra("position", -1));
    }

    @Test
    public void supplierPhoneOpensTheDialerAfterConfirming() {
        logIn();
        ModelPartDetailActivity detail = openEnginePart();
        row(detail.findViewById(R.id.part_rv), "04E115561H").findViewById(R.id.add_tv).performClick();
        TextView tel = row(detail.findViewById(R.id.supplier_recycler_view), "上海安亭·恒通配件").findViewById(R.id.tel_tv);
        Spanned number = (Spanned) tel.getText();
        number.getSpans(0, number.length(), ClickableSpan.class)[0].onClick(tel);
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("skip")).getDialog()
                .findViewById(R.id.confirm).performClick();

        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13611112222", dial.getDataString());
    }

    @Test
    public void guestEnquiryIsAnsweredWithTheServerMessage() {
        ModelPartDetailActivity detail = openEnginePart();
        row(detail.findViewById(R.id.part_rv), "04E115561H").findViewById(R.id.add_tv).performClick();
        row(detail.findViewById(R.id.supplier_recycler_view), "上海嘉定汽配城·德众汽配")
                .findViewById(R.id.query_price_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("alias")).getView()
                .findViewById(R.id.confirm).performClick();

        waitUntil(() -> "请先登录后再询价".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(detail.getSupportFragmentManager().findFragmentByTag("msg"));
    }

    @Test
    public void packagePartInStockIsOfferedFromTheMall() {
        logIn();
        ComboPartDetailActivity detail = openPackagePart("std-0102", "机油滤清器");
        RecyclerView parts = detail.findViewById(R.id.part_rv);
        TextView noGoods = row(parts, "04E115561B").findViewById(R.id.add_tv);
        assertEquals("暂无商品", noGoods.getText().toString());
        assertFalse(noGoods.isEnabled());

        row(parts, "04E115561H").findViewById(R.id.add_tv).performClick();
        RecyclerView goods = detail.findViewById(R.id.supplier_recycler_view);
        assertEquals("¥78.00/个", text(row(goods, "大众原厂机油滤清器 04E115561H"), R.id.price_tv));
        assertEquals(BRAND, requestsTo("v2/api/goods/goodlist").get(0).get("brandCode"));
    }
}
