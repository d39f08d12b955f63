/*
 * Sends a base64-encoded image to the face endpoint of AiPartsApi through one lazily created
 * shared instance, and hands back the response as an untyped Observable.
 */
package com.bellabex.autopartsmaster.data.source.remote;

import com.bellabex.autopartsmaster.data.source.api.AiPartsApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AiDataSource {

    private static AiDataSource INSTANCE;
    private final AiPartsApi mServiceApi;

    private AiDataSource() {
        mServiceApi = AiPartService.getServiceApi();
    }

    public static AiDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AiDataSource();
        }
        return INSTANCE;
    }

    /**
     * Subscribing starts the call on a new thread rather than a shared pool, and results arrive on
     * the Android main thread.
     */
    public Observable<Object> aiFace(String base64Image) {
        return mServiceApi.aiFace(base64Image)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
