package com.bellabex.autopartsmaster.util.fingerprint;

import android.content.Context;
import android.content.SharedPreferences;

import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

/**
 * Keeps the passwords that fingerprint login and fingerprint withdrawal hand back, one per user
 * (the phone number) and purpose, in their own preferences file. Values are stored as
 * {@link FingerprintHelper} encodes them (encrypted where the key store allows); a non-empty
 * value means that fingerprint option is on. The no-argument getters read the stored phone's
 * entry. A logout keeps them.
 */
public class LocalSharedPreference {

    private static final String FILE_NAME = "fingerprint";
    private static final String KEY_LOGIN = "login_password_";
    private static final String KEY_WITHDRAW = "withdraw_password_";

    private static LocalSharedPreference sInstance;

    private LocalSharedPreference() {
    }

    public static synchronized LocalSharedPreference getInstance() {
        if (sInstance == null) {
            sInstance = new LocalSharedPreference();
        }
        return sInstance;
    }

    private SharedPreferences prefs() {
        return MainApplication.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static String user(String userId) {
        return userId == null ? "" : userId;
    }

    /** The stored login password of the last signed-in phone, or null. */
    public String getLoginPassword() {
        return getLoginPassword(PreferencesUtil.getPhone());
    }

    /** The stored login password of the user, or null. */
    public String getLoginPassword(String userId) {
        return prefs().getString(KEY_LOGIN + user(userId), null);
    }

    public void saveLoginPassword(String userId, String value) {
        prefs().edit().putString(KEY_LOGIN + user(userId), value).apply();
    }

    public void removeLoginPassword(String userId) {
        prefs().edit().remove(KEY_LOGIN + user(userId)).apply();
    }

    /** The stored withdraw password of the last signed-in phone, or null. */
    public String getWithdrawPassword() {
        return getWithdrawPassword(PreferencesUtil.getPhone());
    }

    /** The stored withdraw password of the user, or null. */
    public String getWithdrawPassword(String userId) {
        return prefs().getString(KEY_WITHDRAW + user(userId), null);
    }

    public void saveWithdrawPassword(String userId, String value) {
        prefs().edit().putString(KEY_WITHDRAW + user(userId), value).apply();
    }

    public void removeWithdrawPassword(String userId) {
        prefs().edit().remove(KEY_WITHDRAW + user(userId)).apply();
    }
}
