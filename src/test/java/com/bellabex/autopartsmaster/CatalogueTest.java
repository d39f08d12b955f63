package com.bellabex.autopartsmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.bellabex.autopartsmaster.car.CarInfoDetailNewActivity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.query.vin.search.result.SearchResultNormalActivity;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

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
        PreferencesUtil.saveUserData(user);
        PreferencesUtil.savePhone(PHONE);
        // The VIN query stores that this account may open VIN catalogues.
        PreferencesUtil.saveInt("has_vin", 1);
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

    /** Lets the screen lay out what changed (layout passes wait for the next frame). */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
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
    }
}
