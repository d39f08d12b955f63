package com.bellabex.autopartsmaster.util;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds the text parts of multipart requests.
 */
public class MultiPartUtil {

    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");

    private MultiPartUtil() {
    }

    /** Puts the value as a plain-text part under the key; null is sent as "". */
    public static void putRequestBodyMap(Map<String, RequestBody> map, String key, String value) {
        map.put(key, RequestBody.create(TEXT, value == null ? "" : value));
    }
}
