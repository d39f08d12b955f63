package com.bellabex.autopartsmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bellabex.autopartsmaster.data.entity.MallGoodsEntity;
import com.bellabex.autopartsmaster.data.entity.OrderEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.entity.VoucherEntity;
import com.bellabex.autopartsmaster.events.OrderEvent;
import com.bellabex.autopartsmaster.mall.MallPayResultActivity;
import com.bellabex.autopartsmaster.mall.car.ApplicationCarModelActivity;
import com.bellabex.autopartsmaster.mall.dialog.GoodsBuyFragment;
import com.bellabex.autopartsmaster.mall.invoice.InvoiceActivity;
import com.bellabex.autopartsmaster.mall.invoice.detail.InvoiceDetailActivity;
import com.bellabex.autopartsmaster.mall.mine.address.AddressActivity;
import com.bellabex.autopartsmaster.mall.mine.address.update.CreateUpdateAddressActivity;
import com.bellabex.autopartsmaster.mall.order.MyOrderActivity;
import com.bellabex.autopartsmaster.mall.order.OrderViewModel;
import com.bellabex.autopartsmaster.mall.order.detail.OrderDetailActivity;
import com.bellabex.autopartsmaster.mall.order.submit.SubmitOrderActivity;
import com.bellabex.autopartsmaster.mall.order.submit.SubmitOrderViewModel;
import com.bellabex.autopartsmaster.mall.voucher.MallVoucherActivity;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Mall orders: the order list by status, an order's detail, cancel and receipt, paying, refunds,
 * invoices, delivery addresses, vouchers, buying an item and the cars an item fits.
 */
public class MallOrderTest extends AppTest {

    private static final String UID = "1f3a9c0e5b7d42e8a6c1d0b9e8f7a601";

    private final List<ActivityController<?>> mOpened = new ArrayList<>();

    /** Stores account A as LoginPresenter does after a login. */
    private static void login() {
        PreferencesUtil.saveUserData(new Gson().fromJson("{\"username\":\"13800000000\","
                + "\"hashid\":\"6d2e8b1c4a9f47d3b5e0c2a1f9d8e7b6\",\"mobile\":\"13800000000\","
                + "\"uid\":\"" + UID + "\"}", UserDataEntity.class));
        PreferencesUtil.savePhone(PHONE);
    }

    /** The mall item the stand-in's orders hold. */
    private static MallGoodsEntity brakePads() {
        return new Gson().fromJson("{\"show_id\":\"G2001\",\"title\":\"博世 前刹车片 适用大众朗逸\","
                + "\"name\":\"博世前刹车片\",\"brand_name\":\"博世\",\"product_origin\":\"江苏苏州\","
                + "\"send_place\":\"上海仓\",\"goods_spec\":\"前轮 一套4片\",\"sell_price\":\"128.00\","
                + "\"unit\":\"套\",\"store_nums\":\"36\",\"min_buy_count\":2,"
                + "\"img\":\"https://images.example/goods/brake.png\"}", MallGoodsEntity.class);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        mOpened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Destroys the screens a test opened, so none stays subscribed to the app's events. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : mOpened) {
            if (!controller.get().isDestroyed()) {
                controller.destroy();
            }
        }
    }

    private static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    /** The started screen's class name, taking it off the queue. */
    private static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** A view under root whose text is exactly value. */
    private static View withText(View root, String value) {
        if (root instanceof TextView && value.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), value);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Fragment orderPage(MyOrderActivity orders, int page) {
        ViewPager pager = orders.findViewById(R.id.order_vp);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
    }

    /** The order rows of a status page, once it holds count orders. */
    private static RecyclerView orderRows(MyOrderActivity orders, int page, int count) {
        RecyclerView rows = orderPage(orders, page).getView().findViewById(R.id.order_rv);
        waitUntil(() -> rows.getAdapter().getItemCount() == count);
        return rows;
    }

    /** The list's row at position, scrolled into view. */
    private static View row(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private MyOrderActivity openOrders(int index) {
        return open(MyOrderActivity.class, started(ctx -> MyOrderActivity.start(ctx, index)));
    }

    /** A dialog fragment once fragments shows it under tag. */
    private static View sheet(FragmentManager fragments, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) fragments.findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        return dialog.getDialog().getWindow().getDecorView();
    }

    /** Fills the address form: the region is picked as province, city and area positions. */
    private static void fillAddress(CreateUpdateAddressActivity form, String name, String phone,
                                    int province, int city, int area, String detail) {
        type(form, R.id.name_et, name);
        type(form, R.id.phone_et, phone);
        type(form, R.id.address_et, detail);
        tap(form, R.id.region_rl);
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> columns = new ArrayList<>();
        collectPickers(picker, columns);
        columns.get(0).setValue(province);
        columns.get(1).setValue(city);
        columns.get(2).setValue(area);
        tap(withText(picker, "确定"));
    }

    private static void collectPickers(View root, List<NumberPicker> found) {
        if (root instanceof NumberPicker) {
            found.add((NumberPicker) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collectPickers(((ViewGroup) root).getChildAt(i), found);
            }
        }
    }

    @Test
    public void browseMyOrdersByStatus() {
        login();
        MyOrderActivity orders = openOrders(1);
        assertEquals("我的订单", text(orders, R.id.title));
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.order_vp)).getCurrentItem());
        View unpaid = row(orderRows(orders, 1, 1), 0);
        assertEquals("待支付", text(unpaid, R.id.order_status_tv));
        assertEquals("博世 前刹车片 适用大众朗逸", text(unpaid, R.id.part_name_tv));
        assertEquals("¥128.00/套(含税)", text(unpaid, R.id.price_tv));
        assertEquals("x2", text(unpaid, R.id.count_tv));
        assertEquals("立即付款", text(unpaid, R.id.action_tv));

        RecyclerView all = orderRows(orders, 0, 4);
        assertEquals("待发货", text(row(all, 1), R.id.order_status_tv));
        assertEquals("已发货", text(row(all, 2), R.id.order_status_tv));
        assertEquals("订单结束", text(row(all, 3), R.id.order_status_tv));
        assertEquals(View.GONE, row(all, 3).findViewById(R.id.action_tv).getVisibility());

        tap(withText(orders.findViewById(R.id.order_mi), "售后"));
        assertEquals(5, ((ViewPager) orders.findViewById(R.id.order_vp)).getCurrentItem());
        View afterSale = orderPage(orders, 5).getView();
        waitUntil(() -> afterSale.findViewById(R.id.empty_tv).getVisibility() == View.VISIBLE);
        assertEquals("你还没有相关的订单", text(afterSale, R.id.empty_tv));
    }

    @Test
    public void seeAnOrdersDetailAndCallTheShop() {
        login();
        MyOrderActivity orders = openOrders(0);
        tap(row(orderRows(orders, 0, 4), 2));
        Intent detailIntent = shadowOf(orders).getNextStartedActivity();
        assertEquals("SO1003", detailIntent.getStringExtra("order_id"));

        OrderDetailActivity detail = open(OrderDetailActivity.class, detailIntent);
        waitUntil(() -> text(detail, R.id.order_num_tv).equals("202405010003"));
        assertEquals("张三", text(detail, R.id.name_tv));
        assertEquals("上海市 上海市 嘉定区 安亭镇 汽配城A区12号 ", text(detail, R.id.address_tv));
        assertEquals("NGK 铱金火花塞 4支装", text(detail, R.id.part_name_tv));
        assertEquals("微信", text(detail, R.id.pay_channel_tv));
        assertEquals("顺丰速运", text(detail, R.id.logistics_name_tv));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.send_time_rl).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.finish_time_rl).getVisibility());
        assertEquals("确认收货", text(detail, R.id.action_right_tv));
        assertEquals(View.GONE, detail.findViewById(R.id.action_left_tv).getVisibility());

        tap(detail, R.id.call_merchant_tv);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-60000000", dial.getDataString());
    }

    @Test
    public void aReloadedOrderDetailListsEachShipmentOnce() {
        login();
        OrderDetailActivity detail = open(OrderDetailActivity.class,
                started(ctx -> OrderDetailActivity.start(ctx, "SO1003")));
        waitUntil(() -> text(detail, R.id.order_num_tv).equals("202405010003"));
        LiveData<OrderEntity> order = ViewModelProviders.of(detail).get(OrderViewModel.class).mOrderDetailData;
        OrderEntity first = order.getValue();
        EventBus.getDefault().post(new OrderEvent("SO1003"));
        waitUntil(() -> order.getValue() != first);
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.logistics_ll)).getChildCount());
    }

    @Test
    public void cancelAnOrderOrConfirmReceipt() {
        login();
        MyOrderActivity orders = openOrders(1);
        tap(row(orderRows(orders, 1, 1), 0), R.id.cancel_tv);
        View confirm = sheet(orderPage(orders, 1).getChildFragmentManager(), "skip");
        assertEquals("确定要取消订单吗?", text(confirm, R.id.message));
        int loads = requestsTo("v2/api/order/list").size();
        tap(confirm, R.id.confirm);
        waitUntil(() -> requestsTo("v2/api/order/list").size() >= loads + 6);
        assertEquals(1, requestsTo("v2/api/order/cancel/SO1001").size());
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());

        // From the detail screen too, and the open order list reloads after each.
        OrderDetailActivity unpaid = open(OrderDetailActivity.class,
                started(ctx -> OrderDetailActivity.start(ctx, "SO1001")));
        waitUntil(() -> unpaid.findViewById(R.id.action_left_tv).getVisibility() == View.VISIBLE);
        tap(unpaid, R.id.action_left_tv);
        int beforeCancel = requestsTo("v2/api/order/list").size();
        tap(sheet(unpaid.getSupportFragmentManager(), "skip"), R.id.confirm);
        waitUntil(unpaid::isFinishing);
        waitUntil(() -> requestsTo("v2/api/order/list").size() >= beforeCancel + 6);

        OrderDetailActivity detail = open(OrderDetailActivity.class,
                started(ctx -> OrderDetailActivity.start(ctx, "SO1003")));
        waitUntil(() -> text(detail, R.id.action_right_tv).equals("确认收货"));
        tap(detail, R.id.action_right_tv);
        int beforeReceipt = requestsTo("v2/api/order/list").size();
        tap(sheet(detail.getSupportFragmentManager(), "skip"), R.id.confirm);
        waitUntil(detail::isFinishing);
        assertEquals("收货成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, requestsTo("v2/api/order/complete/SO1003").size());
        waitUntil(() -> requestsTo("v2/api/order/list").size() >= beforeReceipt + 6);
    }

    @Test
    public void refusedCancelShowsTheServerMessageAndKeepsTheList() {
        login();
        MyOrderActivity orders = openOrders(1);
        tap(row(orderRows(orders, 1, 1), 0), R.id.cancel_tv);
        int loads = requestsTo("v2/api/order/list").size();
        server.answer("v2/api/order/cancel/SO1001", "default.json");
        try {
            tap(sheet(orderPage(orders, 1).getChildFragmentManager(), "skip"), R.id.confirm);
            waitUntil(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.answer("v2/api/order/cancel/SO1001", null);
        }
        assertEquals(loads, requestsTo("v2/api/order/list").size());
    }

    @Test
    public void failedReloadStopsTheSpinnerAndKeepsTheList() {
        login();
        MyOrderActivity orders = openOrders(1);
        RecyclerView rows = orderRows(orders, 1, 1);
        View page = orderPage(orders, 1).getView();
        server.answer("v2/api/order/list", "missing.json");
        try {
            EventBus.getDefault().post(new OrderEvent("SO1001"));
            SwipeRefreshLayout spinner = page.findViewById(R.id.order_srl);
            assertTrue(spinner.isRefreshing());
            waitUntil(() -> !spinner.isRefreshing());
        } finally {
            server.answer("v2/api/order/list", null);
        }
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(View.GONE, page.findViewById(R.id.empty_tv).getVisibility());
    }

    @Test
    public void payAnUnpaidOrder() {
        login();
        MyOrderActivity orders = openOrders(1);
        tap(row(orderRows(orders, 1, 1), 0), R.id.action_tv);
        FragmentManager fragments = orderPage(orders, 1).getChildFragmentManager();
        View pay = sheet(fragments, "pay");
        assertEquals("¥256.00", text(pay, R.id.money_tv));
        assertEquals("202405010001", text(pay, R.id.order_num_tv));

        // No WeChat app here: the SDK says so and no order data is asked for.
        tap(pay, R.id.wechat_layout);
        tap(pay, R.id.pay_now_btn);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertEquals(0, requestsTo("v2/api/order/pay").size());

        tap(pay, R.id.alipay_layout);
        tap(pay, R.id.pay_now_btn);
        waitUntil(() -> requestsTo("v2/api/order/pay").size() == 1);
        assertEquals("alipay", requestsTo("v2/api/order/pay").get(0).get("pay_channel"));
        assertEquals("202405010001", requestsTo("v2/api/order/pay").get(0).get("order_no"));
        // The Alipay SDK answers without success or cancel (no Alipay app): the sheet stays.
        assertNotNull(fragments.findFragmentByTag("pay"));

        tap(pay, R.id.close_iv);
        Intent resultIntent = shadowOf(orders).getNextStartedActivity();
        MallPayResultActivity result = open(MallPayResultActivity.class, resultIntent);
        assertEquals("支付失败", text(result, R.id.result_tv));
        assertEquals("订单号：SO1001", text(result, R.id.order_num_tv));
        tap(result, R.id.order_btn);
        Intent detail = shadowOf(result).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("SO1001", detail.getStringExtra("order_id"));
    }

    @Test
    public void payResultGoesHome() {
        MallPayResultActivity result = open(MallPayResultActivity.class,
                started(ctx -> MallPayResultActivity.start(ctx, "SO1001", true)));
        assertEquals("支付成功", text(result, R.id.result_tv));
        assertEquals("我们将尽快为您发货", text(result, R.id.result_tips_tv));
        tap(result, R.id.home_btn);
        assertEquals(MainActivity.class.getName(), nextStarted(result));
        assertTrue(result.isFinishing());
    }

    @Test
    public void askForARefundWithReasonsAndAPhoto() throws IOException {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MyOrderActivity orders = openOrders(2);
        tap(row(orderRows(orders, 2, 1), 0), R.id.action_tv);
        View refund = sheet(orderPage(orders, 2).getChildFragmentManager(), "rejected");
        ViewGroup reasons = refund.findViewById(R.id.brand_fl);
        tap(reasons.getChildAt(1));
        tap(reasons.getChildAt(6));

        RecyclerView photos = refund.findViewById(R.id.recycler_view);
        tap(photos.getChildAt(0), R.id.image);
        Dialog picker = ShadowDialog.getLatestDialog();
        tap(picker.findViewById(R.id.select_from_album));
        Intent album = shadowOf(orders).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());

        File photo = File.createTempFile("refund", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server.answer("v2/carsupload", "refund_photo.json");
        try {
            shadowOf(orders).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            waitUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.answer("v2/carsupload", null);
        }
        assertEquals("feedback", requestsTo("v2/carsupload").get(0).get("uploadname"));
        assertEquals(2, photos.getAdapter().getItemCount());

        tap(refund, R.id.action_right_tv);
        waitUntil(() -> "申请退款成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("缺货,卖家发错货", requestsTo("v2/api/order/refound/SO1002").get(0).get("reason"));
        assertEquals("refund/20240501/rf_6b1d02.jpg", requestsTo("v2/api/order/refound/SO1002").get(0).get("imgs"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(orderPage(orders, 2).getChildFragmentManager().findFragmentByTag("rejected"));
    }

    @Test
    public void requestAnInvoiceForAnOrder() {
        login();
        MyOrderActivity orders = openOrders(2);
        tap(row(orderRows(orders, 2, 1), 0), R.id.cancel_tv);
        Intent invoiceIntent = shadowOf(orders).getNextStartedActivity();
        assertEquals(InvoiceActivity.class.getName(), invoiceIntent.getComponent().getClassName());
        InvoiceActivity invoice = open(InvoiceActivity.class, invoiceIntent);
        // The default title fills the fields.
        waitUntil(() -> text(invoice, R.id.invoice_title_et).equals("上海示例汽配商行"));
        assertEquals("91310114MA1GT0001X", text(invoice, R.id.tax_number_et));

        tap(invoice, R.id.invoice_title_iv);
        View titles = sheet(invoice.getSupportFragmentManager(), "invoice");
        RecyclerView titleRows = titles.findViewById(R.id.invoice_rv);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, titleRows.getChildAt(0).findViewById(R.id.default_tv).getVisibility());
        tap(titleRows.getChildAt(1));
        assertEquals("苏州示例汽修有限公司", text(invoice, R.id.invoice_title_et));
        assertEquals("91320505MA1XY0002K", text(invoice, R.id.tax_number_et));
        tap(invoice, R.id.common_rb);
        tap(invoice, R.id.setting_default_tv);

        tap(invoice, R.id.add_address_rl);
        CreateUpdateAddressActivity form = open(CreateUpdateAddressActivity.class,
                shadowOf(invoice).getNextStartedActivity());
        fillAddress(form, "王五", "13700000000", 1, 0, 3, "曹安公路100号");
        tap(form, R.id.save_btn);
        waitUntil(form::isFinishing);
        assertEquals(View.VISIBLE, invoice.findViewById(R.id.address_rl).getVisibility());
        assertEquals("王五", text(invoice, R.id.name_tv));

        tap(invoice, R.id.save_btn);
        waitUntil(invoice::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> apply = requestsTo("v2/api/invoice/apply").get(0);
        assertEquals("SO1002", apply.get("order_id"));
        assertEquals("AD3003", apply.get("address_id"));
        assertEquals("增值税普通发票", apply.get("invoice_type"));
        assertEquals("苏州示例汽修有限公司", apply.get("company_name"));
        assertEquals("1", apply.get("is_default"));
    }

    @Test
    public void invoiceNeedsADeliveryAddress() {
        login();
        InvoiceActivity invoice = open(InvoiceActivity.class,
                started(ctx -> InvoiceActivity.start(ctx, "SO1002")));
        assertEquals(View.VISIBLE, invoice.findViewById(R.id.add_address_rl).getVisibility());
        tap(invoice, R.id.save_btn);
        assertEquals("请先填写收货地址", ShadowToast.getTextOfLatestToast());
        assertFalse(invoice.isFinishing());
        assertEquals(0, requestsTo("v2/api/invoice/apply").size());
    }

    @Test
    public void viewAnOrdersInvoice() {
        login();
        MyOrderActivity orders = openOrders(3);
        tap(row(orderRows(orders, 3, 1), 0), R.id.cancel_tv);
        InvoiceDetailActivity invoice = open(InvoiceDetailActivity.class, shadowOf(orders).getNextStartedActivity());
        waitUntil(() -> text(invoice, R.id.status_message_tv).equals("已开票"));
        assertEquals("发票详情", text(invoice, R.id.title));
        assertEquals("上海示例汽配商行", text(invoice, R.id.invoice_name_tv));
        assertEquals("¥216.00", text(invoice, R.id.invoice_price_tv));
        assertEquals("顺丰速运", text(invoice, R.id.logistics_name_tv));
        assertEquals("SF2233445566", text(invoice, R.id.logistics_number_tv));
    }

    @Test
    public void missingInvoiceShowsTheServerMessage() {
        login();
        open(InvoiceDetailActivity.class, started(ctx -> InvoiceDetailActivity.start(ctx, "SO1004")));
        waitUntil(() -> "暂无发票信息".equals(ShadowToast.getTextOfLatestToast()));
    }

    private SubmitOrderActivity openSubmitOrder() {
        SubmitOrderActivity submit = open(SubmitOrderActivity.class,
                started(ctx -> SubmitOrderActivity.start(ctx, brakePads(), "2")));
        waitUntil(() -> text(submit, R.id.name_tv).equals("张三"));
        return submit;
    }

    @Test
    public void chooseADeliveryAddressOrEditOne() {
        login();
        SubmitOrderActivity submit = openSubmitOrder();
        tap(submit, R.id.address_rl);
        AddressActivity addresses = open(AddressActivity.class, shadowOf(submit).getNextStartedActivity());
        RecyclerView rows = addresses.findViewById(R.id.address_rv);
        waitUntil(() -> rows.getChildCount() == 2);
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.default_address_tv).getVisibility());
        assertEquals("江苏省 苏州市 吴中区 长桥街道 东吴南路88号 ", text(rows.getChildAt(1), R.id.address_tv));

        tap(addresses, R.id.right);
        assertEquals("新增收货地址", text(open(CreateUpdateAddressActivity.class,
                shadowOf(addresses).getNextStartedActivity()), R.id.title));

        tap(rows.getChildAt(1), R.id.edit_tv);
        CreateUpdateAddressActivity form = open(CreateUpdateAddressActivity.class,
                shadowOf(addresses).getNextStartedActivity());
        assertEquals("编辑收货地址", text(form, R.id.title));
        assertEquals("江苏省 苏州市 吴中区", text(form, R.id.region_tv));
        type(form, R.id.phone_et, "13600000001");
        tap(form, R.id.save_btn);
        waitUntil(form::isFinishing);
        Map<String, String> update = requestsTo("v2/api/address/update").get(0);
        assertEquals("AD3002", update.get("show_id"));
        assertEquals("李四", update.get("accept_name"));
        assertEquals("13600000001", update.get("mobile"));
        assertEquals("江苏省", update.get("province"));
        assertEquals("苏州市", update.get("citystr"));
        assertEquals("东吴南路88号", update.get("address"));

        tap(rows.getChildAt(1));
        assertTrue(addresses.isFinishing());
        assertEquals("李四", text(submit, R.id.name_tv));
    }

    @Test
    public void addressFormChecksEachField() {
        login();
        CreateUpdateAddressActivity form = open(CreateUpdateAddressActivity.class,
                started(ctx -> CreateUpdateAddressActivity.start(ctx, null, false, false)));
        tap(form, R.id.save_btn);
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        type(form, R.id.name_et, "王五");
        type(form, R.id.phone_et, "1370000");
        tap(form, R.id.save_btn);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(form, R.id.phone_et, "13700000000");
        tap(form, R.id.save_btn);
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        assertEquals(0, requestsTo("v2/api/address/update").size());
        assertFalse(form.isFinishing());
    }

    @Test
    public void seeMyMallVouchers() {
        login();
        MallVoucherActivity vouchers = open(MallVoucherActivity.class, started(MallVoucherActivity::start));
        RecyclerView rows = vouchers.findViewById(R.id.voucher_rv);
        waitUntil(() -> rows.getChildCount() == 2);
        assertEquals("我的代金券", text(vouchers, R.id.title));
        assertEquals("¥20", text(rows.getChildAt(0), R.id.money_tv));
        assertEquals("满100可用", text(rows.getChildAt(0), R.id.scope_tv));
        assertEquals("配件商城新人券", text(rows.getChildAt(0), R.id.explain_tv));
        assertEquals("有效期至2025-06-30", text(rows.getChildAt(0), R.id.time_tv));
        assertEquals(View.GONE, vouchers.findViewById(R.id.result_tv).getVisibility());
    }

    @Test
    public void noVouchersShowsTheEmptyText() {
        MallVoucherActivity vouchers = open(MallVoucherActivity.class, started(MallVoucherActivity::start));
        waitUntil(() -> vouchers.findViewById(R.id.result_tv).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, vouchers.findViewById(R.id.voucher_rv).getVisibility());
    }

    @Test
    public void buyAMallItemThenPlaceAndPayTheOrder() {
        login();
        AppCompatActivity host = open(AppCompatActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AppCompatActivity.class));
        GoodsBuyFragment.newInstance(brakePads()).show(host.getSupportFragmentManager(), "goods_buy");
        View buy = sheet(host.getSupportFragmentManager(), "goods_buy");
        assertEquals("2", text(buy, R.id.count_tv));
        assertEquals("2件起售", text(buy, R.id.min_buy_tv));
        tap(buy, R.id.count_add_tv);
        tap(buy, R.id.count_add_tv);
        tap(buy, R.id.count_subtract_tv);
        assertEquals("4", text(buy, R.id.count_tv));
        tap(buy, R.id.buy_now_btn);
        Intent submitIntent = shadowOf(host).getNextStartedActivity();
        assertEquals("4", submitIntent.getStringExtra("count"));

        SubmitOrderActivity submit = open(SubmitOrderActivity.class, submitIntent);
        waitUntil(() -> text(submit, R.id.voucher_tv).equals("2张可用优惠券"));
        waitUntil(() -> text(submit, R.id.name_tv).equals("张三"));
        assertEquals("¥512.00", text(submit, R.id.total_price_tv));
        // A new count asks for the coupons again, and their answer clears a picked coupon: wait
        // for that answer, not just the request.
        LiveData<List<VoucherEntity>> coupons = ViewModelProviders.of(submit).get(SubmitOrderViewModel.class).mCouponsData;
        List<VoucherEntity> couponsFor512 = coupons.getValue();
        tap(submit, R.id.count_subtract_tv);
        assertEquals("¥256.00", text(submit, R.id.total_price_tv));

        waitUntil(() -> coupons.getValue() != couponsFor512);
        assertEquals(2, requestsTo("v2/api/coupons/").size());
        tap(submit, R.id.voucher_rl);
        View vouchers = sheet(submit.getSupportFragmentManager(), "voucher");
        RecyclerView voucherRows = vouchers.findViewById(R.id.voucher_rv);
        shadowOf(Looper.getMainLooper()).idle();
        tap(voucherRows.getChildAt(0));
        assertEquals("已优惠20元", text(submit, R.id.voucher_tv));
        assertEquals("¥236.00", text(submit, R.id.total_price_tv));

        tap(submit, R.id.invoice_rl);
        Intent invoiceIntent = shadowOf(submit).getNextStartedActivityForResult().intent;
        InvoiceActivity invoice = open(InvoiceActivity.class, invoiceIntent);
        waitUntil(() -> text(invoice, R.id.invoice_title_et).equals("上海示例汽配商行"));
        assertEquals("张三", text(invoice, R.id.name_tv));
        tap(invoice, R.id.save_btn);
        waitUntil(invoice::isFinishing);
        shadowOf(submit).receiveResult(invoiceIntent, Activity.RESULT_OK, shadowOf(invoice).getResultIntent());
        assertEquals("上海示例汽配商行", text(submit, R.id.invoice_tv));

        tap(submit, R.id.submit_order_tv);
        waitUntil(() -> submit.getSupportFragmentManager().findFragmentByTag("pay") != null);
        View pay = sheet(submit.getSupportFragmentManager(), "pay");
        Map<String, String> order = requestsTo("v2/api/order/create").get(0);
        assertEquals("G2001", order.get("goods_id"));
        assertEquals("2", order.get("buy_num"));
        assertEquals("AD3001", order.get("address_id"));
        assertEquals("VC4001", order.get("coupon_id"));
        assertEquals("236.00", order.get("amount"));
        assertEquals("INV2002", order.get("invoice_id"));
        assertEquals("¥236.00", text(pay, R.id.money_tv));
    }

    @Test
    public void seeWhichCarModelsAnItemFits() {
        login();
        ApplicationCarModelActivity cars = open(ApplicationCarModelActivity.class,
                started(ctx -> ApplicationCarModelActivity.start(ctx, brakePads())));
        assertEquals("适用车型", text(cars, R.id.title));
        assertEquals("博世前刹车片", text(cars, R.id.part_name_tv));
        assertEquals("¥128.00", text(cars, R.id.price_tv));
        RecyclerView rows = cars.findViewById(R.id.car_rv);
        waitUntil(() -> rows.getChildCount() == 2);
        assertEquals("大众 朗逸 2018款 1.5L", text(rows.getChildAt(0), R.id.car_model_tv));
    }
}
