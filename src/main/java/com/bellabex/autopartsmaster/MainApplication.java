package com.bellabex.autopartsmaster;

import android.app.Application;
import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

/**
 * The application: keeps the application context for code that has none of its own. The outside
 * SDKs start only after privacy consent (LaunchActivity).
 */
public class MainApplication extends Application {

    private static Context sContext;

    private HttpProxyCacheServer mProxy;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return sContext;
    }

    /**
     * The one cache proxy for voice and video notes, made on first use.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        MainApplication app = (MainApplication) context.getApplicationContext();
        if (app.mProxy == null) {
            app.mProxy = new HttpProxyCacheServer(app);
        }
        return app.mProxy;
    }
}
