package com.bellabex.autopartsmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.data.entity.ClientEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.login.register.AgreementActivity;
import com.bellabex.autopartsmaster.pay.CouPonActivity;
import com.bellabex.autopartsmaster.pay.bill.BillsActivity;
import com.bellabex.autopartsmaster.pay.bill.InputCouponActivity;
import com.bellabex.autopartsmaster.pay.bill.PayResultActivity;
import com.bellabex.autopartsmaster.pay.bill.SelectCardDialog;
import com.bellabex.autopartsmaster.pay.bill.VipAutoAgreementActivity;
import com.bellabex.autopartsmaster.pay.commodity.PaysTypeActivity;
import com.bellabex.autopartsmaster.pay.commodity.PaysTypeClientActivity;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Memberships and payments: comparing packages, paying by bank card, Alipay or WeChat, coupons,
 * the result screen, the coupon list and an agent's client renewal.
 */
public class PaymentTest extends AppTest {

    private static final String PAY_STATUS = "v1/mapps/user/pay/status";
    private static final String PREPAY = "v1/mapps/pay/prepay";

    private final List<ActivityController<?>> mOpened = new ArrayList<>();

    /** Stores account A as LoginPresenter does after a login. */
    private static void login() {
        PreferencesUtil.saveUserData(new Gson().fromJson("{\"username\":\"13800000000\","
                + "\"hashid\":\"6d2e8b1c4a9f47d3b5e0c2a1f9d8e7b6\",\"mobile\":\"13800000000\","
                + "\"uid\":\"1f3a9c0e5b7d42e8a6c1d0b9e8f7a601\"}", UserDataEntity.class));
        PreferencesUtil.savePhone(PHONE);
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

    /** Opens the package screen and waits for the recommended packages. */
    private PaysTypeActivity openPackages() {
        PaysTypeActivity packages = open(PaysTypeActivity.class, started(PaysTypeActivity::start));
        RecyclerView rows = packages.findViewById(R.id.recycler_view);
        waitUntil(() -> rows.getChildCount() == 2);
        return packages;
    }

    /** Taps "buy" on the first plan of the expanded recommended package and opens the bill. */
    private BillsActivity buyFirstPlan(PaysTypeActivity packages) {
        RecyclerView rows = packages.findViewById(R.id.recycler_view);
        RecyclerView plans = rows.getChildAt(0).findViewById(R.id.rcy);
        tap(plans.getChildAt(0).findViewById(R.id.tv_buy));
        Intent bill = shadowOf(packages).getNextStartedActivity();
        assertEquals(BillsActivity.class.getName(), bill.getComponent().getClassName());
        BillsActivity activity = open(BillsActivity.class, bill);
        waitUntil(() -> text(activity, R.id.amount).equals("¥199.00"));
        return activity;
    }

    /** Confirms the bank card payment; the order's status is polled as soon as it exists. */
    private PayResultActivity confirmCardPayment(BillsActivity bill, String statusFile) {
        waitUntil(() -> !text(bill, R.id.tv_card_no).isEmpty());
        server.answer(PAY_STATUS, statusFile);
        try {
            tap(bill, R.id.confirm_pay);
            waitUntil(() -> shadowOf(bill).peekNextStartedActivity() != null);
        } finally {
            server.answer(PAY_STATUS, null);
        }
        return open(PayResultActivity.class, shadowOf(bill).getNextStartedActivity());
    }

    @Test
    public void comparePackagesAndPickOne() {
        login();
        PaysTypeActivity packages = openPackages();
        RecyclerView rows = packages.findViewById(R.id.recycler_view);
        View mine = rows.getChildAt(0);
        View all = rows.getChildAt(1);
        assertEquals("我的品牌", text(mine, R.id.tv_name));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rcy).getVisibility());
        assertEquals(View.GONE, all.findViewById(R.id.rcy).getVisibility());

        tap(all, R.id.rl_head);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.rcy).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.rcy).getVisibility());

        tap(rows.getChildAt(0).findViewById(R.id.rl_head));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView plans = rows.getChildAt(0).findViewById(R.id.rcy);
        assertEquals("199元/1年", text(plans.getChildAt(0), R.id.tv_title));
        assertEquals(" 个车架号，App专用", text(plans.getChildAt(0), R.id.tv_desc));

        BillsActivity bill = buyFirstPlan(packages);
        assertEquals("大众 奥迪 年卡", text(bill, R.id.bill_name));
        assertEquals("大众、奥迪\n每日限查 30 个车架号，App专用", text(bill, R.id.tv_total));
    }

    @Test
    public void packagesOfferTheTermsAndTheServicePhone() {
        login();
        PaysTypeActivity packages = openPackages();
        tap(packages, R.id.about);
        assertEquals(AgreementActivity.class.getName(),
                shadowOf(packages).getNextStartedActivity().getComponent().getClassName());
        tap(packages, R.id.server_tel_tv);
        Intent dial = shadowOf(packages).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void otherPackagesOpenTheBillWithTheirBrands() {
        login();
        PaysTypeActivity packages = openPackages();
        tap(packages, R.id.tv_other);
        RecyclerView others = packages.findViewById(R.id.rcy_other);
        assertEquals(View.VISIBLE, others.getVisibility());
        assertEquals(View.GONE, packages.findViewById(R.id.recycler_view).getVisibility());
        waitUntil(() -> others.getChildCount() == 2);
        assertEquals("128.0元/年", text(others.getChildAt(0), R.id.tv_amount));

        tap(others.getChildAt(0));
        BillsActivity bill = open(BillsActivity.class, shadowOf(packages).getNextStartedActivity());
        waitUntil(() -> text(bill, R.id.amount).equals("¥128.00"));
        assertEquals("宝马专项", text(bill, R.id.bill_name));
        assertEquals("宝马, MINI", text(bill, R.id.tv_total));
        assertEquals("new_special", requestsTo("v1/mapps/pay/amount/calc").get(0).get("product_code"));
    }

    @Test
    public void payWithSignedCardAndAutoRenew() {
        login();
        BillsActivity bill = buyFirstPlan(openPackages());
        waitUntil(() -> text(bill, R.id.tv_card_no).equals("6222 **** **** 0123"));

        tap(bill, R.id.rl_select_card);
        SelectCardDialog cards = (SelectCardDialog) ShadowDialog.getLatestDialog();
        RecyclerView cardList = cards.findViewById(R.id.rcy_card);
        shadowOf(Looper.getMainLooper()).idle();
        tap(cardList.getChildAt(1));
        assertEquals("6217 **** **** 4567", text(bill, R.id.tv_card_no));
        assertFalse(cards.isShowing());

        tap(bill, R.id.rl_auto_pay);
        waitUntil(() -> text(bill, R.id.amount).equals("¥189.00"));
        assertEquals("节省 ¥10.00", text(bill, R.id.tv_discount));

        PayResultActivity result = confirmCardPayment(bill, "success.json");
        assertEquals("sg1002", requestsTo(PREPAY).get(0).get("sign_id"));
        assertEquals("1", requestsTo(PREPAY).get(0).get("auto_repay"));
        assertEquals("P202405010001", requestsTo(PAY_STATUS).get(0).get("order_id"));
        assertEquals("支付成功", text(result, R.id.tips));
        assertEquals("支付金额：189.0元", text(result, R.id.pay_amount));
        // A success refreshes the stored user info.
        waitUntil(() -> PreferencesUtil.getUserInfo() != null);
    }

    @Test
    public void successResultGoesHomeAndClosesThePackages() {
        login();
        PaysTypeActivity packages = openPackages();
        PayResultActivity result = confirmCardPayment(buyFirstPlan(packages), "success.json");
        assertEquals("购买商品：大众 奥迪 年卡", text(result, R.id.pay_detail));
        assertEquals("立即使用", text(result, R.id.action));

        tap(result, R.id.action);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(),
                shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        assertTrue(result.isFinishing());
        assertTrue(packages.isFinishing());
    }

    @Test
    public void failedPaymentOffersToBuyAgain() {
        login();
        PaysTypeActivity packages = openPackages();
        BillsActivity bill = buyFirstPlan(packages);
        PayResultActivity result = confirmCardPayment(bill, "error.json");
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("支付失败", text(result, R.id.tips));
        assertEquals("重新购买", text(result, R.id.action));

        tap(result, R.id.action);
        assertTrue(result.isFinishing());
        assertNull(shadowOf(result).getNextStartedActivity());
        assertFalse(packages.isFinishing());
    }

    @Test
    public void unpaidStatusPollsForAMinuteThenFails() {
        login();
        BillsActivity bill = buyFirstPlan(openPackages());
        waitUntil(() -> !text(bill, R.id.tv_card_no).isEmpty());
        tap(bill, R.id.confirm_pay);
        waitUntil(() -> requestsTo(PAY_STATUS).size() >= 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitUntil(() -> requestsTo(PAY_STATUS).size() >= 10);
        assertNull(shadowOf(bill).peekNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        Intent result = shadowOf(bill).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertFalse(result.getBooleanExtra("success", true));
    }

    @Test
    public void cardPaymentWithoutSignedCardSendsNoOrder() {
        login();
        server.answer("v1/mapps/user/signed/cards", "default.json");
        try {
            BillsActivity bill = buyFirstPlan(openPackages());
            waitUntil(() -> requestsTo("v1/mapps/user/signed/cards").size() == 1);
            tap(bill, R.id.confirm_pay);
            assertEquals("没有银行卡", ShadowToast.getTextOfLatestToast());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(0, requestsTo(PREPAY).size());
        } finally {
            server.answer("v1/mapps/user/signed/cards", null);
        }
    }

    @Test
    public void alipayOrderGoesToTheAlipaySdk() {
        login();
        BillsActivity bill = buyFirstPlan(openPackages());
        tap(bill, R.id.alipay_layout);
        waitUntil(() -> requestsTo("v1/mapps/pay/amount/calc").size() == 2);
        assertEquals("oo7app_alipay", requestsTo("v1/mapps/pay/amount/calc").get(1).get("pay_channel"));

        tap(bill, R.id.confirm_pay);
        waitUntil(() -> requestsTo(PREPAY).size() == 1);
        assertEquals("oo7app_alipay", requestsTo(PREPAY).get(0).get("pay_channel"));
        assertEquals("101", requestsTo(PREPAY).get(0).get("commodity_id"));
        // No Alipay app here: the SDK answers with neither success nor cancel, a failed payment.
        waitUntil(() -> shadowOf(bill).peekNextStartedActivity() != null);
        Intent result = shadowOf(bill).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertFalse(result.getBooleanExtra("success", true));
    }

    @Test
    public void refusedPrepayShowsTheServerMessage() {
        login();
        BillsActivity bill = buyFirstPlan(openPackages());
        tap(bill, R.id.alipay_layout);
        server.answer(PREPAY, "off_shelf.json");
        try {
            tap(bill, R.id.confirm_pay);
            waitUntil(() -> "该套餐已下架".equals(promptText(bill)));
        } finally {
            server.answer(PREPAY, null);
        }
        assertNull(shadowOf(bill).getNextStartedActivity());
    }

    @Test
    public void wechatNeedsTheWechatApp() {
        login();
        BillsActivity bill = buyFirstPlan(openPackages());
        tap(bill, R.id.wechat_layout);
        tap(bill, R.id.confirm_pay);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertEquals(0, requestsTo(PREPAY).size());
    }

    @Test
    public void applyCouponCodeAtCheckout() {
        login();
        BillsActivity bill = buyFirstPlan(openPackages());
        tap(bill, R.id.coupon_layout);
        Intent input = shadowOf(bill).getNextStartedActivity();
        assertEquals(InputCouponActivity.class.getName(), input.getComponent().getClassName());

        InputCouponActivity coupon = open(InputCouponActivity.class, input);
        ((TextView) coupon.findViewById(R.id.coupon)).setText("AP2024");
        tap(coupon, R.id.active);
        waitUntil(coupon::isFinishing);
        assertEquals("101", requestsTo("v2/coupon/enable").get(0).get("commodity_id"));
        assertEquals(Activity.RESULT_OK, shadowOf(coupon).getResultCode());

        shadowOf(bill).receiveResult(input, Activity.RESULT_OK, shadowOf(coupon).getResultIntent());
        waitUntil(() -> text(bill, R.id.amount).equals("¥179.00"));
        assertEquals("节省 ¥20.00", text(bill, R.id.tv_discount));
    }

    @Test
    public void couponCodeIsCheckedBeforeItApplies() {
        login();
        Intent input = started(ctx -> ctx.startActivity(new Intent(ctx, InputCouponActivity.class)
                .putExtra("commodity_id", "101")));
        InputCouponActivity coupon = open(InputCouponActivity.class, input);
        tap(coupon, R.id.active);
        assertEquals("请输入优惠码", promptText(coupon));
        assertEquals(0, requestsTo("v2/coupon/enable").size());

        ((TextView) coupon.findViewById(R.id.coupon)).setText("XYZ999");
        tap(coupon, R.id.active);
        waitUntil(() -> "优惠码无效或已过期".equals(promptText(coupon)));
        assertFalse(coupon.isFinishing());
    }

    @Test
    public void readTheAutoRenewAgreement() {
        login();
        BillsActivity bill = buyFirstPlan(openPackages());
        tap(bill, R.id.tv_agreement);
        Intent agreement = shadowOf(bill).getNextStartedActivity();
        assertEquals(VipAutoAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("自动续费服务", text(open(VipAutoAgreementActivity.class, agreement), R.id.title));
    }

    @Test
    public void listMyCouponsAndCopyACode() {
        login();
        CouPonActivity coupons = open(CouPonActivity.class, started(CouPonActivity::start));
        RecyclerView list = coupons.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("AP2024", text(list.getChildAt(0), R.id.coupon_num));
        assertEquals("年卡立减20元", text(list.getChildAt(0), R.id.title));
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);

        // An expired coupon cannot be copied.
        tap(list.getChildAt(1));
        assertFalse(clipboard.hasPrimaryClip());

        tap(list.getChildAt(0));
        assertEquals("AP2024", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪贴板", promptText(coupons));
    }

    @Test
    public void noCouponsShowsATip() {
        CouPonActivity coupons = open(CouPonActivity.class, started(CouPonActivity::start));
        RecyclerView list = coupons.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("没有优惠码", text(list.getChildAt(0), R.id.tips));
    }

    @Test
    public void renewAClientsPlan() {
        login();
        ClientEntity client = new ClientEntity();
        client.uid = "9a7c5e3b1d2f40688c6e4a2b0d9f7e15";
        client.full_name = "李四汽修";
        client.username = "13600000000";
        PaysTypeClientActivity renew = open(PaysTypeClientActivity.class,
                started(ctx -> PaysTypeClientActivity.start(ctx, client)));
        assertEquals("客户续费", text(renew, R.id.title));
        assertEquals("李四汽修", text(renew, R.id.name));
        assertEquals("账号：13600000000", text(renew, R.id.account));
        RecyclerView plans = renew.findViewById(R.id.recycler_view);
        waitUntil(() -> plans.getChildCount() == 3);
        assertEquals("全品牌年卡 999.0元/年", text(plans.getChildAt(0), R.id.price));
        assertEquals("续费", text(plans.getChildAt(0), R.id.action));
        assertEquals("更多套餐", text(plans.getChildAt(2), R.id.price));

        tap(plans.getChildAt(2));
        assertEquals(Intent.ACTION_VIEW, shadowOf(renew).getNextStartedActivity().getAction());
        tap(renew, R.id.server_tel_tv);
        assertEquals("tel:400-000-0000", shadowOf(renew).getNextStartedActivity().getDataString());
    }

    @Test
    public void renewalPlansFailureShowsATip() {
        PaysTypeClientActivity renew = open(PaysTypeClientActivity.class,
                started(ctx -> PaysTypeClientActivity.start(ctx, new ClientEntity())));
        RecyclerView plans = renew.findViewById(R.id.recycler_view);
        waitUntil(() -> plans.getChildCount() == 1);
        assertEquals("加载套餐失败，请重试", text(plans.getChildAt(0), R.id.tips));
    }
}
