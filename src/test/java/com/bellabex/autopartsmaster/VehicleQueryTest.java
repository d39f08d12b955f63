package com.bellabex.autopartsmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.car.CarInfoDetailNewActivity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.entity.UserInfoEntity;
import com.bellabex.autopartsmaster.pay.commodity.PaysTypeActivity;
import com.bellabex.autopartsmaster.query.frame.FrameQueryActivity;
import com.bellabex.autopartsmaster.query.frame.dialog.FuzzyDialog;
import com.bellabex.autopartsmaster.query.frame.history.VinHistoryActivity;
import com.bellabex.autopartsmaster.query.model.ModelQueryActivity;
import com.bellabex.autopartsmaster.query.ocr.OcrQueryActivity;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Map;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Finding a vehicle: by VIN or plate on the query screen, from the query history, through the
 * choices an ambiguous VIN asks for, and the paywall when the account may not query.
 */
public class VehicleQueryTest extends AppTest {

    static final String AUTH_CHECK = "v1/mapps/special/auth/check";
    static final String PARSE_VIN = "v1/mapps/epc/parse/vin";

    /** Stores account A as logged in, the way LoginPresenter does after a login. */
    static void logIn() {
        UserDataEntity user = new UserDataEntity();
        user.uid = "1f3a9c0e5b7d42e8a6c1d0b9e8f7a601";
        user.hashid = "6d2e8b1c4a9f47d3b5e0c2a1f9d8e7b6";
        user.username = PHONE;
        user.mobile = PHONE;
        PreferencesUtil.saveUserData(user);
        PreferencesUtil.savePhone(PHONE);
        UserInfoEntity.UserInfo info = new UserInfoEntity.UserInfo();
        info.nickname = "张三";
        info.mobile = PHONE;
        info.company_name = "示例汽配商行";
        info.group_id = "1";
        PreferencesUtil.saveUserInfo(info);
    }

    /** The query screen as the home tab's search box opens it, once its brand chips are shown. */
    private static FrameQueryActivity openQueryScreen() {
        FrameQueryActivity activity = Robolectric.buildActivity(FrameQueryActivity.class,
                new Intent(Robolectric.setupActivity(Activity.class), FrameQueryActivity.class)).setup().get();
        TagFlowLayout brands = activity.findViewById(R.id.brand_fl);
        waitUntil(() -> brands.getChildCount() > 0);
        return activity;
    }

    private static void search(FrameQueryActivity activity, String text) {
        ((TextView) activity.findViewById(R.id.search)).setText(text);
        click(activity, R.id.search_tv);
    }

    /** Clicks the view; the looper runs first, as bound clicks ignore a second tap until it has. */
    private static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next started screen of activity and checks its class. */
    private static Intent waitForStart(Activity activity, Class<?> screen) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** The text of the tag at position of a tag layout. */
    private static String tagText(TagFlowLayout tags, int position) {
        View tag = tags.getChildAt(position);
        while (!(tag instanceof TextView)) {
            tag = ((ViewGroup) tag).getChildAt(0);
        }
        return ((TextView) tag).getText().toString();
    }

    /** Waits until activity shows the dialog fragment with tag. */
    private static void waitForDialog(FragmentActivity activity, String tag) {
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
    }

    /** Clicks row position of the list listId inside root once the list shows it. */
    private static void clickRow(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        waitUntil(() -> list.getChildCount() > position);
        list.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The root view of the dialog fragment with tag, once it is shown. */
    private static View dialogView(FragmentActivity activity, String tag) {
        waitForDialog(activity, tag);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag))
                .getDialog().getWindow().getDecorView();
    }

    @Test
    public void typedVinOpensTheVehicleWhenAuthorised() {
        logIn();
        server.answer(AUTH_CHECK, "authorised.json");
        try {
            FrameQueryActivity activity = openQueryScreen();
            search(activity, "lsgpc52u6af102345");
            Intent detail = waitForStart(activity, CarInfoDetailNewActivity.class);

            assertEquals("LSGPC52U6AF102345", detail.getStringExtra("vin"));
            assertEquals("buick", detail.getStringExtra("brand"));
            assertEquals("buick-lacrosse-2010-24", detail.getStringExtra("mcid"));
            assertEquals("LSGPC52U6AF102345", requestsTo(AUTH_CHECK).get(0).get("vin"));
        } finally {
            server.answer(AUTH_CHECK, null);
        }
    }

    @Test
    public void vinQueryWithoutAuthorityShowsThePaywall() {
        logIn();
        FrameQueryActivity activity = openQueryScreen();
        search(activity, "LSGPC52U6AF102345");
        waitForDialog(activity, "authority");

        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void typedPlateWithPickedProvinceFindsItsVehicle() {
        logIn();
        server.answer(AUTH_CHECK, "authorised.json");
        try {
            FrameQueryActivity activity = openQueryScreen();
            click(activity, R.id.rl_left);
            Dialog provinces = ShadowDialog.getLatestDialog();
            provinces.findViewById(R.id.rl_left).performClick();
            clickRow(provinces.getWindow().getDecorView(), R.id.rcy, 0);
            assertEquals("京", ((TextView) activity.findViewById(R.id.tv_license)).getText().toString());
            search(activity, "A12345");
            Intent detail = waitForStart(activity, CarInfoDetailNewActivity.class);

            assertEquals("京A12345", requestsTo(PARSE_VIN).get(0).get("vin"));
            assertEquals("LSGPC52U6AF102345", detail.getStringExtra("vin"));
        } finally {
            server.answer(AUTH_CHECK, null);
        }
    }

    @Test
    public void unknownPlateOpensThePlateScreenWithTheNotFoundPanel() {
        logIn();
        FrameQueryActivity activity = openQueryScreen();
        search(activity, "沪B99999");
        Intent plate = waitForStart(activity, OcrQueryActivity.class);

        assertEquals("num", plate.getStringExtra("type"));
        assertEquals("沪B99999", plate.getStringExtra("carNo"));
        assertTrue(plate.getBooleanExtra("isRequest", false));
    }

    @Test
    public void guestSearchGoesToLoginAndInvalidInputIsRejected() {
        FrameQueryActivity activity = openQueryScreen();
        search(activity, "LSGPC52U6AF102345");
        assertEquals(com.bellabex.autopartsmaster.login.LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        logIn();
        search(activity, "LSGPC52U6AF1");
        assertEquals("输入 17 位VIN车架号或车牌号", ShadowToast.getTextOfLatestToast());
        assertEquals(0, requestsTo(PARSE_VIN).size());
    }

    @Test
    public void brandChipAppliesItsShortVinRuleAndOffersTheMatchingVins() {
        logIn();
        server.answer(AUTH_CHECK, "authorised.json");
        try {
            FrameQueryActivity activity = openQueryScreen();
            TagFlowLayout brands = activity.findViewById(R.id.brand_fl);
            brands.getChildAt(1).performClick();
            assertEquals(View.GONE, activity.findViewById(R.id.rl_left).getVisibility());
            search(activity, "AA1234");
            assertEquals("奔驰支持后8位车架号查询", ShadowToast.getTextOfLatestToast());

            search(activity, "AA123456");
            clickRow(dialogView(activity, "vin_cornet"), R.id.vin_select_rv, 1);
            Intent detail = waitForStart(activity, CarInfoDetailNewActivity.class);

            Map<String, String> first = requestsTo(PARSE_VIN).get(0);
            assertEquals("benz", first.get("brandCode"));
            assertEquals("AA123456", first.get("vin"));
            assertEquals("WDDHF5GB5AA123456", detail.getStringExtra("vin"));
            assertEquals("benz-e-2010-e260", detail.getStringExtra("mcid"));
        } finally {
            server.answer(AUTH_CHECK, null);
        }
    }

    @Test
    public void vinWithSeveralConfigurationsAsksForTheModel() {
        logIn();
        server.answer(AUTH_CHECK, "authorised.json");
        try {
            FrameQueryActivity activity = openQueryScreen();
            search(activity, "LBVPH1104KSN12345");
            clickRow(dialogView(activity, "vin_model"), R.id.vin_select_rv, 1);
            Intent detail = waitForStart(activity, CarInfoDetailNewActivity.class);

            assertEquals("bmw-x1-2019-xdrive25li", requestsTo(PARSE_VIN).get(1).get("mcid"));
            assertEquals("bmw-x1-2019-xdrive25li", detail.getStringExtra("mcid"));
            assertTrue(PreferencesUtil.getString("LBVPH1104KSN12345").contains("\"isSelect\":true"));
        } finally {
            server.answer(AUTH_CHECK, null);
        }
    }

    @Test
    public void unresolvedVinOffersSimilarModels() {
        logIn();
        server.answer(AUTH_CHECK, "authorised.json");
        try {
            FrameQueryActivity activity = openQueryScreen();
            search(activity, "LGBH52E05KY123456");
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof FuzzyDialog && ShadowDialog.getLatestDialog().isShowing());
            clickRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.rcy, 0);
            Intent detail = waitForStart(activity, CarInfoDetailNewActivity.class);

            assertEquals("nissan", requestsTo("v1/mapps/epc/fuzzy/vin").get(0).get("brandCode"));
            assertEquals(3, detail.getIntExtra("from", 0));
            assertEquals("nissan-sylphy-2019-16", detail.getStringExtra("mcid"));
        } finally {
            server.answer(AUTH_CHECK, null);
        }
    }

    @Test
    public void recentQueryIsShownAndRunsAgainOnTap() {
        logIn();
        server.answer(AUTH_CHECK, "authorised.json");
        try {
            FrameQueryActivity activity = openQueryScreen();
            RecyclerView history = activity.findViewById(R.id.recycler_view);
            waitUntil(() -> history.getChildCount() == 3);
            assertEquals("LSGPC52U6AF102345 - 别克", ((TextView) history.getChildAt(0).findViewById(R.id.vin)).getText().toString());
            clickRow(activity.getWindow().getDecorView(), R.id.recycler_view, 0);
            Intent detail = waitForStart(activity, CarInfoDetailNewActivity.class);

            assertEquals("buick", requestsTo(PARSE_VIN).get(0).get("brandCode"));
            assertEquals("LSGPC52U6AF102345", detail.getStringExtra("vin"));
        } finally {
            server.answer(AUTH_CHECK, null);
        }
    }

    @Test
    public void fullHistoryFiltersByBrandAndRunsAnEntry() {
        logIn();
        server.answer(AUTH_CHECK, "authorised.json");
        try {
            FrameQueryActivity query = openQueryScreen();
            RecyclerView recent = query.findViewById(R.id.recycler_view);
            waitUntil(() -> recent.getChildCount() == 3);
            clickRow(query.getWindow().getDecorView(), R.id.recycler_view, 2);
            Intent all = waitForStart(query, VinHistoryActivity.class);

            VinHistoryActivity activity = Robolectric.buildActivity(VinHistoryActivity.class, all).setup().get();
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            waitUntil(() -> list.getChildCount() == 5);
            TagFlowLayout brands = activity.findViewById(R.id.brand_fl);
            assertEquals("宝马", tagText(brands, 2));
            brands.getChildAt(2).performClick();
            waitUntil(() -> list.getChildCount() == 2);
            clickRow(activity.getWindow().getDecorView(), R.id.recycler_view, 1);
            clickRow(dialogView(activity, "vin_model"), R.id.vin_select_rv, 1);
            Intent detail = waitForStart(activity, CarInfoDetailNewActivity.class);

            assertEquals("bmw", requestsTo("v2/search/vins/more").get(1).get("brandCode"));
            assertEquals("bmw-x1-2019-xdrive25li", detail.getStringExtra("mcid"));
            // The choice is kept under the VIN, where the detail page and the next query read it.
            assertTrue(PreferencesUtil.getString("LBVPH1104KSN12345").contains("\"isSelect\":true"));
        } finally {
            server.answer(AUTH_CHECK, null);
        }
    }

    @Test
    public void usedUpFreeQueriesOfferMembershipOrASharedQuery() {
        logIn();
        FrameQueryActivity activity = openQueryScreen();
        search(activity, "LHGCR2650E8012345");
        dialogView(activity, "share").findViewById(R.id.buy_ll).performClick();
        assertEquals(PaysTypeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        search(activity, "LHGCR2650E8012345");
        dialogView(activity, "share").findViewById(R.id.share_tv).performClick();
        // The share service stand-in has no WeChat: the app reports the failed share.
        waitUntil(() -> "分享遇到问题了，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, requestsTo(AUTH_CHECK).size());
        assertEquals(0, requestsTo("v1/mapps/user/gold/share").size());

        // A WeChat payment that WeChat reports back re-runs the query with the typed VIN.
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(new PayResp());
        waitUntil(() -> requestsTo(PARSE_VIN).size() == 3);
        assertEquals("LHGCR2650E8012345", requestsTo(PARSE_VIN).get(2).get("vin"));
    }

    /** The home screen's query tab, after its start. */
    private static MainActivity openHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Waits for the brand grid of the model tree and taps the first brand named name. */
    private static void pickBrand(ModelQueryActivity activity, String name) {
        RecyclerView grid = activity.findViewById(R.id.brand_recycler_view);
        View[] row = new View[1];
        waitUntil(() -> {
            for (int i = 0; i < grid.getChildCount() && row[0] == null; i++) {
                TextView brand = grid.getChildAt(i).findViewById(R.id.brand);
                if (brand != null && name.equals(brand.getText().toString())) {
                    row[0] = grid.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        row[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the model tree's level titled title and picks its choice at position. */
    private static void pickLevel(ModelQueryActivity activity, String title, int position) {
        RecyclerView levels = activity.findViewById(R.id.recycler_view);
        waitUntil(() -> levels.getChildCount() == 1
                && ((TextView) levels.getChildAt(0).findViewById(R.id.title)).getText().toString().equals(title));
        clickRow(levels.getChildAt(0), R.id.recycler_view, position);
    }

    @Test
    public void modelTreeLeadsFromBrandToTheVehicle() {
        logIn();
        server.answer(AUTH_CHECK, "authorised.json");
        try {
            MainActivity home = openHome();
            click(home, R.id.rl_6);
            Intent start = waitForStart(home, ModelQueryActivity.class);

            ModelQueryActivity activity = Robolectric.buildActivity(ModelQueryActivity.class, start).setup().get();
            pickBrand(activity, "宝马");
            assertEquals("已选品牌：宝马", ((TextView) activity.findViewById(R.id.brand)).getText().toString());
            pickLevel(activity, "选择车系", 0);
            pickLevel(activity, "选择年款", 0);
            pickLevel(activity, "选择车型", 1);
            Intent detail = waitForStart(activity, CarInfoDetailNewActivity.class);

            assertEquals(3, detail.getIntExtra("from", 0));
            assertEquals("bmw-x1-2019-xdrive25li", detail.getStringExtra("mcid"));
            assertEquals("宝马-X1-2019-xDrive25Li 豪华型", detail.getStringExtra("carModel"));
        } finally {
            server.answer(AUTH_CHECK, null);
        }
    }

    @Test
    public void recognisedBrandStartsTheTreeAndUnpaidModelShowsThePaywall() {
        logIn();
        Intent start = new Intent(Robolectric.setupActivity(Activity.class), ModelQueryActivity.class);
        start.putExtra("aiBrand", "宝马");
        start.putExtra("url", "https://images.example/upload/car-20231114.jpg");
        ModelQueryActivity activity = Robolectric.buildActivity(ModelQueryActivity.class, start).setup().get();
        pickLevel(activity, "选择车系", 0);
        pickLevel(activity, "选择年款", 0);
        pickLevel(activity, "选择车型", 1);
        waitForDialog(activity, "authority");

        waitUntil(() -> requestsTo("v1/mapps/robot/v1/vin").size() == 3);
        assertEquals("https://images.example/upload/car-20231114.jpg", requestsTo("v1/mapps/robot/v1/vin").get(0).get("url"));
        assertEquals("bmw", requestsTo("v1/mapps/epc/cars/model").get(0).get("brandCode"));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void modelTreeOpenedWithAVinShowsItsModelYear() {
        // As the recognition screen's "select the car" starts it: a 2005 car and a 2017 car.
        ModelQueryActivity old = Robolectric.buildActivity(ModelQueryActivity.class,
                new Intent(Robolectric.setupActivity(Activity.class), ModelQueryActivity.class)
                        .putExtra("vin", "LSVAM418752184847")).setup().get();
        assertEquals("此车架号生产日期为2005年", text(old, R.id.tv_year));
        ModelQueryActivity recent = Robolectric.buildActivity(ModelQueryActivity.class,
                new Intent(Robolectric.setupActivity(Activity.class), ModelQueryActivity.class)
                        .putExtra("vin", "LFV2A21K8H4012345")).setup().get();
        assertEquals("此车架号生产日期为2017年", text(recent, R.id.tv_year));
    }

    @Test
    public void demoVehicleOpensFromTheHomeTabWithoutAnAccount() {
        MainActivity home = openHome();
        click(home, R.id.rl_used);
        Intent start = waitForStart(home, CarInfoDetailNewActivity.class);

        CarInfoDetailNewActivity demo = Robolectric.buildActivity(CarInfoDetailNewActivity.class, start).setup().get();
        TextView title = demo.findViewById(R.id.tv_title);
        waitUntil(() -> title.getText().length() > 0);
        assertEquals("北京奔驰-GLK级-2013款 GLK 300 4MATIC 豪华型", title.getText().toString());
        Map<String, String> query = requestsTo(PARSE_VIN).get(0);
        assertEquals("LE4GG8BB7DL262958", query.get("vin"));
        assertEquals("benz", query.get("brandCode"));
        assertEquals(start.getStringExtra("mcid"), query.get("mcid"));
    }

    @Test
    public void vinWithUnknownBrandAsksForTheBrandAndQueriesAgain() {
        logIn();
        server.answer(AUTH_CHECK, "authorised.json");
        try {
            FrameQueryActivity activity = openQueryScreen();
            search(activity, "LFV3B28R8K3654321");
            Intent pick = waitForStart(activity, ModelQueryActivity.class);
            assertTrue(pick.getBooleanExtra("needBrand", false));

            ModelQueryActivity brands = Robolectric.buildActivity(ModelQueryActivity.class, pick).setup().get();
            pickBrand(brands, "奥迪");
            assertTrue(brands.isFinishing());
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(brands).getResultIntent());
            Intent detail = waitForStart(activity, CarInfoDetailNewActivity.class);

            assertEquals("audi", requestsTo(PARSE_VIN).get(1).get("brandCode"));
            assertEquals("audi-a4l-2019-40tfsi", detail.getStringExtra("mcid"));
        } finally {
            server.answer(AUTH_CHECK, null);
        }
    }
}
