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
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;


import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.entity.UserInfoEntity;
import com.bellabex.autopartsmaster.mine.client.ClientViewModel;
import com.bellabex.autopartsmaster.mine.client.PhotoVideoActivity;
import com.bellabex.autopartsmaster.mine.client.bigpic.BigPicActivity;
import com.bellabex.autopartsmaster.mine.client.map.MapActivity;
import com.bellabex.autopartsmaster.mine.crm.CRMClientDetailsActivity;
import com.bellabex.autopartsmaster.mine.crm.CRMClientListActivity;
import com.bellabex.autopartsmaster.mine.crm.CRMFlowDetailsActivity;
import com.bellabex.autopartsmaster.mine.crm.CRMOrderActivity;
import com.bellabex.autopartsmaster.mine.crm.CRMWriteFlowActivity;
import com.bellabex.autopartsmaster.mine.crm.ClientPublicActivity;
import com.bellabex.autopartsmaster.mine.crm.ClueListActivity;
import com.bellabex.autopartsmaster.mine.crm.CrmCameraCardActivity;
import com.bellabex.autopartsmaster.mine.crm.CrmCreateActivity;
import com.bellabex.autopartsmaster.mine.crm.CrmEnterActivity;
import com.bellabex.autopartsmaster.mine.crm.FlowDetailsActivity;
import com.bellabex.autopartsmaster.mine.crm.SelectAboutCompanyActivity;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.widget.ConfirmDialogFragment;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
        } catch (IOException e) {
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

    /** The dashboard as the "客户" entry of the mine tab opens it. */
    private CrmEnterActivity openDashboard() {
        logIn();
        return open(CrmEnterActivity.class, new Intent(RuntimeEnvironment.getApplication(), CrmEnterActivity.class));
    }

    @Test
    public void mineClientEntryShowsForAgentsAsksForLocationThenOpensDashboard() {
        // Account B manages no customers: the "客户" entry is hidden.
        UserDataEntity other = new UserDataEntity();
        other.uid = "2c4b8d1e6a0f43c9b7d2e1f0a9c8b702";
        other.hashid = "7e3f9c2d5b0a48e4c6f1d3b2a0e9f8c7";
        other.mobile = PHONE_NO_ROLE;
        other.username = PHONE_NO_ROLE;
        PreferencesUtil.saveUserData(other);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        main.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View entry = main.findViewById(R.id.client_layout);
        waitUntil(() -> entry.getVisibility() == View.GONE);
        // Account A is an agent: back on the tab, the entry shows.
        logIn();
        home.pause().resume();
        waitUntil(() -> entry.getVisibility() == View.VISIBLE);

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

    /** The dashboard entry's screen, opened with the values the dashboard hands on. */
    private <T extends Activity> T openFromDashboard(int entry, Class<T> type) {
        CrmEnterActivity dashboard = openDashboard();
        dashboard.findViewById(entry).performClick();
        return open(type, shadowOf(dashboard).getNextStartedActivity());
    }

    /** Waits until the list shows count rows (the empty view aside). */
    static RecyclerView rows(Activity activity, int id, int count) {
        RecyclerView list = activity.findViewById(id);
        waitUntil(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return list;
    }

    /** The value of the screen's field name (what it keeps from an answer). */
    static Object field(Object screen, String name) {
        try {
            Field field = screen.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Types a keyword into the list's search box and presses the keyboard's search key. */
    static void search(Activity activity, String keyword) {
        TextView input = activity.findViewById(R.id.input_search);
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void customerListFiltersByCityAndLabel() {
        CRMClientListActivity customers = openFromDashboard(R.id.rl_client_list, CRMClientListActivity.class);
        assertEquals("客户列表", text(customers, R.id.tv_title));
        RecyclerView list = rows(customers, R.id.rcy, 2);
        assertEquals("嘉定鑫达汽配商行", text(list.getChildAt(0), R.id.tv_company));
        assertEquals("距离1.2km", text(list.getChildAt(0), R.id.tv_distance));
        assertEquals("客户", text(list.getChildAt(0), R.id.tv_left));
        assertEquals("付费用户", text(list.getChildAt(1), R.id.tv_left));
        // The filter sheet shows the options the list keeps from their answer.
        waitUntil(() -> field(customers, "dialogData") != null);

        customers.findViewById(R.id.ll_high_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View filter = customers.getSupportFragmentManager().findFragmentByTag("search").getView();
        ((TextView) filter.findViewById(R.id.et_city)).setText("嘉定");
        filter.findViewById(R.id.rl_label).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView labels = customers.getSupportFragmentManager().findFragmentByTag("label").getView().findViewById(R.id.rv_list);
        assertEquals("即将流失", text(labels.getChildAt(1), R.id.tv_name));
        labels.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("重要", text(filter, R.id.tv_label));
        filter.findViewById(R.id.tv_confirm).performClick();

        rows(customers, R.id.rcy, 1);
        Map<String, String> request = requestsTo("v2/crm_api/customer/customers").get(1);
        assertEquals("嘉定", request.get("city"));
        assertEquals("重要", request.get("user_label"));
    }

    @Test
    public void calibratingACustomersPositionSendsItAndReloads() {
        CRMClientListActivity customers = openFromDashboard(R.id.rl_client_list, CRMClientListActivity.class);
        RecyclerView list = rows(customers, R.id.rcy, 2);
        list.getChildAt(0).findViewById(R.id.rl_client_location).performClick();
        Dialog calibrate = ShadowDialog.getLatestDialog();
        assertEquals("位置校准", text(calibrate.findViewById(android.R.id.content), R.id.tv_title));
        calibrate.findViewById(R.id.tv_confirm).performClick();

        waitUntil(() -> requestsTo("v2/crm_api/customer/customers").size() == 2);
        Map<String, String> put = requestsTo("v2/crm_api/account/post_put_crm_user").get(0);
        assertEquals("1001", put.get("customer_id"));
        assertEquals("c1a2b3d4e5f60718293a4b5c6d7e8f01", put.get("customer_uuid"));
        // No location fix here: the position is the one the dashboard handed on.
        assertEquals("0", put.get("lat"));
    }

    @Test
    public void clueListSearchesByKeywordAndFilters() {
        ClueListActivity clues = openFromDashboard(R.id.rl_clue_list, ClueListActivity.class);
        RecyclerView list = rows(clues, R.id.rcy, 2);
        assertEquals("闵行恒通汽修厂", text(list.getChildAt(0), R.id.tv_company));
        assertEquals("来源： 地推", text(list.getChildAt(0), R.id.tv_from_name));
        assertEquals("使用平台：手机端", text(list.getChildAt(1), R.id.tv_user_platform));

        search(clues, "恒通");
        rows(clues, R.id.rcy, 1);
        search(clues, "没有这家");
        waitUntil(() -> ((RecyclerView) clues.findViewById(R.id.rcy)).getAdapter().getItemCount() == 1
                && clues.findViewById(R.id.tips_tv) != null);
        assertEquals("没有这家", requestsTo("v2/crm_api/customer/clues").get(2).get("keyword"));

        search(clues, "");
        rows(clues, R.id.rcy, 2);
        // The filter sheet shows the options the list keeps from their answer.
        waitUntil(() -> field(clues, "dialogData") != null);
        clues.findViewById(R.id.ll_high_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View filter = clues.getSupportFragmentManager().findFragmentByTag("search").getView();
        ((TextView) filter.findViewById(R.id.et_city)).setText("闵行");
        filter.findViewById(R.id.rl_label).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView labels = clues.getSupportFragmentManager().findFragmentByTag("label").getView().findViewById(R.id.rv_list);
        labels.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        filter.findViewById(R.id.tv_confirm).performClick();

        rows(clues, R.id.rcy, 1);
        Map<String, String> request = requestsTo("v2/crm_api/customer/clues").get(4);
        assertEquals("闵行", request.get("city"));
        assertEquals("重要", request.get("user_label"));
    }

    @Test
    public void publicPoolListsCustomersAndCopiesAPhone() {
        ClientPublicActivity pool = openFromDashboard(R.id.rl_client_ocean_list, ClientPublicActivity.class);
        RecyclerView list = rows(pool, R.id.rcy, 2);
        assertEquals("松江顺发汽配", text(list.getChildAt(0), R.id.tv_company));
        assertEquals("主营车系: 经销商", text(list.getChildAt(1), R.id.tv_car_type));
        list.getChildAt(0).findViewById(R.id.tv_name_phone).performClick();

        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertEquals("13611110004", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        list.getChildAt(0).performClick();
        Intent details = shadowOf(pool).getNextStartedActivity();
        assertEquals(CRMClientDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("3001", details.getStringExtra("id"));
    }

    /** A customer's details, opened by tapping its row in the list the dashboard opens. */
    private CRMClientDetailsActivity openDetails(int entry, Class<? extends Activity> listType, int row) {
        Activity list = openFromDashboard(entry, listType);
        RecyclerView rows = list.findViewById(R.id.rcy);
        waitUntil(() -> rows.getChildCount() > row && rows.getChildAt(row).findViewById(R.id.tv_company) != null);
        rows.getChildAt(row).performClick();
        CRMClientDetailsActivity details = open(CRMClientDetailsActivity.class, shadowOf(list).getNextStartedActivity());
        waitUntil(() -> !text(details, R.id.tv_company).isEmpty());
        return details;
    }

    static String promptText(Activity activity) {
        ViewGroup prompt = activity.findViewById(R.id.prompt);
        for (int i = 0; i < prompt.getChildCount(); i++) {
            if (prompt.getChildAt(i) instanceof TextView) {
                return ((TextView) prompt.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void customerDetailsShowInfoPicturesAndFollowUps() {
        CRMClientDetailsActivity details = openDetails(R.id.rl_client_list, CRMClientListActivity.class, 0);
        assertEquals("嘉定鑫达汽配商行", text(details, R.id.tv_company));
        assertEquals("王建国-13611110001", text(details, R.id.tv_name));
        assertEquals("主营车系：大众丰田", text(details, R.id.tv_job_type));
        assertEquals("开通账户", text(details, R.id.tv_open_user));
        RecyclerView queries = details.findViewById(R.id.rcy_vin);
        assertEquals(2, queries.getAdapter().getItemCount());
        waitUntil(() -> details.findViewById(R.id.tv_pic).getVisibility() == View.VISIBLE);

        details.findViewById(R.id.tv_order_list).performClick();
        RecyclerView followUps = details.findViewById(R.id.rcy_sate);
        assertEquals(View.VISIBLE, followUps.getVisibility());
        waitUntil(() -> followUps.getChildCount() == 2);
        assertEquals("首次拜访，留了名片", text(followUps.getChildAt(1), R.id.tv_remark));

        details.findViewById(R.id.tv_pic).performClick();
        Intent pictures = shadowOf(details).getNextStartedActivity();
        assertEquals(BigPicActivity.class.getName(), pictures.getComponent().getClassName());
        assertEquals("https://images.example/crm/1001-shop.jpg", pictures.getStringArrayListExtra("urls").get(0));
    }

    @Test
    public void customerDetailsAreAskedForAtTheUsersPosition() {
        CRMClientDetailsActivity details = openDetails(R.id.rl_client_list, CRMClientListActivity.class, 0);
        Map<String, String> request = requestsTo("v2/crm_api/customer/post_get_customer_detail").get(0);
        assertEquals(details.getIntent().getStringExtra("latitude"), request.get("lat"));
        assertEquals("1001", request.get("customer_id"));
    }

    @Test
    public void labellingACustomerReloadsItsDetails() {
        CRMClientDetailsActivity details = openDetails(R.id.rl_client_list, CRMClientListActivity.class, 0);
        details.findViewById(R.id.tv_sign_2).performClick();

        waitUntil(() -> requestsTo("v2/crm_api/customer/post_get_customer_detail").size() >= 2);
        Map<String, String> label = requestsTo("v2/crm_api/account/post_put_user_label").get(0);
        assertEquals("即将流失", label.get("user_label"));
        assertEquals("1001", label.get("customer_id"));
    }

    @Test
    public void tappingTheNameOffersToDialTheCustomer() {
        CRMClientDetailsActivity details = openDetails(R.id.rl_client_list, CRMClientListActivity.class, 0);
        details.findViewById(R.id.tv_name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ConfirmDialogFragment call = (ConfirmDialogFragment) details.getSupportFragmentManager().findFragmentByTag("");
        assertEquals("确认拨打13611110001吗？", text(call.getView(), R.id.message));
        call.getView().findViewById(R.id.confirm).performClick();

        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13611110001", dial.getDataString());
    }

    @Test
    public void openingAnAccountAsksForTheSmsCode() {
        CRMClientDetailsActivity details = openDetails(R.id.rl_client_list, CRMClientListActivity.class, 0);
        details.findViewById(R.id.rl_open_user).performClick();
        Dialog code = ShadowDialog.getLatestDialog();
        assertEquals("验证码将发送至13611110001", text(code.findViewById(android.R.id.content), R.id.tv_phone));
        code.findViewById(R.id.tv_code).performClick();
        waitUntil(() -> !requestsTo("v2/smsverify").isEmpty());
        assertEquals("13611110001", requestsTo("v2/smsverify").get(0).get("mobile"));

        ((TextView) code.findViewById(R.id.et_code)).setText("123456");
        code.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> "开通成功".equals(promptText(details)));
        Map<String, String> register = requestsTo("v2/crm_api/customer/post_get_registered_customer").get(0);
        assertEquals("1001", register.get("customer_id"));
        assertEquals("123456", register.get("verify"));
    }

    @Test
    public void aWrongSmsCodeShowsTheServersMessageAndKeepsTheButton() {
        CRMClientDetailsActivity details = openDetails(R.id.rl_client_list, CRMClientListActivity.class, 0);
        details.findViewById(R.id.rl_open_user).performClick();
        Dialog code = ShadowDialog.getLatestDialog();
        ((TextView) code.findViewById(R.id.et_code)).setText("654321");
        code.findViewById(R.id.tv_confirm).performClick();

        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(details.findViewById(R.id.rl_open_user).isClickable());
    }

    @Test
    public void activatingAClueTurnsItIntoALead() {
        CRMClientDetailsActivity details = openDetails(R.id.rl_clue_list, ClueListActivity.class, 0);
        assertEquals("线索客户", text(details, R.id.tv_kehu));
        assertEquals("激活账户", text(details, R.id.tv_open_user));
        details.findViewById(R.id.rl_open_user).performClick();

        waitUntil(() -> "激活成功 \n 并已转线索".equals(promptText(details)));
        assertEquals("d2b3c4d5e6f70819304a5b6c7d8e9f01",
                requestsTo("v2/crm_api/customer/post_activation_customer").get(0).get("customer_uuid"));
    }

    @Test
    public void writingAFollowUpForAPickedCustomer() {
        SelectAboutCompanyActivity pick = openFromDashboard(R.id.rl_flow_visit, SelectAboutCompanyActivity.class);
        rows(pick, R.id.rcy, 2);
        pick.findViewById(R.id.tv_client).performClick();
        RecyclerView customers = rows(pick, R.id.rcy, 2);
        waitUntil(() -> "嘉定鑫达汽配商行".equals(text(customers.getChildAt(0), R.id.tv_company)));
        customers.getChildAt(0).performClick();

        CRMWriteFlowActivity write = open(CRMWriteFlowActivity.class, shadowOf(pick).getNextStartedActivity());
        waitUntil(() -> "嘉定鑫达汽配商行".equals(text(write, R.id.tv_company)));
        write.findViewById(R.id.rl_type).performClick();
        Dialog type = ShadowDialog.getLatestDialog();
        type.findViewById(R.id.tv_visit).performClick();
        type.findViewById(R.id.tv_confirm).performClick();
        assertEquals("访问", text(write, R.id.tv_type));
        ((TextView) write.findViewById(R.id.input)).setText("客户想了解年卡，下周带资料再访");
        shadowOf(Looper.getMainLooper()).idle();
        write.findViewById(R.id.tv_btn).performClick();

        waitUntil(write::isFinishing);
        Map<String, String> visit = requestsTo("v2/crm_api/visit/handler_new_visit").get(0);
        assertEquals("1001", visit.get("customer_id"));
        assertEquals("访问", visit.get("visit_type"));
        assertEquals("客户想了解年卡，下周带资料再访", visit.get("user_remark"));
        assertEquals("跟进记录已提交", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFollowUpFormListsEarlierFollowUps() {
        CRMClientDetailsActivity details = openDetails(R.id.rl_client_list, CRMClientListActivity.class, 0);
        details.findViewById(R.id.rl_write).performClick();
        CRMWriteFlowActivity write = open(CRMWriteFlowActivity.class, shadowOf(details).getNextStartedActivity());
        // Nothing can be sent before a contact type is picked.
        assertFalse(write.findViewById(R.id.tv_btn).isClickable());

        RecyclerView history = rows(write, R.id.rcy_history, 2);
        assertEquals("2024-05-06 09:40", text(history.getChildAt(1), R.id.tv_time));
        history.getChildAt(1).performClick();
        CRMFlowDetailsActivity record = open(CRMFlowDetailsActivity.class, shadowOf(write).getNextStartedActivity());
        assertEquals("嘉定鑫达汽配商行", text(record, R.id.tv_company));
        assertEquals("首次拜访，留了名片", text(record, R.id.tv_der));
    }

    @Test
    public void paymentOrdersListAndSearch() {
        CRMOrderActivity orders = openFromDashboard(R.id.rl_pay_list, CRMOrderActivity.class);
        assertEquals("支付列表", text(orders, R.id.tv_title));
        RecyclerView list = rows(orders, R.id.rcy, 2);
        assertEquals("浦东永盛汽车配件", text(list.getChildAt(0), R.id.tv_company));
        assertEquals("获得提成：¥ 198.00", text(list.getChildAt(0), R.id.tv_get_money));
        list.getChildAt(1).findViewById(R.id.tv_name_phone).performClick();
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertEquals("13611110001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        search(orders, "永盛");
        rows(orders, R.id.rcy, 1);
        assertEquals("永盛", requestsTo("v2/crm_api/order/handler_user_order_list").get(1).get("keyword"));
    }

    /** Ticks the given rows of the bottom sheet shown under tag, then confirms it. */
    static void pickInSheet(AppCompatActivity activity, String tag, int... rows) {
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
        RecyclerView list = sheet.findViewById(R.id.rv_list);
        for (int row : rows) {
            list.getChildAt(row).performClick();
        }
        sheet.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A photo file, as the camera screen would hand back. */
    static String photoFile() {
        try {
            File file = File.createTempFile("shop", ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void creatingACustomerWithPlaceModelsPlatformAndPhoto() {
        CrmCreateActivity create = openFromDashboard(R.id.rl_add_client, CrmCreateActivity.class);
        assertEquals("开户", text(create, R.id.title));
        ((TextView) create.findViewById(R.id.et_phone)).setText("13611110007");
        ((TextView) create.findViewById(R.id.et_name)).setText("陈伟");
        ((TextView) create.findViewById(R.id.et_company)).setText("徐汇兴旺汽配");
        // The model and platform sheets are built from answers the screen keeps without showing
        // them: wait for the answers themselves, not only for their requests to go out.
        ClientViewModel model = ViewModelProviders.of(create).get(ClientViewModel.class);
        waitUntil(() -> model.mCarModelData.getValue() != null && model.platformData.getValue() != null
                && ((RecyclerView) create.findViewById(R.id.rcy_option)).getChildCount() == 3);

        create.findViewById(R.id.tv_car).performClick();
        pickInSheet(create, "car", 0, 2);
        assertEquals("大众,本田", text(create, R.id.tv_car));
        create.findViewById(R.id.tv_car_town).performClick();
        pickInSheet(create, "platform", 1);
        assertEquals("手机端", text(create, R.id.tv_car_town));

        // The map screen hands back the place tapped in its list.
        create.findViewById(R.id.tv_city).performClick();
        Intent map = shadowOf(create).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        PoiItem place = new PoiItem("B0FFG1", new LatLonPoint(31.1702, 121.4367), "兴旺汽配", "漕溪路190号");
        place.setProvinceName("上海市");
        place.setCityName("上海市");
        place.setAdName("徐汇区");
        shadowOf(create).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("address", place));
        assertEquals("上海市 上海市 徐汇区", text(create, R.id.tv_city));
        assertEquals("漕溪路190号", text(create, R.id.et_address));

        // The photo screen hands back the file the camera wrote; it is uploaded at once.
        RecyclerView pictures = create.findViewById(R.id.rcy_pic);
        pictures.getChildAt(0).performClick();
        Intent photo = shadowOf(create).getNextStartedActivity();
        assertTrue(photo.getBooleanExtra("crmCreate", false));
        ArrayList<String> shot = new ArrayList<>(Collections.singletonList(photoFile()));
        shadowOf(create).receiveResult(photo, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picList", shot));
        waitUntil(() -> pictures.getAdapter().getItemCount() == 2);

        create.findViewById(R.id.tv_create).performClick();
        Dialog code = ShadowDialog.getLatestDialog();
        ((TextView) code.findViewById(R.id.et_code)).setText("123456");
        code.findViewById(R.id.tv_confirm).performClick();
        waitUntil(create::isFinishing);

        Map<String, String> created = requestsTo("v2/crm_api/account/post_set_user").get(0);
        assertEquals("13611110007", created.get("username"));
        assertEquals("徐汇兴旺汽配", created.get("company"));
        assertEquals("上海市 上海市 徐汇区", created.get("city"));
        assertEquals("修理厂", created.get("user_group"));
        assertEquals("1", created.get("open_007_account"));
        assertEquals("开通成功", promptText(create));
    }

    @Test
    public void anIncompleteFormIsNotSent() {
        CrmCreateActivity create = openFromDashboard(R.id.rl_add_client, CrmCreateActivity.class);
        ((TextView) create.findViewById(R.id.et_phone)).setText("13611110007");
        create.findViewById(R.id.tv_save).performClick();

        assertEquals("请先上传图片", ShadowToast.getTextOfLatestToast());
        assertEquals(0, requestsTo("v2/crm_api/account/post_set_user").size());
        assertFalse(create.isFinishing());
    }

    @Test
    public void aPhoneThatIsAlreadyACustomerIsPointedOut() {
        CrmCreateActivity create = openFromDashboard(R.id.rl_add_client, CrmCreateActivity.class);
        ((TextView) create.findViewById(R.id.et_phone)).setText("13611110001");

        waitUntil(() -> "该手机号已是客户：嘉定鑫达汽配商行（跟进人张三）".equals(promptText(create)));
        assertEquals("13611110001", requestsTo("v2/crm_api/account/post_check_phone_number").get(0).get("username"));
    }

    @Test
    public void editingACustomerStartsFromItsDetails() {
        CRMClientDetailsActivity details = openDetails(R.id.rl_client_list, CRMClientListActivity.class, 0);
        details.findViewById(R.id.rl_call_phone).performClick();
        CrmCreateActivity edit = open(CrmCreateActivity.class, shadowOf(details).getNextStartedActivity());
        assertEquals("修改信息", text(edit, R.id.title));
        waitUntil(() -> "王建国".equals(text(edit, R.id.et_name))
                && ((RecyclerView) edit.findViewById(R.id.rcy_pic)).getAdapter().getItemCount() == 3);
        assertEquals("大众,丰田", text(edit, R.id.tv_car));
        assertFalse(edit.findViewById(R.id.et_phone).isEnabled());
        // The company of a certified customer is locked.
        assertFalse(edit.findViewById(R.id.et_company).isEnabled());

        ((TextView) edit.findViewById(R.id.et_name)).setText("王建军");
        edit.findViewById(R.id.tv_save).performClick();
        waitUntil(edit::isFinishing);
        Map<String, String> update = requestsTo("v2/crm_api/account/post_put_crm_user").get(0);
        assertEquals("1001", update.get("customer_id"));
        assertEquals("王建军", update.get("full_name"));
    }

    @Test
    public void theBusinessCardOpensTheCardCameraWhenTheCameraIsGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CrmCreateActivity create = openFromDashboard(R.id.rl_add_client, CrmCreateActivity.class);
        create.findViewById(R.id.img_card).performClick();

        Intent camera = shadowOf(create).getNextStartedActivityForResult().intent;
        open(CrmCameraCardActivity.class, camera);
        // The camera engine's stand-in does not start here, so no card is read.
        assertEquals("OCR核心激活失败，ErrorCode:-1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBusinessCardWithoutAnAnsweredCameraPromptAsksToAllowIt() {
        CrmCreateActivity create = openFromDashboard(R.id.rl_add_client, CrmCreateActivity.class);
        // The screen's own start-up prompt is unanswered, so Android answers the card's with no result.
        create.findViewById(R.id.img_card).performClick();

        assertEquals("缺少权限无法使用,请在设置中开启", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
    }

    /** The screen the new customer form starts for the entry id (the map or the photo screen). */
    private Intent startedByCreateForm(int entry) {
        CrmCreateActivity create = openFromDashboard(R.id.rl_add_client, CrmCreateActivity.class);
        if (entry == R.id.rcy_pic) {
            ((RecyclerView) create.findViewById(entry)).getChildAt(0).performClick();
        } else {
            create.findViewById(entry).performClick();
        }
        return shadowOf(create).getNextStartedActivityForResult().intent;
    }

    @Test
    public void theMapPicksACityFromTheBundledListWhenThereIsNoFix() {
        MapActivity map = open(MapActivity.class, startedByCreateForm(R.id.tv_map));
        assertEquals("选择地址", text(map, R.id.title));
        map.findViewById(R.id.tv_city).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker provinces = findFirst(picker.getWindow().getDecorView(), NumberPicker.class);
        assertEquals(Arrays.asList("北京市", "上海市", "广东省", "浙江省", "江苏省"), Arrays.asList(provinces.getDisplayedValues()));
        provinces.setValue(1);
        ViewGroup titleBar = (ViewGroup) ((ViewGroup) provinces.getParent().getParent()).getChildAt(0);
        titleBar.getChildAt(2).performClick();

        assertEquals("上海市", text(map, R.id.tv_city));
        // Without a fix and a keyword there is nothing to search around.
        assertEquals(0, ((RecyclerView) map.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    static <T extends View> T findFirst(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = findFirst(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void thePhotoScreenOffersPhotosOnlyAndNeedsACameraApp() {
        PhotoVideoActivity photo = open(PhotoVideoActivity.class, startedByCreateForm(R.id.rcy_pic));
        assertEquals(View.GONE, photo.findViewById(R.id.video_tv).getVisibility());
        photo.findViewById(R.id.photo_tv).performClick();

        assertEquals("未找到可用的相机", ShadowToast.getTextOfLatestToast());
        assertFalse(photo.isFinishing());
    }

    @Test
    public void withoutAnAccountTheDashboardKeepsZeroFiguresAndAnEmptyList() {
        CrmEnterActivity dashboard = open(CrmEnterActivity.class, new Intent(RuntimeEnvironment.getApplication(), CrmEnterActivity.class));
        waitUntil(() -> !requestsTo("v2/crm_api/visit/handler_all_visit_list").isEmpty()
                && !requestsTo("v2/crm_api/customer/handler_customer_analysis").isEmpty());
        waitUntil(() -> ((RecyclerView) dashboard.findViewById(R.id.rcy_list)).getChildCount() == 1);

        assertEquals("0", text(dashboard, R.id.tv_month_add));
        RecyclerView flows = dashboard.findViewById(R.id.rcy_list);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.crm_empty), findFirst(flows.getChildAt(0), TextView.class).getText().toString());
    }

    @Test
    public void theClueFilterCanBeOpenedAndConfirmed() {
        ClueListActivity clues = openFromDashboard(R.id.rl_clue_list, ClueListActivity.class);
        rows(clues, R.id.rcy, 2);
        clues.findViewById(R.id.ll_high_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View filter = clues.getSupportFragmentManager().findFragmentByTag("search").getView();
        filter.findViewById(R.id.rl_label).performClick();
        filter.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(clues.getSupportFragmentManager().findFragmentByTag("search"));
        assertEquals(2, ((RecyclerView) clues.findViewById(R.id.rcy)).getChildCount());
    }
}
