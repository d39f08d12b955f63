/*
 * Inspects every OkHttp response for a JSON code of 3. When a non-login request returns HTTP 200
 * with that code, it logs the user out and starts LoginActivity in a new task. The response is
 * passed on unchanged either way, because the body is read through a peeked copy rather than
 * consumed. Parse errors are logged and ignored.
 */
package com.bellabex.autopartsmaster.data.source.interceptor;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.data.entity.ErrorEntity;
import com.bellabex.autopartsmaster.login.LoginActivity;
import com.bellabex.autopartsmaster.util.LogoutHelper;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 拦截器：响应 code 为 3 时退出登录并跳转到登录页
 */

public class AuthorizationInterceptor implements Interceptor {
    private static final String TAG = "AuthInterceptor";
    private Gson gson = new Gson();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oRequest = chain.request();
        Response oResponse;
        Request.Builder oBuilder = oRequest.newBuilder().method(oRequest.method(), oRequest.body());

        oResponse = chain.proceed(oBuilder.build());



        //判断是否是登陆接口，避免进入死循环
        boolean isLoginRequest = oRequest.url().toString().contains("login") && oRequest.method().contains("POST");
         String headMsg  = null;

        if(PreferencesUtil.getUserData()!=null){
        headMsg = PreferencesUtil.getUserData().hashid;}

        // Only HTTP 200 bodies are parsed, so errors at the HTTP level pass straight through to
        // the caller.
        if (200 == oResponse.code() && !isLoginRequest) {
            synchronized (this) {
                try {
                    // peekBody copies the body without consuming it, so the caller's converter can
                    // still read the returned response. The whole copy is held in memory.
                    ResponseBody responseBody = oResponse.peekBody(Long.MAX_VALUE);
                    // A body that is not JSON, or one that is empty so fromJson returns null,
                    // throws here or on the next line and is only logged.
                    ErrorEntity errorEntity = gson.fromJson(responseBody.string(), ErrorEntity.class);
                    if (errorEntity.code == 3) {
                        //未登录
                        Log.e(TAG, "intercept: this api need login !");
                        LogoutHelper.logout();
                        Intent intent = new Intent(MainApplication.getAppContext(), LoginActivity.class);
                        intent.putExtra("msg", "");
                        // NEW_TASK is required because the activity is started from the
                        // application context rather than from an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MainApplication.getAppContext().startActivity(intent);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "intercept: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }

                return oResponse;
    }
}
