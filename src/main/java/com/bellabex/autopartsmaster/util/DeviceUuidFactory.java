package com.bellabex.autopartsmaster.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

/**
 * A random id for this installation, made once and kept in preferences. It identifies the device
 * in every request without reading any hardware id.
 */
public class DeviceUuidFactory {

    private static final String KEY_DEVICE_UUID = "device_uuid";

    private DeviceUuidFactory() {
    }

    /** Makes and stores the id if there is none yet. */
    public static void init(Context context) {
        PreferencesUtil.init(context);
        getDeviceUuid();
    }

    /** The stored id; made and stored on first use. */
    public static synchronized String getDeviceUuid() {
        String uuid = PreferencesUtil.getString(KEY_DEVICE_UUID);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            PreferencesUtil.saveString(KEY_DEVICE_UUID, uuid);
        }
        return uuid;
    }
}
