package com.bellabex.autopartsmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.youth.banner.Banner;

import com.bellabex.autopartsmaster.car.CarInfoDetailNewActivity;
import com.bellabex.autopartsmaster.car.CarInfoDetailSecondActivity;
import com.bellabex.autopartsmaster.car.fragment.dialog.UgcDialogFragment;
import com.bellabex.autopartsmaster.car.fragment.primary.SelectModelActivity;
import com.bellabex.autopartsmaster.car.fragment.subordinate.SubordinateGroupFragment;
import com.bellabex.autopartsmaster.data.entity.FuzzyEntity;
import com.bellabex.autopartsmaster.data.entity.GroupEntity;
import com.bellabex.autopartsmaster.data.entity.PartsEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.entity.VinQuerySelectModelEntity;
import com.bellabex.autopartsmaster.mine.client.bigpic.BigPicActivity;
import com.bellabex.autopartsmaster.ocr.OcrBDActivity;
import com.bellabex.autopartsmaster.pay.commodity.PaysTypeActivity;
import com.bellabex.autopartsmaster.query.parts.details.PartDetailsActivity;
import com.bellabex.autopartsmaster.query.vin.search.SearchActivity;
import com.bellabex.autopartsmaster.query.vin.search.SpecialPartResultActivity;
import com.bellabex.autopartsmaster.query.vin.search.result.SearchResultActivity;
import com.bellabex.autopartsmaster.query.vin.search.result.SearchResultMaintenanceActivity;
import com.bellabex.autopartsmaster.query.vin.search.result.SearchResultNormalActivity;
import com.bellabex.autopartsmaster.special.SpecialBuyActivity;
import com.bellabex.autopartsmaster.util.PreferencesUtil;


import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The parts catalogue of a found vehicle: its page, groups, diagrams, searches and part details.
 * The screen is tall, so lists lay out all their rows.
 */
@Config(qualifiers = "w400dp-h2400dp")
public class CatalogueTest extends AppTest {

    /** The stand-in's vehicle: a VW with a full catalogue. */
    private static final String VIN = "LFV2A21K8H4012345";

    @Before
    public void logIn() {
        UserDataEntity user = new UserDataEntity();
        user.uid = "1f3a9c0e5b7d42e8a6c1d0b9e8f7a601";
        user.hashid = "6d2e8b1c4a9f47d3b5e0c2a1f9d8e7b6";
        user.username = PHONE;
        user.mobile = PHONE;
        PreferencesUtil.saveUserData(user);
        PreferencesUtil.savePhone(PHONE);
        // The VIN query stores that this account may open VIN catalogues.
        PreferencesUtil.saveInt("has_vin", 1);
    }

    /** Exceptions thrown in the app's request callbacks: on a phone they end the app. */
    private final List<Throwable> mCrashes = new ArrayList<>();

    @Before
    public void catchCrashes() {
        RxJavaPlugins.setErrorHandler(mCrashes::add);
    }

    @After
    public void noCrashes() {
        RxJavaPlugins.reset();
        if (!mCrashes.isEmpty()) {
            throw new AssertionError("the app crashed", mCrashes.get(0));
        }
    }

    /** Runs start with a screen as its context and builds the activity it started. */
    private static <T extends Activity> T startFrom(Class<T> type, java.util.function.Consumer<Activity> start) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the vehicle page the way the VIN query does when it has no cached answer. */
    private CarInfoDetailNewActivity openVehicle() {
        CarInfoDetailNewActivity page = startFrom(CarInfoDetailNewActivity.class,
                host -> CarInfoDetailNewActivity.startActivity(host, 2, "", "vwag", VIN, ""));
        waitUntil(() -> text(page, R.id.tv_title).length() > 0);
        return page;
    }

    /** How many values owner's view model (in its field) has put into its LiveData field. */
    private static int answers(Object owner, String model, String data) {
        try {
            Field field = owner.getClass().getDeclaredField(model);
            field.setAccessible(true);
            Object viewModel = field.get(owner);
            if (viewModel == null) {
                return 0;
            }
            Object liveData = viewModel.getClass().getField(data).get(viewModel);
            Field version = LiveData.class.getDeclaredField("mVersion");
            version.setAccessible(true);
            return version.getInt(liveData) + 1;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the screen lay out what changed (layout passes wait for the next frame). */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The texts of the TextViews with id inside each row of list. */
    private static List<String> rowTexts(RecyclerView list, int id) {
        settle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The texts of every TextView with id under root, in layout order. */
    private static List<String> texts(View root, int id) {
        settle();
        List<String> found = new ArrayList<>();
        collect(root, id, found);
        return found;
    }

    private static void collect(View view, int id, List<String> found) {
        if (view.getId() == id && view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** Clicks the first view with id under root whose text is text, or the row that holds it. */
    private static void click(View root, int id, String text) {
        settle();
        View view = find(root, id, text);
        if (view == null) {
            throw new AssertionError("no " + text);
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    private static View find(View view, int id, String text) {
        if (view.getId() == id && view.getVisibility() == View.VISIBLE
                && (text == null || view instanceof TextView && text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the vehicle page, then the main group "1 发动机" in the groups tab. */
    private CarInfoDetailNewActivity openEngineGroup() {
        CarInfoDetailNewActivity page = openVehicle();
        View tab = page.findViewById(R.id.container);
        waitUntil(() -> texts(tab, R.id.group_name).contains("1 发动机"));
        click(tab, R.id.group_name, "1 发动机");
        // The filter is on at first: only the sub-groups that fit this vehicle show.
        waitUntil(() -> texts(tab, R.id.sub_mid).size() == 2);
        return page;
    }

    @Test
    public void vehiclePageShowsTabsConfigAndCopiesVin() {
        CarInfoDetailNewActivity page = openVehicle();

        assertEquals("一汽-大众-速腾-2017款 280TSI 自动舒适型", text(page, R.id.tv_title));
        assertEquals(List.of("3D模型", "主组分组", "专项件"), rowTexts(page.findViewById(R.id.rcy_tab), R.id.tv_content));
        page.findViewById(R.id.tv_title).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_car_info).getVisibility());
        RecyclerView config = page.findViewById(R.id.car_config_rv);
        assertTrue(rowTexts(config, R.id.content_tv).containsAll(List.of(VIN, "速腾", "1.4T")));
        waitUntil(() -> text(page, R.id.tv_license).equals("沪A12345"));

        // The card's VIN line (the groups tab has a title_tv of its own).
        page.findViewById(R.id.rl_car_info).findViewById(R.id.title_tv).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(VIN, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The search row searches this vehicle's parts.
        page.findViewById(R.id.ll_search).performClick();
        Intent search = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("vw-sagitar-2017-14t", search.getStringExtra("auth"));
    }

    @Test
    public void mainGroupOpensSubGroupsToSearchFilterAndDescribe() {
        CarInfoDetailNewActivity page = openEngineGroup();
        View tab = page.findViewById(R.id.container);

        assertEquals(List.of("发动机(3)"), texts(tab, R.id.tv_title_2));
        assertEquals(List.of("机油滤清器", "火花塞 点火线圈"), texts(tab, R.id.sub_mid));
        click(tab, R.id.filter_iv, "过滤");
        assertEquals(List.of("机油滤清器", "火花塞 点火线圈", "空气滤清器"), texts(tab, R.id.sub_mid));
        assertEquals(List.of("未过滤"), texts(tab, R.id.filter_iv));
        ((TextView) find(tab.findViewById(R.id.rl_content), R.id.edit, null)).setText("空气");
        assertEquals(List.of("空气滤清器"), texts(tab, R.id.sub_mid));
        ((TextView) find(tab.findViewById(R.id.rl_content), R.id.edit, null)).setText("");

        click(tab, R.id.more_info_iv, null);
        BottomSheetDialog more = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertEquals("115", ((TextView) more.findViewById(R.id.map_number_tv)).getText().toString());
        assertEquals("机油滤清器及支架", ((TextView) more.findViewById(R.id.group_name_tv)).getText().toString());
    }

    @Test
    public void subGroupsShowAgainWhenTheirViewIsRebuilt() {
        CarInfoDetailNewActivity page = openEngineGroup();
        List<Fragment> all = new ArrayList<>(page.getSupportFragmentManager().getFragments());
        Fragment sub = null;
        for (int i = 0; i < all.size(); i++) {
            sub = all.get(i) instanceof SubordinateGroupFragment ? all.get(i) : sub;
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }

        // Detaching destroys the view but keeps the fragment.
        sub.getParentFragmentManager().beginTransaction().detach(sub).commitNow();
        sub.getParentFragmentManager().beginTransaction().attach(sub).commitNow();
        View tab = page.findViewById(R.id.container);
        waitUntil(() -> texts(tab, R.id.sub_mid).size() == 2);
    }

    @Test
    public void subGroupShowsDiagramPartsAndStepsToTheNext() {
        CarInfoDetailNewActivity page = openEngineGroup();
        click(page.findViewById(R.id.container), R.id.sub_mid, "机油滤清器");
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchResultNormalActivity.class.getName(), intent.getComponent().getClassName());
        SearchResultNormalActivity result = Robolectric.buildActivity(SearchResultNormalActivity.class, intent).setup().get();
        View parts = result.findViewById(R.id.recycler_view);
        waitUntil(() -> texts(parts, R.id.tv_code).contains("06A115561B"));

        assertEquals("1/2", text(result, R.id.title));
        assertEquals(List.of("机油滤清器", "密封圈"), texts(parts, R.id.tv_standard_name));
        waitUntil(() -> texts(parts, R.id.tv_price).contains("¥58.00"));
        result.findViewById(R.id.tv_right).performClick();
        waitUntil(() -> texts(parts, R.id.tv_code).contains("04E905612C"));
        assertEquals("2/2", text(result, R.id.title));
        assertEquals(List.of("火花塞", "点火线圈"), texts(parts, R.id.tv_standard_name));
        assertEquals("905", requestsTo("v1/mapps/epc/part/list").get(1).get("mid"));
        // The filter (on at first) is turned off for this diagram's parts.
        assertEquals("1", requestsTo("v1/mapps/epc/part/list").get(1).get("show_colorvalue"));
        result.findViewById(R.id.filter_iv).performClick();
        assertEquals("未过滤", text(result, R.id.filter_iv));
        waitUntil(() -> requestsTo("v1/mapps/epc/part/list").size() == 3);
        assertEquals("0", requestsTo("v1/mapps/epc/part/list").get(2).get("show_colorvalue"));
        click(parts, R.id.tv_details, null);
        Intent details = shadowOf(result).getNextStartedActivity();
        assertEquals(PartDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("04E905612C", details.getStringExtra("pid"));
    }

    @Test
    public void switchingToAnotherCandidateModelReloadsThePage() {
        // The VIN query found two models for this VIN and stored them with the one it chose.
        PreferencesUtil.saveString(VIN, "[{\"mcid\":\"vw-sagitar-2017-14t\",\"isSelect\":true},{\"mcid\":\"vw-sagitar-2017-16\"}]");
        CarInfoDetailNewActivity page = openVehicle();
        assertEquals("为您找到相关结果约2个", text(page, R.id.tv_mult));

        page.findViewById(R.id.tv_switch_mult).performClick();
        waitUntil(() -> page.getSupportFragmentManager().findFragmentByTag("vin_model") != null);
        DialogFragment models = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("vin_model");
        click(models.getView(), R.id.parameter_value_tv, "1.6L");
        waitUntil(() -> text(page, R.id.tv_title).endsWith("1.6L 手动舒适型"));

        assertEquals("vw-sagitar-2017-16", requestsTo("v1/mapps/epc/parse/vin").get(2).get("mcid"));
        // The choice is recorded.
        waitUntil(() -> requestsTo("v1/mapps/common/record").size() == 1);
        VinQuerySelectModelEntity[] saved = new Gson().fromJson(PreferencesUtil.getString(VIN), VinQuerySelectModelEntity[].class);
        assertTrue(saved[1].isSelect && !saved[0].isSelect);
    }

    @Test
    public void unresolvedModelIsNarrowedToTheExactSubModel() {
        CarInfoDetailNewActivity page = startFrom(CarInfoDetailNewActivity.class,
                host -> CarInfoDetailNewActivity.startActivity(host, 2, "", "vwag", "LFV3A23C8J3067890", ""));
        View tab = page.findViewById(R.id.container);
        // The model has no groups of its own: the page asks for the sub-model.
        waitUntil(() -> tab.findViewById(R.id.tv_select).getVisibility() == View.VISIBLE);
        tab.findViewById(R.id.tv_select).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        SelectModelActivity select = Robolectric.buildActivity(SelectModelActivity.class, pick.intent).setup().get();
        View choices = select.findViewById(R.id.rcy);
        waitUntil(() -> texts(choices, R.id.tv_content).equals(List.of("2018款", "2019款")));
        click(choices, R.id.tv_content, "2018款");
        assertEquals(List.of("1.8T DJK", "2.0T DKV"), texts(choices, R.id.tv_content));
        click(choices, R.id.tv_content, "1.8T DJK");
        assertTrue(select.isFinishing());

        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        waitUntil(() -> texts(tab, R.id.group_name).equals(List.of("1 发动机", "2 燃油箱及排气")));
        assertEquals(View.GONE, tab.findViewById(R.id.tv_select).getVisibility());
        assertEquals("vw-magotan-2018-18t", requestsTo("v1/mapps/epc/maingroup/list").get(1).get("mcid"));
    }

    @Test
    public void vinTheServerCannotResolveShowsItsMessage() {
        CarInfoDetailNewActivity page = startFrom(CarInfoDetailNewActivity.class,
                host -> CarInfoDetailNewActivity.startActivity(host, 2, "", "vwag", "LFV3A23C8J3099999", ""));
        waitUntil(() -> requestsTo("v1/mapps/epc/parse/vin").size() == 1);
        settle();

        assertEquals(View.VISIBLE, page.findViewById(R.id.car_info_search_result).getVisibility());
        assertEquals("未查询到该车架号对应的车型", text(page, R.id.car_info_search_result));
    }

    @Test
    public void groupsTabIsEmptyWithoutVinRights() {
        PreferencesUtil.saveInt("has_vin", 0);
        CarInfoDetailNewActivity page = openVehicle();
        settle();

        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_empty).getVisibility());
        assertEquals(0, requestsTo("v1/mapps/epc/maingroup/list").size());
    }

    @Test
    public void modelWithoutGroupsOrSubModelsShowsNoGroups() {
        CarInfoDetailNewActivity page = startFrom(CarInfoDetailNewActivity.class,
                host -> CarInfoDetailNewActivity.startActivity(host, 2, "", "vwag", "LFV3A23C8J3000001", ""));
        View tab = page.findViewById(R.id.container);
        waitUntil(() -> requestsTo("v1/mapps/epc/vin/group/model").size() == 1);
        settle();

        assertEquals(List.of("选择主组(0)"), texts(tab, R.id.tv_title_1));
        assertEquals(View.GONE, tab.findViewById(R.id.tv_select).getVisibility());
    }

    @Test
    public void platesAreEditedDeletedAndScannedFromTheCard() {
        CarInfoDetailNewActivity page = openVehicle();
        page.findViewById(R.id.tv_title).performClick();
        waitUntil(() -> text(page, R.id.tv_license).equals("沪A12345"));
        // The plate was added by this account, so it may be changed.
        page.findViewById(R.id.img_edit).performClick();
        TextView plate = page.findViewById(R.id.et_license);
        // The editor overlay (the tab strip's rows have an rl_root of their own).
        View editor = (View) plate.getParent();
        while (editor.getId() != R.id.rl_root) {
            editor = (View) editor.getParent();
        }
        assertEquals(List.of("沪A12345"), texts(editor.findViewById(R.id.rcy_license), R.id.tv_content));
        plate.setText("沪B678");
        editor.findViewById(R.id.confirm).performClick();
        assertEquals("请输入正常格式车牌", ShadowToast.getTextOfLatestToast());
        plate.setText("沪B67890");
        editor.findViewById(R.id.confirm).performClick();
        assertEquals(View.GONE, editor.getVisibility());
        waitUntil(() -> requestsTo("v1/mapps/vin/license/edit").size() == 1);
        assertEquals("沪B67890", requestsTo("v1/mapps/vin/license/edit").get(0).get("license"));
        // After the change the page asks for the plates again (the stand-in keeps no state).
        waitUntil(() -> requestsTo("v1/mapps/vin/license").size() == 3);
        waitUntil(() -> text(page, R.id.tv_license).equals("沪A12345"));

        page.findViewById(R.id.img_edit).performClick();
        click(editor.findViewById(R.id.rcy_license), R.id.tv_content, "沪A12345");
        waitUntil(() -> requestsTo("v1/mapps/vin/license/del").size() == 1);
        assertEquals("lic-0001", requestsTo("v1/mapps/vin/license/del").get(0).get("img_id"));
        assertEquals("", text(page, R.id.tv_license));

        // The plate scanner is the camera screen in its plate mode; it hands back the plate read.
        editor.findViewById(R.id.img_scan).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(OcrBDActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals("num", scan.intent.getStringExtra("type"));
        shadowOf(page).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("num", "沪C24680"));
        waitUntil(() -> requestsTo("v1/mapps/vin/license/edit").size() == 2);
        assertEquals("沪C24680", requestsTo("v1/mapps/vin/license/edit").get(1).get("license"));
    }

    @Test
    public void vehiclePhotosAreViewedDeletedAndAdded() throws IOException {
        CarInfoDetailNewActivity page = openVehicle();
        page.findViewById(R.id.tv_title).performClick();
        RecyclerView photos = page.findViewById(R.id.rcy_img);
        // The first cell adds a photo; the account's own photos can be deleted.
        waitUntil(() -> photos.getAdapter().getItemCount() == 3);
        // The page and its 3D tab each load the photo list, the page twice (on the vehicle's
        // answer and on the title tap): a reload answered after the delete would put the photo
        // back, so every load is answered first.
        waitUntil(() -> answers(page, "mViewModel", "vinImgData") + answers(page.dFragment, "mViewModel", "vinImgData")
                == requestsTo("v1/mapps/vin/img").size());
        settle();
        photos.getChildAt(2).performClick();
        Intent viewer = shadowOf(page).getNextStartedActivity();
        assertEquals(BigPicActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("https://images.example/car/LFV2A21K8H4012345/nameplate.jpg", viewer.getStringArrayListExtra("urls").get(2));

        photos.getChildAt(1).findViewById(R.id.img_del).performClick();
        waitUntil(() -> requestsTo("v1/mapps/vin/img/del").size() == 1);
        assertEquals("img-0001", requestsTo("v1/mapps/vin/img/del").get(0).get("img_id"));
        assertEquals(2, photos.getAdapter().getItemCount());

        photos.getChildAt(0).performClick();
        BottomSheetDialog pick = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        pick.findViewById(R.id.select_from_album).performClick();
        assertEquals(PictureSelectorSupporterActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // The album hands back the picture the user picked.
        File picture = File.createTempFile("car", ".jpg");
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getAbsolutePath());
        media.setRealPath(picture.getAbsolutePath());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(media)));
        waitUntil(() -> photos.getAdapter().getItemCount() == 3);
        assertEquals("https://images.example/car/upload/up-9001.jpg", requestsTo("v1/mapps/upload/vin/img").get(0).get("img"));
    }

    @Test
    public void partsPickedOnThe3dModelOpenTheirDiagramAndDetails() throws Exception {
        CarInfoDetailNewActivity page = openVehicle();
        click(page.findViewById(R.id.rcy_tab), R.id.tv_content, "3D模型");
        View tab = page.findViewById(R.id.container);
        WebView model = tab.findViewById(R.id.webview);
        waitUntil(() -> shadowOf(model).getLastLoadedUrl() != null);
        assertTrue(shadowOf(model).getLastLoadedUrl().contains("file=https://images.example/3d/sagitar-2017/body.gltf"));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_tab2).getVisibility());

        // The 3D page reports the parts the user tapped on the model through its JS bridge.
        Object bridge = shadowOf(model).getJavascriptInterface("js_android");
        bridge.getClass().getMethod("getClassData", String.class).invoke(bridge,
                "{\"name\":\"左前大灯\",\"uuid\":\"u-1\",\"classlist\":[{\"position\":\"front-left\",\"gid\":\"g-941\"}]}");
        waitUntil(() -> texts(tab, R.id.tv_oe).contains("5GD941005"));
        assertEquals(List.of("左前大灯"), texts(tab.findViewById(R.id.rcy_left), R.id.tv_name));
        assertEquals(List.of("左前大灯总成"), texts(tab, R.id.tv_part));
        assertEquals("301", requestsTo("v1/mapps/maintenance/getlabels").get(0).get("model_car_id"));

        click(tab, R.id.tv_part, "左前大灯总成");
        Intent diagram = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchResultNormalActivity.class.getName(), diagram.getComponent().getClassName());
        assertEquals("941", diagram.getStringExtra("mid"));
        click(tab, R.id.tv_details, null);
        Intent details = shadowOf(page).getNextStartedActivity();
        assertEquals(PartDetailsActivity.class.getName(), details.getComponent().getClassName());
    }

    /** Opens a part's details the way a part row's "详情" does. */
    private PartDetailsActivity openPartDetails() {
        PartDetailsActivity details = startFrom(PartDetailsActivity.class,
                host -> PartDetailsActivity.start(host, "vwag", "06A115561B", "", 1, "零件号", "机油滤清器"));
        waitUntil(() -> !texts(details.findViewById(R.id.rcy_head), R.id.tv_label).isEmpty());
        return details;
    }

    @Test
    public void partDetailsShowWhenTheLabelAnswerHasNoEntryForThePart() {
        server.answer("v1/mapps/user/ugc/part/lable/get", "no_entry.json");
        try {
            PartDetailsActivity details = openPartDetails();
            // The base answer's own label stays.
            assertEquals(List.of("机油滤清器"), texts(details.findViewById(R.id.detail_rv), R.id.tv_part_standard_name));
        } finally {
            server.answer("v1/mapps/user/ugc/part/lable/get", null);
        }
    }

    @Test
    public void partDetailsShowPriceReplacementsBrandsAndVehicles() {
        PartDetailsActivity details = openPartDetails();
        View sections = details.findViewById(R.id.detail_rv);

        assertEquals("机油滤清器", text(details, R.id.tv_part_name));
        // The screen binds this view by its number.
        assertEquals(2131297388, R.id.fl_upload_pic);
        assertEquals(List.of("基本信息", "4s价格", "替换件", "知名品牌", "进口品牌", "适用车型"),
                texts(details.findViewById(R.id.rcy_head), R.id.tv_label));
        assertEquals(List.of("机油滤清器总成"), texts(sections, R.id.tv_part_standard_name));
        assertTrue(texts(sections, R.id.tv_price).containsAll(List.of("¥58.00", "¥62.00")));
        assertEquals(List.of("OX388D", "HU719/6X"), texts(sections, R.id.tv_oe));
        assertEquals(List.of("马勒", "曼牌"), texts(sections, R.id.tv_brand).subList(1, 3));
        assertEquals(List.of("大众", "斯柯达"), texts(sections, R.id.tv_market));
        // A vehicle brand folds away.
        click(sections, R.id.tv_title, "大众");
        assertEquals(List.of("斯柯达"), texts(sections, R.id.tv_market));

        details.findViewById(R.id.tv_pid).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("06A115561B", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void ownPartPhotosAreUploadedAndDeleted() throws IOException {
        PartDetailsActivity details = openPartDetails();
        Banner banner = details.findViewById(R.id.banner);
        // The part's catalogue picture and the user's own one.
        waitUntil(() -> banner.getRealCount() == 2);
        assertEquals(View.VISIBLE, banner.getVisibility());

        details.findViewById(R.id.fl_upload_pic_big).performClick();
        BottomSheetDialog pick = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        pick.findViewById(R.id.select_from_album).performClick();
        File picture = File.createTempFile("part", ".jpg");
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getAbsolutePath());
        media.setRealPath(picture.getAbsolutePath());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(media)));
        waitUntil(() -> banner.getRealCount() == 3);
        assertEquals("06A115561B", requestsTo("v2/ppypart/ugc/upload").get(0).get("pid"));

        click(banner, R.id.img_del, null);
        waitUntil(() -> requestsTo("v1/mapps/user/ugc/part/picdel").size() == 1);
        assertEquals(2, banner.getRealCount());
        assertEquals("06A115561B", requestsTo("v1/mapps/user/ugc/part/picdel").get(0).get("pid"));
    }

    /** Opens the vehicle's part search the way the vehicle page's search row does. */
    private SearchActivity openSearch() {
        SearchActivity search = startFrom(SearchActivity.class,
                host -> SearchActivity.start(host, "vw-sagitar-2017-14t", VIN, "vwag", 2, VIN));
        return search;
    }

    private static void type(Activity activity, String text) {
        ((TextView) activity.findViewById(R.id.edit)).setText(text);
    }

    @Test
    public void partNameSearchSuggestsListsAndOpensTheDiagram() {
        SearchActivity search = openSearch();
        View hot = search.findViewById(R.id.tfl_other);
        waitUntil(() -> texts(hot, View.NO_ID).contains("火花塞"));
        type(search, "机油");
        View suggestions = search.findViewById(R.id.match_rv);
        waitUntil(() -> texts(suggestions, R.id.part_name_tv).equals(List.of("机油滤清器", "机油泵")));

        click(suggestions, R.id.part_name_tv, "机油滤清器");
        View parts = search.findViewById(R.id.part_list_rv);
        waitUntil(() -> texts(parts, R.id.parts_no).equals(List.of("06A115561B")));
        assertEquals("机油滤清器", requestsTo("v1/mapps/epc/part/engine/key").get(0).get("query"));
        click(parts, R.id.parts_no, "06A115561B");
        Intent diagram = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultNormalActivity.class.getName(), diagram.getComponent().getClassName());
        assertEquals("115", diagram.getStringExtra("mid"));
    }

    @Test
    public void searchWithoutResultsSaysSo() {
        SearchActivity search = openSearch();
        type(search, "雨刮");
        search.findViewById(R.id.search).performClick();
        waitUntil(() -> search.findViewById(R.id.tips_tv).getVisibility() == View.VISIBLE);

        assertEquals("没有更多数据了", text(search, R.id.tips_tv));
        assertEquals(View.GONE, search.findViewById(R.id.part_list_rv).getVisibility());
    }

    @Test
    public void foundPartIsAddedToTheOfferCart() {
        SearchActivity search = openSearch();
        type(search, "机油滤清器");
        search.findViewById(R.id.search).performClick();
        View parts = search.findViewById(R.id.part_list_rv);
        waitUntil(() -> texts(parts, R.id.parts_no).equals(List.of("06A115561B")));

        click(parts, R.id.offer_tv, null);
        waitUntil(() -> "已加入配件单".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> added = requestsTo("v2/app/quotes/spcart/add").get(0);
        assertEquals("06A115561B", added.get("pid"));
        assertEquals("vin", added.get("type"));
    }

    @Test
    public void voiceSearchAsksForTheMicrophoneThenListensUntilTheEngineFails() {
        CarInfoDetailNewActivity page = openVehicle();
        // The page explains and asks for the microphone when it opens.
        Dialog explain = ShadowDialog.getLatestDialog();
        assertEquals("语音权限用于讯飞sdk语音识别，语音快速输入", ((TextView) explain.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(page).getNextStartedActivity(); // the system's permission prompt
        // Without the microphone the voice button does nothing.
        page.findViewById(R.id.iv_voice).performClick();
        assertEquals(explain, ShadowDialog.getLatestDialog());

        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        page.onRequestPermissionsResult(0x10, new String[] {Manifest.permission.RECORD_AUDIO},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertFalse(explain.isShowing());
        page.findViewById(R.id.iv_voice).performClick();
        Dialog listening = ShadowDialog.getLatestDialog();
        assertEquals("聆听中", ((TextView) listening.getWindow().getDecorView().findViewWithTag("title")).getText().toString());
        // Here the speech engine (iFlytek) is a stand-in that has none: it reports an error and
        // closes, and no search starts.
        settle();
        assertFalse(listening.isShowing());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void maintenanceGroupListsItsPartsAndStepsToTheNext() {
        CarInfoDetailNewActivity page = openVehicle();
        View tab = page.findViewById(R.id.container);
        waitUntil(() -> texts(tab, R.id.group_name).contains("B 保养件"));
        click(tab, R.id.group_name, "B 保养件");
        waitUntil(() -> texts(tab, R.id.sub_mid).equals(List.of("机油保养", "空调保养")));
        click(tab, R.id.sub_mid, "机油保养");
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchResultMaintenanceActivity.class.getName(), intent.getComponent().getClassName());
        SearchResultMaintenanceActivity oil = Robolectric.buildActivity(SearchResultMaintenanceActivity.class, intent).setup().get();
        View parts = oil.findViewById(R.id.recycler_view);
        waitUntil(() -> texts(parts, R.id.parts_label).equals(List.of("机油滤清器", "放油螺栓")));
        assertEquals("1/2", text(oil, R.id.title));
        assertEquals("mt-101", requestsTo("v1/mapps/epc/maintenance/struct/img").get(0).get("final_id"));
        click(parts, R.id.parts_label, "机油滤清器");
        assertEquals("06A115561B", shadowOf(oil).getNextStartedActivity().getStringExtra("pid"));

        oil.findViewById(R.id.tv_right).performClick();
        assertTrue(oil.isFinishing());
        SearchResultMaintenanceActivity ac = Robolectric.buildActivity(SearchResultMaintenanceActivity.class,
                shadowOf(oil).getNextStartedActivity()).setup().get();
        waitUntil(() -> texts(ac.findViewById(R.id.recycler_view), R.id.parts_label).equals(List.of("空调滤清器")));
        assertEquals("2/2", text(ac, R.id.title));
    }

    @Test
    public void specialPartCategoriesListTheirPartsForTheCart() {
        // The query stored that this account has special-part rights.
        PreferencesUtil.saveInt("has_special", 1);
        CarInfoDetailNewActivity page = startFrom(CarInfoDetailNewActivity.class,
                host -> CarInfoDetailNewActivity.startActivity(host, 3, "vw-sagitar-2017-14t", "vwag", VIN,
                        "速腾 2017款 280TSI 自动舒适型", "https://images.example/logo/vw.png", "", "", ""));
        assertEquals(List.of("主组分组", "专项件"), rowTexts(page.findViewById(R.id.rcy_tab), R.id.tv_content));
        click(page.findViewById(R.id.rcy_tab), R.id.tv_content, "专项件");
        View tab = page.findViewById(R.id.container);
        waitUntil(() -> texts(tab, R.id.part_name_tv).equals(List.of("车身覆盖件", "灯光")));

        // A category without rights asks for payment.
        click(tab, R.id.part_name_tv, "车身覆盖件");
        Fragment special = page.getSupportFragmentManager().findFragmentByTag("SpecialPartFragment");
        DialogFragment pay = (DialogFragment) special.getChildFragmentManager().findFragmentByTag("authority");
        assertEquals("车辆详情需付费可见\n点击'查看样例'了解详情页内容", ((TextView) pay.getView().findViewById(R.id.title)).getText().toString());
        pay.getView().findViewById(R.id.confirm).performClick();
        assertEquals(PaysTypeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        click(tab, R.id.part_name_tv, "灯光");
        assertEquals(List.of("前大灯", "雾灯"), texts(tab.findViewById(R.id.rcy), R.id.part_name_tv));
        click(tab.findViewById(R.id.rcy), R.id.part_name_tv, "前大灯");
        SpecialPartResultActivity result = Robolectric.buildActivity(SpecialPartResultActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        View parts = result.findViewById(R.id.rcy);
        waitUntil(() -> texts(parts, R.id.parts_no).equals(List.of("5GD941005", "5GD941006")));
        assertEquals("前大灯", text(result, R.id.tv));

        click(parts, R.id.offer_tv, null);
        waitUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> added = requestsTo("v2/app/quotes/spcart/add").get(0);
        assertEquals("5GD941005", added.get("pid"));
        assertEquals("cars", added.get("type"));
    }

    @Test
    public void specialPartsOfExactlyTwentyRowsAreFetchedOnce() {
        server.answer("v1/mapps/epc/part/engine/key", "twenty_parts.json");
        try {
            SpecialPartResultActivity result = startFrom(SpecialPartResultActivity.class,
                    host -> SpecialPartResultActivity.start(host, VIN, "vwag", 3, "速腾", "前大灯", "vw-sagitar-2017-14t"));
            RecyclerView parts = result.findViewById(R.id.rcy);
            waitUntil(() -> parts.getAdapter().getItemCount() >= 20);
            parts.scrollToPosition(parts.getAdapter().getItemCount() - 1);
            long end = System.currentTimeMillis() + 1000;
            waitUntil(() -> System.currentTimeMillis() > end);

            assertEquals(1, requestsTo("v1/mapps/epc/part/engine/key").size());
            assertEquals(20, ((BaseQuickAdapter<?, ?>) parts.getAdapter()).getData().size());
        } finally {
            server.answer("v1/mapps/epc/part/engine/key", null);
        }
    }

    private static PartsEntity.PartsBean.UgcPicBean photo(String id, String by, int praises, int operated) {
        PartsEntity.PartsBean.UgcPicBean photo = new PartsEntity.PartsBean.UgcPicBean();
        photo.id = id;
        photo.yc_id = "yc-" + id;
        photo.pic = "https://images.example/ugc/" + id + ".jpg";
        photo.company = by;
        photo.spot_count = praises;
        photo.block_count = 1;
        photo.is_operate = operated;
        return photo;
    }

    @Test
    public void otherUsersPartPhotosArePraisedButOwnOnesNot() {
        // Only orphan screens open this dialog, so the test opens it on a plain screen.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UgcDialogFragment.newInstance("06A115561B", "vwag", VIN, new ArrayList<>(List.of(
                photo("ugc-601", "示例汽配行", 5, 3), photo("ugc-602", "我的店", 0, 2))))
                .show(host.getSupportFragmentManager(), "ugc");
        settle();
        UgcDialogFragment dialog = (UgcDialogFragment) host.getSupportFragmentManager().findFragmentByTag("ugc");
        ViewPager pages = dialog.getView().findViewById(R.id.view_pager);
        View first = pages.getChildAt(0);
        assertEquals("来源：示例汽配行", ((TextView) first.findViewById(R.id.tv_source)).getText().toString());
        // Opening a photo is logged.
        waitUntil(() -> requestsTo("v2/ugc/part/check/log").size() >= 1);

        first.findViewById(R.id.iv_praise).performClick();
        waitUntil(() -> "6".equals(((TextView) first.findViewById(R.id.tv_praise)).getText().toString()));
        Map<String, String> praise = requestsTo("v2/v2/ugc/part/operate").get(0);
        assertEquals("spot", praise.get("operate"));
        assertEquals("ugc-601", praise.get("ugc_id"));

        pages.setCurrentItem(1);
        settle();
        View second = pages.getChildAt(1);
        second.findViewById(R.id.iv_praise).performClick();
        assertEquals("不能对自己上传的照片点赞", ShadowToast.getTextOfLatestToast());
        assertEquals(1, requestsTo("v2/v2/ugc/part/operate").size());
    }

    @Test
    public void oldSecondLevelPageListsSubGroupsAndOpensTheirDiagram() {
        GroupEntity engine = new GroupEntity();
        engine.num = "1";
        engine.groupname = "发动机";
        engine.mcid = "vw-sagitar-2017-14t";
        // Nothing in the app starts this older page any more: the test starts it directly.
        CarInfoDetailSecondActivity page = startFrom(CarInfoDetailSecondActivity.class,
                host -> CarInfoDetailSecondActivity.start(host, 2, "vwag", VIN, VIN, engine, "", "1"));
        View list = page.findViewById(R.id.second_content);
        waitUntil(() -> texts(list, R.id.sub_mid).equals(List.of("机油滤清器", "火花塞 点火线圈")));
        assertEquals("零件分类 > 发动机", text(page, R.id.title_tv));

        click(list, R.id.sub_mid, "火花塞 点火线圈");
        Intent diagram = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchResultNormalActivity.class.getName(), diagram.getComponent().getClassName());
        assertEquals("905", diagram.getStringExtra("mid"));
        assertEquals(1, diagram.getIntExtra("position", -1));
    }

    @Test
    public void newStyleDiagramLoadsItsPointsFirstAndSwitchesToTheOldStyle() {
        SearchResultActivity result = startFrom(SearchResultActivity.class,
                host -> SearchResultActivity.start(host, "", "", "", "WDDWF4KB0KR000001", "benz", 2, "", "", "83",
                        "benz-c200-2019", "83", "benz", "83-120", "", 0));
        View parts = result.findViewById(R.id.recycler_view);
        waitUntil(() -> texts(parts, R.id.tv_code).equals(List.of("A2058350047")));
        assertEquals(1, requestsTo("v2/ppycars/v3/cars/structimgs/points").size());

        click(result.findViewById(R.id.fg_group), R.id.img_switch, null);
        Intent old = shadowOf(result).getNextStartedActivity();
        assertEquals(SearchResultNormalActivity.class.getName(), old.getComponent().getClassName());
        assertTrue(result.isFinishing());
        // The brand keeps the old style from now on.
        assertEquals("oldPic", PreferencesUtil.getString("benz"));
    }

    @Test
    public void modelPickedAmongCandidatesShowsItsConfigTab() {
        // The VIN query's candidate list: the user picked this configuration.
        FuzzyEntity model = new Gson().fromJson("{\"brand\":\"大众\",\"series\":\"速腾\",\"models\":\"280TSI 自动舒适型\","
                + "\"produced_year\":\"2017\",\"engine_model\":\"CSS\",\"transmission_description\":\"7挡双离合\","
                + "\"displacement\":\"1.4T\"}", FuzzyEntity.class);
        CarInfoDetailNewActivity page = startFrom(CarInfoDetailNewActivity.class,
                host -> CarInfoDetailNewActivity.startActivity(host, 3, "vw-sagitar-2017-14t", "vwag", VIN, 7, model));
        assertEquals("大众-速腾-280TSI 自动舒适型-2017-CSS-7挡双离合", text(page, R.id.tv_title));
        assertEquals(List.of("配置详情", "主组分组", "专项件"), rowTexts(page.findViewById(R.id.rcy_tab), R.id.tv_content));
        View tab = page.findViewById(R.id.container);
        waitUntil(() -> texts(tab, R.id.group_name).contains("1 发动机"));

        click(page.findViewById(R.id.rcy_tab), R.id.tv_content, "配置详情");
        waitUntil(() -> texts(tab, R.id.tv_license).equals(List.of("沪A12345")));
        assertEquals(List.of("CSS"), texts(tab, R.id.tv_engine_model));
        // On this path the special-parts tab opens the special-parts purchase screen.
        click(page.findViewById(R.id.rcy_tab), R.id.tv_content, "专项件");
        Intent special = shadowOf(page).getNextStartedActivity();
        assertEquals(SpecialBuyActivity.class.getName(), special.getComponent().getClassName());
        assertEquals(VIN, special.getStringExtra("vin"));
    }

    @Test
    public void configDetailsShowThePickedModelsFuelType() {
        FuzzyEntity model = new Gson().fromJson("{\"brand\":\"大众\",\"series\":\"速腾\",\"displacement\":\"1.4T\","
                + "\"fuel_type\":\"汽油\"}", FuzzyEntity.class);
        CarInfoDetailNewActivity page = startFrom(CarInfoDetailNewActivity.class,
                host -> CarInfoDetailNewActivity.startActivity(host, 3, "vw-sagitar-2017-14t", "vwag", VIN, 7, model));
        View tab = page.findViewById(R.id.container);
        waitUntil(() -> texts(tab, R.id.group_name).contains("1 发动机"));

        click(page.findViewById(R.id.rcy_tab), R.id.tv_content, "配置详情");
        waitUntil(() -> texts(tab, R.id.tv_license).equals(List.of("沪A12345")));
        // The page's own details and the config tab's.
        assertEquals(List.of("汽油", "汽油"), texts(page.getWindow().getDecorView(), R.id.tv_air_type));
    }

    @Test
    public void vehiclePageIsBuiltFromTheQueryAnswerWithoutAskingAgain() throws IOException {
        // The VIN query hands over the answer it got.
        String answer;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("server/v1/mapps/epc/parse/vin/vin=" + VIN + ".json")) {
            answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        CarInfoDetailNewActivity page = startFrom(CarInfoDetailNewActivity.class,
                host -> CarInfoDetailNewActivity.startActivity(host, 2, "vw-sagitar-2017-14t", "vwag", VIN, answer));

        assertEquals("一汽-大众-速腾-2017款 280TSI 自动舒适型", text(page, R.id.tv_title));
        waitUntil(() -> texts(page.findViewById(R.id.container), R.id.group_name).contains("1 发动机"));
        assertEquals(0, requestsTo("v1/mapps/epc/parse/vin").size());
    }

    @Test
    public void unknownPartNumberShowsTheServerMessage() {
        PartDetailsActivity details = startFrom(PartDetailsActivity.class,
                host -> PartDetailsActivity.start(host, "vwag", "000000000X", "", 1, "零件号"));
        waitUntil(() -> "未找到该零件".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("000000000X", text(details, R.id.title));
        assertTrue(texts(details.findViewById(R.id.rcy_head), R.id.tv_label).isEmpty());
    }
}
