package com.bellabex.autopartsmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bellabex.autopartsmaster.car.CarInfoDetailNewActivity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.entity.UserInfoEntity;
import com.bellabex.autopartsmaster.login.LoginActivity;
import com.bellabex.autopartsmaster.mine.MineFragment;
import com.bellabex.autopartsmaster.mine.balance.BalanceInfoActivity;
import com.bellabex.autopartsmaster.mine.balance.detail.DetailListActivity;
import com.bellabex.autopartsmaster.mine.balance.withdraw.WithdrawMoneyActivity;
import com.bellabex.autopartsmaster.mine.contact.ContactsActivity;
import com.bellabex.autopartsmaster.mine.feedback.FeedbackActivity;
import com.bellabex.autopartsmaster.mine.feedback.gallery.GalleryActivity;
import com.bellabex.autopartsmaster.mine.feedback.gallery.folder.FolderFragment;
import com.bellabex.autopartsmaster.mine.feedback.gallery.picker.PickerFragment;
import com.bellabex.autopartsmaster.mine.message.MessageActivity;
import com.bellabex.autopartsmaster.mine.setting.help.HelpActivity;
import com.bellabex.autopartsmaster.mine.setting.password.ModifyPasswordActivity;
import com.bellabex.autopartsmaster.mine.setting.user.ModifyUserNameActivity;
import com.bellabex.autopartsmaster.mine.suite.SuiteBrandActivity;
import com.bellabex.autopartsmaster.mine.userinfo.CuteImageActivity;
import com.bellabex.autopartsmaster.mine.userinfo.ModifyUserInfoActivity;
import com.bellabex.autopartsmaster.server.StubServer;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.fingerprint.FingerprintHelper;
import com.bellabex.autopartsmaster.widget.PromptView;
import com.bellabex.autopartsmaster.widget.RedPointDrawable;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.SelectorProviders;

import cn.jiguang.share.android.api.Platform;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The personal centre: the "我的" tab and the screens it opens (profile, packages, messages, cash,
 * feedback, help, customer service, sharing and inviting contacts).
 */
public class MineTest extends AppTest {

    static final String UID = "1f3a9c0e5b7d42e8a6c1d0b9e8f7a601";

    /** Logs account A in the way LoginPresenter stores a login: session data, phone, profile. */
    static UserInfoEntity.UserInfo logIn() {
        Gson gson = new Gson();
        UserDataEntity data = gson.fromJson(
                answer("v2/login/password=pass1234&username=" + PHONE + ".json").get("data"), UserDataEntity.class);
        PreferencesUtil.saveUserData(data);
        PreferencesUtil.savePhone(data.mobile);
        UserInfoEntity.UserInfo info = gson.fromJson(
                answer("v2/userinfo/uid=" + UID + ".json").get("data"), UserInfoEntity.UserInfo.class);
        PreferencesUtil.saveUserInfo(info);
        return info;
    }

    /** A stored answer of the backend stand-in. */
    private static JsonObject answer(String file) {
        try (Reader reader = new InputStreamReader(
                MineTest.class.getClassLoader().getResourceAsStream("server/" + file), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Opens the home screen and taps its "我的" tab; returns the tab once the profile has loaded. */
    static MineFragment openMineTab() {
        int extraInfoBefore = sent("v2/users/extra_info");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment mine = (MineFragment) fragmentOf(main, MineFragment.class);
        View view = mine.getView();
        // The stored profile shows first, then the loaded one; each loads the coupons and points.
        waitUntil(() -> sent("v2/users/extra_info") == extraInfoBefore + 2 && text(view, R.id.points).startsWith("350"));
        return mine;
    }

    /** How many requests to path the backend stand-in has had. */
    private static int sent(String path) {
        return (int) server.requests().stream().filter(r -> StubServer.pathOf(r).equals(path)).count();
    }

    /** Taps a view of the "我的" tab and opens the screen it starts. */
    private static <T extends Activity> T tapAndOpen(MineFragment mine, int id, Class<T> screen) {
        mine.getView().findViewById(id).performClick();
        Intent next = shadowOf(mine.getActivity()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The text a PromptView shows while it is visible, else null. */
    static String prompt(Activity activity, int id) {
        PromptView prompt = activity.findViewById(id);
        if (prompt.getVisibility() != View.VISIBLE) {
            return null;
        }
        for (int i = 0; i < prompt.getChildCount(); i++) {
            if (prompt.getChildAt(i) instanceof TextView) {
                return ((TextView) prompt.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }

    /** The root view of a shown dialog fragment. */
    static View dialogOf(FragmentActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no dialog " + tag + " in " + activity.getSupportFragmentManager().getFragments()
                + ", toast " + toast(), dialog);
        return dialog.getDialog().getWindow().getDecorView();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    private static File picture(String name) throws IOException {
        File dir = Files.createTempDirectory("pictures").toFile();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void mineTabShowsProfileBalanceCouponsAndPoints() {
        logIn();
        View mine = openMineTab().getView();

        assertEquals("张三", text(mine, R.id.name));
        assertEquals("账号：13800000000", text(mine, R.id.account));
        assertEquals("128.50\n余额", text(mine, R.id.cash));
        assertEquals("2\n优惠券", text(mine, R.id.promo_code));
        assertEquals("350\n积分", text(mine, R.id.points));
        assertEquals("购买会员", text(mine, R.id.pay));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.buy_now_trial_root).getVisibility());
    }

    @Test
    public void guestOnMineTabIsSentToLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(requestsTo("v2/userinfo").isEmpty());
    }

    @Test
    public void profileEditorChangesNameAndCompanyType() {
        logIn();
        ModifyUserInfoActivity editor = tapAndOpen(openMineTab(), R.id.user_info_rl, ModifyUserInfoActivity.class);
        assertEquals("138****0000", text(editor, R.id.login_account_tv));
        assertEquals("示例汽配商行", text(editor, R.id.company_name_tv));
        assertEquals("配件商", text(editor, R.id.company_type_tv));

        editor.findViewById(R.id.user_name_rl).performClick();
        View dialog = dialogOf(editor, "modity");
        assertEquals("请输入新的用户名", text(dialog, R.id.message));
        ((TextView) dialog.findViewById(R.id.content_et)).setText("张三丰");
        dialog.findViewById(R.id.confirm).performClick();
        waitUntil(() -> "张三丰".equals(text(editor, R.id.user_name_tv)));

        // Taps before the company types have loaded are ignored; the user taps again.
        waitUntil(() -> {
            editor.findViewById(R.id.company_type_rl).performClick();
            return pickerColumn() != null;
        });
        pickOption(2);
        waitUntil(() -> requestsTo("v2/user/profile_edit").size() == 2);

        assertEquals("维修厂", text(editor, R.id.company_type_tv));
        Map<String, String> name = requestsTo("v2/user/profile_edit").get(0);
        assertEquals("full_name", name.get("profile_type"));
        assertEquals("张三丰", name.get("new_profile"));
        Map<String, String> type = requestsTo("v2/user/profile_edit").get(1);
        assertEquals("office", type.get("profile_type"));
        assertEquals("3", type.get("new_profile"));
    }

    /** Picks the option at index in the first column of the shown picker and confirms. */
    private static void pickOption(int index) {
        pickerColumn().setValue(index);
        ViewGroup root = (ViewGroup) pickerColumn().getParent().getParent();
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
    }

    /** The first column of the option picker on screen, or null when none shows. */
    private static NumberPicker pickerColumn() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        View root = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        if (!(root instanceof ViewGroup) || ((ViewGroup) root).getChildCount() < 2
                || !(((ViewGroup) root).getChildAt(1) instanceof ViewGroup)) {
            return null;
        }
        View column = ((ViewGroup) ((ViewGroup) root).getChildAt(1)).getChildAt(0);
        return column instanceof NumberPicker ? (NumberPicker) column : null;
    }

    @Test
    public void failedProfileEditKeepsTheOldValue() {
        UserInfoEntity.UserInfo info = logIn();
        server.answer("v2/user/profile_edit", "default.json");
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyUserInfoActivity.class)
                    .putExtra("user_info", info);
            ModifyUserInfoActivity editor = Robolectric.buildActivity(ModifyUserInfoActivity.class, intent).setup().get();
            editor.findViewById(R.id.company_address_rl).performClick();
            View dialog = dialogOf(editor, "modity");
            ((TextView) dialog.findViewById(R.id.content_et)).setText("上海市嘉定区汽配城B区8号");
            dialog.findViewById(R.id.confirm).performClick();
            waitUntil(() -> "修改失败,请重试".equals(toast()));

            assertEquals("上海市嘉定区汽配城A区12号", text(editor, R.id.company_address_tv));
        } finally {
            server.answer("v2/user/profile_edit", null);
        }
    }

    @Test
    public void avatarPickedFromAlbumIsCroppedAndUploaded() throws IOException {
        UserInfoEntity.UserInfo info = logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyUserInfoActivity.class)
                .putExtra("user_info", info);
        ModifyUserInfoActivity editor = Robolectric.buildActivity(ModifyUserInfoActivity.class, intent).setup().get();
        editor.findViewById(R.id.avatar_rl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_from_album).performClick();
        // The album screen is the picture library's; the user picks one picture there.
        LocalMedia media = new LocalMedia();
        media.setRealPath(picture("portrait.png").getAbsolutePath());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener
                .onResult(new ArrayList<>(Collections.singletonList(media)));

        Intent crop = shadowOf(editor).getNextStartedActivity();
        assertEquals(CuteImageActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(media.getRealPath(), crop.getStringExtra("path"));
        CuteImageActivity cropper = Robolectric.buildActivity(CuteImageActivity.class, crop).setup().get();
        cropper.findViewById(R.id.tv_confirm).performClick();
        assertTrue(cropper.isFinishing());
        Intent cropped = shadowOf(cropper).getResultIntent();
        assertTrue(new File(cropped.getStringExtra("cute")).isFile());
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, cropped);
        waitUntil(() -> "头像修改成功".equals(toast()));

        assertEquals("faceimage", requestsTo("v2/carsupload").get(0).get("uploadname"));
        assertEquals("face_7c3e02", requestsTo("v2/userface").get(0).get("faceid"));
    }

    @Test
    public void userNameScreenHandsBackTheNewName() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyUserNameActivity.class)
                .putExtra(ModifyUserNameActivity.EXTRA_USERNAME, "张三");
        ModifyUserNameActivity activity = Robolectric.buildActivity(ModifyUserNameActivity.class, intent).setup().get();
        assertEquals("张三", text(activity, R.id.username));
        ((TextView) activity.findViewById(R.id.username)).setText("张老板");
        activity.findViewById(R.id.confirm).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("张老板", shadowOf(activity).getResultIntent().getStringExtra("name"));
        assertEquals("修改成功", toast());
    }

    @Test
    public void packagesListTheirStatusAndExpiry() {
        logIn();
        SuiteBrandActivity activity = tapAndOpen(openMineTab(), R.id.brand_promo_layout, SuiteBrandActivity.class);
        RecyclerView list = activity.findViewById(R.id.brand_list_rv);
        waitUntil(() -> list.getChildCount() == 3);

        assertEquals("我的套餐", text(activity, R.id.title));
        assertEquals("大众品牌查询", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("2025-12-31到期", text(list.getChildAt(0), R.id.tv_time));
        assertEquals("使用中", text(list.getChildAt(0), R.id.tv_status));
        assertEquals("已过期", text(list.getChildAt(2), R.id.tv_status));
    }

    @Test
    public void messagesAreListedAndReadOneByOneOrAll() {
        logIn();
        MessageActivity activity = tapAndOpen(openMineTab(), R.id.message_layout, MessageActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getChildCount() == 3);
        assertEquals("您的大众品牌查询将于2025-12-31到期，请及时续费。", text(list.getChildAt(0), R.id.message));
        assertEquals("2024-05-20 09:30", text(list.getChildAt(0), R.id.time));
        assertTrue(unread(list, 0));
        assertFalse(unread(list, 2));

        list.getChildAt(0).findViewById(R.id.avatar).performClick();
        waitUntil(() -> !unread(list, 0));
        assertTrue(unread(list, 1));
        assertEquals("m1003", requestsTo("v2/usermsglocalread").get(0).get("inid"));

        activity.findViewById(R.id.right).performClick();
        waitUntil(() -> !unread(list, 1));
        assertEquals("all", requestsTo("v2/usermsglocalread").get(1).get("all_read"));
    }

    private static boolean unread(RecyclerView list, int row) {
        return ((ImageView) list.getChildAt(row).findViewById(R.id.avatar)).getDrawable()
                instanceof RedPointDrawable;
    }

    @Test
    public void noMessagesShowsTheEmptyTip() {
        logIn();
        server.answer("v2/usermsglocal", "default.json");
        try {
            MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            waitUntil(() -> list.getChildCount() == 1);

            assertEquals("暂无消息", text(list.getChildAt(0), R.id.tips));
        } finally {
            server.answer("v2/usermsglocal", null);
        }
    }

    @Test
    public void aFailedNextPageOfMessagesStopsLoadingMore() {
        logIn();
        server.answer("v2/usermsglocal", "more.json");
        try {
            MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            waitUntil(() -> list.getChildCount() == 3);
            server.answer("v2/usermsglocal", "missing.json");
            // Pulling the list up at its end asks for the next page.
            SmartRefreshLayout layout = activity.findViewById(R.id.refresh_layout);
            int[][] pull = {{MotionEvent.ACTION_DOWN, 350}, {MotionEvent.ACTION_MOVE, 250},
                    {MotionEvent.ACTION_MOVE, 50}, {MotionEvent.ACTION_UP, 50}};
            for (int[] step : pull) {
                layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, step[0], 100, step[1], 0));
            }
            assertTrue(layout.isLoading());
            waitUntil(() -> !layout.isLoading());
            assertEquals("1", requestsTo("v2/usermsglocal").get(1).get("page"));
        } finally {
            server.answer("v2/usermsglocal", null);
        }
    }

    @Test
    public void cashShowsBalanceAndBillDetails() {
        logIn();
        BalanceInfoActivity balance = tapAndOpen(openMineTab(), R.id.cash, BalanceInfoActivity.class);
        waitUntil(() -> "100.00".equals(text(balance, R.id.allow_withdraw_money_tv)));
        assertEquals("128.50", text(balance, R.id.money_tv));
        assertTrue(balance.findViewById(R.id.withdraw_money_btn).isEnabled());

        balance.findViewById(R.id.right).performClick();
        Intent next = shadowOf(balance).getNextStartedActivity();
        DetailListActivity details = Robolectric.buildActivity(DetailListActivity.class, next).setup().get();
        RecyclerView list = details.findViewById(R.id.detail_rv);
        waitUntil(() -> list.getChildCount() == 3);

        assertEquals("推荐会员奖励", text(list.getChildAt(0), R.id.title_tv));
        assertEquals("-20.00", text(list.getChildAt(1), R.id.money_tv));
        assertEquals("2024-05-08 16:45", text(list.getChildAt(1), R.id.date_tv));
        assertEquals(View.GONE, details.findViewById(R.id.search_result).getVisibility());
    }

    @Test
    public void noBillsShowsTheEmptyView() {
        logIn();
        server.answer("v2/bill/details", "default.json");
        try {
            DetailListActivity details = Robolectric.buildActivity(DetailListActivity.class).setup().get();
            waitUntil(() -> details.findViewById(R.id.search_result).getVisibility() == View.VISIBLE);
        } finally {
            server.answer("v2/bill/details", null);
        }
    }

    /** The user has bound WeChat on the website: the profile carries its nickname. */
    private static void bindWechat(UserInfoEntity.UserInfo info) {
        info.wechat_nickname = "张三的微信";
        PreferencesUtil.saveUserInfo(info);
    }

    /** Opens the withdrawal from the cash screen, the way the user gets there. */
    private WithdrawMoneyActivity openWithdrawal() {
        BalanceInfoActivity balance = Robolectric.buildActivity(BalanceInfoActivity.class).setup().get();
        waitUntil(() -> "100.00".equals(text(balance, R.id.allow_withdraw_money_tv)));
        balance.findViewById(R.id.withdraw_money_btn).performClick();
        Intent next = shadowOf(balance).getNextStartedActivity();
        WithdrawMoneyActivity withdraw = Robolectric.buildActivity(WithdrawMoneyActivity.class, next).setup().get();
        waitUntil(() -> "可提现金额 ¥100.00".equals(text(withdraw, R.id.allow_withdraw_money_tv)));
        return withdraw;
    }

    @Test
    public void withdrawalWithPasswordIsSubmitted() {
        bindWechat(logIn());
        WithdrawMoneyActivity withdraw = openWithdrawal();
        assertEquals("张三的微信", text(withdraw, R.id.wechat_nickname_tv));
        ((TextView) withdraw.findViewById(R.id.withdraw_money_et)).setText("50");
        withdraw.findViewById(R.id.confirm_withdraw_money_btn).performClick();
        View dialog = dialogOf(withdraw, "withdraw");
        ((TextView) dialog.findViewById(R.id.password_tet)).setText("pay2024");
        dialog.findViewById(R.id.confirm).performClick();
        waitUntil(() -> "提现申请已提交".equals(prompt(withdraw, R.id.prompt)));

        Map<String, String> request = requestsTo("v2/user/withdrawal").get(0);
        assertEquals("50", request.get("amount"));
        assertEquals("pay2024", request.get("password"));
    }

    @Test
    public void wrongWithdrawPasswordShowsTheServerMessage() {
        bindWechat(logIn());
        WithdrawMoneyActivity withdraw = openWithdrawal();
        ((TextView) withdraw.findViewById(R.id.withdraw_money_et)).setText("50");
        withdraw.findViewById(R.id.confirm_withdraw_money_btn).performClick();
        View dialog = dialogOf(withdraw, "withdraw");
        ((TextView) dialog.findViewById(R.id.password_tet)).setText("pay0000");
        dialog.findViewById(R.id.confirm).performClick();

        waitUntil(() -> "提现密码错误".equals(prompt(withdraw, R.id.prompt)));
    }

    @Test
    public void withdrawalWithFingerprintSendsTheStoredPassword() {
        bindWechat(logIn());
        ShadowFingerprintManager fingerprints = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        // Fingerprint withdrawal was turned on in the settings earlier.
        FingerprintHelper.getInstance(RuntimeEnvironment.getApplication()).authenticate(FingerprintHelper.MODE_OPEN,
                FingerprintHelper.PURPOSE_WITHDRAW, PHONE, "pay2024", new NoOpListener());
        fingerprints.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();

        WithdrawMoneyActivity withdraw = openWithdrawal();
        ((TextView) withdraw.findViewById(R.id.withdraw_money_et)).setText("30");
        withdraw.findViewById(R.id.confirm_withdraw_money_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(withdraw.getSupportFragmentManager().findFragmentByTag("withdraw_password"));
        fingerprints.authenticationSucceeds();
        waitUntil(() -> "提现申请已提交".equals(prompt(withdraw, R.id.prompt)));

        assertEquals("pay2024", requestsTo("v2/user/withdrawal").get(0).get("password"));
    }

    @Test
    public void withdrawalNeedsWechatThenAPassword() {
        UserInfoEntity.UserInfo info = logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawMoneyActivity.class)
                .putExtra("hasPassword", false);
        WithdrawMoneyActivity withdraw = Robolectric.buildActivity(WithdrawMoneyActivity.class, intent).setup().get();
        assertEquals("未绑定", text(withdraw, R.id.wechat_nickname_tv));
        withdraw.findViewById(R.id.confirm_withdraw_money_btn).performClick();
        assertEquals("请先前往网页绑定", toast());
        assertNull(shadowOf(withdraw).getNextStartedActivity());

        bindWechat(info);
        withdraw = Robolectric.buildActivity(WithdrawMoneyActivity.class, intent).setup().get();
        withdraw.findViewById(R.id.confirm_withdraw_money_btn).performClick();
        Intent next = shadowOf(withdraw).getNextStartedActivity();
        assertEquals(ModifyPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ModifyPasswordActivity.EXTRA_PASSWORD_TYPE_PAY, next.getIntExtra("extra_password_type", 0));
        assertTrue(requestsTo("v2/user/withdrawal").isEmpty());
    }

    @Test
    public void aWithdrawPasswordSetOnTheWayAllowsTheWithdrawal() {
        bindWechat(logIn());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawMoneyActivity.class)
                .putExtra("hasPassword", false);
        WithdrawMoneyActivity withdraw = Robolectric.buildActivity(WithdrawMoneyActivity.class, intent).setup().get();
        withdraw.findViewById(R.id.confirm_withdraw_money_btn).performClick();
        Intent next = shadowOf(withdraw).getNextStartedActivity();
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class, next).setup().get();
        waitUntil(() -> modify.getString(R.string.send_code_success).equals(prompt(modify, R.id.prompt)));
        ((TextView) modify.findViewById(R.id.code)).setText("123456");
        ((TextView) modify.findViewById(R.id.new_pwd)).setText("pay2024");
        modify.findViewById(R.id.confirm).performClick();
        waitUntil(() -> "密码修改成功".equals(prompt(modify, R.id.prompt)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(modify.isFinishing());

        // Back on the withdrawal page, confirming now asks for the new password.
        shadowOf(withdraw).receiveResult(next, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        ((TextView) withdraw.findViewById(R.id.withdraw_money_et)).setText("50");
        withdraw.findViewById(R.id.confirm_withdraw_money_btn).performClick();
        dialogOf(withdraw, "withdraw");
    }

    /** Stands in for the settings screen's listener while fingerprint withdrawal is turned on. */
    private static class NoOpListener implements FingerprintHelper.OnAuthenticationListener {
        @Override
        public void onSucceeded(String password) {
        }

        @Override
        public void onFailed(CharSequence message) {
        }

        @Override
        public void onError(int code, CharSequence message) {
        }
    }

    @Test
    public void feedbackWithTextQuestionAndGalleryPictureIsSent() throws IOException {
        logIn();
        File shot = picture("engine.png");
        PhoneGallery.sPictures = new String[]{shot.getAbsolutePath()};
        Robolectric.setupContentProvider(PhoneGallery.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FeedbackActivity feedback = tapAndOpen(openMineTab(), R.id.feedback_layout, FeedbackActivity.class);
        ((TextView) feedback.findViewById(R.id.feedback_input)).setText("发动机号查不到零件");
        assertEquals("还可输入91字", text(feedback, R.id.text_count));
        ((ViewGroup) feedback.findViewById(R.id.questions_layout)).getChildAt(0).performClick();

        // The add tile opens the picture sheet; the album is the app's own gallery.
        RecyclerView pictures = feedback.findViewById(R.id.recycler_view);
        pictures.getChildAt(0).findViewById(R.id.image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_from_album).performClick();
        Intent pick = shadowOf(feedback).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), pick.getComponent().getClassName());
        Intent picked = pickInGallery(pick);
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, picked);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pictures.getAdapter().getItemCount());

        feedback.findViewById(R.id.commit).performClick();
        waitUntil(() -> "感谢您的反馈".equals(prompt(feedback, R.id.prompt)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertTrue(feedback.isFinishing());
        assertEquals("feedback", requestsTo("v2/carsupload").get(0).get("uploadname"));
        Map<String, String> sent = requestsTo("v2/userfeedback").get(0);
        assertEquals("发动机号查不到零件", sent.get("advise"));
        assertEquals("查询结果不准确", sent.get("advise_type"));
        assertEquals("fb_5f2a01", sent.get("imgname"));
    }

    @Test
    public void galleryTurnedOnItsFolderListKeepsShowingIt() throws IOException {
        File shot = picture("engine.png");
        PhoneGallery.sPictures = new String[]{shot.getAbsolutePath()};
        Robolectric.setupContentProvider(PhoneGallery.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class).setup();
        RecyclerView folders = fragmentOf(controller.get(), FolderFragment.class).getView().findViewById(R.id.recycler_view);
        waitUntil(() -> folders.getChildCount() == 1);

        // Turning the phone recreates the screen: the folder list stays the shown step.
        GalleryActivity gallery = controller.recreate().get();
        assertFalse(fragmentOf(gallery, FolderFragment.class).isHidden());
        assertEquals("取消", text(gallery, R.id.right));
        gallery.onBackPressed();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void galleryScansItsFoldersOffTheMainThread() throws IOException {
        PhoneGallery.sPictures = new String[]{picture("engine.png").getAbsolutePath()};
        Robolectric.setupContentProvider(PhoneGallery.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        RecyclerView folders = fragmentOf(gallery, FolderFragment.class).getView().findViewById(R.id.recycler_view);
        waitUntil(() -> folders.getChildCount() == 1);
        assertNotSame(Looper.getMainLooper().getThread(), PhoneGallery.sQueryThread);
    }

    /** In the gallery: the one folder, its one picture, then the preview's confirm. */
    private static Intent pickInGallery(Intent pick) {
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, pick).setup().get();
        RecyclerView folders = fragmentOf(gallery, FolderFragment.class).getView().findViewById(R.id.recycler_view);
        waitUntil(() -> folders.getChildCount() == 1);
        assertEquals("1张", text(folders.getChildAt(0), R.id.count));
        folders.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView images = fragmentOf(gallery, PickerFragment.class).getView().findViewById(R.id.recycler_view);
        images.getChildAt(0).performClick();
        gallery.findViewById(R.id.right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("确定", text(gallery, R.id.right));
        gallery.findViewById(R.id.right).performClick();
        assertTrue(gallery.isFinishing());
        return shadowOf(gallery).getResultIntent();
    }

    static Fragment fragmentOf(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    /** The phone's picture library: the pictures the test puts in it. */
    public static class PhoneGallery extends ContentProvider {
        static String[] sPictures = new String[0];
        /** The thread of the latest query. */
        static volatile Thread sQueryThread;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            sQueryThread = Thread.currentThread();
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String picture : sPictures) {
                cursor.addRow(new Object[]{picture});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        logIn();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.findViewById(R.id.commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("反馈内容不能为空", toast());
        assertTrue(requestsTo("v2/userfeedback").isEmpty());
    }

    @Test
    public void takingAPhotoForFeedbackHandsTheCameraAFile() {
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((RecyclerView) feedback.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.take_photo).performClick();
        // No camera app here.
        assertEquals("未检测到可用的相机", toast());

        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "CameraActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(capture, camera);
        ((RecyclerView) feedback.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.take_photo).performClick();

        Intent next = shadowOf(feedback).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, next.getAction());
        Uri output = next.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.bellabex.autopartsmaster.JSharefileprovider", output.getAuthority());
        assertTrue(output.getPath().endsWith(".jpg"));
    }

    @Test
    public void titleFeedbackButtonSendsAScreenshotOfTheCarPage() {
        logIn();
        Intent carIntent = new Intent(RuntimeEnvironment.getApplication(),
                CarInfoDetailNewActivity.class)
                .putExtra("from", 1).putExtra("brand", "vw").putExtra("vin", "LSVAA4187E2123456");
        Activity car = Robolectric.buildActivity(CarInfoDetailNewActivity.class,
                carIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        car.findViewById(R.id.right).performClick();
        Intent next = shadowOf(car).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());
        String shot = next.getStringExtra("screen_shot_image_path");
        assertTrue(new File(shot).isFile());

        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, next).setup().get();
        assertEquals(2, ((RecyclerView) feedback.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        feedback.findViewById(R.id.commit).performClick();
        waitUntil(() -> "感谢您的反馈".equals(prompt(feedback, R.id.prompt)));

        assertEquals("fb_5f2a01", requestsTo("v2/userfeedback").get(0).get("imgname"));
    }

    @Test
    public void helpShowsTheGuidePages() {
        logIn();
        MineFragment mine = openMineTab();
        // The home screen fetched the guide images at its start.
        waitUntil(() -> PreferencesUtil.getImage().guide != null);
        HelpActivity help = tapAndOpen(mine, R.id.help_layout, HelpActivity.class);

        assertEquals(3, ((ViewPager) help.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    @Test
    public void customerServiceNumberOpensTheDialer() {
        logIn();
        MineFragment mine = openMineTab();
        mine.getView().findViewById(R.id.server_tel_tv).performClick();
        Intent dial = shadowOf(mine.getActivity()).getNextStartedActivity();

        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void shareSheetSharesTheAppToWechat() {
        logIn();
        MineFragment mine = openMineTab();
        mine.getView().findViewById(R.id.share_fl).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.share_wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(sheet.isShowing());
        String share = ShadowLog.getLogsForTag("JShareInterface").get(0).msg;
        assertTrue(share, share.startsWith("share to Wechat: type=" + Platform.SHARE_WEBPAGE));
        assertTrue(share, share.contains("title=手机查配件-零零汽"));
        // There is no share service here: the stand-in reports a failure.
        assertEquals("分享遇到问题了，请重试", toast());
    }

    @Test
    public void contactsAreListedAndOneIsInvitedBySms() {
        logIn();
        PhoneBook.sContacts = new String[][]{{"李师傅", "+86 139-1234-5678"}, {"王老板", "13698765432"}};
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ContactsActivity contacts = tapAndOpen(openMineTab(), R.id.share_fl, ContactsActivity.class);
        RecyclerView list = contacts.findViewById(R.id.contacts_rv);
        waitUntil(() -> list.getChildCount() == 2);
        assertTrue(requestsTo("v2/user/contactinvite").get(0).get("contacts").contains("13912345678"));
        assertEquals("李师傅", text(list.getChildAt(0), R.id.name_tv));
        assertEquals("邀请", text(list.getChildAt(0), R.id.state_tv));
        assertEquals("已注册", text(list.getChildAt(1), R.id.state_tv));

        list.getChildAt(0).findViewById(R.id.state_tv).performClick();
        waitUntil(() -> "已邀请".equals(text(list.getChildAt(0), R.id.state_tv)));
        assertEquals("13912345678", requestsTo("v2/user/contact_sms").get(0).get("phone"));
        assertEquals("邀请短信已发送", toast());
    }

    /** The phone's address book: the contacts the test puts in it. */
    public static class PhoneBook extends ContentProvider {
        static String[][] sContacts = new String[0][];

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] contact : sContacts) {
                cursor.addRow(contact);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
