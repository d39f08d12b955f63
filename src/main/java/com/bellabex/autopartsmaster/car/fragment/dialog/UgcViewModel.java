/*
 * A ViewModel that loads details, pictures, tags and related data for one part of one vehicle,
 * identified by a VIN and a part number, and hands the results to the UI through LiveData. Each
 * loader reads the stored user data for a hashid and uid. With no stored user it sends an empty
 * hashid and either a fixed fallback uid or, in the two picture loaders, an empty uid.
 * requestBaseInfo is the central path: it fetches the base record and then zips five sub-requests,
 * built by the Observable-returning helpers, into one PartBean for partEntityData. Methods that
 * return a LiveData create a new one on each call, so each caller sees only its own request.
 */
package com.bellabex.autopartsmaster.car.fragment.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.telnero.utils.ToastUtil;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.data.entity.BrandScreenEntity;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.DataListEntity;
import com.bellabex.autopartsmaster.data.entity.MaintenanceImgEntity;
import com.bellabex.autopartsmaster.data.entity.MaintenancePartEntity;
import com.bellabex.autopartsmaster.data.entity.PartBean;
import com.bellabex.autopartsmaster.data.entity.PartCarEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailPriceEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailVehicleEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailsComponentEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailstGeneracarsEntity;
import com.bellabex.autopartsmaster.data.entity.PartsArticlesEntity;
import com.bellabex.autopartsmaster.data.entity.PartsDetailsPicsEntity;
import com.bellabex.autopartsmaster.data.entity.PartsEntity;
import com.bellabex.autopartsmaster.data.entity.PartsImgsEntity;
import com.bellabex.autopartsmaster.data.entity.PartsNewEntity;
import com.bellabex.autopartsmaster.data.entity.PartsReplaceBean;
import com.bellabex.autopartsmaster.data.entity.UgcImageEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.data.source.rx.ProgressObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class UgcViewModel extends ViewModel {
    /**
     * Written only through setPartData; nothing in this class reads it back.
     */
    public final MutableLiveData<List<PartsEntity.PartsBean>> mPartData = new MutableLiveData<>();
    /**
     * Updated by loadPartsUGCPic only when the response code is 1, so a failed request leaves the
     * previous value in place.
     */
    public final MutableLiveData<JsonObject> mUgcPicData = new MutableLiveData<>();
    /**
     * Updated by loadPartsUGCTags only on code 1; other responses leave the earlier value.
     */
    public final MutableLiveData<JsonObject> mUgcTagsData = new MutableLiveData<>();
    /**
     * Receives the combined PartBean from requestBaseInfo. It is never set on a failed or non-1
     * base response.
     */
    public final MutableLiveData<PartBean> partEntityData = new MutableLiveData<>();
    /**
     * Filled by loadPartsPic with the picture list from a code-1 response.
     */
    public final MutableLiveData<List<PartsDetailsPicsEntity>> picsData = new MutableLiveData<>();
    /**
     * Set to the returned list on code 1 and to null on any other code, so observers must handle
     * null as "no result".
     */
    public final MutableLiveData<List<PartCarEntity>> partCarData = new MutableLiveData<>();
    /**
     * Holds the whole response envelope on code 1, so observers can read its fields directly. On
     * any other code it holds null.
     */
    public final MutableLiveData<PartsNewEntity> partsData = new MutableLiveData<>();
    /**
     * Set to null both on a non-1 code and on a request error, so an observer always gets a value
     * to clear stale images.
     */
    public final MutableLiveData<PartsImgsEntity> structImgData = new MutableLiveData<>();

    /**
     * Uses setValue, so the caller must be on the main thread, and the value is delivered to
     * observers synchronously.
     */
    public void setPartData(final List<PartsEntity.PartsBean> value) {
        mPartData.setValue(value);
    }

    /**
     * Fetches the base record first and only then starts the five detail requests. A base failure
     * therefore shows the server message and stops without touching partEntityData.
     */
    public void requestBaseInfo(String vin, String partNumber, Context mContext) {

        UserDataEntity data = PreferencesUtil.getUserData();
        String hashId = data == null ? "" : data.hashid;
        String uid = data == null ? "5232e6c0e7618e47e39db82a0eaead9a" : data.uid;
        // The final string argument fixes the lookup mode of the base request.
        RemoteDataSource.getInstance().requestPartBaseInfo(hashId, uid, vin, partNumber, "vin")
            .doOnNext(baseEntity -> {
                // The toast runs before the filter drops the response, so the user sees the server
                // message even though nothing downstream fires.
                if (baseEntity.code != 1) {
                    ToastUtil.show(mContext, baseEntity.msg);
                }
            }).filter(baseEntity -> baseEntity.code == 1)
            .flatMap(baseEntity -> {
                // The list always holds all four entries, so every contains check below is true
                // and all four optional sub-requests go to the network.
                List<String> types = new ArrayList<>();
                types.add("替换件");
                types.add("适用车型");
                types.add("组件");
                types.add("品牌件");

                // Zip waits for one item from each source, in this order: label string,
                // replacements, fitting cars, components and articles. The lambda parameter names
                // do not match these positions. The label and replacement helpers turn errors into
                // empty values, but the other three do not, so an error there ends the whole zip
                // in onError.
                return Observable.zip(getPartLable(hashId, uid, vin, partNumber),
                        getPartReplace(hashId, uid, vin, partNumber, types.contains("替换件")),
                        getPartGeneraCars(hashId, uid, vin, types.contains("适用车型")),
                        requestPartComponent(hashId, uid, vin, partNumber,  types.contains("组件")),
                        getPartArticle(hashId, uid, vin, partNumber,  types.contains("品牌件")),
                        (replacementBeans, partCarEntities, arrayPartsEntity, listObservable4, articlesEntities) -> {
                            PartBean bean = new PartBean();
                            // The label response, when valid, overrides the part's standard label
                            if (!TextUtils.isEmpty(replacementBeans)) {
                                // The label response is nested as
                                // {"code":1,"data":{"<vin>":{"standard_label":"X"}}}. The label is
                                // optional: a data or vin entry that is missing or not an object
                                // leaves the standard label as it was.
                                JSONObject jsonObject = new JSONObject(replacementBeans);
                                // Defaults to -1 so a response without a code skips the label
                                // override entirely.
                                int anInt = jsonObject.optInt("code", -1);
                                if (anInt == 1) {
                                    String dataJson = jsonObject.optString("data");
                                    // These log calls only trace the three nesting levels.
                                    // Removing them does not change the result.
                                    Log.i("angang1", dataJson);
                                    JSONObject dataObj = jsonObject.optJSONObject("data");
                                    // The VIN itself is the key inside data. For example, the
                                    // response {"data":{"V1":{...}}} only yields a label when vin
                                    // is "V1".
                                    String vinJson = dataObj == null ? "" : dataObj.optString(vin);
                                    Log.i("angang2", vinJson);
                                    JSONObject vinObj = dataObj == null ? null : dataObj.optJSONObject(vin);
                                    String standardLabel = vinObj == null ? "" : vinObj.optString("standard_label");
                                    Log.i("angang3", standardLabel);
                                    if (!TextUtils.isEmpty(standardLabel)) {
                                        // Mutates the base record in place, so the label shows
                                        // wherever bean.base is read.
                                        baseEntity.data.standard_label = standardLabel;
                                    }
                                }
                            }
                            // image_host lives on the response envelope, not on data, so it is
                            // copied down so that consumers of bean.base can build image URLs.
                            baseEntity.data.image_host = baseEntity.image_host;
                            bean.base = baseEntity.data;
                            // The price comes from the base record; requestPartPrice is not part
                            // of this chain.
                            bean.price = baseEntity.data.price;
                            bean.replace = partCarEntities;
                            bean.generacars = arrayPartsEntity;
                            bean.component = listObservable4;
                            bean.articles = articlesEntities;
                            return bean;
                        });
            }).subscribe(new ProgressObserver<PartBean>(mContext) {
                @Override
                public void onNext(PartBean partBean) {
                    partEntityData.setValue(partBean);
                }

                @Override
                public void onError(Throwable e) {
                    // Only delegates to the base observer; partEntityData keeps whatever it held
                    // before.
                    super.onError(e);
                }
            });

    }

    /**
     * When have is false no network call is made and one empty list is emitted. Otherwise a non-1
     * code becomes an empty list, but request errors still propagate.
     */
    public Observable<List<PartDetailPriceEntity>> requestPartPrice(String hashid, String uid, String vin, String partNumber, boolean have) {
        if (have) {
            return RemoteDataSource.getInstance().requestPartPrice(hashid, uid, vin, partNumber)
                    .filter(listDataEntity -> listDataEntity.code == 1)
                    .<List<PartDetailPriceEntity>>map(partDetailPriceEntityDataListEntity -> partDetailPriceEntityDataListEntity.data)
                    .defaultIfEmpty(new ArrayList<>());
        }
        return Observable.just(new ArrayList<>());
    }



    /**
     * Same shape as requestPartPrice, but onErrorReturn also maps any failure to an empty list, so
     * this Observable never errors.
     */
    public Observable<List<PartsReplaceBean>> requestPartReplacement(String hashid, String uid, String vin, String partNumber, boolean have) {
        if (have) {
            return RemoteDataSource.getInstance().requestPartReplacement(hashid, uid, vin, partNumber).
                    filter(listDataEntity -> listDataEntity.code == 1)
                    .<List<PartsReplaceBean>>map(listDataEntity -> listDataEntity.data)
                    .defaultIfEmpty(new ArrayList<>())
                    .onErrorReturn(throwable -> {
                        return new ArrayList<>();
                    });
        }
        return Observable.just(new ArrayList<>());
    }

    /**
     * Used by requestBaseInfo. Like requestPartReplacement, it emits an empty list on a non-1
     * code, on an empty stream or on an error, so it never breaks the zip.
     */
    public Observable<List<PartsReplaceBean>> getPartReplace(String hashid, String uid, String vin, String partNumber, boolean have) {
        if (have) {
            return RemoteDataSource.getInstance().getPartReplace(hashid, uid, vin, partNumber).filter(arrayPartsEntity -> arrayPartsEntity.code == 1)
                    .<List<PartsReplaceBean>>map(arrayPartsEntity -> arrayPartsEntity.data)
                    .defaultIfEmpty(new ArrayList<>())
                    .onErrorReturn(throwable -> {
                        return new ArrayList<>();
                    });
        }
        return Observable.just(new ArrayList<>());
    }

        /**
         * Emits the raw label response as a string. A blank body is filtered out and replaced by
         * "" through defaultIfEmpty, and errors also become "". requestBaseInfo treats "" as "keep
         * the standard label". The map step passes the string through unchanged.
         */
        public Observable<String> getPartLable(String hashid, String uid, String vin, String partNumber) {
            return RemoteDataSource.getInstance().getPartLable(hashid, uid, vin, partNumber)
                    .filter(new Predicate<String>() {
                        @Override
                        public boolean test(String s) throws Exception {
                            return !TextUtils.isEmpty(s);
                        }
                    }).map(new Function<String, String>() {
                        @Override
                        public String apply(String s) throws Exception {
                            return s;
                        }
                    }).defaultIfEmpty("").onErrorReturn(throwable -> {
                        return "";
                    });
        }

    /**
     * Returns the tags or picture JSON on code 1, and otherwise, or on error, an empty JsonObject,
     * so callers can read keys without null checks.
     */
    public Observable<JsonObject> requestPartPic(String hashid, String uid, String vin, String partNumber, boolean have) {
        if (have) {
            return RemoteDataSource.getInstance().loadPartsUGCPic(hashid, uid, vin, partNumber).
                    filter(dataListEntity -> dataListEntity.code == 1)
                    .<JsonObject>map(dataEntity -> dataEntity.data)
                    .defaultIfEmpty(new JsonObject())
                    .onErrorReturn(throwable -> {
                        return new JsonObject();
                    });
        }
        return Observable.just(new JsonObject());
    }

    /**
     * Unlike most loaders here, this one sends an empty uid when no user is stored.
     */
    public void loadPartsUGCPic(String vin, String partNumber) {
        UserDataEntity data = PreferencesUtil.getUserData();
        String hashid = data == null ? "" : data.hashid;
        String uid = data == null ? "" : data.uid;
        // No scheduler is set here, so setValue assumes RemoteDataSource delivers on the main
        // thread.
        RemoteDataSource.getInstance().loadPartsUGCPic(hashid, uid, vin, partNumber).subscribe(new BaseObserver<DataEntity<JsonObject>>() {
            @Override
            public void onNext(DataEntity<JsonObject> jsonObjectDataEntity) {
                if (jsonObjectDataEntity.code == 1) {
                    JsonObject jsonObject = jsonObjectDataEntity.data;
                    mUgcPicData.setValue(jsonObject);
                }
            }
        });
    }

    /**
     * Also falls back to an empty uid. A non-1 response is ignored and picsData keeps its previous
     * list.
     */
    public void loadPartsPic(String vin, String partNumber) {
        UserDataEntity data = PreferencesUtil.getUserData();
        String hashid = data == null ? "" : data.hashid;
        String uid = data == null ? "" : data.uid;
        RemoteDataSource.getInstance().loadPartsPic(hashid, uid, vin, partNumber).subscribe(new BaseObserver<DataEntity<List<PartsDetailsPicsEntity>>>() {
            @Override
            public void onNext(DataEntity<List<PartsDetailsPicsEntity>> listDataEntity) {
                if (listDataEntity.code == 1) {
                    picsData.setValue(listDataEntity.data);
                }
            }
        });
    }

    /**
     * Only code-1 responses pass. For each code-1 response the doOnNext builds supplier beans from
     * all_brands, and the emitted value is still data, mapped on the main thread because of
     * observeOn.
     */
    public Observable<List<PartDetailVehicleEntity>> requestPartVehicle(String hashid, String uid, String vin, String partNumber, boolean have) {
        if (have) {
            return RemoteDataSource.getInstance().requestPartVehicle(hashid, uid, vin, partNumber)
                    .filter(listDataEntity -> listDataEntity.code == 1)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .doOnNext(listDataEntity -> {
                        List<BrandScreenEntity.SuppliersBean> partsBeans = new ArrayList<>();
                        // Each all_brands entry is read as a list with at least three items: index
                        // 0 is the match code, 1 the supplier name and 2 a path appended to a
                        // fixed host. A shorter entry throws IndexOutOfBoundsException, and a null
                        // all_brands throws NullPointerException, which ends the stream with an
                        // error.
                        for (int i = 0; i < listDataEntity.all_brands.size(); i++) {
                            BrandScreenEntity.SuppliersBean bean = new BrandScreenEntity.SuppliersBean();
                            bean.supplier_matchcode = listDataEntity.all_brands.get(i).get(0);
                            bean.supplier = listDataEntity.all_brands.get(i).get(1);
                            bean.supplier_url = "https://static.example" + listDataEntity.all_brands.get(i).get(2);
                            partsBeans.add(bean);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .<List<PartDetailVehicleEntity>>map(listDataEntity -> listDataEntity.data)
                    .defaultIfEmpty(new ArrayList<>());
        }
        return Observable.just(new ArrayList<>());
    }

    /**
     * Emits data on code 1 and an empty list when filtered out or when have is false. Errors are
     * not caught.
     */
    public Observable<List<PartDetailstGeneracarsEntity>> postPartGenera(String hashid, String uid, String vin, String partNumber, boolean have) {
        if (have) {
            return RemoteDataSource.getInstance().postPartGenera(hashid, uid, vin, partNumber)
                    .filter(arrayPartsEntity -> arrayPartsEntity.code == 1)
                    .map(arrayPartsEntity -> arrayPartsEntity.data)
                    .defaultIfEmpty(new ArrayList<>());
        }
        return Observable.just(new ArrayList<>());
    }

    /**
     * Unlike the other helpers, it takes no part number, so the fitting-car list depends only on
     * the VIN and the user.
     */
    public Observable<List<PartDetailstGeneracarsEntity>> getPartGeneraCars(String hashid, String uid, String vin, boolean have) {
        if (have) {
            return RemoteDataSource.getInstance().getPartGeneraCars(hashid, uid, vin)
                    .filter(arrayPartsEntity -> arrayPartsEntity.code == 1)
                    .map(arrayPartsEntity -> arrayPartsEntity.data)
                    .defaultIfEmpty(new ArrayList<>());
        }
        return Observable.just(new ArrayList<>());
    }

    /**
     * A non-1 code gives an empty component list, but a network error propagates into
     * requestBaseInfo's zip.
     */
    public Observable<List<PartDetailsComponentEntity>> requestPartComponent(String hashid, String uid, String vin, String partNumber, boolean have) {
        if (have) {
            return RemoteDataSource.getInstance().requestPartComponent(hashid, uid, vin, partNumber).
                    filter(listDataEntity -> listDataEntity.code == 1)
                    .<List<PartDetailsComponentEntity>>map(listDataEntity -> listDataEntity.data)
                    .defaultIfEmpty(new ArrayList<>());
        }
        return Observable.just(new ArrayList<>());
    }

    /**
     * Same pattern as getPartArticle but against a different endpoint. It emits an empty list for
     * a non-1 code or when have is false.
     */
    public Observable<List<PartsArticlesEntity>> requestPartBrand(String hashid, String uid, String vin, String partNumber, boolean have) {
        if (have) {
            return RemoteDataSource.getInstance().requestPartBrand(hashid, uid, vin, partNumber).
                    filter(dataListEntity -> dataListEntity.code == 1)
                    .<List<PartsArticlesEntity>>map(dataListEntity -> dataListEntity.data)
                    .defaultIfEmpty(new ArrayList<>());
        }
        return Observable.just(new ArrayList<>());
    }

    /**
     * Supplies the articles slot of requestBaseInfo. Request errors are not mapped to an empty
     * value.
     */
    public Observable<List<PartsArticlesEntity>> getPartArticle(String hashid, String uid, String vin, String partNumber, boolean have) {
        if (have) {
            return RemoteDataSource.getInstance().getPartArticle(hashid, uid, vin, partNumber).
                    filter(dataListEntity -> dataListEntity.code == 1)
                    .<List<PartsArticlesEntity>>map(dataListEntity -> dataListEntity.data)
                    .defaultIfEmpty(new ArrayList<>());
        }
        return Observable.just(new ArrayList<>());
    }

    /**
     * Uses the fixed fallback uid when no user is stored, unlike loadPartsUGCPic. Only code-1 data
     * reaches mUgcTagsData.
     */
    public void loadPartsUGCTags(String vin, String partNumber) {
        UserDataEntity data = PreferencesUtil.getUserData();
        String hashid = data == null ? "" : data.hashid;
        String uid = data == null ? "5232e6c0e7618e47e39db82a0eaead9a" : data.uid;
        RemoteDataSource.getInstance().loadPartsUGCTags(hashid, uid, vin, partNumber).subscribe(new BaseObserver<DataEntity<JsonObject>>() {
            @Override
            public void onNext(DataEntity<JsonObject> jsonObjectDataEntity) {
                if (jsonObjectDataEntity.code == 1) {
                    JsonObject jsonObject = jsonObjectDataEntity.data;
                    mUgcTagsData.setValue(jsonObject);
                }
            }
        });
    }


    /**
     * Posts null on a non-1 code so that an observer waiting on this request is not left without
     * an answer.
     */
    public void getEngineKey(String vin, String partNumber, String brandName, String brandCode) {
        UserDataEntity data = PreferencesUtil.getUserData();
        String hashid = data == null ? "" : data.hashid;
        String uid = data == null ? "5232e6c0e7618e47e39db82a0eaead9a" : data.uid;
        RemoteDataSource.getInstance().getEngineKey(hashid, uid, vin, partNumber, brandName, brandCode).subscribe(new BaseObserver<DataListEntity<PartCarEntity>>() {
            @Override
            public void onNext(DataListEntity<PartCarEntity> listDataEntity) {
                if (listDataEntity.code == 1) {
                    partCarData.setValue(listDataEntity.data);
                } else {
                    partCarData.setValue(null);
                }
            }
        });
    }

    /**
     * On failure it sets null and toasts the server message through the application context, so
     * the toast does not depend on a live screen.
     */
    public void loadNewParts(String vin, String partNumber, String brandName, String brandCode, String yearCode, String engineCode, String isAll) {
        UserDataEntity data = PreferencesUtil.getUserData();
        String hashid = data == null ? "" : data.hashid;
        String uid = data == null ? "5232e6c0e7618e47e39db82a0eaead9a" : data.uid;
        RemoteDataSource.getInstance().loadNewParts(hashid, uid, vin, partNumber, brandName, brandCode, yearCode, engineCode, isAll).subscribe(new BaseObserver<PartsNewEntity>() {
            @Override
            public void onNext(PartsNewEntity newEntityDataListEntity) {
                if (newEntityDataListEntity.code == 1) {
                    partsData.setValue(newEntityDataListEntity);
                } else {
                    partsData.setValue(null);
                    ToastUtil.show(MainApplication.getAppContext(), newEntityDataListEntity.msg);
                }
            }
        });
    }

    /**
     * Takes the same seven inputs as loadNewParts but fills structImgData with the structure image
     * data.
     */
    public void structImgPoint(String vin, String partNumber, String brandName, String brandCode, String yearCode, String engineCode, String isAll) {
        UserDataEntity data = PreferencesUtil.getUserData();
        String hashid = data == null ? "" : data.hashid;
        String uid = data == null ? "5232e6c0e7618e47e39db82a0eaead9a" : data.uid;
        RemoteDataSource.getInstance().structImgPoint(hashid, uid, vin, partNumber, brandName, brandCode, yearCode, engineCode, isAll).subscribe(new BaseObserver<PartsImgsEntity>() {
            @Override
            public void onNext(PartsImgsEntity partsImgsEntity) {
                if (partsImgsEntity.code == 1) {
                    structImgData.setValue(partsImgsEntity);
                } else {
                    structImgData.setValue(null);
                    ToastUtil.show(MainApplication.getAppContext(), partsImgsEntity.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base observer handles the error first; the null after it lets observers
                // clear the image area.
                super.onError(e);
                structImgData.setValue(null);
            }
        });
    }



    /**
     * Returns a new LiveData per call that receives exactly one outcome: the server response, or a
     * stand-alone DataEntity carrying only a fixed message when the request errors. If the link
     * upload returns a non-1 code, the chain completes empty and the LiveData is never set.
     */
    public MutableLiveData<DataEntity> partsUGCOperate(int isLink, String vin, String partNumber, String brandCode, String picTags,
                                                       String fmId, String fmSubId, String extraValue) {
        MutableLiveData<DataEntity> entityMutableLiveData = new MutableLiveData<>();
        UserDataEntity data = PreferencesUtil.getUserData();
        String hashid = data == null ? "" : data.hashid;
        String uid = data == null ? "5232e6c0e7618e47e39db82a0eaead9a" : data.uid;
        Observable<DataEntity<Object>> observable;
        // With isLink 1, an upload request without a file part runs first. Its returned image id
        // replaces fmSubId as the sub id of the operate call, which is why the two calls are
        // chained with flatMap rather than sent in parallel.
        if (isLink == 1) {
            observable = RemoteDataSource.getInstance()
                    .uploadUgcPic(hashid, uid, vin, partNumber, brandCode, "", "1", picTags, null)
                    .filter(dataEntityDataEntity -> dataEntityDataEntity.code == 1)
                    .<UgcImageEntity>map(dataEntityDataEntity -> {
                        return dataEntityDataEntity.data;
                    }).flatMap(ugcImageEntity -> {
                        return RemoteDataSource.getInstance().loadPartsUGCOperate(hashid, uid, vin, partNumber,
                                fmId, "pic", ugcImageEntity.id, extraValue);
                    });
        } else {
            // Without linking, the caller's fmSubId is used directly and no upload happens.
            observable = RemoteDataSource.getInstance().loadPartsUGCOperate(hashid, uid, vin, partNumber,
                    fmId, "pic", fmSubId, extraValue);
        }
        observable.subscribe(new BaseObserver<DataEntity<Object>>() {
                @Override
                public void onNext(DataEntity<Object> dataBooleanEntity) {
                    entityMutableLiveData.setValue(dataBooleanEntity);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // A raw DataEntity is built so observers get a message even without a server
                    // response. Its code is left at the class default.
                    DataEntity dataEntity = new DataEntity<>();
                    dataEntity.msg = "服务异常";
                    entityMutableLiveData.setValue(dataEntity);
                }
            });
        return entityMutableLiveData;
    }

    /**
     * The response is not examined, so the caller gets no result or error feedback. The fixed
     * "pic" argument matches the type sent by partsUGCOperate.
     */
    public void loadPartsUGCPicLog(String vin, String partNumber, String brandCode, String brandName) {
        MutableLiveData<DataEntity> entityMutableLiveData = new MutableLiveData<>();
        UserDataEntity data = PreferencesUtil.getUserData();
        String hashid = data == null ? "" : data.hashid;
        String uid = data == null ? "5232e6c0e7618e47e39db82a0eaead9a" : data.uid;
        RemoteDataSource.getInstance().loadPartsUGCPicLog(hashid, uid, vin, partNumber, brandCode, "pic", brandName).subscribe(new BaseObserver<DataEntity<Object>>() {
            @Override
            public void onNext(DataEntity<Object> jsonObjectDataEntity) {

            }
        });
    }

    /**
     * Uploads the image at imagePath as the multipart field "img", named after the file, and
     * returns a new LiveData. That LiveData receives the stored image entity on code 1 and null on
     * failure, so observers can tell the two apart.
     */
    public MutableLiveData<UgcImageEntity> uploadUgcPic(String imagePath, String vin, String partNumber, String brandCode, String tags, String remarks) {
        MutableLiveData<UgcImageEntity> entityMutableLiveData = new MutableLiveData<>();
        UserDataEntity data = PreferencesUtil.getUserData();
        String hashid = data == null ? "" : data.hashid;
        String uid = data == null ? "5232e6c0e7618e47e39db82a0eaead9a" : data.uid;
        final File file = new File(imagePath);
        // OkHttp reads the file only when the request body is written, so a missing file surfaces
        // as an error in onError rather than here.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        final MultipartBody.Part uploadFile = MultipartBody.Part.createFormData("img", file.getName(), requestFile);
        // observeOn moves delivery to the main thread, which setValue in the observer requires.
        RemoteDataSource.getInstance().uploadUgcPic(hashid, uid, vin, partNumber, brandCode, "", tags, remarks, uploadFile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<DataEntity<UgcImageEntity>>() {
                    @Override
                    public void onNext(DataEntity<UgcImageEntity> dataEntity) {
                        if (dataEntity.code == 1) {
                            entityMutableLiveData.setValue(dataEntity.data);
                        } else {
                            entityMutableLiveData.setValue(null);
                            ToastMaker.show(dataEntity.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        entityMutableLiveData.setValue(null);
                        // The exception message is shown directly and may be null for some
                        // exceptions.
                        ToastMaker.show(e.getMessage());
                    }
                });
        return entityMutableLiveData;
    }

    /**
     * The returned LiveData is set only on code 1. On any other code or on an error it never
     * emits, so observers must not wait on it for a failure signal.
     */
    public MutableLiveData<MaintenanceImgEntity> getMaintenanceImg(String vin, String partNumber, String catcode) {
        MutableLiveData<MaintenanceImgEntity> liveData = new MutableLiveData<>();
        UserDataEntity data = PreferencesUtil.getUserData();
        String hashid = data == null ? "" : data.hashid;
        String uid = data == null ? "5232e6c0e7618e47e39db82a0eaead9a" : data.uid;
        RemoteDataSource.getInstance().getMaintenanceImg(hashid, uid,vin, partNumber, catcode).subscribe(new BaseObserver<DataEntity<MaintenanceImgEntity>>() {
            @Override
            public void onNext(DataEntity<MaintenanceImgEntity> dataEntity) {
                if (dataEntity.code == 1) {
                    liveData.setValue(dataEntity.data);
                }
            }
        });
        return liveData;
    }

    /**
     * Feedback appears only on success, where the server message is toasted. A failed delete stays
     * silent.
     */
    public void ugcPartPicDel(String vin, String partNumber) {
        UserDataEntity data = PreferencesUtil.getUserData();
        String hashid = data == null ? "" : data.hashid;
        String uid = data == null ? "5232e6c0e7618e47e39db82a0eaead9a" : data.uid;
        RemoteDataSource.getInstance().ugcPartPicDel(hashid, uid,vin, partNumber).subscribe(new BaseObserver<DataEntity<Object>>() {
            @Override
            public void onNext(DataEntity<Object> dataEntity) {
                if (dataEntity.code == 1) {
                    ToastMaker.show(dataEntity.msg);
                }
            }
        });
    }

    /**
     * Like getMaintenanceImg, it returns a new LiveData that emits only on a code-1 response.
     */
    public MutableLiveData<List<MaintenancePartEntity>> getMaintenancePartList(String vin, String partNumber, String brand, String model, String year) {
        MutableLiveData<List<MaintenancePartEntity>> liveData = new MutableLiveData<>();
        UserDataEntity data = PreferencesUtil.getUserData();
        String hashid = data == null ? "" : data.hashid;
        String uid = data == null ? "5232e6c0e7618e47e39db82a0eaead9a" : data.uid;
        RemoteDataSource.getInstance().getMaintenancePartList(hashid, uid,vin, partNumber, brand, model, year).subscribe(new BaseObserver<DataEntity<List<MaintenancePartEntity>>>() {
            @Override
            public void onNext(DataEntity<List<MaintenancePartEntity>> dataEntity) {
                if (dataEntity.code == 1) {
                    liveData.setValue(dataEntity.data);
                }
            }
        });
        return liveData;
    }
}
