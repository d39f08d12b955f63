package com.bellabex.autopartsmaster.data.source.remote;

import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.source.api.AutoPartsApi;
import com.bellabex.autopartsmaster.data.source.interceptor.AuthorizationInterceptor;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the catalogue API. The base URLs live in res/values/urls.xml; the system property
 * {@value #SERVER_PROPERTY}, when set, points every service of the app at that server instead.
 */
public class AutoPartsService {

    /**
     * System property with a server address ("http://host:port/") that replaces every base URL.
     */
    public static final String SERVER_PROPERTY = "autoparts.server";

    private static AutoPartsApi sServiceApi;

    public static AutoPartsApi getServiceApi() {
        if (sServiceApi == null) {
            sServiceApi = create(AutoPartsApi.class, baseUrl(R.string.api_base_url, R.string.api_base_url_develop));
        }
        return sServiceApi;
    }

    /**
     * Drops the built API, so the next getServiceApi uses the base URL of the stored develop flag.
     */
    public static void switchBaseUrl() {
        sServiceApi = null;
    }

    /**
     * The base URL to use: the server property if set, else the develop or the release URL.
     */
    public static String baseUrl(int releaseUrl, int developUrl) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null && !server.isEmpty()) {
            return server;
        }
        return MainApplication.getAppContext().getString(PreferencesUtil.getIsDevelop() ? developUrl : releaseUrl);
    }

    /**
     * A Retrofit API over OkHttp, with Gson replies (plain text for calls that return a String,
     * which their callers parse themselves), RxJava 2 calls and the login check.
     */
    static <T> T create(Class<T> api, String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new AuthorizationInterceptor())
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(new StringConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(api);
    }

    /**
     * Hands a reply body over as its text when the call returns a String.
     */
    static class StringConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return type == String.class ? (Converter<ResponseBody, String>) ResponseBody::string : null;
        }
    }
}
