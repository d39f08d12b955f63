package com.bellabex.autopartsmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bellabex.autopartsmaster.data.entity.SmsCodeEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.entity.UserInfoEntity;
import com.bellabex.autopartsmaster.data.source.AutoPartsRepository;
import com.bellabex.autopartsmaster.data.source.rx.ProgressObserver;
import com.bellabex.autopartsmaster.login.LoginActivity;
import com.bellabex.autopartsmaster.util.MD5;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules every request rests on: the common fields, their signature, and the end of an expired
 * session.
 */
public class RequestRulesTest extends AppTest {

    private static <T> ProgressObserver<T> observer() {
        return new ProgressObserver<T>(RuntimeEnvironment.getApplication()) {
        };
    }

    @Test
    public void everyRequestCarriesCommonFieldsSignedInFieldNameOrder() {
        AutoPartsRepository.getInstance().sendCode(PHONE, "1", RequestRulesTest.<SmsCodeEntity>observer());
        AutoPartsRepository.getInstance().findPassword(PHONE, "123456", "newpass12", observer());
        waitUntil(() -> requestsTo("v2/smscode").size() + requestsTo("v2/findpwdsms").size() == 2);

        for (String path : new String[] {"v2/smscode", "v2/findpwdsms"}) {
            Map<String, String> fields = requestsTo(path).get(0);
            assertEquals("android", fields.get("device"));
            assertEquals("1.0", fields.get("version"));
            assertFalse(fields.get("deviceid").isEmpty());
            assertTrue(Math.abs(Long.parseLong(fields.get("time")) - System.currentTimeMillis() / 1000) < 60);
            TreeMap<String, String> signed = new TreeMap<>(fields);
            String hash = signed.remove("hash");
            assertEquals(MD5.md5String(String.join("", signed.values())), hash);
        }
    }

    @Test
    public void expiredSessionClearsUserDataAndOpensLogin() {
        UserDataEntity user = new UserDataEntity();
        user.uid = "1f3a9c0e5b7d42e8a6c1d0b9e8f7a601";
        user.hashid = "6d2e8b1c4a9f47d3b5e0c2a1f9d8e7b6";
        PreferencesUtil.saveUserData(user);
        server.answer("v2/userinfo", "expired.json");
        try {
            AutoPartsRepository.getInstance().loadUserInfo(user.hashid, user.uid, RequestRulesTest.<UserInfoEntity>observer());
            waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        } finally {
            server.answer("v2/userinfo", null);
        }

        assertNull(PreferencesUtil.getUserData());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
