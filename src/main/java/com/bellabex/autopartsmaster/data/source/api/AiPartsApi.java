/*
 * Declares one Retrofit call that form-posts a url field to the license-plate OCR path and emits
 * an untyped Observable.
 */
package com.bellabex.autopartsmaster.data.source.api;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AiPartsApi {

    @FormUrlEncoded
    @POST("v1/ocr/license_plate/")
    Observable<Object> aiFace(@Field("url") String url);
}
