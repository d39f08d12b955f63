/*
 * Wraps the CRM calls behind a ViewModel: each public method reads the saved user's hashid and uid
 * from PreferencesUtil, starts one remote request, and turns the reply into a value on one of the
 * public LiveData fields. A reply counts as a success only when its code equals 1; the payload, or
 * a nested list inside it, is then posted. Views observe the fields and trigger the methods, and
 * results arrive later through BaseObserver callbacks, so no method except uploadAvatar hands
 * anything back directly. Failure handling differs per method: some post null or false, some show
 * a toast, and some leave the field's previous value untouched. One visit-list field is written by
 * three different methods, so its value is whatever response arrived last.
 */
package com.bellabex.autopartsmaster.mine.crm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telnero.utils.ToastUtil;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.data.entity.AnalysisEntity;
import com.bellabex.autopartsmaster.data.entity.CrmClientBean;
import com.bellabex.autopartsmaster.data.entity.CrmClientDetailsBean;
import com.bellabex.autopartsmaster.data.entity.CrmCustomerBean;
import com.bellabex.autopartsmaster.data.entity.CrmOrderBean;
import com.bellabex.autopartsmaster.data.entity.CrmUserVisitBean;
import com.bellabex.autopartsmaster.data.entity.CrmVisitBean;
import com.bellabex.autopartsmaster.data.entity.CustomerCacheOptionBean;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.ImageCrmBean;
import com.bellabex.autopartsmaster.data.entity.ImgVideoEntity;
import com.bellabex.autopartsmaster.data.entity.NoteEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.AutoPartsRepository;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * CRM接口的集合类
 */
public class CRMViewModel extends ViewModel {

    /**
     * Written only by getCustomerList; it holds the list on a code of 1 and null on any other code
     * or on a request error, so observers read null as failure.
     */
    public final MutableLiveData<List<CrmCustomerBean.UserCustomerListBean>> mClientListData = new MutableLiveData<>();//客户列表数据
    /**
     * Written only by getCustomerPublic, with the same null-on-failure rule as the private
     * customer list above.
     */
    public final MutableLiveData<List<CrmCustomerBean.UserCustomerListBean>> mClientPublicListData = new MutableLiveData<>();//公有客户列表数据
    /**
     * Written only by getCustomerClues and only on success; other codes and errors leave the
     * previous list in place, so observers see no change after a failed load.
     */
    public final MutableLiveData<List<CrmClientBean.UserCustomerListBean>> mClientClueListData = new MutableLiveData<>();//获取线索列表数据
    /**
     * Written only by getCustomerCustomers, and like the clue list it changes only when the reply
     * code is 1.
     */
    public final MutableLiveData<List<CrmClientBean.UserCustomerListBean>> mClientCustomersData = new MutableLiveData<>();//获取客户列表
    /**
     * Set by getAgencyOrderList to the reply's user_order_list on success, and to null on any
     * other code or on a request error.
     */
    public final MutableLiveData<List<CrmOrderBean.UserOrderListBean>> mCrmOrderData = new MutableLiveData<>();//订单列表
    /**
     * Set by postGetUserImages to the whole reply payload; a non-success code posts null, but a
     * request error leaves the previous value unchanged.
     */
    public final MutableLiveData<ImageCrmBean> mCrmImageData = new MutableLiveData<>();//图片列表数据
    /**
     * Holds the nested user_customer_data taken from getCustomerDetails' reply, and is set only on
     * success.
     */
    public final MutableLiveData<CrmClientDetailsBean.UserCustomerDataBean> crmDetailsData = new MutableLiveData<>();//客户信息
    /**
     * Shared by getAllVisitList, getUserVisitList and getUserVisitMoreList; each sets it to just
     * the list from its own reply or to null on failure, so the value is never an accumulation
     * across calls or pages.
     */
    public final MutableLiveData<List<CrmUserVisitBean.UserVisitListBean>> visitListBeanMutableLiveData = new MutableLiveData<>();//拜访记录
    /**
     * Set only by postPutCrmUser and only to true, so a failed address update produces no event
     * here.
     */
    public final MutableLiveData<Boolean> addressData = new MutableLiveData<>();//地址数据
    /**
     * Set only by setUserNote and only to true on success; it never receives false.
     */
    public final MutableLiveData<Boolean> addNoteData = new MutableLiveData<>();//添加笔记
    public final MutableLiveData<Boolean> updateUserData = new MutableLiveData<>();//修改用户信息
    /**
     * Set by createVisit: true on a code of 1, false on any other code or on a request error, with
     * a toast shown in every case.
     */
    public final MutableLiveData<Boolean> writeData = new MutableLiveData<>();//填写拜访记录
    /**
     * Set by activationCustomer, which also toasts the server message when it posts false for a
     * non-success code.
     */
    public final MutableLiveData<Boolean> activationData = new MutableLiveData<>();//激活用户
    /**
     * Set by registeredCustomer under the same true/false and toast rules as activation.
     */
    public final MutableLiveData<Boolean> registeredData = new MutableLiveData<>();//注册用户
    /**
     * Set by putUserLabel: true only on a code of 1, and false for every other code and for
     * request errors.
     */
    public final MutableLiveData<Boolean> addSign = new MutableLiveData<>();//添加标签
    /**
     * Set by getCustomerAnalysis to the whole payload on success, and to null on any other code or
     * on an error.
     */
    public final MutableLiveData<AnalysisEntity> analysisData = new MutableLiveData<>();//客户分析
    /**
     * Set only by getNoteList and only on success; a failure shows a toast and leaves the previous
     * notes in place.
     */
    public final MutableLiveData<NoteEntity> noteData = new MutableLiveData<>();//笔记数据


    /**
     * Filled by getCustomerCacheOption with the nested customer_options_data. Unlike the other
     * fields it is not final, so an observer stays bound to the instance it subscribed to even if
     * the field is reassigned.
     */
    public MutableLiveData<CustomerCacheOptionBean.CustomerOptionsDataBean> optionsDataBeanMutableLiveData = new MutableLiveData<>();//获取缓存数据


    /**
     * 上传图片返回URL
     * @param filePart
     * @return
     */
    public MutableLiveData<String> uploadAvatar(MultipartBody.Part filePart) {
        // A new LiveData is created on each call, so every upload has its own result channel and
        // parallel uploads cannot overwrite each other's results.
        MutableLiveData<String> data = new MutableLiveData<>();


        // When no user data is saved, both uid and hashid fall back to empty strings here; most
        // other methods fall back to a fixed uid string instead.
        String tempUid = PreferencesUtil.getUserData() != null ? PreferencesUtil.getUserData().uid : "";
        String mHashid = PreferencesUtil.getUserData() != null ? PreferencesUtil.getUserData().hashid : "";

        // The third argument is always the fixed string "feedback", whatever the caller uploads.
        // This is the only request here that switches to the Android main thread before delivering
        // results.
        AutoPartsRepository.getInstance().uploadFileNew(mHashid,tempUid,"feedback", filePart)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<DataEntity<ImgVideoEntity>>() {
                    @Override
                    public void onNext(DataEntity<ImgVideoEntity> bean) {
                        // A code of 1 posts the uploaded file's img_url. Any other code posts the
                        // server message into the same LiveData, so callers must tell a URL from
                        // an error text by its content.
                        if (bean.code == 1) {
                            data.setValue(bean.data.img_url);
                        } else {
                            data.setValue(bean.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network or parse errors post a fixed failure text, again through the
                        // same channel as a successful URL.
                        data.setValue("上传失败,请重试");
                    }
                });

        // Returned before the request finishes, so the LiveData has no value until onNext or
        // onError runs.
        return data;
    }


    /**
     * 客户接口 - 获取我的客户列表
     *
     * @param search   搜索内容
     * @param sort     排序类型
     * @param page     页数
     */
    public void getCustomerList(String search, String sort, int page) {

        // Read once per call, so a login change between calls is picked up on the next request;
        // null user data gives an empty hashid and a fixed fallback uid.
        UserDataEntity userData = PreferencesUtil.getUserData();
        String mHashid = userData == null ? "" : userData.hashid;
        String mUid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;

        // search, sort and page are forwarded unchanged. Each page replaces the list value rather
        // than adding to it.
        RemoteDataSource.getInstance().getCustomerList(mHashid, mUid, search, sort, page)
                .subscribe(new BaseObserver<DataEntity<CrmCustomerBean>>() {
                    @Override
                    public void onNext(DataEntity<CrmCustomerBean> dataEntity) {
                        if (dataEntity.code == 1) {
                            mClientListData.setValue(dataEntity.data.getUser_customer_list());
                        } else {
                            // Posting null on a non-success code lets observers stop a loading
                            // state even though no list arrived.
                            mClientListData.setValue(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Calling super first keeps BaseObserver's shared error handling before
                        // this screen-level null is posted.
                        mClientListData.setValue(null);
                    }
                });
    }


    /**
     * 客户接口 - 获取公有客户列表
     *
     * @param search   搜索内容
     * @param page     页数
     */
    public void getCustomerPublic( String search, int page) {

        UserDataEntity userData = PreferencesUtil.getUserData();
        String mHashid = userData == null ? "" : userData.hashid;
        String mUid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;

        // Same credential fallback and forwarding as getCustomerList, but with no sort argument.
        RemoteDataSource.getInstance().getCustomerPublic(mHashid, mUid, search, page)
                .subscribe(new BaseObserver<DataEntity<CrmCustomerBean>>() {
                    @Override
                    public void onNext(DataEntity<CrmCustomerBean> dataEntity) {
                        if (dataEntity.code == 1) {
                            // A success posts the same kind of list as the private customer list,
                            // but into the separate public-list field so the two screens never
                            // overwrite each other.
                            mClientPublicListData.setValue(dataEntity.data.getUser_customer_list());
                        } else {
                            mClientPublicListData.setValue(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mClientPublicListData.setValue(null);
                    }
                });
    }


    /**
     * 客户接口 - 获取客户信息分析
     */
    public void getCustomerAnalysis() {

        UserDataEntity userData = PreferencesUtil.getUserData();
        String mHashid = userData == null ? "" : userData.hashid;
        String mUid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;

        // Takes no paging or filter input; the reply is a single analysis object.
        RemoteDataSource.getInstance().getCustomerAnalysis(mHashid, mUid)
                .subscribe(new BaseObserver<DataEntity<AnalysisEntity>>() {
                    @Override
                    public void onNext(DataEntity<AnalysisEntity> dataEntity) {
                        if (dataEntity.code == 1) {
                            // The payload is posted as a whole; on a code of 1 it is not checked
                            // for null before posting.
                            analysisData.setValue(dataEntity.data);
                        } else {
                            analysisData.setValue(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        analysisData.setValue(null);
                    }
                });
    }


    /**
     * 客户接口 - 最新拜访信息列表
     *
     * @param search   搜索关键词
     * @param sort     排序
     * @param page     页数
     * @param range  时间
     */
    public void getAllVisitList(String search, String sort, int page,String range) {

        UserDataEntity userData = PreferencesUtil.getUserData();
        String mHashid = userData == null ? "" : userData.hashid;
        String mUid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;


        // range is the last argument here, after page, matching the order RemoteDataSource
        // expects.
        RemoteDataSource.getInstance().getAllVisitList(mHashid, mUid, search, sort, page,range)
                .subscribe(new BaseObserver<DataEntity<CrmUserVisitBean>>() {
                    @Override
                    public void onNext(DataEntity<CrmUserVisitBean> dataEntity) {
                        if (dataEntity.code == 1) {
                            // Writes the shared visit-list field, so if a per-customer visit
                            // request is also pending, whichever reply lands last decides what
                            // observers see.
                            visitListBeanMutableLiveData.setValue(dataEntity.data.user_visit_list);
                        } else {
                            visitListBeanMutableLiveData.setValue(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        visitListBeanMutableLiveData.setValue(null);
                    }
                });
    }

    /**
     * 客户接口 - 客户添加标签
     *
     * @param customerHashid 客户ID
     * @param label_ids      标签ID组
     * @param type           操作类型
     */
    public void putUserLabel(String customerHashid, String label_ids, String type) {

        UserDataEntity userData = PreferencesUtil.getUserData();
        String mHashid = userData == null ? "" : userData.hashid;
        String mUid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;


        // label_ids is a single string, so any grouping of several labels has to be done by the
        // caller before this call.
        RemoteDataSource.getInstance().putUserLabel(mHashid, mUid, customerHashid, label_ids, type)
                .subscribe(new BaseObserver<DataEntity<Object>>() {
                    @Override
                    public void onNext(DataEntity<Object> dataEntity) {
                        if (dataEntity.code == 1) {
                            // Only the success flag is reported; the reply's Object payload is not
                            // read.
                            addSign.setValue(true);
                        } else {
                            addSign.setValue(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        addSign.setValue(false);
                    }
                });
    }

    /**
     * 客户接口 - 获取线索列表
     *
     * @param search   搜索关键词
     * @param page 页数
     * @param lat 纬度
     * @param lng 经度
     * @param Pcode 省
     * @param CityCode 市
     * @param DistrictCode 区域
     * @param level 等级 (((A，B，C，D)
     * @param dates 时间
     * @param datee 时间
     */
    public void getCustomerClues( String search, int page, double lat, double lng,
                                  String Pcode, String CityCode, String DistrictCode,
                                  String level, String dates, String datee,int self) {

        UserDataEntity userData = PreferencesUtil.getUserData();
        String mHashid = userData == null ? "" : userData.hashid;
        String mUid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;


        // The self flag, which the parameter notes above leave out, is forwarded as the last
        // argument along with lat/lng as doubles and the region codes.
        RemoteDataSource.getInstance().getCustomerClues(mHashid, mUid, search, page, lat, lng,
                Pcode, CityCode, DistrictCode,level, dates, datee,self)
                .subscribe(new BaseObserver<DataEntity<CrmClientBean>>() {
                    @Override
                    public void onNext(DataEntity<CrmClientBean> dataEntity) {
                        if (dataEntity.code == 1) {
                            // Only a code of 1 updates the list; other codes are ignored without a
                            // toast or null, so a paging observer sees no event for a rejected
                            // request.
                            mClientClueListData.setValue(dataEntity.data.getUser_customer_list());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the base error handling runs, and no value is posted, so observers
                        // cannot tell an error from a request that is still pending.
                        super.onError(e);
                    }
                });
    }

    /**
     *客户接口 - 获取客户列表
     *@params shash 搜索关键词
     * @params page 页数
     * @params lat latitude  纬度
     * @params lng longitude 经度
     * @params pcode 省
     * @params cityCode 市
     * @params districtCode 县
     * @params level 等级 (((A，B，C，D )
     * @params dates 时间
     * @params datee 时间
     */
    public void getCustomerCustomers(String shash, int page, double lat,double lng,
                                     String pcode, String cityCode, String districtCode,
                                     String level, String dates, String datee,int self) {

        UserDataEntity userData = PreferencesUtil.getUserData();
        String mHashid = userData == null ? "" : userData.hashid;
        String mUid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;


        // Same argument set and order as getCustomerClues, but the reply goes to the separate
        // customer-list field.
        RemoteDataSource.getInstance().getCustomerCustomers(mHashid, mUid,
                shash, page, lat, lng,
                pcode, cityCode, districtCode,
                level, dates, datee,self)
                .subscribe(new BaseObserver<DataEntity<CrmClientBean>>() {
                    @Override
                    public void onNext(DataEntity<CrmClientBean> dataEntity) {
                        if (dataEntity.code == 1) {
                            // As with clues, non-success codes and errors leave this field
                            // untouched.
                            mClientCustomersData.setValue(dataEntity.data.getUser_customer_list());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     *激活客户
     * customerHashid 客户id
     * remark 备注
     */
    public void activationCustomer( String customerHashid, String remark) {

        UserDataEntity userData = PreferencesUtil.getUserData();
        String mHashid = userData == null ? "" : userData.hashid;
        String mUid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;


        // remark is passed through as given; no checks on it happen here.
        RemoteDataSource.getInstance().activationCustomer(mHashid, mUid, customerHashid, remark)
                .subscribe(new BaseObserver<DataEntity<Object>>() {
                    @Override
                    public void onNext(DataEntity<Object> dataEntity) {
                        if (dataEntity.code == 1) {
                            activationData.setValue(true);
                        } else {
                            // The server message is shown with the application context, so the
                            // toast works even after the calling screen is gone.
                            ToastUtil.show(MainApplication.getAppContext(),dataEntity.msg);
                            activationData.setValue(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        activationData.setValue(false);
                    }
                });
    }


    /**
     * 注册客户
     * customerHashid 客户id
     * name 客户名称
     * remark 备注
     */
    public void registeredCustomer( String customerHashid, String name, String remark) {

        UserDataEntity userData = PreferencesUtil.getUserData();
        String mHashid = userData == null ? "" : userData.hashid;
        String mUid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;


        // name and remark are forwarded unchanged together with the customer id.
        RemoteDataSource.getInstance().registeredCustomer(mHashid, mUid, customerHashid, name, remark)
                .subscribe(new BaseObserver<DataEntity<Object>>() {
                    @Override
                    public void onNext(DataEntity<Object> dataEntity) {
                        if (dataEntity.code == 1) {
                            registeredData.setValue(true);
                        } else {
                            // Same pattern as activation: the server message is shown first, then
                            // false is posted.
                            ToastUtil.show(MainApplication.getAppContext(),dataEntity.msg);
                            registeredData.setValue(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        registeredData.setValue(false);
                    }
                });
    }

    /**
     *添加笔记
     * @params customerHashid 客户id
     * @params type 操作类型 (1 获取笔记列表 2 添加笔记)
     * @params note 备注信息(type为2必传)
     */
    public void setUserNote(String customerHashid, String type, String note) {

        UserDataEntity userData = PreferencesUtil.getUserData();
        String mHashid = userData == null ? "" : userData.hashid;
        String mUid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;

        // Whatever type is passed, the reply is read only for its code; any note list it carries
        // is ignored, and getNoteList is the method that fills noteData.
        RemoteDataSource.getInstance().setUserNote(mHashid, mUid, customerHashid, type, note)
                .subscribe(new BaseObserver<DataEntity<Object>>() {
                    @Override
                    public void onNext(DataEntity<Object> dataEntity) {
                        if (dataEntity.code == 1) {
                            // Non-success codes and errors post nothing, so addNoteData only ever
                            // signals success.
                            addNoteData.setValue(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 获取笔记列表
     * @params customerHashid 客户id
     */
    public void getNoteList(String customerHashid) {

        UserDataEntity userData = PreferencesUtil.getUserData();
        String mHashid = userData == null ? "" : userData.hashid;
        String mUid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;

        RemoteDataSource.getInstance().getNoteList(mHashid, mUid, customerHashid)
                .subscribe(new BaseObserver<DataEntity<NoteEntity>>() {
                    @Override
                    public void onNext(DataEntity<NoteEntity> dataEntity) {
                        if (dataEntity.code == 1) {
                            // On success the whole NoteEntity replaces the previous notes.
                            noteData.setValue(dataEntity.data);
                        }else {
                            // Failures are shown as a toast rather than posted, so noteData keeps
                            // its old value.
                            ToastUtil.show(MainApplication.getAppContext(),dataEntity.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 客户接口 - 获取客户订单列表（代替客户详情
     *
     * @param customerHashid 客户id
     * @param page           页数
     */
    public void getAgencyOrderList(String customerHashid, int page) {

        UserDataEntity userData = PreferencesUtil.getUserData();
        String mHashid = userData == null ? "" : userData.hashid;
        String mUid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;

        // page is forwarded as given; each reply replaces the order list rather than adding to it.
        RemoteDataSource.getInstance().getAgencyOrderList(mHashid, mUid, customerHashid, page)
                .subscribe(new BaseObserver<DataEntity<CrmOrderBean>>() {
                    @Override
                    public void onNext(DataEntity<CrmOrderBean> dataEntity) {
                        if (dataEntity.code == 1) {
                            mCrmOrderData.setValue(dataEntity.data.user_order_list);
                        } else {
                            mCrmOrderData.setValue(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mCrmOrderData.setValue(null);
                    }
                });
    }

    /**
     * 客户接口 - 获取客户图片和营业执照列表（代替客户详情
     *
     * @param customerHashid 客户id
     * @param type           "business_licence","store_num","user_avatar"
     */
    public void postGetUserImages(String customerHashid, String type) {

        UserDataEntity userData = PreferencesUtil.getUserData();
        String mHashid = userData == null ? "" : userData.hashid;
        String mUid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;

        // type selects which image set the server returns; it is forwarded without checks.
        RemoteDataSource.getInstance().postGetUserImages(mHashid, mUid, customerHashid, type)
                .subscribe(new BaseObserver<DataEntity<ImageCrmBean>>() {
                    @Override
                    public void onNext(DataEntity<ImageCrmBean> dataEntity) {
                        if (dataEntity.code == 1) {
                            mCrmImageData.setValue(dataEntity.data);
                        } else {
                            mCrmImageData.setValue(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the non-success branch above, an error posts no null, so a stale
                        // image set may stay on screen.
                        super.onError(e);
                    }
                });
    }


    /**
     * 客户接口 - 获取客户详情
     *
     * @param customerHashid 客户id
     * @param type           类型
     * @param startDate      开始时间
     * @param endDate        结束时间
     */
    public void getCustomerDetails(String customerHashid, String type, String startDate, String endDate) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String mHashid = userData == null ? "" : userData.hashid;
        String mUid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;

        // startDate and endDate are forwarded as strings in whatever format the caller uses.
        RemoteDataSource.getInstance().getCustomerDetails(mHashid, mUid, customerHashid, type, startDate, endDate)
                .subscribe(new BaseObserver<DataEntity<CrmClientDetailsBean>>() {
                    @Override
                    public void onNext(DataEntity<CrmClientDetailsBean> dataEntity) {
                        if (dataEntity.code == 1) {
                            // Only the nested user_customer_data is posted, not the whole details
                            // bean.
                            crmDetailsData.setValue(dataEntity.data.user_customer_data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    //客户接口 - 个人中心 - 拜访记录
    public void getUserVisitList(String customerHashid) {

        UserDataEntity userData = PreferencesUtil.getUserData();
        String mHashid = userData == null ? "" : userData.hashid;
        String mUid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;

        // Fetches visits for one customer without a page number, into the same field the other
        // visit methods use.
        RemoteDataSource.getInstance().getUserVisitList(mHashid, mUid, customerHashid)
                .subscribe(new BaseObserver<DataEntity<CrmUserVisitBean>>() {
                    @Override
                    public void onNext(DataEntity<CrmUserVisitBean> dataEntity) {
                        if (dataEntity.code == 1) {
                            visitListBeanMutableLiveData.setValue(dataEntity.data.user_visit_list);
                        } else {
                            visitListBeanMutableLiveData.setValue(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        visitListBeanMutableLiveData.setValue(null);
                    }
                });
    }


    /**
     * 客户接口 - 个人中心 - 更多拜访记录
     *
     * @param customerHashid 客户id
     * @param page           页数
     */
    public void getUserVisitMoreList(String customerHashid, int page) {

        UserDataEntity userData = PreferencesUtil.getUserData();
        String mHashid = userData == null ? "" : userData.hashid;
        String mUid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;

        // Adds a page number to the per-customer request; the posted value is only that page's
        // list.
        RemoteDataSource.getInstance().getUserVisitMoreList(mHashid, mUid, customerHashid, page)
                .subscribe(new BaseObserver<DataEntity<CrmUserVisitBean>>() {
                    @Override
                    public void onNext(DataEntity<CrmUserVisitBean> dataEntity) {
                        if (dataEntity.code == 1) {
                            visitListBeanMutableLiveData.setValue(dataEntity.data.user_visit_list);
                        } else {
                            visitListBeanMutableLiveData.setValue(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        visitListBeanMutableLiveData.setValue(null);
                    }
                });
    }


    /**
     * 创建拜访客户数据
     *
     * @param visitBean 数据
     */
    public void createVisit(CrmVisitBean visitBean) {

        UserDataEntity userData = PreferencesUtil.getUserData();
        String mHashid = userData == null ? "" : userData.hashid;
        // Falls back to an empty uid when no user is saved, unlike the fixed fallback uid most
        // methods here use.
        String tempUid = userData != null ? userData.uid : "";

        // The whole CrmVisitBean is handed to RemoteDataSource; this method does not read or check
        // any of its fields.
        RemoteDataSource.getInstance().createVisit(mHashid, tempUid, visitBean)
                .subscribe(new BaseObserver<DataEntity<Object>>() {
                    @Override
                    public void onNext(DataEntity<Object> dataEntity) {
                        if (dataEntity.code == 1 ) {
                            // The server message is shown on success too, so the reply's msg is
                            // always visible to the user.
                            ToastMaker.show(dataEntity.msg);
                            writeData.setValue(true);
                        } else {
                            ToastMaker.show(dataEntity.msg);
                            writeData.setValue(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network errors show a fixed message instead of a server one, then report
                        // failure.
                        ToastMaker.show("服务器开小差了..");
                        writeData.setValue(false);
                    }
                });
    }

    /**
     * 客户接口-获取客户收货地址、其它联系人（代替客户详情
     *
     * @param customerHashid 客户id
     * @param type           选项类型
     */
    public void getCustomerCacheOption(String customerHashid, String type) {

        UserDataEntity userData = PreferencesUtil.getUserData();
        String mHashid = userData == null ? "" : userData.hashid;
        String mUid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;

        // type picks which cached option set the server returns, such as addresses or other
        // contacts.
        RemoteDataSource.getInstance().getCustomerCacheOption(mHashid, mUid, customerHashid, type)
                .subscribe(new BaseObserver<DataEntity<CustomerCacheOptionBean>>() {
                    @Override
                    public void onNext(DataEntity<CustomerCacheOptionBean> dataEntity) {
                        if (dataEntity.code == 1) {
                            // Only customer_options_data is posted, and only on success; failures
                            // leave the field unchanged.
                            optionsDataBeanMutableLiveData.setValue(dataEntity.data.customer_options_data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 客户接口 - 修改客户收货地址
     *
     * @param customerHashid 客户id
     * @param user_address   收货地址
     * @param lat            纬度
     * @param lng            经度
     * @param Pcode          省
     * @param CityCode       市
     * @param DistrictCode   区域
     */
    public void postPutCrmUser(String customerHashid, String user_address,
                               String lat, String lng,
                               String Pcode, String CityCode, String DistrictCode) {

        UserDataEntity userData = PreferencesUtil.getUserData();
        String mHashid = userData == null ? "" : userData.hashid;
        String mUid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;

        // Coordinates are strings here, unlike the double lat/lng used by the list queries, and
        // are forwarded as given with the region codes.
        RemoteDataSource.getInstance().postPutCrmUser(mHashid, mUid, customerHashid, user_address,
                lat, lng,
                Pcode, CityCode, DistrictCode)
                .subscribe(new BaseObserver<DataEntity<Object>>() {
                    @Override
                    public void onNext(DataEntity<Object> dataEntity) {
                        if (dataEntity.code == 1) {
                            // Only success is signalled; failed updates give observers no event,
                            // so any loading state must end some other way.
                            addressData.setValue(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


}
