package com.bellabex.autopartsmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.login.LoginActivity;
import com.bellabex.autopartsmaster.ocr.OcrBDActivity;
import com.bellabex.autopartsmaster.pay.commodity.PaysTypeActivity;
import com.bellabex.autopartsmaster.query.brand.detail.BrandPartDetailActivity;
import com.bellabex.autopartsmaster.query.parts.query.precise.PartsPreciseQueryFragment;
import com.bellabex.autopartsmaster.query.parts.query.precise.history.PartHistoryActivity;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.widget.ShowResultDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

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

    /** Opens the home screen and its 零件号 tab. */
    private static PartsPreciseQueryFragment openPartsTab(MainActivity main) {
        main.findViewById(R.id.tab_parts).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PartsPreciseQueryFragment) {
                return (PartsPreciseQueryFragment) fragment;
            }
        }
        throw new AssertionError("no part-number tab");
    }

    /** The texts of a list's rows (each row's TextView with id). */
    private static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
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
}
