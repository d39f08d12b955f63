/*
 * Holds the state for the car detail screens and wraps each backend request in an RxJava
 * subscription whose result lands in LiveData. Three shared LiveData fields are filled by
 * requests: getHotPart fills the hot-part list, searchMatchPart the search results, and
 * vinGroupModel the group model. getPageHot then pages through the hot list ten items at a time.
 * Most other request methods create and return a fresh LiveData that gets a value only when the
 * response code is 1. Each request first reads the stored user data; without it, most send an
 * empty hashid and a fixed fallback uid, while robotVin, errorCorrection and uploadAvatar send an
 * empty uid.
 */
package com.bellabex.autopartsmaster.car;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bellabex.autopartsmaster.data.entity.CommonRecordEntity;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.DataListEntity;
import com.bellabex.autopartsmaster.data.entity.GroupModelBean;
import com.bellabex.autopartsmaster.data.entity.ImageEntity;
import com.bellabex.autopartsmaster.data.entity.SearchPartEntity;
import com.bellabex.autopartsmaster.data.entity.ShowControlBean;
import com.bellabex.autopartsmaster.data.entity.SpecialPartEntity;
import com.bellabex.autopartsmaster.data.entity.SubGroupEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.entity.WXPayEntity;
import com.bellabex.autopartsmaster.data.source.AutoPartsRepository;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import okhttp3.MultipartBody;

public class CarDetailViewModel extends ViewModel {

    /**
     * Full hot-part list from the last successful getHotPart response; getPageHot reads it and
     * returns slices of it.
     */
    public final MutableLiveData<List<String>> mHotPartData = new MutableLiveData<>();

    /**
     * Result of searchMatchPart: the part list on success, or null on a non-success code or when
     * no data came back, so observers must handle null.
     */
    public MutableLiveData<List<SearchPartEntity>> mSearchData = new MutableLiveData<>();

    /**
     * Set by vinGroupModel to the group model on code 1 and to null on any other code.
     */
    public MutableLiveData<GroupModelBean> groupModelData = new MutableLiveData<>();

    /**
     * Zero-based index of the next ten-item slice getPageHot returns; it goes back to 0 once a
     * slice reaches the end of the list.
     */
    private int hotPage;

    /**
     * Returns the next page of up to ten hot parts and advances hotPage, cycling back to the first
     * page after the last. With 25 items the calls return [0,10), then [10,20), then [20,25) with
     * hotPage reset to 0, so the fourth call starts again at [0,10). Returns null when no hot list
     * has been loaded.
     */
    public List<String> getPageHot() {
        List<String> hot = mHotPartData.getValue();
        if (hot != null) {
            int size = hot.size();
            int startIndex = hotPage * 10;
            int endIndex = (hotPage + 1) * 10;
            hotPage += 1;
            // A start past the end falls back to the first item, e.g. when a shorter list has
            // arrived. With hotPage 3 on a 15-item list, start 30 becomes 0 and end 40 becomes 15,
            // giving the whole list.
            if (startIndex >= size) startIndex = 0;
            // Reaching or passing the end clamps the slice to the list size and resets the
            // counter, so an exactly full last page also wraps: with 20 items the second call ends
            // at 20 and resets. An empty list yields an empty slice.
            if (endIndex >= size) {
                endIndex = size;
                hotPage = 0;
            }
            // subList returns a view backed by the stored list, not a copy, so changes to either
            // show through the other.
            hot = hot.subList(startIndex, endIndex);
        }
        return hot;
    }

    /**
     * 搜索配件列表
     *
     * @param partNo   号码
     * @param carBrand 汽车品牌
     * @param infoId   汽车配件组
     * @param type     搜索页面的类型
     */
    public void searchMatchPart(String partNo, String carBrand, String infoId, String vin, int type) {
        // Without stored user data the request goes out with an empty hashid and a fixed fallback
        // uid; most methods below repeat this pattern.
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;

        RemoteDataSource.getInstance()
                .postMatchPartList(hashid, uid, partNo, infoId, carBrand, vin)
                .subscribe(new BaseObserver<DataEntity<List<SearchPartEntity>>>() {
                    @Override
                    public void onNext(DataEntity<List<SearchPartEntity>> listDataEntity) {
                        // Code 1 marks success; any other code posts null and shows the server's
                        // msg as a toast. Request errors go only to BaseObserver's handling and
                        // leave mSearchData unchanged.
                        if (listDataEntity.code == 1) {
                            if (listDataEntity.data != null) {
                                mSearchData.setValue(listDataEntity.data);
                            } else {
                                mSearchData.setValue(null);
                            }
                        } else {
                            mSearchData.setValue(null);
                            ToastMaker.show(listDataEntity.msg);
                        }
                    }
                });
    }

    /**
     * Submits a quote request and returns a new LiveData that receives the server's msg on
     * success. It receives null on a failure code, and also on a request error, which additionally
     * toasts the error message. Each call creates its own LiveData, so callers must observe the
     * returned instance.
     */
    public MutableLiveData<String> requestAddQuote(String carBrand, String extra, String partNo, String partBrand, String vin, String num, String contacts, String phone, String description) {
        MutableLiveData<String> data = new MutableLiveData<>();
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;

        RemoteDataSource.getInstance()
                .postAddQuote(hashid, uid, carBrand, extra, partNo, partBrand, vin, num, contacts, phone, description)
                .subscribe(new BaseObserver<DataEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        data.setValue(null);
                        ToastMaker.show(e.getMessage());
                    }

                    @Override
                    public void onNext(DataEntity rEntity) {
                        if (rEntity.code == 1) {
                            data.setValue(rEntity.msg);
                        } else {
                            data.setValue(null);
                        }
                    }
                });
        return data;
    }

    /***
     * 根据配件名称模糊查询配件号(key)
     */
    public MutableLiveData<List<String>> getPartKey(String partName) {
        // The returned LiveData is set only on code 1; on any other code or an error it never gets
        // a value, so observers are not called.
        MutableLiveData<List<String>> data = new MutableLiveData<>();
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;

        RemoteDataSource.getInstance()
                .getPartKey(hashid, uid, partName)
                .subscribe(new BaseObserver<DataListEntity<String>>() {
                    @Override
                    public void onNext(DataListEntity<String> stringDataListEntity) {
                        if (stringDataListEntity.code == 1) {
                            data.setValue(stringDataListEntity.data);
                        }
                    }
                });
        return data;
    }

    /**
     * Fetches the structure display settings into a new LiveData, which is set only when the
     * response code is 1.
     */
    public MutableLiveData<ShowControlBean> getStructShowControl() {
        MutableLiveData<ShowControlBean> data = new MutableLiveData<>();
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;

        RemoteDataSource.getInstance()
                .getStructShowControl(hashid, uid)
                .subscribe(new BaseObserver<DataEntity<ShowControlBean>>() {
                    @Override
                    public void onNext(DataEntity<ShowControlBean> controlBeanDataEntity) {
                        if (controlBeanDataEntity.code == 1) {
                            data.setValue(controlBeanDataEntity.data);
                        }
                    }
                });
        return data;
    }

    /***
     * 获取查询历史
     */
    public MutableLiveData<List<String>> getQueryHistory() {
        // As in getPartKey, the returned LiveData receives the history list only on code 1.
        MutableLiveData<List<String>> data = new MutableLiveData<>();
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;

        RemoteDataSource.getInstance()
                .getQueryHistory(hashid, uid)
                .subscribe(new BaseObserver<DataListEntity<String>>() {

                    @Override
                    public void onNext(DataListEntity<String> control) {
                        if (control.code == 1) {
                            data.setValue(control.data);
                        }
                    }

                });
        return data;
    }

    /**
     * Loads the hot list for infoId into the shared mHotPartData instead of returning a LiveData;
     * callers then page through it with getPageHot. A failure code leaves the previous list in
     * place.
     */
    public void getHotPart(String infoId) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;

        RemoteDataSource.getInstance()
                .getHotPart(hashid, uid, infoId)
                .subscribe(new BaseObserver<DataListEntity<String>>() {
                    @Override
                    public void onNext(DataListEntity<String> data) {
                        if (data.code == 1) {
                            mHotPartData.setValue(data.data);
                        }
                    }
                });
    }

    /**
     * Posts only the special_category_map of the response payload, and only on code 1.
     */
    public MutableLiveData<List<SpecialPartEntity.SpecialCategoryMapBean>> getSpecialList(String vin) {
        MutableLiveData<List<SpecialPartEntity.SpecialCategoryMapBean>> data = new MutableLiveData<>();
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;
        RemoteDataSource.getInstance()
                .getSpecialList(hashid, uid, vin)
                .subscribe(new BaseObserver<DataEntity<SpecialPartEntity>>() {
                    @Override
                    public void onNext(DataEntity<SpecialPartEntity> listDataEntity) {
                        if (listDataEntity.code == 1) {
                            data.setValue(listDataEntity.data.special_category_map);
                        }
                    }
                });
        return data;
    }

    /***
     * 微信支付
     */
    public MutableLiveData<DataEntity<WXPayEntity>> getWeChatOnePrePay(String body, String detail, String order, String uid, String total_fee) {
        // The uid parameter is sent as a separate value from userId, which comes from stored user
        // data and travels with hashid. On code 1 the whole response envelope, not just its data,
        // is posted so callers can read its other fields.
        MutableLiveData<DataEntity<WXPayEntity>> data = new MutableLiveData<>();
        UserDataEntity userData = PreferencesUtil.getUserData();

        String hashid = userData == null ? "" : userData.hashid;
        String userId = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;
        RemoteDataSource.getInstance()
                .getWeChatOnePrePay(hashid, userId, body, detail, order, uid, total_fee)
                .subscribe(new BaseObserver<DataEntity<WXPayEntity>>() {
                    @Override
                    public void onNext(DataEntity<WXPayEntity> control) {
                        if (control.code == 1) {
                            data.setValue(control);
                        }
                    }

                });
        return data;
    }

    /***
     * 支付宝支付
     */
    public MutableLiveData<DataEntity<String>> getAliPayOnePrePay(String body, String detail, String order, String uid, String total_fee) {
        // Works like getWeChatOnePrePay but with a String payload; the full envelope is posted
        // only on code 1.
        MutableLiveData<DataEntity<String>> data = new MutableLiveData<>();
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String userId = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;
        RemoteDataSource.getInstance()
                .getAliPayOnePrePay(hashid, userId, body, detail, order, uid, total_fee)
                .subscribe(new BaseObserver<DataEntity<String>>() {
                    @Override
                    public void onNext(DataEntity<String> control) {
                        if (control.code == 1) {
                            data.setValue(control);
                        }
                    }

                });
        return data;
    }

    /***
     * 开会员分享页面数据获取
     */
    public MutableLiveData<Boolean> goldShare() {
        // Only ever posts true, on code 1; any other outcome leaves the LiveData unset, so
        // observers see either success or nothing.
        MutableLiveData<Boolean> data = new MutableLiveData<>();
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashId = userData == null ? "" : userData.hashid;
        String uId = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;
        RemoteDataSource.getInstance()
                .goldShare(hashId, uId)
                .subscribe(new BaseObserver<DataEntity<Object>>() {
                    @Override
                    public void onNext(DataEntity<Object> dataEntity) {
                        if (dataEntity.code == 1) {
                            data.setValue(true);
                        }
                    }
                });
        return data;
    }

    /**
     * 获取子分组信息
     */
    public MutableLiveData<List<SubGroupEntity>> getSubGroup(String vin, String brand, String kw, String model) {
        // Posts the sub-group list on code 1; the vin, brand, kw and model arguments are passed
        // through unchanged.
        MutableLiveData<List<SubGroupEntity>> data = new MutableLiveData<>();
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashId = userData == null ? "" : userData.hashid;
        String uId = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;
        RemoteDataSource.getInstance()
                .getSubGroup(hashId, uId, vin, brand, kw, model)
                .subscribe(new BaseObserver<DataEntity<List<SubGroupEntity>>>() {
                    @Override
                    public void onNext(DataEntity<List<SubGroupEntity>> dataEntity) {
                        if (dataEntity.code == 1) {
                            data.setValue(dataEntity.data);
                        }
                    }
                });
        return data;
    }

    /**
     * Uploads the file under the "feedback" type and returns a LiveData of a String whose meaning
     * depends on the outcome. On code 1 it carries the image id, on other codes the server msg,
     * and on error a fixed retry message. Callers cannot tell an id from a message by type alone.
     */
    public MutableLiveData<String> uploadAvatar(MultipartBody.Part file) {
        MutableLiveData<String> avatarData = new MutableLiveData<>();
        String id = PreferencesUtil.getUserData() != null ? PreferencesUtil.getUserData().uid : "";
        String token = PreferencesUtil.getUserData() != null ? PreferencesUtil.getUserData().hashid : "";
        //上传文件
        AutoPartsRepository.getInstance().uploadFile(token, id, "feedback", file)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<DataEntity<ImageEntity>>() {
                    // observeOn(AndroidSchedulers.mainThread()) above delivers these callbacks on
                    // the main thread, which LiveData.setValue requires.
                    @Override
                    public void onNext(DataEntity<ImageEntity> req) {
                        if (req.code == 1) {
                            avatarData.setValue(req.data.imgId);
                        } else {
                            avatarData.setValue(req.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error a fixed retry message is posted instead of the exception text,
                        // which goes only to BaseObserver.
                        avatarData.setValue("上传失败,请重试");
                    }
                });

        return avatarData;

    }

    /***
     * 机器人识别覆盖配件名称
     */
    public void robotVin(String partNo, String partName, String vin) {
        // Sends the part number, part name and vin to the server and ignores the reply; hashid and
        // uid both default to empty strings when no user is stored.
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashId = userData == null ? "" : userData.hashid;
        String uId = userData != null ? userData.uid : "";
        RemoteDataSource.getInstance()
                .robotVin(hashId, uId, partNo, partName, vin)
                .subscribe(new BaseObserver<DataEntity<Object>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(DataEntity<Object> login) {

                    }
                });
    }

    /*
     * 车架号七位码纠错
     * */
    public void errorCorrection(List<String> partNoList, String codeName, String partName) {
        // Submits the part numbers with codeName and partName and toasts the server's msg whatever
        // the response code; request errors are left to BaseObserver.
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashId = userData == null ? "" : userData.hashid;
        String uId = userData != null ? userData.uid : "";
        RemoteDataSource.getInstance()
                .errorCorrection(hashId, uId, partNoList, codeName, partName)
                .subscribe(new BaseObserver<DataEntity<Object>>() {
                    @Override
                    public void onNext(DataEntity<Object> dentity) {
                        ToastMaker.show(dentity.msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 车架号搜索配件组
     */
    public void vinGroupModel(String partGroup, String partNo, String partName, String carBrand) {
        // Writes into the shared groupModelData rather than returning a LiveData, so each call
        // overwrites the previous result.
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashId = userData == null ? "" : userData.hashid;
        String uId = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;
        RemoteDataSource.getInstance()
                .vinGroupModel(hashId, uId, partGroup, partNo, partName, carBrand)
                .subscribe(new BaseObserver<DataEntity<GroupModelBean>>() {
                    @Override
                    public void onNext(DataEntity<GroupModelBean> objectDataEntity) {
                        if (objectDataEntity.code == 1) {
                            groupModelData.setValue(objectDataEntity.data);
                        } else {
                            groupModelData.setValue(null);
                        }
                    }
                });
    }

    /***
     * 提交记录
     */
    public void commonRecord(String map_annotation, String rof_id, CommonRecordEntity.ExtraBean extra) {
        // Submits the annotation, id and extra payload as a record; nothing from the response
        // reaches the caller.
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashId = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;
        RemoteDataSource.getInstance()
                .commonRecord(hashId, uid, map_annotation, rof_id, extra)
                .subscribe(new BaseObserver<DataEntity<Object>>() {
                    @Override
                    public void onNext(DataEntity<Object> dentity) {
                        int k = dentity.code;
                    }
                });
    }

}
