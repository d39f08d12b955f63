/*
 * Exposes special-parts lookups (VIN groups, subgroups, 3D parts, quantities, points, part search,
 * history, brands, labels and fuzzy model search) to the UI as LiveData. Each public method reads
 * the stored user from PreferencesUtil and sends its hashid and uid with the request through
 * RemoteDataSource or AutoPartsRepository. It then subscribes a BaseObserver whose onNext writes
 * the result into LiveData fields; robotVin is the one method that publishes nothing. Most
 * handlers publish only when the response code is 1, so a failed reply leaves the previous value
 * in place. No method depends on another having run first, and a repeated call overwrites its
 * field with whichever response arrives last.
 */
package com.bellabex.autopartsmaster.special;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.bellabex.autopartsmaster.data.entity.CarsBrandEntity;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.DataListEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.AutoPartsRepository;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.special.bean.ClassListBean;
import com.bellabex.autopartsmaster.special.bean.OtherCacheVinBean;
import com.bellabex.autopartsmaster.special.bean.SearchInfoCarsBean;
import com.bellabex.autopartsmaster.special.bean.SpecialGetLabelsBean;
import com.bellabex.autopartsmaster.special.bean.SpecialGroupBean;
import com.bellabex.autopartsmaster.special.bean.SpecialHistoryBean;
import com.bellabex.autopartsmaster.special.bean.SpecialMenuCarsBean;
import com.bellabex.autopartsmaster.special.bean.SpecialPartSearchBean;
import com.bellabex.autopartsmaster.special.bean.SpecialPointBean;
import com.bellabex.autopartsmaster.special.bean.SpecialQuantityBean;
import com.bellabex.autopartsmaster.special.bean.SpecialSubGroupBean;
import com.bellabex.autopartsmaster.special.bean.SpecialThreedBean;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no request state of its own: the user is read fresh on every call, so a login or logout
 * between calls changes the credentials the next request sends.
 */
public class SpecialViewModel extends ViewModel {
    /**
     * Brand list filled by carBrand straight from rsp.data, with no response-code check.
     */
    public final MutableLiveData<List<CarsBrandEntity>> mBrandData = new MutableLiveData<>();
    /**
     * Search history from specialSearchHistory; it stays unchanged when the code is not 1.
     */
    public final MutableLiveData<List<SpecialHistoryBean>> historyData = new MutableLiveData<>();
    /**
     * This field and the five after it have no access modifier and are not final, so only classes
     * in this package can observe or replace them; the remaining fields are public final.
     */
    MutableLiveData<SpecialGroupBean> specialResultValue = new MutableLiveData<>();
    MutableLiveData<SpecialQuantityBean> specialQuantityValue = new MutableLiveData<>();
    MutableLiveData<SpecialPointBean> specialPointValue = new MutableLiveData<>();
    /**
     * Raw response text from modelFuzzy, published without parsing or any code check.
     */
    MutableLiveData<String> fuzzyResultValue = new MutableLiveData<>();
    MutableLiveData<List<SpecialSubGroupBean>> subResultValue = new MutableLiveData<>();
    MutableLiveData<List<SpecialPartSearchBean>> searchResultValue = new MutableLiveData<>();
    public final MutableLiveData<JsonObject> mUgcTagsData = new MutableLiveData<>();
    public final MutableLiveData<List<SpecialThreedBean>> specialThreedData = new MutableLiveData<>();
    public final MutableLiveData<List<String>> specialPartIdData = new MutableLiveData<>();
    public final MutableLiveData<SpecialGetLabelsBean> specialLabelsData = new MutableLiveData<>();
    /**
     * Raw response body of specialQuantity, set before parsing and whatever its code, so it also
     * carries failure replies and text that is not valid JSON.
     */
    public final MutableLiveData<String> data = new MutableLiveData<>();
    public final MutableLiveData<SpecialMenuCarsBean> menuCarsData = new MutableLiveData<>();
    /**
     * Holds only the list inside SearchInfoCarsBean, not the wrapper object.
     */
    public final MutableLiveData<List<SearchInfoCarsBean.ListBean>> infoCarsData = new MutableLiveData<>();
    public final MutableLiveData<List<String>> specialBrandData = new MutableLiveData<>();
    public final MutableLiveData<OtherCacheVinBean> otherCacheData = new MutableLiveData<>();

    public void specialGroup(String vin) {

        // Null means no logged-in user; the hashid then becomes an empty string.
        UserDataEntity userData = PreferencesUtil.getUserData();

        // Without a logged-in user the guest uid is sent
        RemoteDataSource.getInstance().specialGroup(userData == null ? "" : userData.hashid, userData == null ? "GUEST_UID_PLACEHOLDER" : userData.uid, vin)
                .subscribe(new BaseObserver<DataEntity<SpecialGroupBean>>() {
                    @Override
                    public void onNext(DataEntity<SpecialGroupBean> rspEntity) {
                        // Any other code is dropped without notice, so observers keep the last
                        // successful group.
                        if (rspEntity.code == 1) {
                            specialResultValue.setValue(rspEntity.data);
                        }
                    }
                });
    }

    public void specialNamePartId(String vin) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        // Same pattern as specialGroup: a part-id list is published only on code 1.
        RemoteDataSource.getInstance().specialNamePartId(userData == null ? ""
                : userData.hashid, userData == null ? "GUEST_UID_PLACEHOLDER" : userData.uid, vin)
                .subscribe(new BaseObserver<DataEntity<List<String>>>() {
                    @Override
                    public void onNext(DataEntity<List<String>> rspEntity) {
                        if (rspEntity.code == 1) {
                            specialPartIdData.setValue(rspEntity.data);
                        }
                    }
                });
    }

    public void specialSubGroup(String modifId, String strId) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        // The remote call receives strId before modifId, the reverse of this method's parameter
        // order.
        RemoteDataSource.getInstance().specialSubGroup(userData == null ? ""
                : userData.hashid, userData == null ? "GUEST_UID_PLACEHOLDER" : userData.uid, strId, modifId)
                .subscribe(new BaseObserver<DataEntity<List<SpecialSubGroupBean>>>() {
                    @Override
                    public void onNext(DataEntity<List<SpecialSubGroupBean>> rspEntity) {
                        if (rspEntity.code == 1) {
                            subResultValue.setValue(rspEntity.data);
                        }
                    }
                });
    }

    public void specialThreed(String subgroupId, String level, String modifId, String assemId) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        // The four ids go to the remote call in the order this method receives them, after the
        // user's hashid and uid.
        RemoteDataSource.getInstance().specialThreed(userData == null ? ""
                : userData.hashid, userData == null ? "GUEST_UID_PLACEHOLDER" : userData.uid, subgroupId, level, modifId, assemId)
                .subscribe(new BaseObserver<DataEntity<List<SpecialThreedBean>>>() {
                    @Override
                    public void onNext(DataEntity<List<SpecialThreedBean>> rspEntity) {
                        if (rspEntity.code == 1) {
                            specialThreedData.setValue(rspEntity.data);
                        }
                    }
                });
    }


    /**
     * Unlike the typed calls, this one receives the body as a String and decodes it here in two
     * steps: org.json for the envelope, then Gson for the payload.
     */
    public void specialQuantity(String partno, String vehicleId) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        RemoteDataSource.getInstance().specialQuantity(userData == null ? ""
                : userData.hashid, userData == null ? "GUEST_UID_PLACEHOLDER" : userData.uid, partno, vehicleId)
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        // Published first and unconditionally, so observers of data see every
                        // reply, including ones whose code is not 1 or whose text fails to parse.
                        data.setValue(s);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(s);
                            // A missing or non-numeric code falls back to -1 and fails the check
                            // below. If data holds an object, optString returns its JSON text,
                            // which Gson then maps onto SpecialQuantityBean; a missing data key
                            // gives an empty string rather than an exception.
                            int code = jsonObject.optInt("code", -1);
                            String dataStr = jsonObject.optString("data");
                            if (code == 1) {
                                SpecialQuantityBean specialQuantityBean = new Gson().fromJson(dataStr, SpecialQuantityBean.class);
                                specialQuantityValue.setValue(specialQuantityBean);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void specialPoint(String pid, String fid) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        RemoteDataSource.getInstance().specialPoint(userData == null ? ""
                : userData.hashid, userData == null ? "GUEST_UID_PLACEHOLDER" : userData.uid, pid, fid)
                .subscribe(new BaseObserver<DataEntity<SpecialPointBean>>() {
                    @Override
                    public void onNext(DataEntity<SpecialPointBean> rspEntity) {
                        if (rspEntity.code == 1) {
                            // Keep the requested pid on the result
                            rspEntity.data.pid = pid;
                            // The result therefore carries the caller's pid; for example,
                            // specialPoint("P1", fid) publishes a bean whose pid is "P1", whatever
                            // the response held in that field.
                            specialPointValue.setValue(rspEntity.data);
                        }
                    }
                });
    }

    public void partSpecialPartSearch(String keyword, String brandno, String modelno, String yearno, String niankuanId) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        // All five filters are forwarded exactly as given; this method does not check them for
        // null or empty values.
        RemoteDataSource.getInstance().partSpecialPartSearch(userData == null ? ""
                : userData.hashid, userData == null ? "GUEST_UID_PLACEHOLDER" : userData.uid, keyword, brandno, modelno, yearno, niankuanId)
                .subscribe(new BaseObserver<DataEntity<List<SpecialPartSearchBean>>>() {
                    @Override
                    public void onNext(DataEntity<List<SpecialPartSearchBean>> rspEntity) {
                        if (rspEntity.code == 1) {
                            searchResultValue.setValue(rspEntity.data);
                        }
                    }
                });
    }

    public void specialSearchHistory() {
        UserDataEntity userData = PreferencesUtil.getUserData();

        // Takes no search arguments; the history is tied to the user credentials alone.
        RemoteDataSource.getInstance().specialSearchHistory(userData == null ? "" : userData.hashid, userData == null ? "GUEST_UID_PLACEHOLDER" : userData.uid)
                .subscribe(new BaseObserver<DataEntity<List<SpecialHistoryBean>>>() {
                    @Override
                    public void onNext(DataEntity<List<SpecialHistoryBean>> rspEntity) {
                        if (rspEntity.code == 1) {
                            historyData.setValue(rspEntity.data);
                        }
                    }
                });
    }

    public void specialMenuCars(String brandNo, String brandName, String yearId, String yearName, String choujuName, String editionName, String guobiao, String liushui, String vehicleName) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        // The nine vehicle descriptors are passed through unchanged, after the user's hashid and
        // uid.
        RemoteDataSource.getInstance().specialMenuCars(userData == null ? ""
                : userData.hashid, userData == null ? "GUEST_UID_PLACEHOLDER" : userData.uid, brandNo, brandName, yearId, yearName, choujuName, editionName, guobiao, liushui, vehicleName)
                .subscribe(new BaseObserver<SpecialMenuCarsBean>() {
                    @Override
                    public void onNext(SpecialMenuCarsBean specialMenuCarsBean) {
                        // There is no code check here, because the stream emits the bean itself
                        // rather than a DataEntity wrapper; whatever arrives is published.
                        menuCarsData.setValue(specialMenuCarsBean);
                    }
                });
    }
    public void searchInfoCars(String brandno, String modelno, String yearno, String niankuanId) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        RemoteDataSource.getInstance().searchInfoCars(userData == null ? ""
                : userData.hashid, userData == null ? "GUEST_UID_PLACEHOLDER" : userData.uid, brandno, modelno, yearno, niankuanId)
                .subscribe(new BaseObserver<DataEntity<SearchInfoCarsBean>>() {
                    @Override
                    public void onNext(DataEntity<SearchInfoCarsBean> dataEntity) {
                        if (dataEntity.code == 1){
                            // Only the inner list is published; any other code leaves infoCarsData
                            // unchanged.
                            infoCarsData.setValue(dataEntity.data.list);
                        }

                    }
                });
    }

    public void infoCarsBrand(String country, String type, String keyword) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        RemoteDataSource.getInstance().infoCarsBrand(userData == null ? ""
                : userData.hashid, userData == null ? "GUEST_UID_PLACEHOLDER" : userData.uid, country, type, keyword)
                .subscribe(new BaseObserver<DataEntity<List<String>>>() {
                    @Override
                    public void onNext(DataEntity<List<String>> dataEntity) {
                        if (dataEntity.code == 1){
                            // The brand names are published as a plain string list, only on code
                            // 1.
                            specialBrandData.setValue(dataEntity.data);
                        }

                    }
                });
    }

    public void otherCacheVin(String vin, String akey) {

        UserDataEntity userData = PreferencesUtil.getUserData();

        // The akey value is forwarded unchanged alongside the VIN and the user credentials.
        RemoteDataSource.getInstance().otherCacheVin(userData == null ? "" : userData.hashid, userData == null ? "GUEST_UID_PLACEHOLDER" : userData.uid, vin, akey)
                .subscribe(new BaseObserver<DataEntity<OtherCacheVinBean>>() {
                    @Override
                    public void onNext(DataEntity<OtherCacheVinBean> dataEntity) {
                        if (dataEntity.code == 1){
                            otherCacheData.setValue(dataEntity.data);
                        }

                    }
                });
    }

    public void specialGetLabels(String carid, String pvid, String cid, List<ClassListBean.ClasslistBean> classlist) {
        UserDataEntity userData = PreferencesUtil.getUserData();

        // The classlist is handed to the remote call as the caller's list object, after the three
        // ids.
        RemoteDataSource.getInstance().specialGetLabels(userData == null ? "" : userData.hashid, userData == null ? "GUEST_UID_PLACEHOLDER" : userData.uid, carid, pvid, cid, classlist)
                .subscribe(new BaseObserver<DataEntity<SpecialGetLabelsBean>>() {
                    @Override
                    public void onNext(DataEntity<SpecialGetLabelsBean> rspEntity) {
                        if (rspEntity.code == 1) {
                            specialLabelsData.setValue(rspEntity.data);
                        } else {
                            // Publishing null on a bad code lets observers react to every finished
                            // request, not only to successful ones.
                            specialLabelsData.setValue(null);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // The base error handling runs first; the extra null means observers also
                        // hear about transport errors, not only bad codes.
                        specialLabelsData.setValue(null);
                    }
                });
    }

    public void modelFuzzy(String keyword) {

        UserDataEntity userData = PreferencesUtil.getUserData();

        RemoteDataSource.getInstance().modelFuzzy(userData == null ? "" : userData.hashid, userData == null ? "GUEST_UID_PLACEHOLDER" : userData.uid, keyword)
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        // The text reaches fuzzyResultValue as received, so the code and data
                        // fields are still inside it for the observer to read.
                        fuzzyResultValue.setValue(s);
                    }
                });
    }
    public void carBrand() {
        UserDataEntity userData = PreferencesUtil.getUserData();

        // Unlike the other calls, this one goes through AutoPartsRepository rather than
        // RemoteDataSource.
        AutoPartsRepository.getInstance().loadCarBrands(userData == null ? "" : userData.hashid, userData == null ? "GUEST_UID_PLACEHOLDER" : userData.uid)
                .subscribe(new BaseObserver<DataListEntity<CarsBrandEntity>>() {
                    @Override
                    public void onNext(DataListEntity<CarsBrandEntity> rsp) {
                        mBrandData.setValue(rsp.data);
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        // Only the base handling runs, so mBrandData keeps its previous value
                        // after an error.
                        super.onError(throwable);
                    }
                });
    }

    public void loadPartsUGCTags(String partno, String hashid) {
        UserDataEntity userData = PreferencesUtil.getUserData();

        // The hashid parameter is sent in addition to the logged-in user's own hashid, so the two
        // values can differ.
        RemoteDataSource.getInstance().loadPartsUGCTags(userData == null ? "" : userData.hashid, userData == null ? "GUEST_UID_PLACEHOLDER" : userData.uid, partno, hashid)
                .subscribe(new BaseObserver<DataEntity<JsonObject>>() {
                    @Override
                    public void onNext(DataEntity<JsonObject> rspEntity) {
                        if (rspEntity.code == 1) {
                            JsonObject data = rspEntity.data;
                            // The tags stay a Gson JsonObject; no bean mapping takes place before
                            // publishing.
                            mUgcTagsData.setValue(data);
                        }
                    }
                });
    }

    public void robotVin(String vin, String pid, String vpid) {

        UserDataEntity userData = PreferencesUtil.getUserData();

        // A missing user sends an empty uid here, not the guest uid that the other requests send.
        RemoteDataSource.getInstance().robotVin(userData == null ? "" : userData.hashid, userData == null ? "" : userData.uid, vin, pid, vpid)
                .subscribe(new BaseObserver<DataEntity<Object>>() {
                    @Override
                    public void onNext(DataEntity<Object> rspEntity) {
                        // The response is not used
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Only the base handling runs on error; no LiveData field changes.
                        super.onError(throwable);
                    }
                });
    }
}
