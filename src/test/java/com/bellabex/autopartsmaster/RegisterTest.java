package com.bellabex.autopartsmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.login.forget.ForgetPasswordActivity;
import com.bellabex.autopartsmaster.login.register.Register2Activity;
import com.bellabex.autopartsmaster.login.register.RegisterActivity;
import com.bellabex.autopartsmaster.login.register.RemindSettingActivity;
import com.bellabex.autopartsmaster.login.register.SetPasswordActivity;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.fingerprint.LocalSharedPreference;

import java.time.Duration;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

/**
 * Registering in two steps, turning on fingerprint login after it, and resetting a forgotten
 * password by SMS.
 */
public class RegisterTest extends AppTest {

    private static void fill(android.app.Activity activity, String phone, String code, String password) {
        ((TextView) activity.findViewById(R.id.phone)).setText(phone);
        activity.findViewById(R.id.send_code).performClick();
        waitUntil(() -> promptShows(activity, activity.getString(R.string.send_code_success)));
        ((TextView) activity.findViewById(R.id.code)).setText(code);
        ((TextView) activity.findViewById(R.id.password)).setText(password);
    }

    private static boolean promptShows(android.app.Activity activity, String text) {
        ViewGroup prompt = activity.findViewById(R.id.prompt);
        return prompt.getVisibility() == View.VISIBLE && text.equals(((TextView) prompt.getChildAt(1)).getText().toString());
    }

    @Test
    public void registerInTwoStepsCreatesAccountAndClosesBothScreens() {
        // The app's start registers the device for push; register sends that id.
        JPushInterface.init(RuntimeEnvironment.getApplication());
        RegisterActivity step1 = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        fill(step1, "13700000000", "123456", "secret12");
        step1.findViewById(R.id.register).performClick();
        Intent next = shadowOf(step1).getNextStartedActivity();
        assertEquals(Register2Activity.class.getName(), next.getComponent().getClassName());

        Register2Activity step2 = Robolectric.buildActivity(Register2Activity.class, next).setup().get();
        ((TextView) step2.findViewById(R.id.name_et)).setText("张三");
        ((TextView) step2.findViewById(R.id.company_et)).setText("三联汽配");
        RecyclerView roles = step2.findViewById(R.id.role_rv);
        waitUntil(() -> roles.getChildCount() > 0);
        roles.getChildAt(0).performClick();
        step2.findViewById(R.id.register).performClick();
        waitUntil(step2::isFinishing);

        assertTrue(step1.isFinishing());
        Map<String, String> register = requestsTo("v2/registertemp").get(0);
        assertEquals("13700000000", register.get("username"));
        assertEquals(JPushInterface.getRegistrationID(step2), PreferencesUtil.getRegistrationId());
        assertEquals("3d5c9e2f7b1a44dab8e3f2a1b0d9c803", PreferencesUtil.getUserData().uid);
    }

    @Test
    public void setPasswordStepRegistersAndOpensHome() {
        // The app's start (consent given earlier) registers the device for push.
        PreferencesUtil.saveInt("privacy", 1);
        Robolectric.buildActivity(LaunchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPasswordActivity.class)
                .putExtra("username", "13700000000").putExtra("sms_code", "123456")
                .putExtra("real_name", "张三").putExtra("company", "三联汽配").putExtra("company_type", "1");
        SetPasswordActivity activity = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
        ((TextView) activity.findViewById(R.id.password)).setText("secret12");
        ((TextView) activity.findViewById(R.id.confirm_password)).setText("secret12");
        activity.findViewById(R.id.done).performClick();
        waitUntil(() -> promptShows(activity, activity.getString(R.string.register_success)));
        waitUntil(activity::isFinishing);

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(PreferencesUtil.getRegistrationId(), requestsTo("v2/registertemp").get(0).get("registrationID"));
        assertEquals("3d5c9e2f7b1a44dab8e3f2a1b0d9c803", PreferencesUtil.getUserData().uid);
    }

    @Test
    public void fingerprintLoginIsOfferedAfterRegisteringThenHome() {
        ShadowFingerprintManager fingerprints = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        UserDataEntity user = new UserDataEntity();
        user.uid = "1f3a9c0e5b7d42e8a6c1d0b9e8f7a601";
        PreferencesUtil.saveUserData(user);
        PreferencesUtil.savePhone(PHONE);

        RemindSettingActivity activity = Robolectric.buildActivity(RemindSettingActivity.class).setup().get();
        activity.findViewById(R.id.open_fingerprint_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("setting")).getDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.content_et)).setText(PASSWORD);
        dialog.findViewById(R.id.confirm).performClick();
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("fingerprint") != null);
        assertFalse(activity.isFinishing());
        fingerprints.authenticationSucceeds();
        waitUntil(activity::isFinishing);

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", requestsTo("v2/user/authpwd").get(0).get("type"));
        assertNotNull(LocalSharedPreference.getInstance().getLoginPassword(PHONE));
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() {
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        fill(activity, PHONE, "123456", "newpass12");
        activity.findViewById(R.id.done).performClick();
        waitUntil(() -> promptShows(activity, activity.getString(R.string.reset_password_success)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertTrue(activity.isFinishing());
        assertEquals("newpass12", requestsTo("v2/findpwdsms").get(0).get("password"));
    }

    @Test
    public void wrongSmsCodeKeepsTheResetScreenOpen() {
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        fill(activity, PHONE, "654321", "newpass12");
        activity.findViewById(R.id.done).performClick();
        waitUntil(() -> promptShows(activity, "验证码错误"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertFalse(activity.isFinishing());
    }
}
