package com.bellabex.autopartsmaster;

import static com.bellabex.autopartsmaster.MineTest.dialogOf;
import static com.bellabex.autopartsmaster.MineTest.logIn;
import static com.bellabex.autopartsmaster.MineTest.prompt;
import static com.bellabex.autopartsmaster.MineTest.text;
import static com.bellabex.autopartsmaster.MineTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bellabex.autopartsmaster.data.entity.UserInfoEntity;
import com.bellabex.autopartsmaster.events.OutEvent;
import com.bellabex.autopartsmaster.login.LoginActivity;
import com.bellabex.autopartsmaster.mine.MineFragment;
import com.bellabex.autopartsmaster.mine.about.AboutActivity;
import com.bellabex.autopartsmaster.mine.setting.SettingActivity;
import com.bellabex.autopartsmaster.mine.setting.out.OutActivity;
import com.bellabex.autopartsmaster.mine.setting.password.ModifyPasswordActivity;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.fingerprint.LocalSharedPreference;
import com.bellabex.autopartsmaster.web.PrivacyWebActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

/**
 * Settings: password changes, the withdraw password, fingerprint switches, email, cache, logout,
 * account cancelling and the about page.
 */
public class SettingTest extends AppTest {

    /** Opens settings the way the "我的" tab does: with the loaded profile under "userInfo". */
    private static SettingActivity openSettings(UserInfoEntity.UserInfo info) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class).putExtra("userInfo", info);
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private static ShadowFingerprintManager enrolledFingerprint() {
        ShadowFingerprintManager fingerprints = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        return fingerprints;
    }

    @Test
    public void settingsFromTheMineTabShowTheMaskedAccount() {
        logIn();
        MineFragment mine = MineTest.openMineTab();
        mine.getView().findViewById(R.id.settings_layout).performClick();
        SettingActivity settings = open(mine.getActivity(), SettingActivity.class);

        assertEquals("设置", text(settings, R.id.title));
        assertEquals("138****0000", text(settings, R.id.account));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.fingerprint_login_fl).getVisibility());
    }

    @Test
    public void loginPasswordIsChangedWithTheOldOne() {
        SettingActivity settings = openSettings(logIn());
        settings.findViewById(R.id.password_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.via_old_pwd).performClick();
        ModifyPasswordActivity modify = open(settings, ModifyPasswordActivity.class);
        assertEquals("修改登录密码", text(modify, R.id.title));
        type(modify.getWindow().getDecorView(), R.id.old_pwd, PASSWORD);
        type(modify.getWindow().getDecorView(), R.id.new_pwd, "newpass88");
        modify.findViewById(R.id.confirm).performClick();
        waitUntil(() -> "密码修改成功".equals(prompt(modify, R.id.prompt)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertTrue(modify.isFinishing());
        Map<String, String> request = requestsTo("v2/updatepwd").get(0);
        assertEquals(PASSWORD, request.get("oldpwd"));
        assertEquals("newpass88", request.get("newpwd"));
    }

    @Test
    public void wrongOldPasswordShowsTheServerMessageAndStays() {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyPasswordActivity.class)
                .putExtra("extra_phone", PHONE).putExtra("extra_mode", 0).putExtra("extra_password_type", 100);
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class, intent).setup().get();
        type(modify.getWindow().getDecorView(), R.id.old_pwd, "guess1234");
        type(modify.getWindow().getDecorView(), R.id.new_pwd, "newpass88");
        modify.findViewById(R.id.confirm).performClick();
        waitUntil(() -> "原密码错误".equals(prompt(modify, R.id.prompt)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertFalse(modify.isFinishing());
    }

    @Test
    public void loginPasswordIsResetWithAnSmsCode() {
        SettingActivity settings = openSettings(logIn());
        settings.findViewById(R.id.password_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.via_code).performClick();
        ModifyPasswordActivity modify = open(settings, ModifyPasswordActivity.class);
        // The code goes out as the screen opens.
        waitUntil(() -> modify.getString(R.string.send_code_success).equals(prompt(modify, R.id.prompt)));
        assertEquals("验证码将发送至手机 13800000000", text(modify, R.id.phone));
        assertEquals(PHONE, requestsTo("v2/smscode").get(0).get("mobile"));
        assertFalse(modify.findViewById(R.id.resend_code).isEnabled());

        type(modify.getWindow().getDecorView(), R.id.code, "123456");
        type(modify.getWindow().getDecorView(), R.id.new_pwd, "newpass88");
        modify.findViewById(R.id.confirm).performClick();
        waitUntil(() -> "密码修改成功".equals(prompt(modify, R.id.prompt)));

        Map<String, String> request = requestsTo("v2/checksmscode").get(0);
        assertEquals("123456", request.get("checkcode"));
        assertEquals("newpass88", request.get("newpwd"));
    }

    @Test
    public void malformedCodeIsRejectedBeforeAnyRequest() {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyPasswordActivity.class)
                .putExtra("extra_phone", PHONE).putExtra("extra_mode", 1).putExtra("extra_password_type", 100);
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class, intent).setup().get();
        type(modify.getWindow().getDecorView(), R.id.code, "12a");
        type(modify.getWindow().getDecorView(), R.id.new_pwd, "newpass88");
        modify.findViewById(R.id.confirm).performClick();

        assertEquals("请输入正确的验证码", prompt(modify, R.id.prompt));
        assertTrue(requestsTo("v2/checksmscode").isEmpty());
    }

    @Test
    public void withdrawPasswordIsSetWithAnSmsCode() {
        SettingActivity settings = openSettings(logIn());
        settings.findViewById(R.id.deposit_fl).performClick();
        ModifyPasswordActivity modify = open(settings, ModifyPasswordActivity.class);
        assertEquals("设置提现密码", text(modify, R.id.title));
        waitUntil(() -> modify.getString(R.string.send_code_success).equals(prompt(modify, R.id.prompt)));
        type(modify.getWindow().getDecorView(), R.id.code, "123456");
        type(modify.getWindow().getDecorView(), R.id.new_pwd, "pay2024");
        modify.findViewById(R.id.confirm).performClick();
        waitUntil(() -> "密码修改成功".equals(prompt(modify, R.id.prompt)));

        Map<String, String> request = requestsTo("v2/user/withdraw_pwd_set").get(0);
        assertEquals("123456", request.get("sms_code"));
        assertEquals("pay2024", request.get("password"));
    }

    @Test
    public void fingerprintLoginIsSwitchedOnThenOff() {
        ShadowFingerprintManager fingerprints = enrolledFingerprint();
        SettingActivity settings = openSettings(logIn());
        CompoundButton loginSwitch = settings.findViewById(R.id.fingerprint_login_switch);
        assertFalse(loginSwitch.isChecked());
        loginSwitch.performClick();
        View dialog = dialogOf(settings, "setting");
        assertEquals("请输入登陆密码", text(dialog, R.id.message));
        type(dialog, R.id.content_et, PASSWORD);
        dialog.findViewById(R.id.confirm).performClick();
        waitUntil(() -> settings.getSupportFragmentManager().findFragmentByTag("fingerprint") != null);
        shadowOf(Looper.getMainLooper()).idle();
        fingerprints.authenticationSucceeds();
        waitUntil(() -> LocalSharedPreference.getInstance().getLoginPassword(PHONE) != null);
        assertEquals("开通成功", toast());
        assertEquals("1", requestsTo("v2/user/authpwd").get(0).get("type"));

        loginSwitch.performClick();
        assertNull(LocalSharedPreference.getInstance().getLoginPassword(PHONE));
    }

    @Test
    public void fingerprintWithdrawalIsSwitchedOnWithTheWithdrawPassword() {
        ShadowFingerprintManager fingerprints = enrolledFingerprint();
        SettingActivity settings = openSettings(logIn());
        settings.findViewById(R.id.fingerprint_withdraw_switch).performClick();
        View dialog = dialogOf(settings, "setting");
        assertEquals("请输入提现密码", text(dialog, R.id.message));
        type(dialog, R.id.content_et, "pay2024");
        dialog.findViewById(R.id.confirm).performClick();
        waitUntil(() -> settings.getSupportFragmentManager().findFragmentByTag("fingerprint") != null);
        shadowOf(Looper.getMainLooper()).idle();
        fingerprints.authenticationSucceeds();
        waitUntil(() -> LocalSharedPreference.getInstance().getWithdrawPassword(PHONE) != null);

        Map<String, String> auth = requestsTo("v2/user/authpwd").get(0);
        assertEquals("2", auth.get("type"));
        assertEquals("pay2024", auth.get("pwd"));
    }

    @Test
    public void wrongPasswordAsksAgainWithTheError() {
        enrolledFingerprint();
        SettingActivity settings = openSettings(logIn());
        settings.findViewById(R.id.fingerprint_login_switch).performClick();
        View dialog = dialogOf(settings, "setting");
        type(dialog, R.id.content_et, "guess1234");
        dialog.findViewById(R.id.confirm).performClick();
        // The dialog is gone before the answer comes back, as it is with a real network.
        settings.getSupportFragmentManager().executePendingTransactions();
        waitUntil(() -> {
            DialogFragment again = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("setting");
            return again != null && again.getDialog() != null && "密码输入错误\n请重新输入登陆密码".equals(
                    text(again.getDialog().getWindow().getDecorView(), R.id.message));
        });

        assertNull(settings.getSupportFragmentManager().findFragmentByTag("fingerprint"));
    }

    @Test
    public void withoutAFingerprintTheSwitchExplainsAndTurnsBackOff() {
        SettingActivity settings = openSettings(logIn());
        CompoundButton loginSwitch = settings.findViewById(R.id.fingerprint_login_switch);
        loginSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(loginSwitch.isChecked());
        assertNotNull(settings.getSupportFragmentManager().findFragmentByTag("setting_fingerprint_msg"));
        assertNull(settings.getSupportFragmentManager().findFragmentByTag("setting"));
    }

    @Test
    public void emailIsBoundThenUnbound() {
        SettingActivity settings = openSettings(logIn());
        settings.findViewById(R.id.email_rl).performClick();
        View dialog = dialogOf(settings, "setting");
        assertEquals("请输入邮箱地址", text(dialog, R.id.message));
        type(dialog, R.id.content_et, "zhangsan@mail.example");
        dialog.findViewById(R.id.confirm).performClick();
        waitUntil(() -> "邮箱绑定中".equals(text(settings, R.id.email_tv)));
        assertEquals("邮件已发送\n请前往邮箱验证", prompt(settings, R.id.prompt));
        assertEquals("zhangsan@mail.example", requestsTo("v2/user/email_add").get(0).get("email"));

        UserInfoEntity.UserInfo verified = logIn();
        verified.email = "zhangsan@mail.example";
        SettingActivity again = openSettings(verified);
        assertEquals("zhangsan@mail.example", text(again, R.id.email_tv));
        again.findViewById(R.id.email_rl).performClick();
        dialogOf(again, "").findViewById(R.id.confirm).performClick();
        waitUntil(() -> "解绑成功".equals(prompt(again, R.id.prompt)));

        assertEquals("", text(again, R.id.email_tv));
        assertEquals(1, requestsTo("v2/user/email_remove").size());
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws IOException {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "part-images.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        SettingActivity settings = openSettings(logIn());
        assertEquals("4.00KB", text(settings, R.id.clear_cache_tv));
        settings.findViewById(R.id.clear_cache_rl).performClick();
        View dialog = dialogOf(settings, "clear");
        assertEquals("确定清除系统缓存吗?", text(dialog, R.id.message));
        dialog.findViewById(R.id.confirm).performClick();

        assertFalse(cached.exists());
        assertEquals("0K", text(settings, R.id.clear_cache_tv));
    }

    /** Records the OutEvents the home tabs would receive. */
    public static class OutEvents {
        final List<OutEvent> received = new ArrayList<>();

        @Subscribe
        public void onOut(OutEvent event) {
            received.add(event);
        }
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() {
        OutEvents home = new OutEvents();
        EventBus.getDefault().register(home);
        try {
            SettingActivity settings = openSettings(logIn());
            settings.findViewById(R.id.logout).performClick();
            View dialog = dialogOf(settings, "");
            assertEquals("确定退出登录吗？", text(dialog, R.id.message));
            dialog.findViewById(R.id.confirm).performClick();
            waitUntil(settings::isFinishing);

            assertEquals(1, home.received.size());
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
            assertNull(PreferencesUtil.getUserData());
            assertEquals(MineTest.UID, requestsTo("v2/logout").get(0).get("uid"));
        } finally {
            EventBus.getDefault().unregister(home);
        }
    }

    @Test
    public void cancellingTheAccountChecksAnSmsCodeThenLogsOut() {
        SettingActivity settings = openSettings(logIn());
        settings.findViewById(R.id.out).performClick();
        OutActivity out = open(settings, OutActivity.class);
        assertEquals(PHONE, text(out, R.id.et_phone));
        out.findViewById(R.id.tv_getCode).performClick();
        waitUntil(() -> "发送成功".equals(toast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(out.findViewById(R.id.tv_getCode).isEnabled());
        assertEquals("1", requestsTo("v2/smscode").get(0).get("type"));

        type(out.getWindow().getDecorView(), R.id.et_input_code, "123456");
        out.findViewById(R.id.btn).performClick();

        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertNull(PreferencesUtil.getUserData());
    }

    @Test
    public void aboutShowsTheVersionWebsiteAndPrivacyPolicy() {
        SettingActivity settings = openSettings(logIn());
        settings.findViewById(R.id.about_layout).performClick();
        AboutActivity about = open(settings, AboutActivity.class);
        assertEquals("版本号 V4.8.4", text(about, R.id.version));

        about.findViewById(R.id.navi).performClick();
        Intent site = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(Uri.parse("https://www.partsvendor.example"), site.getData());

        shadowOf(Looper.getMainLooper()).idle();
        about.findViewById(R.id.tv_private).performClick();
        assertNotNull(open(about, PrivacyWebActivity.class));
    }
}
