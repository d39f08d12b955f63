package com.bellabex.autopartsmaster.util.ocr;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.source.api.AuthService;
import com.bellabex.autopartsmaster.data.source.remote.AutoPartsService;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.util.bd.Base64Util;
import com.bellabex.autopartsmaster.util.bd.FileUtil;
import com.bellabex.autopartsmaster.util.bd.HttpUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Text recognition of a photo through the OCR web service, as BusinessCard does for cards: the
 * picture goes Base64-encoded in a form POST with the cached access token.
 */
public class RecognizeService {

    private static final String TAG = "RecognizeService";
    /** Preference key of the cached access token (shared with BusinessCard). */
    private static final String TOKEN_KEY = "baiduToken";
    /** Path of general text recognition under the OCR base URL. */
    private static final String GENERAL_BASIC_PATH = "rest/2.0/ocr/v1/general_basic";

    /** Receives the result, on the main thread. */
    public interface ServiceListener {
        void onResult(String result);
    }

    private RecognizeService() {
    }

    /**
     * Recognises the text in the image file. The listener gets the recognised lines joined
     * together, or the service's error message (e.g. "Open api daily request limit reached")
     * when it refuses. When the service cannot be reached, a toast says so and the listener is
     * not called.
     */
    public static void recGeneralBasic(Context context, String filePath, ServiceListener listener) {
        String url = AutoPartsService.baseUrl(R.string.ocr_base_url, R.string.ocr_base_url) + GENERAL_BASIC_PATH;
        Observable.fromCallable(() -> parse(HttpUtil.post(url, accessToken(), imageParam(filePath))))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (listener != null) {
                        listener.onResult(result);
                    }
                }, e -> {
                    Log.w(TAG, "recognition failed: " + filePath, e);
                    ToastMaker.show(R.string.ocr_recognize_failed);
                });
    }

    /** The cached token; fetched and cached when there is none yet. Empty when none is to be had. */
    private static String accessToken() {
        String token = PreferencesUtil.getString(TOKEN_KEY);
        if (TextUtils.isEmpty(token)) {
            token = AuthService.getAuth();
            if (!TextUtils.isEmpty(token)) {
                PreferencesUtil.saveString(TOKEN_KEY, token);
            }
        }
        return token == null ? "" : token;
    }

    private static String imageParam(String filePath) throws Exception {
        byte[] imgData = FileUtil.readFileByBytes(filePath);
        return "image=" + URLEncoder.encode(Base64Util.encode(imgData), "UTF-8");
    }

    /** The words of all result lines joined, or the error message of an error answer. */
    private static String parse(String response) throws Exception {
        JSONObject json = new JSONObject(response);
        if (json.has("error_code")) {
            return json.optString("error_msg");
        }
        StringBuilder text = new StringBuilder();
        JSONArray lines = json.optJSONArray("words_result");
        if (lines != null) {
            for (int i = 0; i < lines.length(); i++) {
                JSONObject line = lines.optJSONObject(i);
                if (line != null) {
                    text.append(line.optString("words"));
                }
            }
        }
        return text.toString();
    }
}
