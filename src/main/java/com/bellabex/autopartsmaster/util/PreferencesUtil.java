package com.bellabex.autopartsmaster.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.data.entity.ImagePullEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.entity.UserInfoEntity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * The app's one SharedPreferences file: flags, the signed-in user's data and info (as JSON) and
 * loose key/value pairs. Works before {@link #init(Context)} by falling back to the application
 * context.
 */
public class PreferencesUtil {

    private static final String FILE_NAME = "auto_parts_master";
    private static final String KEY_USER_DATA = "user_data";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_IMAGE = "image_pull";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_DEVELOP = "is_develop";
    private static final String KEY_FILTER = "is_filter";
    private static final String KEY_MAINTAIN_QUERY = "maintain_query";

    private static final Gson GSON = new Gson();
    private static Context sContext;

    private PreferencesUtil() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    private static SharedPreferences prefs() {
        Context context = sContext != null ? sContext : MainApplication.getAppContext();
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Returns the stored text, or "" when absent. */
    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static void saveString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /** Returns the stored number, or 0 when absent. */
    public static int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    public static void saveInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /** The signed-in user's session data, or null when nobody is signed in. */
    public static UserDataEntity getUserData() {
        return fromJson(KEY_USER_DATA, UserDataEntity.class);
    }

    /** Stores the session data; null removes it. */
    public static void saveUserData(UserDataEntity data) {
        putJson(KEY_USER_DATA, data);
    }

    /** The signed-in user's profile, or null when none is stored. */
    public static UserInfoEntity.UserInfo getUserInfo() {
        return fromJson(KEY_USER_INFO, UserInfoEntity.UserInfo.class);
    }

    /** Stores the profile; null removes it. */
    public static void saveUserInfo(UserInfoEntity.UserInfo info) {
        putJson(KEY_USER_INFO, info);
    }

    /** The sample and guide image lists from the image pull; an empty entity when none is stored. */
    public static ImagePullEntity getImage() {
        ImagePullEntity entity = fromJson(KEY_IMAGE, ImagePullEntity.class);
        return entity != null ? entity : new ImagePullEntity();
    }

    /** Stores the image pull answer read back by {@link #getImage()}. */
    public static void saveImage(ImagePullEntity entity) {
        putJson(KEY_IMAGE, entity);
    }

    /** The last signed-in phone number, kept across logouts; "" when none. */
    public static String getPhone() {
        return getString(KEY_PHONE);
    }

    public static void savePhone(String phone) {
        saveString(KEY_PHONE, phone);
    }

    /** The push registration id; "" when none. */
    public static String getRegistrationId() {
        return getString(KEY_REGISTRATION_ID);
    }

    public static void saveRegistrationId(String id) {
        saveString(KEY_REGISTRATION_ID, id);
    }

    /** Whether the test environment is chosen (false by default). */
    public static boolean getIsDevelop() {
        return prefs().getBoolean(KEY_DEVELOP, false);
    }

    public static void setDevelop(boolean develop) {
        prefs().edit().putBoolean(KEY_DEVELOP, develop).apply();
    }

    /** Whether part lists are filtered to the car (true by default). */
    public static boolean getIsFilter() {
        return prefs().getBoolean(KEY_FILTER, true);
    }

    public static void setFilter(boolean filter) {
        prefs().edit().putBoolean(KEY_FILTER, filter).apply();
    }

    /** Which maintenance query the user came from (0 when unset). */
    public static int getMaintainQuery() {
        return getInt(KEY_MAINTAIN_QUERY);
    }

    public static void setMaintainQuery(int value) {
        saveInt(KEY_MAINTAIN_QUERY, value);
    }

    private static <T> T fromJson(String key, Class<T> type) {
        String json = prefs().getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    private static void putJson(String key, Object value) {
        if (value == null) {
            prefs().edit().remove(key).apply();
        } else {
            prefs().edit().putString(key, GSON.toJson(value)).apply();
        }
    }
}
