package com.bellabex.autopartsmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.entity.UserInfoEntity;
import com.bellabex.autopartsmaster.mine.crm.CrmEnterActivity;
import com.bellabex.autopartsmaster.mine.crm.FlowDetailsActivity;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The agents' CRM (mine/crm): the dashboard, clue and customer lists, the public pool, a
 * customer's details, creating customers, follow-ups and payment orders.
 */
public class CrmTest extends AppTest {

    static final String UID = "1f3a9c0e5b7d42e8a6c1d0b9e8f7a601";
    static final String HASHID = "6d2e8b1c4a9f47d3b5e0c2a1f9d8e7b6";

    /** Stores account A as LoginPresenter does after a login. */
    static void logIn() {
        UserDataEntity user = new UserDataEntity();
        user.uid = UID;
        user.hashid = HASHID;
        user.mobile = PHONE;
        user.username = PHONE;
        PreferencesUtil.saveUserData(user);
        PreferencesUtil.savePhone(PHONE);
        try (Reader in = new InputStreamReader(CrmTest.class.getClassLoader()
                .getResourceAsStream("server/v2/userinfo/uid=" + UID + ".json"), StandardCharsets.UTF_8)) {
            PreferencesUtil.saveUserInfo(new Gson().fromJson(
                    JsonParser.parseReader(in).getAsJsonObject().get("data"), UserInfoEntity.UserInfo.class));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity the intent names, as Android would. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The dashboard as the "客户" entry of the mine tab opens it. */
    private CrmEnterActivity openDashboard() {
        logIn();
        return open(CrmEnterActivity.class, new Intent(RuntimeEnvironment.getApplication(), CrmEnterActivity.class));
    }

    @Test
    public void mineClientEntryAsksForLocationThenOpensDashboard() {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.client_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // The only screen started is Android's permission prompt.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main.findViewById(R.id.client_layout).performClick();
        assertEquals(CrmEnterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dashboardShowsMonthFiguresCalendarAndLatestFollowUps() {
        CrmEnterActivity dashboard = openDashboard();
        waitUntil(() -> "5".equals(text(dashboard, R.id.tv_month_add)));

        assertEquals("12", text(dashboard, R.id.tv_month_flow));
        assertEquals("4", text(dashboard, R.id.tv_month_clue_add));
        assertEquals("2", text(dashboard, R.id.tv_month_pay_add));
        assertEquals("36", text(dashboard, R.id.tv_month_in));
        RecyclerView flows = dashboard.findViewById(R.id.rcy_list);
        waitUntil(() -> flows.getChildCount() == 2);
        assertEquals("嘉定鑫达汽配商行", text(flows.getChildAt(0), R.id.tv_write_title));
        assertEquals("主营车系：大众；丰田", text(flows.getChildAt(0), R.id.tv_car));
        RecyclerView days = dashboard.findViewById(R.id.rcy_data);
        waitUntil(() -> days.getAdapter().getItemCount() == 33);
    }

    @Test
    public void followUpMoreOpensTheCustomersRecords() {
        CrmEnterActivity dashboard = openDashboard();
        RecyclerView flows = dashboard.findViewById(R.id.rcy_list);
        waitUntil(() -> flows.getChildCount() == 2);
        flows.getChildAt(0).findViewById(R.id.tv_more).performClick();

        FlowDetailsActivity details = open(FlowDetailsActivity.class, shadowOf(dashboard).getNextStartedActivity());
        RecyclerView records = details.findViewById(R.id.rcy);
        waitUntil(() -> records.getChildCount() == 3);
        assertEquals("嘉定鑫达汽配商行", text(records.getChildAt(0), R.id.tv_write_title));
        assertEquals("首次拜访，留了名片", text(records.getChildAt(2), R.id.tv_remark));
        assertEquals("1001", requestsTo("v2/crm_api/visit/handler_user_visit_list").get(0).get("customer_id"));
    }
}
