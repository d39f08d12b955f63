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
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.entity.UserInfoEntity;
import com.bellabex.autopartsmaster.mine.client.bigpic.BigPicActivity;
import com.bellabex.autopartsmaster.mine.crm.CRMClientDetailsActivity;
import com.bellabex.autopartsmaster.mine.crm.CRMClientListActivity;
import com.bellabex.autopartsmaster.mine.crm.CRMFlowDetailsActivity;
import com.bellabex.autopartsmaster.mine.crm.CRMOrderActivity;
import com.bellabex.autopartsmaster.mine.crm.CRMWriteFlowActivity;
import com.bellabex.autopartsmaster.mine.crm.ClientPublicActivity;
import com.bellabex.autopartsmaster.mine.crm.ClueListActivity;
import com.bellabex.autopartsmaster.mine.crm.CrmEnterActivity;
import com.bellabex.autopartsmaster.mine.crm.FlowDetailsActivity;
import com.bellabex.autopartsmaster.mine.crm.SelectAboutCompanyActivity;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.widget.ConfirmDialogFragment;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The agents' CRM (mine/crm): the dashboard, clue and customer lists, the public pool, a
 * customer's details, creating customers, follow-ups and payment orders.
 */
public class CrmTest extends AppTest {

    static final String UID = "1f3a9c0e5b7d42e8a6c1d0b9e8f7a601";
    static final String HASHID = "6d2e8b1c4a9f47d3b5e0c2a1f9d8e7b6";

    /**
     * ButterKnife's click debouncer re-enables clicks through a main-looper message, which a
     * previous test of the shared sandbox may have left unrun.
     */
    @Before
    public void enableClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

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
        waitUntil(() -> !requestsTo("v2/crm_api/cache/get_customer_cache_options").isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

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
    public void clueListSearchesByKeyword() {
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
        waitUntil(() -> requestsTo("v2/crm_api/customer/customers").size() == 1);
        RecyclerView customers = rows(pick, R.id.rcy, 2);
        assertEquals("嘉定鑫达汽配商行", text(customers.getChildAt(0), R.id.tv_company));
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
}
