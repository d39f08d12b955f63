package com.bellabex.autopartsmaster;

import static com.bellabex.autopartsmaster.CrmTest.open;
import static com.bellabex.autopartsmaster.CrmTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bellabex.autopartsmaster.data.entity.ClientEntity;
import com.bellabex.autopartsmaster.mine.client.ClientFragment;
import com.bellabex.autopartsmaster.mine.client.ClientViewModel;
import com.bellabex.autopartsmaster.mine.client.CreateClientActivity;
import com.bellabex.autopartsmaster.mine.client.EditClientActivity;
import com.bellabex.autopartsmaster.mine.client.remark.CreateVisitActivity;
import com.bellabex.autopartsmaster.mine.client.remark.RemarkActivity;
import com.bellabex.autopartsmaster.mine.client.remark.VisitDetailActivity;
import com.bellabex.autopartsmaster.mine.client.ClientListActivity;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The older client management (mine/client): the four client tabs, opening and editing client
 * accounts, activating or losing a client, and the visits.
 */
public class ClientTest extends AppTest {

    @Before
    public void logIn() {
        CrmTest.logIn();
    }

    private ClientListActivity openClients() {
        ClientListActivity clients = Robolectric.buildActivity(ClientListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return clients;
    }

    /** The list of the tab at index, once it shows count rows. */
    private static RecyclerView tab(ClientListActivity clients, int index, int count) {
        ViewPager pager = clients.findViewById(R.id.order_vp);
        pager.setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = fragment(clients, index).getView().findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return list;
    }

    /** The fragment of the tab at index. */
    private static ClientFragment fragment(ClientListActivity clients, int index) {
        return (ClientFragment) clients.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ClientFragment && f.getArguments().getInt("index") == index)
                .findFirst().get();
    }

    @Test
    public void theTabsListClientsVisitsPaymentsAndPerformance() {
        ClientListActivity clients = openClients();
        RecyclerView mine = tab(clients, 0, 2);
        assertEquals("长宁宏达汽配", text(mine.getChildAt(0), R.id.tv_company));
        assertEquals("主营：大众/奥迪", text(mine.getChildAt(0), R.id.tv_main_car));
        assertEquals(View.VISIBLE, mine.getChildAt(0).findViewById(R.id.tv_lost).getVisibility());
        assertEquals(View.VISIBLE, mine.getChildAt(1).findViewById(R.id.tv_activate).getVisibility());

        RecyclerView visits = tab(clients, 1, 2);
        assertEquals("最近拜访：2024-05-20 10:30", text(visits.getChildAt(0), R.id.tv_usage_amount));
        RecyclerView payments = tab(clients, 2, 1);
        assertEquals("获得提成 ¥188.00", text(payments.getChildAt(0), R.id.tv_earning));
        RecyclerView performance = tab(clients, 3, 2);
        assertEquals("销售额 ¥25600.00", text(performance.getChildAt(0), R.id.tv_money));
        assertEquals("填写代理账号…", ((TextView) clients.findViewById(R.id.input_search)).getHint().toString());
    }

    @Test
    public void searchingAPhoneFiltersTheClients() {
        ClientListActivity clients = openClients();
        tab(clients, 0, 2);
        ((TextView) clients.findViewById(R.id.input_search)).setText("13611110012");

        RecyclerView mine = tab(clients, 0, 1);
        assertEquals("杨浦捷达汽修", text(mine.getChildAt(0), R.id.tv_company));
        assertEquals("13611110012", last("v2/crm_api/users/handler_get_user_list").get("keyword"));
    }

    /** The screen's view model, which holds the lists its pickers show once they are answered. */
    private static ClientViewModel model(Object screen) {
        try {
            Field field = screen.getClass().getDeclaredField("mViewModel");
            field.setAccessible(true);
            return (ClientViewModel) field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the row at position of the list in the sheet shown under tag by the fragment. */
    private static void pick(Fragment host, String tag, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = host.getChildFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.rv_list);
        list.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void visitsAreFilteredByCityAndPartsTown() {
        ClientListActivity clients = openClients();
        tab(clients, 1, 2);
        ClientFragment visits = fragment(clients, 1);
        waitUntil(() -> model(visits).mCarCityData.getValue() != null);

        visits.getView().findViewById(R.id.tv_city).performClick();
        pick(visits, "city", 3);
        assertEquals("上海", text(visits.getView(), R.id.tv_city));
        RecyclerView list = tab(clients, 1, 1);
        assertEquals("浦东永盛汽车配件", text(list.getChildAt(0), R.id.tv_company));

        visits.getView().findViewById(R.id.tv_part_town).performClick();
        waitUntil(() -> visits.getChildFragmentManager().findFragmentByTag("town") != null);
        pick(visits, "town", 0);
        assertEquals("虹桥汽配城", text(visits.getView(), R.id.tv_part_town));
        waitUntil(() -> "虹桥汽配城".equals(last("v2/crm_api/visit/handler_all_visit_list").get("auto_city")));
        assertEquals("上海", last("v2/crm_api/visit/handler_all_visit_list").get("city"));
    }

    /** The fields of the last request this test sent to path. */
    private Map<String, String> last(String path) {
        List<Map<String, String>> requests = requestsTo(path);
        return requests.get(requests.size() - 1);
    }

    @Test
    public void performanceCanDropTheDateRange() {
        ClientListActivity clients = openClients();
        tab(clients, 3, 2);
        ClientFragment performance = fragment(clients, 3);
        assertEquals(new SimpleDateFormat("yyyy.MM").format(new Date()) + ".01",
                last("v2/crm_api/account/post_get_user_grades_list").get("start_date"));

        performance.getView().findViewById(R.id.tv_all_time).performClick();
        waitUntil(() -> "".equals(last("v2/crm_api/account/post_get_user_grades_list").get("start_date")));
        assertEquals(View.GONE, performance.getView().findViewById(R.id.tv_all_time).getVisibility());
    }

    /** The confirm dialog the fragment shows under tag. */
    private static View dialog(Fragment host, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag)).getView();
    }

    @Test
    public void markingAClientLostAsksForTheReason() {
        ClientListActivity clients = openClients();
        RecyclerView mine = tab(clients, 0, 2);
        ClientFragment fragment = fragment(clients, 0);
        mine.getChildAt(0).findViewById(R.id.tv_lost).performClick();
        View confirm = dialog(fragment, "skip3");
        assertEquals("确认把客户“刘洋”标记为流失吗？", text(confirm, R.id.message));
        confirm.findViewById(R.id.confirm).performClick();

        View reason = dialog(fragment, "show");
        assertEquals("选择客户“刘洋”流失原因", text(reason, R.id.message));
        RecyclerView reasons = reason.findViewById(R.id.rv_list);
        reasons.getChildAt(2).performClick();
        ((TextView) reason.findViewById(R.id.et_remark)).setText("店铺转让");
        reason.findViewById(R.id.confirm).performClick();

        waitUntil(() -> "已标记为流失".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> lost = requestsTo("v2/crm_api/account/post_patch_user").get(0);
        assertEquals("7c1d2e3f4a5b46c7d8e9f0a1b2c3d401", lost.get("son_uid"));
        assertEquals("店铺转让", lost.get("lost_remark"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, mine.getChildAt(0).findViewById(R.id.tv_activate).getVisibility());
    }

    @Test
    public void activatingALostClientAndCallingOne() {
        ClientListActivity clients = openClients();
        RecyclerView mine = tab(clients, 0, 2);
        ClientFragment fragment = fragment(clients, 0);
        mine.getChildAt(1).findViewById(R.id.tv_activate).performClick();
        View confirm = dialog(fragment, "skip3");
        assertEquals("确认激活客户“郑敏”吗？", text(confirm, R.id.message));
        confirm.findViewById(R.id.confirm).performClick();
        waitUntil(() -> "客户已激活".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", requestsTo("v2/crm_api/account/post_patch_user").get(0).get("is_lost"));

        // This client has no phone: the call goes to the account's number.
        mine.getChildAt(1).findViewById(R.id.tv_call).performClick();
        View call = dialog(fragment, "skip");
        assertEquals("确认拨打“13611110012”吗？", text(call, R.id.message));
        call.findViewById(R.id.confirm).performClick();
        Intent dial = shadowOf(clients).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13611110012", dial.getDataString());
    }

    /**
     * Picks a region in the province / city / area picker (read from province.json): the
     * province column, then the area column of its first city.
     */
    private static void pickRegion(int province, int area) {
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker first = CrmTest.findFirst(picker.getWindow().getDecorView(), NumberPicker.class);
        ViewGroup columns = (ViewGroup) first.getParent();
        first.setValue(province);
        ((NumberPicker) columns.getChildAt(2)).setValue(area);
        ((ViewGroup) ((ViewGroup) columns.getParent()).getChildAt(0)).getChildAt(2).performClick();
    }

    /** Taps the row at position of the sheet the activity shows under tag. */
    private static void pick(AppCompatActivity host, String tag, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = host.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.rv_list);
        list.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openingAnAccountForAClient() {
        ClientListActivity clients = openClients();
        clients.findViewById(R.id.btn_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clients.findViewById(R.id.tv_add).performClick();
        CreateClientActivity create = open(CreateClientActivity.class, shadowOf(clients).getNextStartedActivity());
        assertEquals("开户", text(create, R.id.title));
        assertFalse(create.findViewById(R.id.tv_create).isEnabled());

        ((TextView) create.findViewById(R.id.et_phone)).setText("13611110013");
        ((TextView) create.findViewById(R.id.et_name)).setText("黄磊");
        ((TextView) create.findViewById(R.id.et_company)).setText("闸北顺通汽配");
        create.findViewById(R.id.tv_city).performClick();
        pickRegion(1, 1);
        assertEquals("上海市 上海市 徐汇区", text(create, R.id.tv_city));
        waitUntil(() -> model(create).mCarModelData.getValue() != null);
        create.findViewById(R.id.tv_car).performClick();
        pick(create, "car", 1);
        assertEquals("丰田", text(create, R.id.tv_car));
        create.findViewById(R.id.tv_car_town).performClick();
        waitUntil(() -> create.getSupportFragmentManager().findFragmentByTag("town") != null);
        pick(create, "town", 0);
        assertEquals("虹桥汽配城", text(create, R.id.tv_car_town));

        create.findViewById(R.id.tv_create).performClick();
        waitUntil(create::isFinishing);
        Map<String, String> created = requestsTo("v2/crm_api/account/post_set_user").get(0);
        assertEquals("13611110013", created.get("username"));
        assertEquals("汽配商", created.get("user_group"));
        assertEquals("虹桥汽配城", created.get("auto_parts_group"));
        assertEquals("开通成功", CrmTest.promptText(create));
    }

    @Test
    public void editingAClientFromTheList() {
        ClientListActivity clients = openClients();
        tab(clients, 0, 2).getChildAt(0).performClick();
        EditClientActivity edit = open(EditClientActivity.class, shadowOf(clients).getNextStartedActivity());
        assertEquals("刘洋", text(edit, R.id.et_name));
        assertEquals("大众；奥迪", text(edit, R.id.tv_car));
        assertEquals("虹桥汽配城", text(edit, R.id.tv_car_town));

        edit.findViewById(R.id.tv_city).performClick();
        pickRegion(1, 2);
        assertEquals("上海市 上海市 浦东新区", text(edit, R.id.tv_city));
        ((TextView) edit.findViewById(R.id.et_address)).setText("张杨路500号");
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.tv_create).performClick();

        waitUntil(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> update = requestsTo("v2/crm_api/account/post_put_user").get(0);
        assertEquals("上海市 上海市 浦东新区", update.get("city"));
        assertEquals("张杨路500号", update.get("address"));
    }

    /** The client's visit history, opened from its row of the client tab. */
    private RemarkActivity openHistory(int row) {
        ClientListActivity clients = openClients();
        tab(clients, 0, 2).getChildAt(row).findViewById(R.id.tv_remark).performClick();
        return open(RemarkActivity.class, shadowOf(clients).getNextStartedActivity());
    }

    @Test
    public void aClientsVisitHistoryAndOneVisitInDetail() {
        RemarkActivity history = openHistory(0);
        assertEquals("长宁宏达汽配", text(history, R.id.title));
        RecyclerView visits = history.findViewById(R.id.rv_list);
        waitUntil(() -> visits.getChildCount() == 2);
        assertEquals("续费意向强，月底前再联系", text(visits.getChildAt(0), R.id.tv_title));
        assertEquals("2024-04-02 10:05", text(visits.getChildAt(1), R.id.tv_time));
        visits.getChildAt(0).performClick();

        VisitDetailActivity visit = open(VisitDetailActivity.class, shadowOf(history).getNextStartedActivity());
        assertEquals("拜访", text(visit, R.id.title));
        assertEquals("续费意向强，月底前再联系", text(visit, R.id.et_remark));
        assertEquals("虹桥汽配城", text(visit, R.id.tv_car_town));
        waitUntil(() -> ((RecyclerView) visit.findViewById(R.id.rv_voice)).getAdapter().getItemCount() == 1);
    }

    @Test
    public void aVisitsVoiceLengthsAreReadOffTheMainThread() {
        RemarkActivity history = openHistory(0);
        RecyclerView visits = history.findViewById(R.id.rv_list);
        waitUntil(() -> visits.getChildCount() == 2);
        visits.getChildAt(0).performClick();
        List<Thread> readers = new CopyOnWriteArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> readers.add(Thread.currentThread()));
        try {
            VisitDetailActivity visit = open(VisitDetailActivity.class, shadowOf(history).getNextStartedActivity());
            waitUntil(() -> ((RecyclerView) visit.findViewById(R.id.rv_voice)).getAdapter().getItemCount() == 1);
        } finally {
            ShadowMediaPlayer.setCreateListener(null);
        }
        assertEquals(1, readers.size());
        assertNotSame(Looper.getMainLooper().getThread(), readers.get(0));
    }

    @Test
    public void aClientWithoutVisitsGoesStraightToANewVisit() {
        RemarkActivity history = openHistory(1);
        // The empty answer, once it arrives, opens a new visit. Intents for no screen of the app
        // (such as a permission request) may come before it.
        Intent[] started = new Intent[1];
        waitUntil(() -> {
            Intent intent = shadowOf(history).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) {
                started[0] = intent;
            }
            return started[0] != null;
        });

        Intent next = started[0];
        assertEquals(CreateVisitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("郑敏", ((ClientEntity) next.getSerializableExtra("client")).full_name);
    }

    @Test
    public void aFailedVisitHistoryStopsLoadingAndOpensNoNewVisit() {
        server.answer("v2/crm_api/visit/handler_user_visit_list", "missing.json");
        try {
            RemarkActivity history = openHistory(1);
            Dialog loading = ShadowDialog.getLatestDialog();
            waitUntil(() -> !loading.isShowing());
            for (Intent next; (next = shadowOf(history).getNextStartedActivity()) != null; ) {
                assertTrue(next.getComponent() == null
                        || !CreateVisitActivity.class.getName().equals(next.getComponent().getClassName()));
            }
        } finally {
            server.answer("v2/crm_api/visit/handler_user_visit_list", null);
        }
    }

    @Test
    public void recordingAVisitWithARemarkAndAPhoto() {
        RemarkActivity history = openHistory(0);
        waitUntil(() -> ((RecyclerView) history.findViewById(R.id.rv_list)).getChildCount() == 2);
        history.findViewById(R.id.right).performClick();
        CreateVisitActivity visit = open(CreateVisitActivity.class, shadowOf(history).getNextStartedActivity());
        assertEquals("新增拜访", text(visit, R.id.title));
        assertEquals("长宁宏达汽配", text(visit, R.id.et_company));

        ((TextView) visit.findViewById(R.id.et_company)).setText("宏达");
        waitUntil(() -> !requestsTo("v2/crm_api/visit/handler_search_visit_company").isEmpty());
        assertEquals("宏达", requestsTo("v2/crm_api/visit/handler_search_visit_company").get(0).get("company"));
        ((TextView) visit.findViewById(R.id.et_company)).setText("长宁宏达汽配");
        ((TextView) visit.findViewById(R.id.et_remark)).setText("已演示年卡功能，客户同意试用");
        assertFalse(visit.findViewById(R.id.tv_create).isEnabled());

        RecyclerView pictures = visit.findViewById(R.id.rv_pic);
        pictures.getChildAt(0).performClick();
        Intent photo = shadowOf(visit).getNextStartedActivity();
        ArrayList<String> shot = new ArrayList<>(Collections.singletonList(CrmTest.photoFile()));
        shadowOf(visit).receiveResult(photo, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picList", shot));
        waitUntil(() -> pictures.getAdapter().getItemCount() == 2);
        ((TextView) visit.findViewById(R.id.et_remark)).append("。");
        assertTrue(visit.findViewById(R.id.tv_create).isEnabled());
        shadowOf(Looper.getMainLooper()).idle();
        visit.findViewById(R.id.tv_create).performClick();

        waitUntil(visit::isFinishing);
        assertEquals("跟进记录已提交", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = requestsTo("v2/crm_api/visit/handler_new_visit").get(0);
        assertEquals("7c1d2e3f4a5b46c7d8e9f0a1b2c3d401", sent.get("son_uid"));
        assertEquals("已演示年卡功能，客户同意试用。", sent.get("user_remark"));
    }
}
