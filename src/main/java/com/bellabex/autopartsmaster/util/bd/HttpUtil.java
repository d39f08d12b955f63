package com.bellabex.autopartsmaster.util.bd;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Blocking form POST to a web service; call it off the main thread.
 */
public class HttpUtil {

    private HttpUtil() {
    }

    /**
     * POSTs the url-encoded form body to the URL, with the access token (when given) added as the
     * access_token query parameter, and returns the response text. Answers of 400 and above are
     * returned too (their error body), so the caller can read the service's error message.
     */
    public static String post(String requestUrl, String accessToken, String params) throws Exception {
        String url = requestUrl;
        if (accessToken != null && !accessToken.isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + "access_token=" + URLEncoder.encode(accessToken, "UTF-8");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            byte[] body = (params == null ? "" : params).getBytes(StandardCharsets.UTF_8);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            InputStream in = connection.getResponseCode() >= 400
                    ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                return "";
            }
            try (InputStream stream = in) {
                ByteArrayOutputStream result = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                while ((read = stream.read(buffer)) != -1) {
                    result.write(buffer, 0, read);
                }
                return new String(result.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
