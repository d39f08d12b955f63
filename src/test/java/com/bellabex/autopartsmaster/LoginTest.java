package com.bellabex.autopartsmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.dialog.RoleFragment;
import com.bellabex.autopartsmaster.login.BindAccountActivity;
import com.bellabex.autopartsmaster.login.CustomScanActivity;
import com.bellabex.autopartsmaster.login.LoginActivity;
import com.bellabex.autopartsmaster.mine.MineFragment;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.fingerprint.FingerprintHelper;
import com.bellabex.autopartsmaster.util.fingerprint.LocalSharedPreference;
import com.google.zxing.client.android.other.OnScanCallback;
import com.google.zxing.client.android.view.ScanSurfaceView;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Logging in: with phone and password, with a fingerprint, picking a role on first login, and
 * scanning QR codes to log in on the PC client or to bind another account.
 */
public class LoginTest extends AppTest {

    private LoginActivity loginWithPassword(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) activity.findViewById(R.id.phone)).setText(phone);
        ((TextView) activity.findViewById(R.id.password)).setText(password);
        ((CheckBox) activity.findViewById(R.id.cb)).setChecked(true);
        activity.findViewById(R.id.login).performClick();
        return activity;
    }

    /** The text the screen's prompt shows. */
    private static String promptText(LoginActivity activity) {
        ViewGroup prompt = activity.findViewById(R.id.prompt);
        for (int i = 0; i < prompt.getChildCount(); i++) {
            if (prompt.getChildAt(i) instanceof TextView) {
                return ((TextView) prompt.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void passwordLoginStoresUserAndCloses() {
        LoginActivity activity = loginWithPassword(PHONE, PASSWORD);
        waitUntil(activity::isFinishing);

        assertEquals("1f3a9c0e5b7d42e8a6c1d0b9e8f7a601", PreferencesUtil.getUserData().uid);
        assertEquals(PHONE, PreferencesUtil.getPhone());
        assertEquals("1", PreferencesUtil.getUserInfo().group_id);
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        LoginActivity activity = loginWithPassword(PHONE, "wrong123");
        waitUntil(() -> "账号或密码错误".equals(promptText(activity)));

        assertFalse(activity.isFinishing());
        assertNull(PreferencesUtil.getUserData());
    }

    @Test
    public void invalidPhoneIsRejectedBeforeAnyRequest() {
        LoginActivity activity = loginWithPassword("1380000", PASSWORD);

        assertEquals(activity.getString(R.string.invalid_phone), promptText(activity));
        assertEquals(0, requestsTo("v2/login").size());
    }

    @Test
    public void accountWithoutRolePicksOneThenCloses() {
        LoginActivity activity = loginWithPassword(PHONE_NO_ROLE, PASSWORD);
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("role") != null);
        RoleFragment role = (RoleFragment) activity.getSupportFragmentManager().findFragmentByTag("role");
        RecyclerView roles = role.getView().findViewById(R.id.role_rv);
        waitUntil(() -> roles.getChildCount() > 0);
        roles.getChildAt(2).performClick();
        role.getView().findViewById(R.id.confirm_tv).performClick();
        waitUntil(activity::isFinishing);

        assertEquals("3", requestsTo("v2/user/group/update").get(0).get("group_id"));
    }

    @Test
    public void fingerprintLoginUsesStoredPassword() {
        FingerprintManager manager = RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class);
        ShadowFingerprintManager fingerprints = Shadow.extract(manager);
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        // Fingerprint login was turned on earlier for this phone, as the settings screen does.
        PreferencesUtil.savePhone(PHONE);
        FingerprintHelper.getInstance(RuntimeEnvironment.getApplication()).authenticate(
                FingerprintHelper.MODE_OPEN, FingerprintHelper.PURPOSE_LOGIN, PHONE, PASSWORD,
                new FingerprintHelper.OnAuthenticationListener() {
                    @Override
                    public void onSucceeded(String password) {
                    }

                    @Override
                    public void onFailed(CharSequence message) {
                    }

                    @Override
                    public void onError(int code, CharSequence message) {
                    }
                });
        fingerprints.authenticationSucceeds();
        waitUntil(() -> LocalSharedPreference.getInstance().getLoginPassword(PHONE) != null);

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View fingerprint = activity.findViewById(R.id.login_fingerprint_iv);
        fingerprint.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fingerprints.authenticationSucceeds();
        waitUntil(activity::isFinishing);

        assertEquals(PASSWORD, requestsTo("v2/login").get(0).get("password"));
        assertEquals("1f3a9c0e5b7d42e8a6c1d0b9e8f7a601", PreferencesUtil.getUserData().uid);
    }

    /** Opens 扫一扫 on the "我的" tab of the logged-in account A, with the camera allowed. */
    private static CustomScanActivity openScanner() {
        MineTest.logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MineFragment mine = MineTest.openMineTab();
        mine.getView().findViewById(R.id.scan_layout).performClick();
        Intent next = shadowOf(mine.getActivity()).getNextStartedActivity();
        assertEquals(CustomScanActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CustomScanActivity.class, next).setup().get();
    }

    /** The camera's part: the scanner view hands the QR code's text to its success callback. */
    private static void scan(CustomScanActivity scanner, String text) throws ReflectiveOperationException {
        Field callback = ScanSurfaceView.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((OnScanCallback) callback.get(scanner.findViewById(R.id.scan_surface_view))).onScanSuccess(text, null);
    }

    @Test
    public void scanningThePcClientsCodeLogsItIn() throws ReflectiveOperationException {
        CustomScanActivity scanner = openScanner();
        scan(scanner, "007login8c2f4a1d");
        waitUntil(scanner::isFinishing);

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = requestsTo("v1/mapps/user/qrcode/login").get(0);
        assertEquals("007login8c2f4a1d", sent.get("code_str"));
        assertEquals("login", sent.get("action"));
        assertEquals(MineTest.UID, sent.get("uid"));
    }

    @Test
    public void scanningAnotherAccountsCodeBindsIt() throws ReflectiveOperationException {
        // The QR code of the account without a role shows its user id.
        String other = "2c4b8d1e6a0f43c9b7d2e1f0a9c8b702";
        CustomScanActivity scanner = openScanner();
        scan(scanner, other);
        assertTrue(scanner.isFinishing());
        Intent next = shadowOf(scanner).getNextStartedActivity();
        assertEquals(BindAccountActivity.class.getName(), next.getComponent().getClassName());
        BindAccountActivity bind = Robolectric.buildActivity(BindAccountActivity.class, next).setup().get();
        bind.findViewById(R.id.tv_bind).performClick();
        waitUntil(bind::isFinishing);

        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = requestsTo("v2/crm_api/users/bind_user_to_xqp").get(0);
        assertEquals(other, sent.get("bind_user_id"));
        assertEquals(MineTest.UID, sent.get("uid"));
    }
}
