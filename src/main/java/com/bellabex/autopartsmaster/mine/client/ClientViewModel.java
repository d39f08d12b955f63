/*
 * Holds the state of the client-management screens and runs their server calls. Each method reads
 * the saved user from PreferencesUtil and sends its hashid and uid through RemoteDataSource, or
 * through AutoPartsRepository for uploads. A BaseObserver then handles the reply, which counts as
 * a success only when its code is 1. Loaders publish into the shared fields, so observers see
 * every later load, while one-shot actions return a new LiveData for that call alone. With no
 * saved user the hashid is empty and the uid is empty or a fixed constant, depending on the
 * method.
 */
package com.bellabex.autopartsmaster.mine.client;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.bellabex.autopartsmaster.data.entity.Chassis3DClassEntity;
import com.bellabex.autopartsmaster.data.entity.Chassis3DLabelEntity;
import com.bellabex.autopartsmaster.data.entity.CheckPhoneNumberEntity;
import com.bellabex.autopartsmaster.data.entity.ClientEntity;
import com.bellabex.autopartsmaster.data.entity.ClientListEntity;
import com.bellabex.autopartsmaster.data.entity.CrmBean;
import com.bellabex.autopartsmaster.data.entity.CrmCityListBean;
import com.bellabex.autopartsmaster.data.entity.CrmClientDetailsBean;
import com.bellabex.autopartsmaster.data.entity.CrmClientEntity;
import com.bellabex.autopartsmaster.data.entity.CrmOptionBean;
import com.bellabex.autopartsmaster.data.entity.CrmPayListBean;
import com.bellabex.autopartsmaster.data.entity.CrmSelectPlatformBean;
import com.bellabex.autopartsmaster.data.entity.CrmUpdateEntity;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.ImageCrmBean;
import com.bellabex.autopartsmaster.data.entity.ImgVideoEntity;
import com.bellabex.autopartsmaster.data.entity.OptionEntity;
import com.bellabex.autopartsmaster.data.entity.OptionsBean;
import com.bellabex.autopartsmaster.data.entity.SpecialComboEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.entity.VisitBean;
import com.bellabex.autopartsmaster.data.source.AutoPartsRepository;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * The LiveData fields are final, so an observer registered once keeps getting every later result;
 * methods change only their values through setValue.
 */
public class ClientViewModel extends ViewModel {
    /**
     * getClient, getGradesList, getVisitList and getPayList all post here, so whichever request
     * finishes last sets the value. Each tags its items with index 1, 2, 3 or 4 respectively so
     * they can be told apart.
     */
    public final MutableLiveData<List<ClientEntity>> mClientListData = new MutableLiveData<>();
    public final MutableLiveData<List<SpecialComboEntity.OrderCommodityDataBean>> mSpecial = new MutableLiveData<>();
    /**
     * postChassisLabels adds labels to the list already held here instead of replacing it, so
     * labels pile up across calls.
     */
    public final MutableLiveData<List<Chassis3DLabelEntity>> mLabelData = new MutableLiveData<>();
    /**
     * Written by loadCrmAutoTown; a non-1 code or an error posts an empty list, so the earlier
     * town list is replaced either way.
     */
    public final MutableLiveData<ArrayList<String>> mTownData = new MutableLiveData<>();
    /**
     * Written by loadCrmAutoModel with the same empty-list fallback on either kind of failure.
     */
    public final MutableLiveData<ArrayList<String>> mCarModelData = new MutableLiveData<>();
    /**
     * Written only by loadVisitCityList and only on success; failures keep the earlier value.
     */
    public final MutableLiveData<ArrayList<CrmCityListBean>> mCarCityData = new MutableLiveData<>();
    /**
     * Written only on success by selectPlatformList; failures show a toast and keep the earlier
     * value.
     */
    public final MutableLiveData<ArrayList<String>> platformData = new MutableLiveData<>();
    /**
     * Holds only the user_group entry of the options reply from getOption.
     */
    public final MutableLiveData<ArrayList<OptionsBean>> optionsData = new MutableLiveData<>();
    /**
     * postGetUserImages sets this to null on a non-1 code but leaves it unchanged on a network
     * error.
     */
    public final MutableLiveData<ImageCrmBean> mCrmImageData = new MutableLiveData<>();
    /**
     * Set by getCustomerDetails only when the reply code is 1.
     */
    public final MutableLiveData<CrmClientDetailsBean.UserCustomerDataBean> crmDetailsData = new MutableLiveData<>();

    /**
     * Posts the commodity list only when the response code is 1. With no saved user it sends an
     * empty hashid and a fixed uid.
     */
    public void getSpecial() {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;
        RemoteDataSource.getInstance().getCommodityList(hashid, uid).subscribe(new BaseObserver<DataEntity<SpecialComboEntity>>() {
            @Override
            public void onNext(@NonNull DataEntity<SpecialComboEntity> entity) {
                if (entity.code == 1) {
                    // The list comes from the nested order_commodity_data field; other codes and
                    // errors leave mSpecial unchanged.
                    mSpecial.setValue(entity.data.order_commodity_data);
                }
            }
        });
    }

    /**
     * Sends the entered code for checking and returns nothing to the caller: success is silent,
     * and a non-1 code only shows the server message as a toast.
     */
    public void getSmsVerify(String verifyCode) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;
        RemoteDataSource.getInstance().getSmsVerify(hashid, uid, verifyCode)
                .subscribe(new BaseObserver<DataEntity<Object>>() {
                    @Override
                    public void onNext(DataEntity<Object> entity) {
                        if (entity.code != 1) {
                            ToastMaker.show(entity.msg);
                        }
                    }
                });
    }

    /**
     * Uploads the file under the "feedback" type and returns a new LiveData that gets one string
     * per reply. That string is the image URL on success, the server message on a non-1 code, or a
     * fixed retry text on error. Because all three share the String type, an observer can tell
     * them apart only by content.
     */
    public MutableLiveData<String> uploadAvatar(@NonNull MultipartBody.Part file) {
        MutableLiveData<String> data = new MutableLiveData<>();
        // Unlike most methods here, a missing user gives an empty uid rather than the fixed one;
        // getUserData is read again for each field.
        String uid = PreferencesUtil.getUserData() != null ? (PreferencesUtil.getUserData().uid) : "";
        String hashId = (PreferencesUtil.getUserData() != null) ? (PreferencesUtil.getUserData().hashid) : "";
        // observeOn moves the callback to the main thread, which LiveData.setValue requires.
        AutoPartsRepository.getInstance().uploadFileNew(hashId, uid, "feedback", file).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<DataEntity<ImgVideoEntity>>() {
                    @Override
                    public void onNext(@NonNull DataEntity<ImgVideoEntity> entity) {
                        if (entity.code == 1) {
                            data.setValue(entity.data.img_url);
                        } else {
                            // A non-1 code puts the server message where the URL would go.
                            data.setValue(entity.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Runs after the base handler, so the observer gets a text even when the
                        // upload fails outright.
                        data.setValue("上传失败,请重试");
                    }
                });
        return data;
    }

    /**
     * The returned LiveData is set only when the code is 1; on any other code or an error it never
     * gets a value, so an observer must not wait on it for a reply.
     */
    public MutableLiveData<CheckPhoneNumberEntity> checkPhoneNumber(String number) {
        MutableLiveData<CheckPhoneNumberEntity> data = new MutableLiveData<>();
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;
        RemoteDataSource.getInstance().checkPhoneNumber(hashid, uid, number)
                .subscribe(new BaseObserver<DataEntity<CheckPhoneNumberEntity>>() {
                    @Override
                    public void onNext(@NonNull DataEntity<CheckPhoneNumberEntity> entity) {
                        if (entity.code == 1) {
                            data.setValue(entity.data);
                        }
                    }
                });
        return data;
    }

    /**
     * Serializes the selected pids list to a JSON string with Gson and sends it with the class id,
     * label name and remark. The returned labels are given a display string and added to
     * mLabelData. A non-1 code shows a generic data-error toast and leaves mLabelData unchanged.
     */
    public void postChassisLabels(@NonNull String classId, @NonNull String labelName, @NonNull String labelRemark, @NonNull List<Chassis3DClassEntity> pids) {
        String gsonStr = new Gson().toJson(pids);
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "" : userData.uid;
        RemoteDataSource.getInstance().postChassisLabels(hashid, uid, classId, labelName, labelRemark, gsonStr)
                .subscribe(new BaseObserver<DataEntity<List<Chassis3DLabelEntity>>>() {

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull DataEntity<List<Chassis3DLabelEntity>> entity) {
                        if (entity.code == 1) {
                            List<Chassis3DLabelEntity> data = mLabelData.getValue();
                            // Builds pidStr for each returned label by joining its pids with '、',
                            // with no separator before the first. For pids [A, B, C] pidStr
                            // becomes "A、B、C". Labels whose pids are null keep pidStr as received.
                            for (int i = 0; i < entity.data.size(); i++) {
                                Chassis3DLabelEntity labelEntity = entity.data.get(i);
                                if (labelEntity.pids != null) {
                                    StringBuilder builder = new StringBuilder();
                                    for (int j = 0; j < labelEntity.pids.size(); j++) {
                                        if (j != 0) {
                                            builder.append('、');
                                        }
                                        builder.append(labelEntity.pids.get(j));
                                    }
                                    labelEntity.pidStr = builder.toString();
                                }
                            }
                            // When a list is already held it is extended in place and the same
                            // list is posted again; that setValue is what tells observers about
                            // the new items. On first use the response list itself becomes the
                            // value.
                            if (data != null) {
                                data.addAll(entity.data);
                            } else {
                                data = entity.data;
                            }
                            mLabelData.setValue(data);
                        } else {
                            ToastMaker.show("数据异常");
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);

                    }
                });
    }

    /**
     * Sends a status change for the client with the reason and remark. The returned LiveData holds
     * the server message on success and an empty string on a non-1 code or an error, so an empty
     * value marks failure. Only the non-1 case shows a toast here.
     */
    public MutableLiveData<String> lost(@NonNull String clientId, @NonNull String reason, @NonNull String remark) {
        MutableLiveData<String> data = new MutableLiveData<>();

        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;
        RemoteDataSource.getInstance().changeClientStatus(hashid, uid, clientId, reason, remark)
                .subscribe(new BaseObserver<DataEntity<Object>>() {
                    @Override
                    public void onNext(DataEntity<Object> entity) {
                        if (entity.code == 1) {
                            data.setValue(entity.msg);
                        } else {
                            ToastMaker.show(entity.msg);
                            data.setValue("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        data.setValue("");
                    }
                });
        return data;
    }

    /**
     * Same result pattern as lost: the message on success and an empty string on failure. Here
     * both kinds of failure show a toast, and a network error shows a fixed server-error text.
     */
    public MutableLiveData<String> createClient(@NonNull ClientEntity entity) {
        MutableLiveData<String> data = new MutableLiveData<>();

        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "" : userData.uid;
        RemoteDataSource.getInstance()
                .createClient(hashid, uid, entity)
                .subscribe(new BaseObserver<DataEntity<Object>>() {
                    @Override
                    public void onNext(@NonNull DataEntity<Object> entity) {
                        if (entity.code == 1) {
                            data.setValue(entity.msg);
                        } else {
                            ToastMaker.show(entity.msg);
                            data.setValue("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastMaker.show("服务器开小差了..");
                        data.setValue("");
                    }
                });
        return data;
    }

    /**
     * Sends the edited client and returns a LiveData with the server message on success. A non-1
     * code posts null while a network error posts an empty string, so an observer checking for
     * failure must treat both null and "" as failure.
     */
    public MutableLiveData<String> updateClient(@NonNull ClientEntity entity) {
        MutableLiveData<String> data = new MutableLiveData<>();

        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "" : userData.uid;
        RemoteDataSource.getInstance().updateClient(hashid, uid, entity)
                .subscribe(new BaseObserver<DataEntity<Object>>() {
                    @Override
                    public void onNext(DataEntity<Object> entity) {
                        if (entity.code == 1) {
                            data.setValue(entity.msg);
                        } else {
                            ToastMaker.show(entity.msg);
                            // Null rather than an empty string is posted for a rejected update.
                            data.setValue(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastMaker.show("服务器开小差了..");
                        data.setValue("");
                    }
                });
        return data;
    }

    /**
     * Loads the towns of the given city into mTownData. A non-1 code shows the server message, an
     * error shows a fixed server-error text, and both then post an empty list.
     */
    public void loadCrmAutoTown(String city) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "" : userData.uid;
        RemoteDataSource.getInstance()
                .loadCrmAutoTown(hashid, uid, city)
                .subscribe(new BaseObserver<DataEntity<CrmBean>>() {
                    @Override
                    public void onNext(@NonNull DataEntity<CrmBean> entity) {
                        if (entity.code == 1) {
                            mTownData.setValue(entity.data.auto_city_list);
                        } else {
                            ToastMaker.show(entity.msg);
                            mTownData.setValue(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastMaker.show("服务器开小差了..");
                        mTownData.setValue(new ArrayList<>());
                    }
                });
    }

    /**
     * Loads the reply's user_brands_list into mCarModelData, with the same toast and empty-list
     * fallback as loadCrmAutoTown.
     */
    public void loadCrmAutoModel() {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "" : userData.uid;
        RemoteDataSource.getInstance().loadCrmAutoModel(hashid, uid)
                .subscribe(new BaseObserver<DataEntity<CrmBean>>() {
                    @Override
                    public void onNext(@NonNull DataEntity<CrmBean> entity) {
                        if (entity.code == 1) {
                            mCarModelData.setValue(entity.data.user_brands_list);
                        } else {
                            ToastMaker.show(entity.msg);
                            mCarModelData.setValue(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastMaker.show("服务器开小差了..");
                        mCarModelData.setValue(new ArrayList<>());
                    }
                });
    }

    /**
     * Loads one page of clients, filtered by keyword and grade, into mClientListData; a non-1 code
     * or an error posts an empty list.
     */
    public void getClient(String keyword, String grade, int page) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;
        RemoteDataSource.getInstance()
                .getClientList(hashid, uid, keyword, grade, page)
                .doOnNext(entity -> {
                    if (entity.code == 1) {
                        List<ClientEntity> data = entity.data.user_data_list;
                        int size = data.size();
                        for (int i = 0; i < size; i++) {
                            ClientEntity entity1 = data.get(i);
                            entity1.index = 1;
                        }
                    }
                })
                .subscribe(new BaseObserver<DataEntity<ClientListEntity>>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull DataEntity<ClientListEntity> entity) {
                        if (entity.code == 1) {
                            mClientListData.setValue(entity.data.user_data_list);
                        } else {
                            mClientListData.setValue(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mClientListData.setValue(new ArrayList<>());

                    }
                });
    }

    /**
     * Loads one page of visits, filtered by keyword, time range and factory, into the shared
     * mClientListData. An error posts an empty list.
     */
    public void getVisitList(String keyword, String starTime, String endTime, String factory, int page) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;
        RemoteDataSource.getInstance()
                .getVisitList(hashid, uid, keyword, starTime, endTime, factory, page)
                .map(entity -> {
                    if (entity.code == 1) {
                        List<VisitBean> data = entity.data.user_visit_list;
                        // The list is typed as ClientEntity, which compiles only because each
                        // VisitBean is a ClientEntity. The copy holds the same objects, so the
                        // index of 3 set below on data is also seen through list.
                        ArrayList<ClientEntity> list = new ArrayList<>(data);
                        int size = data.size();
                        for (int i = 0; i < size; i++) {
                            VisitBean entity1 = data.get(i);
                            entity1.index = 3;
                        }
                        return list;
                    }
                    return new ArrayList<ClientEntity>();
                }).subscribe(new BaseObserver<List<ClientEntity>>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull List<ClientEntity> entity) {
                mClientListData.setValue(entity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mClientListData.setValue(new ArrayList<>());

            }

        });
    }

    /**
     * Loads one page of payment entries filtered by keyword into mClientListData, using the same
     * map-then-post flow as getVisitList.
     */
    public void getPayList(String keyword, int page) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;
        RemoteDataSource.getInstance()
                .getPayList(hashid, uid, keyword, page)
                .map(entity -> {
                    if (entity.code == 1) {
                        List<CrmPayListBean> data = entity.data.user_agency_list;

                        // The copy works because each CrmPayListBean is a ClientEntity; it shares
                        // the objects, so the index of 4 set below is seen through it.
                        ArrayList<ClientEntity> list = new ArrayList<>(data);
                        int size = data.size();
                        for (int i = 0; i < size; i++) {
                            CrmPayListBean entity1 = data.get(i);
                            entity1.index = 4;
                        }
                        return list;
                    }
                    return new ArrayList<ClientEntity>();
                }).subscribe(new BaseObserver<List<ClientEntity>>() {

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull List<ClientEntity> entity) {
                        mClientListData.setValue(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mClientListData.setValue(new ArrayList<>());

                    }

                });
    }

    /**
     * Loads one page of graded clients, filtered by keyword, left and grades, into
     * mClientListData. The reply's own list is tagged with index 2 and returned without a copy,
     * since its items are already ClientEntity.
     */
    public void getGradesList(String keyword, String left, String grades, int page) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;
        RemoteDataSource.getInstance()
                .getGradesList(hashid, uid, keyword, left, grades, page)
                .map(entity -> {
                    if (entity.code == 1) {
                        List<ClientEntity> data = entity.data.user_grades_list;
                        int size = data.size();
                        for (int i = 0; i < size; i++) {
                            ClientEntity entity1 = data.get(i);
                            entity1.index = 2;
                        }
                        return data;
                    }
                    return new ArrayList<ClientEntity>();
                }).subscribe(new BaseObserver<List<ClientEntity>>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull List<ClientEntity> entity) {
                mClientListData.setValue(entity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mClientListData.setValue(new ArrayList<>());

            }

        });
    }

    /**
     * The returned LiveData is set only on success, with the server message. A non-1 code or an
     * error only shows a toast and leaves it without a value.
     */
    public MutableLiveData<String> createVisit(@NonNull VisitBean entity) {
        MutableLiveData<String> data = new MutableLiveData<>();
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "" : userData.uid;
        RemoteDataSource.getInstance().createVisit(hashid, uid, entity)
                .subscribe(new BaseObserver<DataEntity<Object>>() {
                    @Override
                    public void onNext(@NonNull DataEntity<Object> entity) {
                        if (entity.code == 1) {
                            data.setValue(entity.msg);
                        } else {
                            ToastMaker.show(entity.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastMaker.show("服务器开小差了..");
                    }
                });
        return data;
    }

    /**
     * Fills mCarCityData from the reply's auto_city_list on success only; other codes and errors
     * post nothing.
     */
    public void loadVisitCityList() {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;

        RemoteDataSource.getInstance().loadVisitCityList(hashid, uid)
                .subscribe(new BaseObserver<DataEntity<CrmOptionBean>>() {
                    @Override
                    public void onNext(DataEntity<CrmOptionBean> entity) {
                        if (entity.code == 1) {
                            mCarCityData.setValue(entity.data.auto_city_list);
                        }
                    }
                });
    }

    /**
     * Returns a new LiveData with the matching company names for the search text, or an empty list
     * on a non-1 code or an error. Every reply therefore posts one value.
     */
    public MutableLiveData<ArrayList<String>> searchVisitCompany(String company) {
        MutableLiveData<ArrayList<String>> data = new MutableLiveData<>();
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;
        RemoteDataSource.getInstance().searchVisitCompany(hashid, uid, company)
                .subscribe(new BaseObserver<DataEntity<CrmOptionBean>>() {
                    @Override
                    public void onNext(DataEntity<CrmOptionBean> entity) {
                        if (entity.code == 1) {
                            data.setValue(entity.data.visit_company);
                        } else {
                            data.setValue(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        data.setValue(new ArrayList<>());
                    }
                });
        return data;
    }

    /**
     * Sends a new CRM client and returns a LiveData that gets the server message only on success.
     * The caller's images_list is changed: List.remove(Object) takes out only the first empty
     * string, and any failure inserts one back at index 0. If the list held no empty string, a
     * failure still adds one.
     */
    public MutableLiveData<String> createCrmClient(CrmClientEntity entity) {
        MutableLiveData<String> data = new MutableLiveData<>();

        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "" : userData.uid;

        // 移除空值
        entity.images_list.remove("");

        // The empty entry is removed before this call, so the request is built from the list
        // without it.
        RemoteDataSource.getInstance().createCrmClient(hashid, uid, entity)
                .subscribe(new BaseObserver<DataEntity<Object>>() {
                    @Override
                    public void onNext(DataEntity<Object> entity1) {
                        if (entity1.code == 1) data.setValue(entity1.msg);
                        else {
                            // Only the failure paths restore the empty entry; on success the list
                            // stays without it.
                            ToastMaker.show(entity1.msg);
                            // 填充空字符串
                            entity.images_list.add(0, "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastMaker.show("服务器开小差了..");
                        // 填充空字符串
                        entity.images_list.add(0, "");
                    }
                });
        return data;
    }

    /**
     * Sends an update for an existing user, with the same images_list handling as createCrmClient.
     * The first empty string is removed before sending and one is put back at index 0 on a non-1
     * code or an error. The LiveData is set only on success.
     */
    public MutableLiveData<String> updateUser(CrmUpdateEntity entity) {
        MutableLiveData<String> data = new MutableLiveData<>();
        // 移除空值
        entity.images_list.remove("");

        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "" : userData.uid;

        RemoteDataSource.getInstance().updateUser(hashid, uid, entity)
                .subscribe(new BaseObserver<DataEntity<Object>>() {
                    @Override
                    public void onNext(DataEntity<Object> entity1) {
                        if (entity1.code == 1) data.setValue(entity1.msg);
                        else {
                            ToastMaker.show(entity1.msg);
                            // 填充空字符串
                            entity.images_list.add(0, "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastMaker.show("服务器开小差了..");
                        // 填充空字符串
                        entity.images_list.add(0, "");
                    }
                });
        return data;
    }

    /**
     * Fills platformData with the reply's platform_list on success. A non-1 code shows the server
     * message and an error shows a fixed server-error text; both keep the earlier value.
     */
    public void selectPlatformList() {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "" : userData.uid;

        RemoteDataSource.getInstance().selectPlatformList(hashid, uid)
                .subscribe(new BaseObserver<DataEntity<CrmSelectPlatformBean>>() {
                    @Override
                    public void onNext(DataEntity<CrmSelectPlatformBean> entity) {
                        if (entity.code == 1) platformData.setValue(entity.data.platform_list);
                        else {
                            ToastMaker.show(entity.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastMaker.show("服务器开小差了..");
                    }
                });
    }

    /**
     * Posts only app_crm_options_data.user_group from the reply into optionsData. A non-1 code is
     * silent, and an error shows a fixed server-error text.
     */
    public void getOption() {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "" : userData.uid;

        RemoteDataSource.getInstance().getOption(hashid, uid)
                .subscribe(new BaseObserver<DataEntity<OptionEntity>>() {
                    @Override
                    public void onNext(DataEntity<OptionEntity> entity) {
                        if (entity.code == 1)
                            optionsData.setValue(entity.data.app_crm_options_data.user_group);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastMaker.show("服务器开小差了..");
                    }
                });
    }

    /**
     * Fetches one client's details for the given model and time range. Only a code of 1 updates
     * crmDetailsData, so a failed reload leaves the earlier details in place.
     */
    public void getCustomerDetails(String client_id, String model, String start_time, String end_time) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;

        RemoteDataSource.getInstance().getCustomerDetails(hashid, uid, client_id, model, start_time, end_time)
                .subscribe(new BaseObserver<DataEntity<CrmClientDetailsBean>>() {
                    @Override
                    public void onNext(@NonNull DataEntity<CrmClientDetailsBean> entity) {
                        if (entity.code == 1) {
                            crmDetailsData.setValue(entity.data.user_customer_data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Loads the images stored for a customer under the given path key into mCrmImageData. A non-1
     * code posts null, replacing any earlier value, while an error leaves the earlier value.
     */
    public void postGetUserImages(String customer_id, String path_key) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;

        RemoteDataSource.getInstance().postGetUserImages(hashid, uid, customer_id, path_key)
                .subscribe(new BaseObserver<DataEntity<ImageCrmBean>>() {
                    @Override
                    public void onNext(DataEntity<ImageCrmBean> entity) {
                        if (entity.code == 1) {
                            mCrmImageData.setValue(entity.data);
                        } else {
                            mCrmImageData.setValue(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
