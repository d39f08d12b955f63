package com.bellabex.autopartsmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.car.CarInfoDetailNewActivity;
import com.bellabex.autopartsmaster.data.entity.CarsBrandEntity;
import com.bellabex.autopartsmaster.data.entity.PartCarEntity;
import com.bellabex.autopartsmaster.data.entity.PaysPackageEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.entity.UserInfoEntity;
import com.bellabex.autopartsmaster.dialog.BuySpecialDialog;
import com.bellabex.autopartsmaster.dialog.PermissionInfoDialog;
import com.bellabex.autopartsmaster.dialog.QuantityCityDialog;
import com.bellabex.autopartsmaster.dialog.SpecialBigPicDialog;
import com.bellabex.autopartsmaster.ocr.OcrBDActivity;
import com.bellabex.autopartsmaster.pay.bill.BillsActivity;
import com.bellabex.autopartsmaster.pay.commodity.PaysTypeActivity;
import com.bellabex.autopartsmaster.special.PartPictureActivity;
import com.bellabex.autopartsmaster.special.SpecialBuyActivity;
import com.bellabex.autopartsmaster.query.parts.details.PartDetailsActivity;
import com.bellabex.autopartsmaster.query.vin.search.SearchActivity;
import com.bellabex.autopartsmaster.special.SpecialDetailsActivity;
import com.bellabex.autopartsmaster.special.SpecialPartDetailsActivity;
import com.bellabex.autopartsmaster.special.SpecialQuantityActivity;
import com.bellabex.autopartsmaster.special.SpecialViewModel;
import com.bellabex.autopartsmaster.special.SpecialFragment;
import com.bellabex.autopartsmaster.special.SpecialModelQueryActivity;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Special parts (专项件): finding the vehicle, its categories and the locked ones, the 3D category,
 * part quantities, the part card and the old picture screen.
 */
public class SpecialPartsTest extends AppTest {

    private static final String UID = "1f3a9c0e5b7d42e8a6c1d0b9e8f7a601";
    /** A vehicle of the stand-in whose special categories are all locked for account A. */
    private static final String VIN = "LFV2A21K6H4123456";
    /** The demo car of the special-parts tab. */
    private static final String DEMO_VIN = "LFV3A24K4K3122016";

    /** Stores account A as LoginPresenter does after a login. */
    private static void logIn() {
        UserDataEntity user = new UserDataEntity();
        user.uid = UID;
        user.hashid = "6d2e8b1c4a9f47d3b5e0c2a1f9d8e7b6";
        user.mobile = PHONE;
        user.username = PHONE;
        PreferencesUtil.saveUserData(user);
        PreferencesUtil.savePhone(PHONE);
    }

    /** Runs the main looper for half a second, so replies already on their way reach the screen. */
    private static void settle() {
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /**
     * Taps a view and runs the main looper: the bound click listeners ignore taps until the looper
     * has run once after the last tap.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** The first row of list that shows text in its view with id. */
    private static View rowWith(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null && text.contentEquals(view.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The texts of the rows of a list of single text views. */
    private static List<String> rowTexts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the home screen's 专项件 tab once its brands and recent searches have loaded. */
    private SpecialFragment openSpecialTab(MainActivity main) {
        click(main.findViewById(R.id.tab_special));
        SpecialFragment tab = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SpecialFragment) {
                tab = (SpecialFragment) fragment;
            }
        }
        SpecialViewModel model = ViewModelProviders.of(tab).get(SpecialViewModel.class);
        waitUntil(() -> model.mBrandData.getValue() != null && model.historyData.getValue() != null);
        return tab;
    }

    @Test
    public void specialTabFindsVehicleByVinOrBrandAndReopensRecentSearches() {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = openSpecialTab(main).getView();
        WebView demo = tab.findViewById(R.id.webview);
        assertEquals("https://viewer.example/3d/three.html?file=https://viewer.example/3d/special.gltf",
                shadowOf(demo).getLastLoadedUrl());
        assertNotNull(shadowOf(demo).getJavascriptInterface("js_android"));

        TextView search = tab.findViewById(R.id.et_search);
        search.requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView history = tab.findViewById(R.id.rcy_history);
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals("丰田卡罗拉-2019款 1.2T 精英版", rowText(history, 1, R.id.tv_title));
        click(history.getChildAt(1));
        Intent model = nextStarted(main);
        assertEquals(SpecialBuyActivity.class.getName(), model.getComponent().getClassName());
        assertEquals("toyota", model.getStringExtra("brandCode"));
        assertEquals("KL2019012", model.getStringExtra("code"));

        search.setText("大");
        RecyclerView brands = tab.findViewById(R.id.rcy_brand);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, brands.getChildCount());
        click(brands.getChildAt(0));
        Intent brand = nextStarted(main);
        assertEquals(SpecialModelQueryActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals("大众", brand.getStringExtra("brandCn"));
        assertEquals(2, brand.getIntExtra("from", 0));

        search.setText(VIN.toLowerCase());
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(VIN, nextStarted(main).getStringExtra("vin"));
        assertEquals(VIN, requestsTo("v1/mapps/epc/other/model_fuzzy").get(0).get("query"));
    }

    @Test
    public void unknownVinOpensNothingAndDemoCarOpensItsCategories() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = openSpecialTab(main).getView();
        ((TextView) tab.findViewById(R.id.et_search)).setText("LFV0000000000000X");
        waitUntil(() -> requestsTo("v1/mapps/epc/other/model_fuzzy").size() == 1);
        settle();
        shadowOf(main).clearNextStartedActivities();
        assertNull(nextStarted(main));

        click(tab.findViewById(R.id.ll_demo));
        Intent demo = nextStarted(main);
        assertEquals(SpecialBuyActivity.class.getName(), demo.getComponent().getClassName());
        assertEquals(DEMO_VIN, demo.getStringExtra("vin"));
    }

    @Test
    public void scanAsksForTheCameraThenOpensScannerWhoseVinIsLookedUp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = openSpecialTab(main).getView();
        shadowOf(main).clearNextStartedActivities();
        click(tab.findViewById(R.id.img_scan));
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionInfoDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Intent ask = nextStarted(main);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.getAction());
        assertTrue(Arrays.asList(ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES))
                .contains(Manifest.permission.CAMERA));
        assertNull(nextStarted(main));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(tab.findViewById(R.id.img_scan));
        Intent scanner = nextStarted(main);
        assertEquals(OcrBDActivity.class.getName(), scanner.getComponent().getClassName());
        assertEquals("vin", scanner.getStringExtra("type"));
        assertEquals(11, scanner.getIntExtra("from", 0));

        // What the scanner hands back once it has read a VIN (no camera here).
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("vin", VIN));
        Intent buy = nextStarted(main);
        assertEquals(SpecialBuyActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(VIN, buy.getStringExtra("vin"));
    }

    /** The choices of the model query's current level, once that level is the one named title. */
    private static RecyclerView menuChoices(SpecialModelQueryActivity activity, String title) {
        RecyclerView levels = activity.findViewById(R.id.recycler_view);
        waitUntil(() -> levels.getChildCount() == 1
                && title.contentEquals(((TextView) levels.getChildAt(0).findViewById(R.id.title)).getText())
                && ((RecyclerView) levels.getChildAt(0).findViewById(R.id.recycler_view)).getChildCount() > 0);
        return levels.getChildAt(0).findViewById(R.id.recycler_view);
    }

    @Test
    public void modelMenusLeadFromBrandToTheVehiclesCategories() {
        logIn();
        ArrayList<CarsBrandEntity> brands = new ArrayList<>();
        CarsBrandEntity vw = new CarsBrandEntity();
        vw.acronym = "D";
        vw.brandCn = "大众";
        vw.brandEn = "vwag";
        brands.add(vw);
        // As the special-parts tab starts it after a brand was tapped.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialModelQueryActivity.class)
                .putExtra("brandCn", "大众").putExtra("brandCode", "vwag").putExtra("from", 2)
                .putParcelableArrayListExtra("brand", brands);
        SpecialModelQueryActivity activity = Robolectric.buildActivity(SpecialModelQueryActivity.class, intent).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.brand_list_rl).getVisibility());
        click(rowWith(menuChoices(activity, "车型"), R.id.data, "迈腾"));
        RecyclerView years = menuChoices(activity, "年款");
        assertEquals("迈腾", requestsTo("v1/mapps/epc/parts/menu/cars").get(1).get("models"));
        RecyclerView crumbs = activity.findViewById(R.id.rcy_header);
        assertEquals("车型:  迈腾", rowText(crumbs, 0, R.id.tv_title));

        click(rowWith(years, R.id.data, "2017款 1.8T 豪华型"));
        Intent buy = nextStarted(activity);
        assertEquals(SpecialBuyActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("大众迈腾-2017款 1.8T 豪华型", buy.getStringExtra("query"));
        assertEquals("vwag", buy.getStringExtra("brandCode"));
        assertEquals("MT2017018", buy.getStringExtra("code"));
        assertTrue(activity.isFinishing());

        SpecialBuyActivity categories = openCategories(buy);
        RecyclerView open = categories.findViewById(R.id.rcy_buy);
        RecyclerView locked = categories.findViewById(R.id.rcy_recommend);
        waitUntil(() -> open.getChildCount() == 1 && locked.getChildCount() == 2);
        assertEquals("大众迈腾-2017款 1.8T 豪华型", ((TextView) categories.findViewById(R.id.title)).getText().toString());
        assertEquals("车灯", rowText(open, 0, R.id.tv_content));
        assertEquals("发动机舱", rowText(locked, 0, R.id.tv_content));
        click(open.getChildAt(0));
        Intent details = nextStarted(categories);
        assertEquals(SpecialDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("车灯", details.getStringExtra("main_label"));
        assertEquals("vwag", details.getStringExtra("brandCode"));
        assertEquals("MT2017018", details.getStringExtra("code"));
    }

    @Test
    public void modelPickedAfterCarPhotoRecognitionIsReportedBack() {
        logIn();
        UserInfoEntity.UserInfo info = new UserInfoEntity.UserInfo();
        info.nickname = "张三";
        PreferencesUtil.saveUserInfo(info);
        // As the camera screen starts it once a car photo was recognised as a 大众.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialModelQueryActivity.class)
                .putExtra("brandCn", "大众").putExtra("from", 1)
                .putExtra("url", "https://images.example/ai/car-1.jpg");
        SpecialModelQueryActivity activity = Robolectric.buildActivity(SpecialModelQueryActivity.class, intent).setup().get();
        click(rowWith(menuChoices(activity, "车型"), R.id.data, "迈腾"));
        RecyclerView years = menuChoices(activity, "年款");
        click(rowWith(years, R.id.data, "2019款 2.0T 旗舰型"));
        waitUntil(() -> requestsTo("v1/mapps/robot/v1/vin").size() == 1);

        Map<String, String> report = requestsTo("v1/mapps/robot/v1/vin").get(0);
        assertEquals("https://images.example/ai/car-1.jpg", report.get("url"));
        assertEquals("CARS", report.get("mode"));
        assertTrue(report.get("mark").contains("\"品牌\":\"大众\""));
        assertEquals("MT2019020", nextStarted(activity).getStringExtra("code"));
    }

    @Test
    public void modelQueryWithoutBrandStartsFromTheBrandGrid() {
        SpecialModelQueryActivity activity = Robolectric.buildActivity(SpecialModelQueryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SpecialModelQueryActivity.class).putExtra("from", 0))
                .setup().get();
        RecyclerView grid = activity.findViewById(R.id.brand_recycler_view);
        waitUntil(() -> grid.getChildCount() > 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.brand_list_rl).getVisibility());
        click(rowWith(grid, R.id.brand, "大众"));

        assertEquals(View.GONE, activity.findViewById(R.id.brand_list_rl).getVisibility());
        assertTrue(rowTexts(menuChoices(activity, "车型")).contains("速腾"));
        assertEquals("大众", requestsTo("v1/mapps/epc/parts/menu/cars").get(0).get("brand"));
    }

    private static SpecialBuyActivity openCategories(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialBuyActivity.class).putExtras(extras);
        return Robolectric.buildActivity(SpecialBuyActivity.class, intent).setup().get();
    }

    @Test
    public void lockedCategoriesStayLockedAndOfferTheirPackage() {
        logIn();
        SpecialBuyActivity activity = openCategories(new Intent().putExtra("vin", VIN));
        RecyclerView locked = activity.findViewById(R.id.rcy_recommend);
        waitUntil(() -> locked.getChildCount() == 2);
        assertEquals("大众-迈腾-2017款 1.8T 豪华型", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rcy_buy)).getChildCount());
        assertEquals("¥30", rowText(locked, 0, R.id.tv_amount));

        click(locked.getChildAt(0));
        Dialog buy = ShadowDialog.getLatestDialog();
        assertTrue(buy instanceof BuySpecialDialog);
        assertEquals("您没有【车灯】查询权限，是否购买该品类查询权限？",
                ((TextView) buy.findViewById(R.id.message)).getText().toString());
        click(buy.findViewById(R.id.cancel));
        assertFalse(buy.isShowing());
        assertNull(nextStarted(activity));

        // With the category packages on sale, buying opens the bill of the tapped one.
        server.answer("v1/mapps/common/packages", "special_categories.json");
        try {
            activity = openCategories(new Intent().putExtra("vin", VIN));
            RecyclerView lockedAgain = activity.findViewById(R.id.rcy_recommend);
            waitUntil(() -> lockedAgain.getChildCount() == 2 && requestsTo("v1/mapps/common/packages").size() == 2);
            settle();
        } finally {
            server.answer("v1/mapps/common/packages", null);
        }
        click(((RecyclerView) activity.findViewById(R.id.rcy_recommend)).getChildAt(0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        Intent bill = nextStarted(activity);
        assertEquals(BillsActivity.class.getName(), bill.getComponent().getClassName());
        PaysPackageEntity.DataBean.ItemsBean item = bill.getParcelableExtra("paysPackage");
        assertEquals(401, item.id);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lockedCategoryWithoutItsPackageOpensThePackageList() {
        SpecialBuyActivity activity = openCategories(new Intent().putExtra("vin", VIN));
        RecyclerView locked = activity.findViewById(R.id.rcy_recommend);
        waitUntil(() -> locked.getChildCount() == 2);
        click(locked.getChildAt(1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));

        Intent pay = nextStarted(activity);
        assertEquals(PaysTypeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra("type", 0));
    }

    @Test
    public void paidCategoryOpensIn3dAndAllGroupsOpenTheCatalogue() {
        logIn();
        server.answer("v1/mapps/epc/special/main/group", VIN + "_paid.json");
        SpecialBuyActivity activity;
        try {
            activity = openCategories(new Intent().putExtra("vin", VIN));
            RecyclerView open = activity.findViewById(R.id.rcy_buy);
            waitUntil(() -> open.getChildCount() == 1);
        } finally {
            server.answer("v1/mapps/epc/special/main/group", null);
        }
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rcy_recommend)).getChildCount());
        click(((RecyclerView) activity.findViewById(R.id.rcy_buy)).getChildAt(0));
        Intent details = nextStarted(activity);
        assertEquals(SpecialDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(VIN, details.getStringExtra("vin"));
        assertEquals("车灯", details.getStringExtra("main_label"));
        assertEquals("vwag", details.getStringExtra("brandCode"));
        assertEquals("MT2017018", details.getStringExtra("code"));

        click(activity.findViewById(R.id.tv_all));
        Intent catalogue = nextStarted(activity);
        assertEquals(CarInfoDetailNewActivity.class.getName(), catalogue.getComponent().getClassName());
        assertEquals(2, catalogue.getIntExtra("from", 0));
        assertEquals(VIN, catalogue.getStringExtra("vin"));
    }

    @Test
    public void unknownVinHidesCategoriesAndModelQueryShowsItsName() {
        SpecialBuyActivity activity = openCategories(new Intent().putExtra("vin", "LFV0000000000000X"));
        waitUntil(() -> activity.findViewById(R.id.nsv).getVisibility() == View.GONE);
        assertEquals("未找到匹配的车型", ShadowToast.getTextOfLatestToast());

        SpecialBuyActivity model = openCategories(new Intent().putExtra("query", "丰田卡罗拉-2019款 1.2T 精英版")
                .putExtra("brandCode", "toyota").putExtra("code", "KL2019012"));
        assertEquals("丰田卡罗拉-2019款 1.2T 精英版", ((TextView) model.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, model.findViewById(R.id.tv_all).getVisibility());
        // Its categories arrive later; let them land before the next test.
        waitUntil(() -> ((RecyclerView) model.findViewById(R.id.rcy_recommend)).getChildCount() == 2);
    }

    /** Opens the 车灯 category of VIN as its categories screen does. */
    private static ActivityController<SpecialDetailsActivity> openCategory() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialDetailsActivity.class)
                .putExtra("vin", VIN).putExtra("img", "https://images.example/special/light.png")
                .putExtra("main_label", "车灯").putExtra("brandCode", "vwag").putExtra("code", "MT2017018")
                .putExtra("titleStr", "大众-迈腾-2017款 1.8T 豪华型");
        return Robolectric.buildActivity(SpecialDetailsActivity.class, intent).setup();
    }

    @Test
    public void categoryShowsItsModelGroupsAndPartsAndHidesOtherMeshes() {
        logIn();
        ActivityController<SpecialDetailsActivity> controller = openCategory();
        SpecialDetailsActivity activity = controller.get();
        WebView viewer = activity.findViewById(R.id.webview);
        RecyclerView parts = activity.findViewById(R.id.recycler_view);
        RecyclerView groups = activity.findViewById(R.id.rcy_sub);
        waitUntil(() -> groups.getChildCount() == 3 && parts.getChildCount() == 2
                && "参考价格:1280.00".contentEquals(((TextView) parts.getChildAt(0).findViewById(R.id.tv_price)).getText())
                && "3".contentEquals(((TextView) parts.getChildAt(0).findViewById(R.id.tv_haskey)).getText())
                && requestsTo("v1/mapps/epc/special/name/partid").size() == 1);
        assertEquals("https://viewer.example/3d/three.html?file=https://viewer.example/3d/models/MT2017018-light.gltf"
                + "&img=https://images.example/special/MT2017018-light.png", shadowOf(viewer).getLastLoadedUrl());
        assertEquals("前大灯", rowText(groups, 1, R.id.tv_content));
        assertEquals("左前大灯", rowText(parts, 0, R.id.tv_standard_name));
        assertEquals("LED 大灯带随动转向", rowText(parts, 0, R.id.tv_remark));
        assertEquals(View.VISIBLE, parts.getChildAt(0).findViewById(R.id.img_pin).getVisibility());
        assertEquals("前大灯,尾灯", requestsTo("v1/mapps/epc/special/name/partid").get(0).get("standard_name"));

        // The page reports it has mounted: the meshes outside this category are dimmed.
        SpecialViewModel model = ViewModelProviders.of(activity).get(SpecialViewModel.class);
        waitUntil(() -> model.specialPartIdData.getValue() != null);
        ((SpecialDetailsActivity.DemoJavaScriptInterface) shadowOf(viewer).getJavascriptInterface("js_android")).mounted();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:setMeshVisible({\"type\":\"\",\"opacity\":0.1,"
                + "\"name\":[\"Mesh_Headlight_L\",\"Mesh_Headlight_R\",\"Mesh_Taillight_L\",\"Mesh_Taillight_R\"]})",
                shadowOf(viewer).getLastLoadedUrl());
        controller.destroy();
    }

    @Test
    public void groupAndLabelChoicesReplaceThePartList() {
        logIn();
        ActivityController<SpecialDetailsActivity> controller = openCategory();
        SpecialDetailsActivity activity = controller.get();
        RecyclerView parts = activity.findViewById(R.id.recycler_view);
        RecyclerView groups = activity.findViewById(R.id.rcy_sub);
        waitUntil(() -> groups.getChildCount() == 3 && parts.getChildCount() == 2);

        click(groups.getChildAt(1));
        waitUntil(() -> parts.getChildCount() == 2 && "海拉 左前大灯总成".contentEquals(
                ((TextView) parts.getChildAt(1).findViewById(R.id.tv_standard_name)).getText()));
        assertEquals("品牌：海拉", rowText(parts, 1, R.id.tv_replace_brand));
        assertEquals("3件", rowText(parts, 1, R.id.tv_quantity));
        assertEquals("", requestsTo("v1/mapps/epc/part/special_parts_search").get(1).get("query_tag"));

        // A class picked on the 3D page lists its labelled parts.
        WebView viewer = activity.findViewById(R.id.webview);
        ((SpecialDetailsActivity.DemoJavaScriptInterface) shadowOf(viewer).getJavascriptInterface("js_android"))
                .getClassData("{\"name\":\"尾灯\",\"uuid\":\"c-2\",\"classlist\":[{\"position\":\"[1,2,3]\",\"gid\":\"g7\"}]}");
        waitUntil(() -> parts.getChildCount() == 1);
        assertEquals("左尾灯", rowText(parts, 0, R.id.tv_standard_name));
        Map<String, String> labels = requestsTo("v1/mapps/epc/special/getlabels").get(0);
        assertEquals("vwag", labels.get("brandCode"));
        assertEquals("MT2017018", labels.get("code"));
        controller.destroy();
    }

    @Test
    public void partRowsLeadToSearchQuantityCardAndDetail() {
        logIn();
        ActivityController<SpecialDetailsActivity> controller = openCategory();
        SpecialDetailsActivity activity = controller.get();
        RecyclerView parts = activity.findViewById(R.id.recycler_view);
        RecyclerView groups = activity.findViewById(R.id.rcy_sub);
        SpecialViewModel model = ViewModelProviders.of(activity).get(SpecialViewModel.class);
        waitUntil(() -> groups.getChildCount() == 3 && parts.getChildCount() == 2 && model.otherCacheData.getValue() != null);

        click(parts.getChildAt(0).findViewById(R.id.img));
        Intent search = nextStarted(activity);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("vwag-magotan-2017-18t", search.getStringExtra("auth"));
        assertEquals(VIN, search.getStringExtra("vins"));
        assertEquals("5NB941005C", search.getStringExtra("carPid"));

        click(parts.getChildAt(0).findViewById(R.id.tv_details));
        Intent detail = nextStarted(activity);
        assertEquals(PartDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5NB941005C", detail.getStringExtra("pid"));

        click(parts.getChildAt(1).findViewById(R.id.img_quantity));
        Intent quantity = nextStarted(activity);
        assertEquals(SpecialQuantityActivity.class.getName(), quantity.getComponent().getClassName());
        assertEquals("5NB945095", quantity.getStringExtra("pid"));

        click(parts.getChildAt(1).findViewById(R.id.tv_code));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        click(groups.getChildAt(1));
        waitUntil(() -> parts.getChildCount() == 2 && "海拉 左前大灯总成".contentEquals(
                ((TextView) parts.getChildAt(1).findViewById(R.id.tv_standard_name)).getText()));
        click(parts.getChildAt(1).findViewById(R.id.tv_details));
        Intent card = nextStarted(activity);
        assertEquals(SpecialPartDetailsActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("1EX012345", card.getStringExtra("code"));
        assertEquals("gc1001", card.getStringExtra("goods_cst_id"));
        controller.destroy();
    }

    @Test
    public void quantityScreenListsVehiclesAndShowsACityOnTheMap() {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialQuantityActivity.class)
                .putExtra("pid", "5NB945095").putExtra("vin", VIN);
        ActivityController<SpecialQuantityActivity> controller =
                Robolectric.buildActivity(SpecialQuantityActivity.class, intent).setup();
        SpecialQuantityActivity activity = controller.get();
        RecyclerView rows = activity.findViewById(R.id.rcy);
        WebView map = activity.findViewById(R.id.webview);
        waitUntil(() -> rows.getAdapter().getItemCount() == 4);
        assertEquals("5NB945095", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("17880", ((TextView) activity.findViewById(R.id.tv_manufacturers)).getText().toString());
        assertEquals("替换件号 5NB945095A", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("迈腾", rowText(rows, 1, R.id.tv_series));
        assertTrue(shadowOf(map).getLastLoadedUrl().startsWith("javascript:get_car_quantity_data({\"code\":1,"));

        // The map page reports a tapped city.
        ((SpecialQuantityActivity.DemoJavaScriptInterface) shadowOf(map).getJavascriptInterface("js_android"))
                .touch_car_quantity_data("{\"name\":\"广州\",\"value\":\"2100\",\"list\":[{\"name\":\"天河区\",\"bfb\":\"35\",\"cdnum\":\"735\"}]}");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog city = ShadowDialog.getLatestDialog();
        assertTrue(city instanceof QuantityCityDialog);
        assertEquals("车辆保有量：2100", ((TextView) city.findViewById(R.id.tv_cdnum)).getText().toString());
        assertEquals("35%", ((TextView) ((RecyclerView) city.findViewById(R.id.rcy)).getChildAt(0)
                .findViewById(R.id.tv_bfb)).getText().toString());
        click(city.findViewById(R.id.rl_close));
        assertFalse(city.isShowing());

        click(activity.findViewById(R.id.img_up_down));
        assertEquals(1, rows.getAdapter().getItemCount());
        controller.destroy();
    }

    @Test
    public void quantityQrPictureIsSavedToTheGalleryOnLongPress() {
        SpecialQuantityActivity activity = Robolectric.buildActivity(SpecialQuantityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SpecialQuantityActivity.class).putExtra("pid", "NOPE")).setup().get();
        click(activity.findViewById(R.id.img_qr));
        Dialog picture = ShadowDialog.getLatestDialog();
        assertTrue(picture instanceof SpecialBigPicDialog);
        picture.findViewById(R.id.img).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(RuntimeEnvironment.getApplication())
                .getBroadcastIntents().get(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size() - 1).getAction());
    }

    @Test
    public void partCardShowsParamsAndFittingVehiclesByBrand() {
        logIn();
        // As the 3D category starts it for a brand part of 前大灯.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialPartDetailsActivity.class)
                .putExtra("code", "1EX012345").putExtra("part_name", "海拉 左前大灯总成")
                .putExtra("procuct_params", "{\"光源\":\"LED\",\"功能\":\"随动转向\"}")
                .putExtra("brand_names", "海拉").putExtra("goods_cst_id", "gc1001").putExtra("goods_id", "g2001")
                .putExtra("price", "1280.00");
        SpecialPartDetailsActivity activity =
                Robolectric.buildActivity(SpecialPartDetailsActivity.class, intent).setup().get();
        RecyclerView rows = activity.findViewById(R.id.rcy);
        RecyclerView brands = activity.findViewById(R.id.rcy_brand);
        // The two head views share one header row, then one row per vehicle.
        waitUntil(() -> rows.getAdapter().getItemCount() == 1 + 3 && brands.getAdapter().getItemCount() == 3);
        assertEquals("海拉 左前大灯总成", ((TextView) activity.findViewById(R.id.tv_head1_name)).getText().toString());
        RecyclerView params = activity.findViewById(R.id.base_rcy);
        assertEquals("光源", rowText(params, 0, R.id.title_tv));
        assertEquals("LED", rowText(params, 0, R.id.content_tv));
        assertEquals("1280.00", ((TextView) activity.findViewById(R.id.tv_sale_price)).getText().toString());
        click(activity.findViewById(R.id.rl_2));
        assertEquals("全部", rowText(brands, 0, R.id.tv));

        click(brands.getChildAt(2));
        waitUntil(() -> rows.getAdapter().getItemCount() == 1 + 1);
        Map<String, String> audi = requestsTo("v1/mapps/xqptrans/parts/search/info/cars").get(1);
        assertEquals("奥迪", audi.get("brand"));
        assertEquals("gc1001", audi.get("encrypt_goods_cst_id"));
        click(activity.findViewById(R.id.rl_3));
        assertEquals("车型(底盘):A4L(B9)", ((TextView) activity.findViewById(R.id.tv_models)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view3).getVisibility());
    }

    @Test
    public void oldPictureScreenShowsThePartsOfTheDiagram() {
        logIn();
        PartCarEntity part = new PartCarEntity();
        part.num = "3";
        part.mcid = "vwag-magotan-2017-18t";
        part.mid = "941";
        part.brandCode = "vwag";
        part.subgroup = "941-010";
        part.pid = "5NB941005C";
        part.maingroup_label = "车身电气";
        part.struct_label = "前大灯";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartPictureActivity.class)
                .putExtra("partCarEntity", part).putExtra("brandCode", "vwag").putExtra("vin", VIN)
                .putExtra("titleStr", "大众-迈腾-2017款 1.8T 豪华型");
        PartPictureActivity activity = Robolectric.buildActivity(PartPictureActivity.class, intent).setup().get();
        assertEquals("车身电气", ((TextView) activity.findViewById(R.id.tv_head_1)).getText().toString());
        assertEquals("3 前大灯", ((TextView) activity.findViewById(R.id.tv_head2)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.img_switch).getVisibility());
        RecyclerView groups = activity.findViewById(R.id.recycler_view);
        waitUntil(() -> groups.getChildCount() == 2 && requestsTo("v2/ppycars/v2/cars/part/tags").size() == 1);
        assertEquals("前大灯", ((TextView) activity.findViewById(R.id.tv_part_name)).getText().toString());
        RecyclerView second = groups.getChildAt(1).findViewById(R.id.rcy);
        assertEquals("5NB941006C", rowText(second, 0, R.id.tv_code));
        assertEquals("5NB941005C,5NB941006C,", requestsTo("v2/ppycars/v2/cars/part/tags").get(0).get("pid_list"));
        assertEquals("941-010", requestsTo("v1/mapps/epc/part/list").get(0).get("subgroup"));

        click(activity.findViewById(R.id.img_search));
        Intent search = nextStarted(activity);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("vwag-magotan-2017-18t", search.getStringExtra("auth"));
        click(activity.findViewById(R.id.tv_all));
        assertEquals(CarInfoDetailNewActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void guestPickingAModelAfterPhotoRecognitionIsReportedWithoutAName() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialModelQueryActivity.class)
                .putExtra("brandCn", "大众").putExtra("from", 1)
                .putExtra("url", "https://images.example/ai/car-2.jpg");
        SpecialModelQueryActivity activity = Robolectric.buildActivity(SpecialModelQueryActivity.class, intent).setup().get();
        click(rowWith(menuChoices(activity, "车型"), R.id.data, "迈腾"));
        click(rowWith(menuChoices(activity, "年款"), R.id.data, "2017款 1.8T 豪华型"));
        waitUntil(() -> requestsTo("v1/mapps/robot/v1/vin").size() == 1);

        assertEquals("", requestsTo("v1/mapps/robot/v1/vin").get(0).get("user"));
        assertEquals("MT2017018", nextStarted(activity).getStringExtra("code"));
    }
}
