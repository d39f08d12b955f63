package com.bellabex.autopartsmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.entity.UserInfoEntity;
import com.bellabex.autopartsmaster.login.LoginActivity;
import com.bellabex.autopartsmaster.offer.OfferCartActivity;
import com.bellabex.autopartsmaster.ocr.OcrBDActivity;
import com.bellabex.autopartsmaster.pay.commodity.PaysTypeActivity;
import com.bellabex.autopartsmaster.query.brand.BrandQueryActivity;
import com.bellabex.autopartsmaster.query.brand.detail.BrandPartDetailActivity;
import com.bellabex.autopartsmaster.query.brand.reuslt.QueryBrandResultActivity;
import com.bellabex.autopartsmaster.query.brand.reuslt.dialog.ScreenDialog;
import com.bellabex.autopartsmaster.query.parts.choose.ChoosePartActivity;
import com.bellabex.autopartsmaster.query.parts.details.PartDetailsActivity;
import com.bellabex.autopartsmaster.query.parts.query.MultiplePartFragment;
import com.bellabex.autopartsmaster.query.parts.query.PartsQueryActivity;
import com.bellabex.autopartsmaster.query.parts.query.precise.PartScanActivity;
import com.bellabex.autopartsmaster.query.parts.query.precise.PartsPreciseQueryFragment;
import com.bellabex.autopartsmaster.query.parts.query.precise.history.PartHistoryActivity;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.widget.ConfirmBuyDialogFragment;
import com.bellabex.autopartsmaster.widget.SampleDialogFragment;
import com.bellabex.autopartsmaster.widget.ShowResultDialogFragment;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.telnero.view.VinCameraView;

import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Part-number, brand and OE queries: the 零件号 tab with its history, the history screen, the brand
 * part detail, the old brand/OE query and the old part query.
 */
public class PartNumberQueryTest extends AppTest {

    private static final String UID = "1f3a9c0e5b7d42e8a6c1d0b9e8f7a601";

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

    /** Stores account A's profile, as a member or not (the stand-in's account A is not). */
    private static void storeProfile(boolean member) {
        UserInfoEntity.UserInfo info = new UserInfoEntity.UserInfo();
        info.mobile = PHONE;
        info.group_id = "1";
        info.ismember = member ? 1 : 0;
        PreferencesUtil.saveUserInfo(info);
    }

    /** Opens the home screen and its 零件号 tab, once its recent searches have loaded. */
    private static PartsPreciseQueryFragment openPartsTab(MainActivity main) {
        main.findViewById(R.id.tab_parts).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PartsPreciseQueryFragment tab = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PartsPreciseQueryFragment) {
                tab = (PartsPreciseQueryFragment) fragment;
            }
        }
        // The recent searches (or, with none, the example panel) come first.
        View history = tab.getView().findViewById(R.id.history_rv);
        View example = tab.getView().findViewById(R.id.example_layout);
        waitUntil(() -> ((RecyclerView) history).getAdapter() != null || example.getVisibility() == View.VISIBLE);
        return tab;
    }

    /** The texts of a list's rows (each row's TextView with id). */
    private static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** The value of the field name of owner (what a screen keeps from an answer). */
    private static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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

    private static void search(View tab, String partNumber) {
        ((TextView) tab.findViewById(R.id.edit)).setText(partNumber);
        click(tab.findViewById(R.id.search_tv));
    }

    private static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void searchPartNumberShowsGroupsAndOpensBrandPartWhenAuthorised() {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = openPartsTab(main).getView();
        RecyclerView history = tab.findViewById(R.id.history_rv);
        waitUntil(() -> history.getChildCount() == 3);
        assertEquals("0242236562 博世 火花塞", rowText(history, 0, R.id.vin));
        assertEquals("查看全部历史记录", rowText(history, 2, R.id.vin));

        search(tab, "06H905115B");
        RecyclerView groups = tab.findViewById(R.id.part_search_rv);
        waitUntil(() -> groups.getChildCount() == 2);
        assertEquals(View.GONE, history.getVisibility());
        assertEquals("为您找到原厂OE号结果1个", rowText(groups, 0, R.id.part_search_classify_title_tv));
        assertEquals("为您找到品牌编号结果2个", rowText(groups, 1, R.id.part_search_classify_title_tv));
        RecyclerView articles = groups.getChildAt(1).findViewById(R.id.part_search_classify_rv);
        assertEquals("OE : ZSE032", rowText(articles, 1, R.id.tv_oe));

        server.answer("v1/mapps/epc/part/base/info", "part_search_paid.json");
        try {
            articles.getChildAt(1).performClick();
            waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        } finally {
            server.answer("v1/mapps/epc/part/base/info", null);
        }
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(BrandPartDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("ZSE032", detail.getStringExtra(BrandPartDetailActivity.BRAND_PART_ARTICLE));
        assertEquals("BERU", detail.getStringExtra(BrandPartDetailActivity.BRAND_PART_MATCHCODE));
        assertEquals("a2049", detail.getStringExtra(BrandPartDetailActivity.BRAND_PART_ID));
        assertEquals("part_search", requestsTo("v1/mapps/epc/part/base/info").get(0).get("query_type"));
    }

    @Test
    public void unpaidPartShowsPaywallThatLeadsToPayment() {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PartsPreciseQueryFragment fragment = openPartsTab(main);
        search(fragment.getView(), "0242236562");
        RecyclerView groups = fragment.getView().findViewById(R.id.part_search_rv);
        waitUntil(() -> groups.getChildCount() == 1);
        RecyclerView articles = groups.getChildAt(0).findViewById(R.id.part_search_classify_rv);
        articles.getChildAt(0).performClick();
        waitUntil(() -> fragment.getChildFragmentManager().findFragmentByTag("authority") != null);

        ShowResultDialogFragment paywall =
                (ShowResultDialogFragment) fragment.getChildFragmentManager().findFragmentByTag("authority");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).peekNextStartedActivity());
        click(paywall.getView().findViewById(R.id.confirm));
        assertEquals(PaysTypeActivity.class.getName(), nextStarted(main));
    }

    @Test
    public void unknownPartNumberShowsNotFound() {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = openPartsTab(main).getView();
        search(tab, "XYZ000");
        TextView error = tab.findViewById(R.id.error_result_tv);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);

        assertEquals("抱歉，没有找到与此零件号相关的信息", error.getText().toString());
        assertEquals(View.GONE, tab.findViewById(R.id.part_search_rv).getVisibility());
        assertEquals("XYZ000", requestsTo("v2/search/part_list").get(0).get("pid"));
    }

    @Test
    public void emptyHistoryArrivingAfterTheTabIsGoneIsDropped() {
        // A guest has no recent searches. The tab asks for them as its view is made, and is
        // removed before the answer comes.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PartsPreciseQueryFragment tab = new PartsPreciseQueryFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        host.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();

        // Exceptions in request callbacks go to RxJava's handler: on a phone they end the app.
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            waitUntil(() -> requestsTo("v2/search/history/part_accuracy").size() == 1);
            settle();
        } finally {
            RxJavaPlugins.reset();
        }
        assertEquals(List.of(), crashes);
    }

    @Test
    public void guestSeesExamplePanelAndMustLogInToSearch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = openPartsTab(main).getView();
        waitUntil(() -> tab.findViewById(R.id.example_layout).getVisibility() == View.VISIBLE);

        shadowOf(main).clearNextStartedActivities();
        search(tab, "0242236562");
        assertEquals(LoginActivity.class.getName(), nextStarted(main));
        assertEquals(0, requestsTo("v2/search/part_list").size());
    }

    @Test
    public void scannedPartNumberIsSearched() {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = openPartsTab(main).getView();
        shadowOf(main).clearNextStartedActivities();
        click(tab.findViewById(R.id.scan_iv));
        Intent scanner = shadowOf(main).getNextStartedActivity();
        assertEquals(OcrBDActivity.class.getName(), scanner.getComponent().getClassName());
        assertEquals("oe", scanner.getStringExtra("type"));

        // What the scanner hands back once it has read a part number (no camera here).
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("content", "0242236562"));
        RecyclerView groups = tab.findViewById(R.id.part_search_rv);
        waitUntil(() -> groups.getChildCount() == 1);
        assertEquals("0242236562", ((TextView) tab.findViewById(R.id.edit)).getText().toString());
        assertEquals("0242236562", requestsTo("v2/search/part_list").get(0).get("pid"));
    }

    @Test
    public void historyShowAllOpensHistoryScreen() {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView history = openPartsTab(main).getView().findViewById(R.id.history_rv);
        waitUntil(() -> history.getChildCount() == 3);
        shadowOf(main).clearNextStartedActivities();
        history.getChildAt(2).performClick();

        assertEquals(PartHistoryActivity.class.getName(), nextStarted(main));
    }

    @Test
    public void historyScreenGroupsByDateAndFiltersByBrand() {
        logIn();
        PartHistoryActivity activity = Robolectric.buildActivity(PartHistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getChildCount() == 5);
        assertEquals("2024-05-20", rowText(list, 0, R.id.content_tv));
        assertEquals("90915YZZE1 - 丰田", rowText(list, 2, R.id.vin));
        assertEquals("2024-05-18", rowText(list, 3, R.id.content_tv));

        ViewGroup brands = activity.findViewById(R.id.brand_fl);
        assertEquals(4, brands.getChildCount());
        click(brands.getChildAt(2));
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("toyota", requestsTo("v2/search/parts/more").get(1).get("brandCode"));

        click(list.getChildAt(1));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PartDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("toyota", detail.getStringExtra("brand"));
        assertEquals("90915YZZE1", detail.getStringExtra("pid"));
    }

    private static BrandPartDetailActivity openBrandPart(String article, String matchcode, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandPartDetailActivity.class)
                .putExtra(BrandPartDetailActivity.BRAND_PART_ARTICLE, article)
                .putExtra(BrandPartDetailActivity.BRAND_PART_MATCHCODE, matchcode)
                .putExtra(BrandPartDetailActivity.BRAND_PART_ID, id);
        return Robolectric.buildActivity(BrandPartDetailActivity.class, intent).setup().get();
    }

    @Test
    public void paidBrandPartShowsSpecsAndAddsItsOeToTheCart() {
        logIn();
        server.answer("v2/articles/details", "ZSE032_paid.json");
        BrandPartDetailActivity activity;
        try {
            activity = openBrandPart("ZSE032", "BERU", "a2049");
            waitUntil(() -> "ZSE032".contentEquals(((TextView) activity.findViewById(R.id.part_info_num_tv)).getText()));
        } finally {
            server.answer("v2/articles/details", null);
        }
        TextView count = activity.findViewById(R.id.count_tv);
        waitUntil(() -> "3".contentEquals(count.getText()));
        assertEquals("点火线圈", ((TextView) activity.findViewById(R.id.part_info_name_tv)).getText().toString());
        RecyclerView sections = activity.findViewById(R.id.part_section_rv);
        assertEquals("4014427054291", rowText(sections, 0, R.id.ea_number_tv));
        RecyclerView tabs = activity.findViewById(R.id.part_tab_rv);
        assertEquals(4, tabs.getAdapter().getItemCount());

        click(tabs.getChildAt(1));
        assertEquals("06H905115B", rowText(sections, 0, R.id.oe_number_tv));
        click(sections.getChildAt(0).findViewById(R.id.offer_tv));
        waitUntil(() -> "4".contentEquals(count.getText()));
        Map<String, String> added = requestsTo("v2/app/quotes/spcart/add").get(0);
        assertEquals("06H905115B", added.get("pid"));
        assertEquals("大众", added.get("brand"));
        assertEquals("260.00", added.get("price"));
        assertEquals("a2049", requestsTo("v2/articles/article_priority").get(0).get("id"));

        click(activity.findViewById(R.id.favorite_cart_iv));
        assertEquals(OfferCartActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void unpaidBrandPartIsDimmedBehindPaywallThatShowsASample() {
        logIn();
        // The home screen has fetched the sample pictures.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> PreferencesUtil.getImage().article != null);
        BrandPartDetailActivity activity = openBrandPart("ZSE032", "BERU", null);
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("authority") != null);
        shadowOf(Looper.getMainLooper()).idle();

        ShowResultDialogFragment paywall =
                (ShowResultDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("authority");
        assertEquals("品牌件详情需付费可见\n点击'查看样例'了解详情页内容",
                ((TextView) paywall.getView().findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dim_result_iv).getVisibility());
        assertEquals(0, requestsTo("v2/articles/article_priority").size());
        click(paywall.getView().findViewById(R.id.cancel));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("simple") instanceof SampleDialogFragment);
    }

    @Test
    public void unknownBrandPartShowsFailureView() {
        logIn();
        BrandPartDetailActivity activity = openBrandPart("NOPE01", "BERU", null);
        waitUntil(() -> activity.findViewById(R.id.part_detail_result).getVisibility() == View.VISIBLE);

        assertNull(activity.getSupportFragmentManager().findFragmentByTag("authority"));
    }

    @Test
    public void oldBrandAndOeQueryKeepTheirOwnHistoriesAndOpenResults() {
        logIn();
        storeProfile(true);
        BrandQueryActivity activity = Robolectric.buildActivity(BrandQueryActivity.class).setup().get();
        RecyclerView history = activity.findViewById(R.id.recycler_view);
        waitUntil(() -> history.getChildCount() == 2);
        assertEquals("ZSE032", rowText(history, 1, R.id.vin));
        click(history.getChildAt(0));
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(QueryBrandResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("0986221057", result.getStringExtra(QueryBrandResultActivity.SEARCH_CONTENT));
        assertEquals(0, result.getIntExtra(QueryBrandResultActivity.SEARCH_TYPE, -1));

        click(activity.findViewById(R.id.oe_rl));
        waitUntil(() -> history.getChildCount() == 1 && "06H905115B".equals(rowText(history, 0, R.id.vin)));
        TextView search = activity.findViewById(R.id.search);
        search.setText("06h905115b");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        result = shadowOf(activity).getNextStartedActivity();
        assertEquals("06H905115B", result.getStringExtra(QueryBrandResultActivity.SEARCH_CONTENT));
        assertEquals(1, result.getIntExtra(QueryBrandResultActivity.SEARCH_TYPE, -1));
    }

    @Test
    public void oldBrandQueryShowsNotFoundAndAsksNonMembersToPay() {
        logIn();
        storeProfile(true);
        BrandQueryActivity activity = Robolectric.buildActivity(BrandQueryActivity.class).setup().get();
        TextView search = activity.findViewById(R.id.search);
        search.setText("NOPE01");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        TextView message = activity.findViewById(R.id.search_result);
        waitUntil(() -> message.getVisibility() == View.VISIBLE);
        assertEquals("未找到相关品牌件", message.getText().toString());

        storeProfile(false);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, requestsTo("v2/articles/engine_search").size());
        Fragment pay = activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(pay instanceof ConfirmBuyDialogFragment);
        click(pay.getView().findViewById(R.id.confirm));
        assertEquals(PaysTypeActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void oeResultsFilterBySupplierAndOpenDetailOrAddToCart() {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QueryBrandResultActivity.class)
                .putExtra(QueryBrandResultActivity.SEARCH_CONTENT, "06H905115B")
                .putExtra(QueryBrandResultActivity.SEARCH_TYPE, 1);
        QueryBrandResultActivity activity = Robolectric.buildActivity(QueryBrandResultActivity.class, intent).setup().get();
        RecyclerView parts = activity.findViewById(R.id.parts_rv);
        waitUntil(() -> parts.getChildCount() == 2);
        assertEquals("大众 奥迪 ", rowText(parts, 0, R.id.supplier_name_tv));
        assertEquals("ZSE032", rowText(parts, 1, R.id.brand_number_tv));

        // The filter sheet shows the suppliers handed to it with their answer.
        waitUntil(() -> field(field(activity, "mScreenDialog"), "mEntity") != null);
        click(activity.findViewById(R.id.filter_tv));
        ScreenDialog filter = (ScreenDialog) activity.getSupportFragmentManager().findFragmentByTag("screen");
        RecyclerView suppliers = filter.getView().findViewById(R.id.brand_rv);
        assertEquals("贝鲁", rowText(suppliers, 1, R.id.name_tv));
        click(suppliers.getChildAt(1));
        waitUntil(() -> parts.getChildCount() == 1);
        Map<String, String> filtered = requestsTo("v2/articles/oe_engine_search").get(1);
        assertEquals("BERU", filtered.get("supplier_matchcode"));
        assertEquals("all", filtered.get("manufacturer_matchcode"));

        TextView count = activity.findViewById(R.id.count_tv);
        waitUntil(() -> "3".contentEquals(count.getText()));
        click(parts.getChildAt(0).findViewById(R.id.offer_tv));
        waitUntil(() -> "4".contentEquals(count.getText()));
        assertEquals("ZSE032", requestsTo("v2/app/quotes/spcart/add").get(0).get("pid"));

        click(parts.getChildAt(0));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrandPartDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("BERU", detail.getStringExtra(BrandPartDetailActivity.BRAND_PART_MATCHCODE));
    }

    @Test
    public void filterSheetOpenWhenTheResultScreenIsRecreatedComesBackEmpty() {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QueryBrandResultActivity.class)
                .putExtra(QueryBrandResultActivity.SEARCH_CONTENT, "06H905115B")
                .putExtra(QueryBrandResultActivity.SEARCH_TYPE, 1);
        ActivityController<QueryBrandResultActivity> controller =
                Robolectric.buildActivity(QueryBrandResultActivity.class, intent).setup();
        waitUntil(() -> field(field(controller.get(), "mScreenDialog"), "mEntity") != null);
        click(controller.get().findViewById(R.id.filter_tv));

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        ScreenDialog restored = (ScreenDialog) controller.get().getSupportFragmentManager().findFragmentByTag("screen");
        assertEquals(0, ((RecyclerView) restored.getView().findViewById(R.id.brand_rv)).getAdapter().getItemCount());
    }

    /** Types a part number into the old query screen and presses Enter. */
    private static void enterPartNumber(PartsQueryActivity activity, String number) {
        TextView search = activity.findViewById(R.id.et_search);
        search.setText(number);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void oldPartQueryForOneBrandListsHitsToChooseFrom() {
        logIn();
        storeProfile(true);
        PartsQueryActivity activity = Robolectric.buildActivity(PartsQueryActivity.class).setup().get();
        RecyclerView history = activity.findViewById(R.id.recycler_view_history);
        RecyclerView brands = activity.findViewById(R.id.recycler_view_brand);
        waitUntil(() -> history.getChildCount() == 2 && brands.getAdapter() != null);
        assertEquals("06H905115B - 大众", rowText(history, 0, R.id.vin));

        click(activity.findViewById(R.id.tv_brand));
        assertEquals("全部品牌", rowText(brands, 0, R.id.name));
        assertEquals("大众", rowText(brands, 2, R.id.name));
        click(brands.getChildAt(2));
        assertEquals(View.GONE, activity.findViewById(R.id.brand_list_rl).getVisibility());
        enterPartNumber(activity, "1K0615301");
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent choose = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChoosePartActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals("vwag", requestsTo("v2/ppypart/parts_list").get(0).get("brand"));

        ChoosePartActivity chooser = Robolectric.buildActivity(ChoosePartActivity.class, choose).setup().get();
        assertEquals("共找到2个结果", ((TextView) chooser.findViewById(R.id.tv_count)).getText().toString());
        RecyclerView hits = chooser.findViewById(R.id.recycler_view_part);
        assertEquals("1K0615301AB", rowText(hits, 1, R.id.tv_pid));
        assertEquals("制动盘（通风）", rowText(hits, 1, R.id.tv_structname));

        click(hits.getChildAt(1));
        Intent detail = shadowOf(chooser).getNextStartedActivity();
        assertEquals(PartDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("vwag", detail.getStringExtra("brand"));
        assertEquals("1K0615301AB", detail.getStringExtra("pid"));
    }

    @Test
    public void oldPartQueryInSeveralBrandsAsksWhichOne() {
        logIn();
        storeProfile(true);
        PartsQueryActivity activity = Robolectric.buildActivity(PartsQueryActivity.class).setup().get();
        enterPartNumber(activity, "06H905115B");
        waitUntil(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        MultiplePartFragment picker = (MultiplePartFragment) activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rows = picker.getView().findViewById(R.id.rv_brand);
        waitUntil(() -> rows.getChildCount() == 2);
        click(rows.getChildAt(1));

        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PartDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("audi", detail.getStringExtra("brand"));
        assertEquals("06H905115B", detail.getStringExtra("pid"));
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void oldPartQuerySearchesFromTheKeyboardSearchKey() {
        logIn();
        storeProfile(true);
        PartsQueryActivity activity = Robolectric.buildActivity(PartsQueryActivity.class).setup().get();
        TextView search = activity.findViewById(R.id.et_search);
        search.setText("06H905115B");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof MultiplePartFragment);
    }

    @Test
    public void oldPartQueryLetsNonMembersTryOnlyTheSample() {
        logIn();
        storeProfile(false);
        PartsQueryActivity activity = Robolectric.buildActivity(PartsQueryActivity.class).setup().get();
        RecyclerView history = activity.findViewById(R.id.recycler_view_history);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, history.getChildCount());
        assertEquals("4L0941029AC - 奥迪", rowText(history, 0, R.id.vin));

        enterPartNumber(activity, "06H905115B");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof ConfirmBuyDialogFragment);
        enterPartNumber(activity, "4L0941029AC");
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("audi", shadowOf(activity).getNextStartedActivity().getStringExtra("brand"));
        assertEquals(1, requestsTo("v2/ppypart/parts_brand_determination").size());
        assertEquals(0, requestsTo("v2/search/parts").size());
    }

    @Test
    public void oldPartScanOpensCameraAndOffersAlbumImport() {
        PartScanActivity activity = Robolectric.buildActivity(PartScanActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.aevs_vin_cameraview) instanceof VinCameraView);

        // No recognition engine here: nothing is read from the camera, and the screen stays open.
        click(activity.findViewById(R.id.btn_import));
        assertEquals(PictureSelectorSupporterActivity.class.getName(), nextStarted(activity));
        assertFalse(activity.isFinishing());
    }

    /** Taps the right-hand drawable (the bin) of a history heading. */
    private static void tapBin(View heading) {
        float x = heading.getWidth() - heading.getPaddingRight() - 1;
        heading.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        heading.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text the screen's prompt shows. */
    private static String promptText(Activity activity) {
        ViewGroup prompt = activity.findViewById(R.id.prompt);
        for (int i = 0; i < prompt.getChildCount(); i++) {
            if (prompt.getChildAt(i) instanceof TextView) {
                return ((TextView) prompt.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void oldQueryClearsOnlyTheHistoryOfTheChosenMode() {
        logIn();
        storeProfile(true);
        BrandQueryActivity activity = Robolectric.buildActivity(BrandQueryActivity.class).setup().get();
        RecyclerView history = activity.findViewById(R.id.recycler_view);
        click(activity.findViewById(R.id.oe_rl));
        waitUntil(() -> history.getChildCount() == 1 && "06H905115B".equals(rowText(history, 0, R.id.vin)));

        tapBin(activity.findViewById(R.id.history));
        Fragment confirm = activity.getSupportFragmentManager().getFragments().get(0);
        click(confirm.getView().findViewById(R.id.confirm));
        waitUntil(() -> "清除成功".equals(promptText(activity)));

        assertEquals(View.GONE, activity.findViewById(R.id.history_layout).getVisibility());
        assertEquals(1, requestsTo("v2/history/articles_oenumber_empty").size());
        assertEquals(0, requestsTo("v2/history/articles_number_empty").size());
    }
}
