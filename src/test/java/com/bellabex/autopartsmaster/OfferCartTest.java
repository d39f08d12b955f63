package com.bellabex.autopartsmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.bellabex.autopartsmaster.archives.MaintainArchivesActivity;
import com.bellabex.autopartsmaster.archives.create.CreateArchivesActivity;
import com.bellabex.autopartsmaster.archives.detail.MaintainArchivesDetailActivity;
import com.bellabex.autopartsmaster.archives.edit.EditArchivesActivity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.entity.UserInfoEntity;
import com.bellabex.autopartsmaster.offer.OfferCartActivity;
import com.bellabex.autopartsmaster.offer.detail.QuotationDetailActivity;
import com.bellabex.autopartsmaster.offer.edit.EditOfferInfoActivity;
import com.bellabex.autopartsmaster.offer.edit.EditSubmitQuotationActivity;
import com.bellabex.autopartsmaster.offer.home.OfferCartFragment;
import com.bellabex.autopartsmaster.offer.quotation.QuotationActivity;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.widget.ShareBottomSheetDialog;
import com.google.gson.Gson;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The offer cart tab, quotations made from it, and the maintenance archives it opens.
 */
public class OfferCartTest extends AppTest {

    private static final String UID = "1f3a9c0e5b7d42e8a6c1d0b9e8f7a601";

    /** Stores account A as LoginPresenter does after a login. */
    private static void logIn() {
        UserDataEntity user = new UserDataEntity();
        user.uid = UID;
        user.hashid = "6d2e8b1c4a9f47d3b5e0c2a1f9d8e7b6";
        user.mobile = PHONE;
        PreferencesUtil.saveUserData(user);
        PreferencesUtil.savePhone(PHONE);
        PreferencesUtil.saveUserInfo(new Gson().fromJson("{\"nickname\":\"张三\",\"company_name\":\"示例汽配商行\","
                + "\"company_phone\":\"021-00000000\",\"mobile\":\"13800000000\",\"group_id\":\"1\"}", UserInfoEntity.UserInfo.class));
    }

    /** Opens the home screen on its 配件单 tab and waits for the cart to load. */
    private static OfferCartFragment openCartTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_offer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OfferCartFragment cart = (OfferCartFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(tab -> tab instanceof OfferCartFragment).findFirst().get();
        waitUntil(() -> !text(cart.getView(), R.id.title_tv).isEmpty());
        return cart;
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void cartGroupsPartsByVehicleToSelectAndDelete() {
        logIn();
        View cart = openCartTab().getView();
        RecyclerView list = cart.findViewById(R.id.offer_part_rv);

        assertEquals("配件单(3)", text(cart, R.id.title_tv));
        row(list, "大众 朗逸 2018款 1.5L 自动舒适版").findViewById(R.id.check_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("确认报价(2)", text(cart, R.id.confirm_offer));
        cart.findViewById(R.id.check_all_iv).performClick();
        assertEquals("确认报价(3)", text(cart, R.id.confirm_offer));
        assertTrue(cart.findViewById(R.id.check_all_iv).isSelected());

        row(list, "前刹车片").findViewById(R.id.delete).performClick();
        waitUntil(() -> requestsTo("v2/app/quotes/spcart/list").size() == 2);
        row(list, "大众 朗逸 2018款 1.5L 自动舒适版").findViewById(R.id.delete_iv).performClick();
        waitUntil(() -> requestsTo("v2/app/quotes/spcart/list").size() == 3);

        assertEquals("pu-0003", requestsTo("v2/app/quotes/spcart/del").get(0).get("pid_u"));
        assertEquals("pu-0001, pu-0002", requestsTo("v2/app/quotes/spcart/del").get(1).get("pid_u"));
        assertEquals("sk-lavida-01, sk-lavida-01", requestsTo("v2/app/quotes/spcart/del").get(1).get("spcarts_key"));
    }

    @Test
    public void selectedPartsBecomeAnEditedQuotationThatIsSubmitted() {
        logIn();
        OfferCartFragment cart = openCartTab();
        Activity main = cart.getActivity();
        row(cart.getView().findViewById(R.id.offer_part_rv), "大众 朗逸 2018款 1.5L 自动舒适版").findViewById(R.id.check_iv).performClick();
        cart.getView().findViewById(R.id.offer_tv).performClick();
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertTrue(requestsTo("v2/app/quotes/aqspcart/bulidquotes").get(0).get("detail")
                .contains("{\"pid_u\":\"pu-0002\",\"spcarts_key\":\"sk-lavida-01\"}"));

        EditSubmitQuotationActivity edit = Robolectric.buildActivity(EditSubmitQuotationActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = edit.findViewById(R.id.edit_quotation_rv);
        assertEquals("共2种，2件", text(edit, R.id.total_tv));
        assertEquals("¥ 45.00", text(edit, R.id.amount_tv));
        ((TextView) row(list, "空气滤清器").findViewById(R.id.price_et)).setText("88");
        row(list, "机油滤清器").findViewById(R.id.count_add_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("共2种，3件", text(edit, R.id.total_tv));
        assertEquals("¥ 178.00", text(edit, R.id.amount_tv));

        // The quoting party's contact info is edited on its own screen.
        row(list, "示例汽配商行").findViewById(R.id.offer_info).performClick();
        Intent infoIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
        EditOfferInfoActivity info = Robolectric.buildActivity(EditOfferInfoActivity.class, infoIntent).setup().get();
        assertEquals("张三", text(info, R.id.contact_et));
        ((TextView) info.findViewById(R.id.remark_et)).setText("含税价");
        info.findViewById(R.id.finish_btn).performClick();
        assertTrue(info.isFinishing());
        shadowOf(edit).receiveResult(infoIntent, Activity.RESULT_OK, shadowOf(info).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(findText(list, "备注: 含税价"));

        edit.findViewById(R.id.confirm_quotation_btn).performClick();
        waitUntil(edit::isFinishing);
        Map<String, String> submitted = requestsTo("v2/app/quotes/aqspcart/submit").get(0);
        assertEquals("含税价", submitted.get("remark"));
        assertEquals("LSVAM4187C2184847", submitted.get("title"));
        assertTrue(submitted.get("detail").contains("\"price\":\"88\""));
        assertEquals("报价成功", ShadowToast.getTextOfLatestToast());
        Intent detail = shadowOf(edit).getNextStartedActivity();
        assertEquals(QuotationDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("qt-20231115-0003", detail.getStringExtra("quote_id"));
    }

    @Test
    public void pastQuotationsAreListedDeletedAndOpened() {
        logIn();
        OfferCartFragment cart = openCartTab();
        Activity main = cart.getActivity();
        cart.getView().findViewById(R.id.quotation_tv).performClick();
        Intent history = shadowOf(main).getNextStartedActivity();
        assertEquals(QuotationActivity.class.getName(), history.getComponent().getClassName());

        QuotationActivity quotations = Robolectric.buildActivity(QuotationActivity.class, history).setup().get();
        RecyclerView list = quotations.findViewById(R.id.quotation_rv);
        View first = row(list, "LSVAM4187C2184847");
        assertEquals("共2种3件，合计：¥178.00", text(first, R.id.summary_tv));
        first.findViewById(R.id.delete_tv).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("qt-20231115-0001", requestsTo("v2/app/quotes/aqspcart/delete").get(0).get("quote_id"));

        row(list, "LFMAPE2C9K0123456").findViewById(R.id.detail_tv).performClick();
        Intent detailIntent = shadowOf(quotations).getNextStartedActivity();
        QuotationDetailActivity detail = Robolectric.buildActivity(QuotationDetailActivity.class, detailIntent).setup().get();
        RecyclerView items = detail.findViewById(R.id.quotation_rv);
        waitUntil(() -> items.getAdapter() != null);
        assertNotNull(row(items, "备注: 急件"));
        assertEquals("x1", text(row(items, "前刹车片"), R.id.part_count_tv));
        assertEquals("共1种，1件", text(detail, R.id.total_tv));
        assertEquals("320.00", text(detail, R.id.amount_tv));
    }

    @Test
    public void quotationIsSharedThroughTheShareSheet() {
        logIn();
        QuotationDetailActivity detail = Robolectric.buildActivity(QuotationDetailActivity.class,
                new Intent().putExtra("quote_id", "qt-20231115-0001")).setup().get();
        waitUntil(() -> !text(detail, R.id.amount_tv).isEmpty());
        detail.findViewById(R.id.right).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ShareBottomSheetDialog);
        assertEquals("报价单-示例汽配商行", text(sheet.getWindow().getDecorView(), R.id.title_tv));
        sheet.findViewById(R.id.share_wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The share service is a plain stand-in here: it reports that sharing is not available.
        assertFalse(sheet.isShowing());
        assertEquals(detail.getString(R.string.share_sheet_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guestCartIsEmptyAndCannotBeQuoted() {
        OfferCartActivity cart = Robolectric.buildActivity(OfferCartActivity.class).setup().get();
        waitUntil(() -> cart.findViewById(R.id.result_tv).getVisibility() == View.VISIBLE);

        assertEquals("报价篮空空如也～", text(cart, R.id.result_tv));
        assertEquals(View.GONE, cart.findViewById(R.id.quotation_tv).getVisibility());
        assertFalse(cart.findViewById(R.id.confirm_offer).isEnabled());
        cart.findViewById(R.id.offer_tv).performClick();
        assertEquals("需要至少选择一个", ShadowToast.getTextOfLatestToast());
        assertEquals(0, requestsTo("v2/app/quotes/aqspcart/bulidquotes").size());
    }

    @Test
    public void guestHasNoQuotationsAndFailedDeleteKeepsTheRow() {
        QuotationActivity empty = Robolectric.buildActivity(QuotationActivity.class).setup().get();
        waitUntil(() -> empty.findViewById(R.id.result_tv).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.quotation_rv).getVisibility());

        logIn();
        QuotationActivity quotations = Robolectric.buildActivity(QuotationActivity.class).setup().get();
        RecyclerView list = quotations.findViewById(R.id.quotation_rv);
        row(list, "LFMAPE2C9K0123456").findViewById(R.id.delete_tv).performClick();
        waitUntil(() -> "报价单不存在或已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void twoQuickDeletesRemoveTheTwoTappedRows() throws InterruptedException {
        logIn();
        server.answer("v2/app/quotes/aqspcart/list", "three.json");
        server.answer("v2/app/quotes/aqspcart/delete", "deleted.json");
        try {
            QuotationActivity quotations = Robolectric.buildActivity(QuotationActivity.class).setup().get();
            RecyclerView list = quotations.findViewById(R.id.quotation_rv);
            View second = row(list, "LFMAPE2C9K0123456");
            row(list, "LSVAM4187C2184847").findViewById(R.id.delete_tv).performClick();
            // The first answer is in, though not yet handled, when the second row is tapped.
            long end = System.currentTimeMillis() + 10_000;
            while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            second.findViewById(R.id.delete_tv).performClick();
            waitUntil(() -> requestsTo("v2/app/quotes/aqspcart/delete").size() == 2
                    && list.getAdapter().getItemCount() == 1);
            assertNotNull(findText(list, "LGBH52E05KY012345"));
        } finally {
            server.answer("v2/app/quotes/aqspcart/list", null);
            server.answer("v2/app/quotes/aqspcart/delete", null);
        }
    }

    @Test
    public void unknownQuotationShowsTheServerMessage() {
        logIn();
        QuotationDetailActivity detail = Robolectric.buildActivity(QuotationDetailActivity.class,
                new Intent().putExtra("quote_id", "qt-00000000-0000")).setup().get();
        waitUntil(() -> "报价单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(detail, R.id.amount_tv));
    }

    @Test
    public void archivesAreListedFromTheCart() {
        logIn();
        OfferCartFragment cart = openCartTab();
        Activity main = cart.getActivity();
        cart.getView().findViewById(R.id.delete_tv).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MaintainArchivesActivity.class.getName(), intent.getComponent().getClassName());

        MaintainArchivesActivity archives = Robolectric.buildActivity(MaintainArchivesActivity.class, intent).setup().get();
        View owner = row(archives.findViewById(R.id.archives_rv), "李四");
        assertEquals("13911112222", text(owner, R.id.phone_tv));
        assertEquals("LSVAM4187C2184847", text(owner, R.id.vin_number_tv));
        assertEquals("大众 朗逸 2018款 1.5L 自动舒适版", text(owner, R.id.car_model_tv));
        assertNotNull(row(archives.findViewById(R.id.archives_rv), "王五"));
    }

    @Test
    public void newArchiveWithItsServicedPartsIsSaved() {
        logIn();
        OfferCartFragment cart = openCartTab();
        Activity main = cart.getActivity();
        cart.getView().findViewById(R.id.create_archives_tv).performClick();
        CreateArchivesActivity create = Robolectric.buildActivity(CreateArchivesActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        type(create, R.id.owner_name_et, "赵六");
        type(create, R.id.owner_phone_et, "13566667777");
        type(create, R.id.owner_license_plate_number_et, "沪C24680");
        type(create, R.id.owner_vin_et, "LGBH52E05KY012345");
        RecyclerView parts = create.findViewById(R.id.maintain_part_rv);
        for (String part : new String[] {"机油", "机油滤清器"}) {
            row(parts, create.getString(R.string.add_maintain_item)).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ((TextView) parts.getChildAt(parts.getChildCount() - 2).findViewById(R.id.part_name_et)).setText(part);
        }
        String today = text(create, R.id.time_tv);
        create.findViewById(R.id.right).performClick();
        waitUntil(create::isFinishing);

        Map<String, String> saved = requestsTo("v2/app/quotes/archives/edit").get(0);
        assertEquals("赵六", saved.get("name"));
        assertEquals("13566667777", saved.get("phone"));
        assertEquals("沪C24680", saved.get("car_num"));
        assertEquals("LGBH52E05KY012345", saved.get("vin"));
        assertEquals("机油,机油滤清器", saved.get("items"));
        assertEquals(today, saved.get("create_time"));
    }

    @Test
    public void archiveIsViewedAndItsOwnerEdited() {
        logIn();
        MaintainArchivesActivity archives = Robolectric.buildActivity(MaintainArchivesActivity.class).setup().get();
        row(archives.findViewById(R.id.archives_rv), "李四").performClick();
        ActivityController<MaintainArchivesDetailActivity> page = Robolectric.buildActivity(
                MaintainArchivesDetailActivity.class, shadowOf(archives).getNextStartedActivity()).setup();
        MaintainArchivesDetailActivity detail = page.get();
        assertEquals("13911112222", text(detail, R.id.phone_tv));
        RecyclerView records = detail.findViewById(R.id.maintain_rv);
        assertNotNull(row(records, "雨刮片"));
        assertNotNull(row(records, "2023-05-02"));

        detail.findViewById(R.id.edit_tv).performClick();
        EditArchivesActivity edit = Robolectric.buildActivity(EditArchivesActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("沪A12345", text(edit, R.id.owner_license_plate_number_et));
        type(edit, R.id.owner_phone_et, "13911113333");
        edit.findViewById(R.id.right).performClick();
        waitUntil(edit::isFinishing);

        Map<String, String> saved = requestsTo("v2/app/quotes/archives/edit").get(0);
        assertEquals("ar-0001", saved.get("object_id"));
        assertEquals("李四", saved.get("name"));
        assertEquals("13911113333", saved.get("phone"));
        assertEquals("LSVAM4187C2184847", saved.get("vin"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // Back on the archive, its page shows the saved owner and a new record carries it.
        server.answer("v2/app/quotes/archives/detail", "edited.json");
        try {
            page.pause().resume();
            waitUntil(() -> "13911113333".equals(text(detail, R.id.phone_tv)));
        } finally {
            server.answer("v2/app/quotes/archives/detail", null);
        }
        detail.findViewById(R.id.bottom_btn).performClick();
        assertEquals("13911113333", shadowOf(detail).getNextStartedActivity().getStringExtra("phone"));
    }

    @Test
    public void archiveRecordWithoutPartsShowsOnlyItsDate() {
        logIn();
        server.answer("v2/app/quotes/archives/detail", "empty_record.json");
        try {
            MaintainArchivesActivity archives = Robolectric.buildActivity(MaintainArchivesActivity.class).setup().get();
            row(archives.findViewById(R.id.archives_rv), "李四").performClick();
            MaintainArchivesDetailActivity detail = Robolectric.buildActivity(MaintainArchivesDetailActivity.class,
                    shadowOf(archives).getNextStartedActivity()).setup().get();
            RecyclerView records = detail.findViewById(R.id.maintain_rv);
            assertNotNull(row(records, "2023-11-20"));
            assertNotNull(row(records, "机油滤清器"));
        } finally {
            server.answer("v2/app/quotes/archives/detail", null);
        }
    }

    @Test
    public void recordAddedToAnArchiveKeepsItsOwnerLocked() {
        logIn();
        MaintainArchivesActivity archives = Robolectric.buildActivity(MaintainArchivesActivity.class).setup().get();
        row(archives.findViewById(R.id.archives_rv), "王五").performClick();
        MaintainArchivesDetailActivity detail = Robolectric.buildActivity(MaintainArchivesDetailActivity.class,
                shadowOf(archives).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.bottom_btn).performClick();
        CreateArchivesActivity create = Robolectric.buildActivity(CreateArchivesActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();

        assertEquals("王五", text(create, R.id.owner_name_et));
        assertFalse(create.findViewById(R.id.owner_vin_et).isEnabled());
        create.findViewById(R.id.right).performClick();
        waitUntil(create::isFinishing);
        assertEquals("ar-0002", requestsTo("v2/app/quotes/archives/edit").get(0).get("object_id"));
        assertEquals("沪B67890", requestsTo("v2/app/quotes/archives/edit").get(0).get("car_num"));
    }

    @Test
    public void blankArchiveShowsTheServerMessageAndBadVinIsRefused() {
        logIn();
        CreateArchivesActivity create = Robolectric.buildActivity(CreateArchivesActivity.class).setup().get();
        create.findViewById(R.id.right).performClick();
        waitUntil(() -> "车主姓名不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(create.isFinishing());

        EditArchivesActivity edit = Robolectric.buildActivity(EditArchivesActivity.class, new Intent()
                .putExtra("archivesId", "ar-0001").putExtra("name", "李四").putExtra("vin", "LSVAM4187C2184847")).setup().get();
        type(edit, R.id.owner_vin_et, "LSVAM4187");
        edit.findViewById(R.id.right).performClick();
        assertEquals(edit.getString(R.string.archives_vin_length), ShadowToast.getTextOfLatestToast());
        assertEquals(1, requestsTo("v2/app/quotes/archives/edit").size());
    }
}
