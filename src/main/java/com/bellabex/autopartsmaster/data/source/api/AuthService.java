/*
 * Fetches an access token from the OCR host's OAuth endpoint with a blocking client-credentials
 * GET, returning the token string or null. The no-argument overload passes fixed key strings to
 * the two-argument one. That one builds the query URL, prints every response header to stderr,
 * reads the whole body and takes access_token from its JSON.
 */
package com.bellabex.autopartsmaster.data.source.api;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.source.remote.AutoPartsService;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AuthService {
    /**
     * 获取权限token
     */
    public static String getAuth() {
        // 官网获取的 API Key 更新为你注册的
        return getAuth("YOUR_API_KEY",
                        "YOUR_SECRET_KEY");
    }
    /**
     * 获取API访问token
     * @param ak - 百度云官网获取的 API Key
     * @param sk - 百度云官网获取的 Secret Key
     * @return access_token，失败时返回 null
     */

    public static String getAuth(String ak, String sk) {
        // 获取token地址
        String authHost = AutoPartsService.baseUrl(R.string.ocr_base_url, R.string.ocr_base_url) + "oauth/2.0/token?";
        // ak and sk are concatenated without URL encoding, so they must hold only characters that
        // are legal in a query string.
        String getAccessTokenUrl = authHost
                // 1. grant_type为固定参数
                + "grant_type=client_credentials"
                // 2. 官网获取的 API Key
                + "&client_id=" + ak
                // 3. 官网获取的 Secret Key
                + "&client_secret=" + sk;
        // Every failure ends in the catch and yields null: a bad URL, a network error, an error
        // status thrown by getInputStream, or a body lacking access_token.
        try {
            URL realUrl = new URL(getAccessTokenUrl);
            // 打开和URL之间的连接
            HttpURLConnection connection = (HttpURLConnection) realUrl.openConnection();
            connection.setRequestMethod("GET");
            // The request blocks the calling thread, so callers must run it off the Android main
            // thread.
            connection.connect();
            // 获取所有响应头字段
            Map<String, List<String>> map = connection.getHeaderFields();
            // 遍历所有的响应头字段
            for (String key : map.keySet()) {
                System.err.println(key + "--->" + map.get(key));
            }
            // 定义 BufferedReader输入流来读取URL的响应
            BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String result = "";
            String line;
            while ((line = in.readLine()) != null) {
                result += line;
            }
            // 解析JSON
            JSONObject jsonObject = new JSONObject(result);
            String access_token = jsonObject.getString("access_token");
            return access_token;
        } catch (Exception e) {
            System.err.printf("获取token失败！");
            e.printStackTrace(System.err);
        }
        return null;
    }

}
