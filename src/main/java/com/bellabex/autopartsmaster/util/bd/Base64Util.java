package com.bellabex.autopartsmaster.util.bd;

import android.util.Base64;

/**
 * Base64 text for request bodies.
 */
public class Base64Util {

    private Base64Util() {
    }

    /** Standard Base64 (with padding) of the bytes, on one line. */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
