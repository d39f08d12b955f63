/*
 * Fetches order data from MallRemoteDataSource for the order screens, signing each request with
 * the hashid and uid of the saved user. List and detail results go to the long-lived LiveData
 * fields, which OrderFragment and other screens observe. Cancel and receipt confirmation instead
 * return a fresh LiveData per call, and it gets a value only on success. Server replies carry a
 * code, where 1 means success and any other code shows its msg in a toast.
 */
package com.bellabex.autopartsmaster.mall.order;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.DataListEntity;
import com.bellabex.autopartsmaster.data.entity.OrderEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.remote.MallRemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;

import java.util.List;

/**
 * 描述:订单
 */
public class OrderViewModel extends ViewModel {

    /**
     * Holds only the latest page, or null when the request failed. The accumulated list lives in
     * OrderAdapter.
     */
    public final MutableLiveData<List<OrderEntity>> mOrderData = new MutableLiveData<>();
    /**
     * Detail of one order, set by loadOrderDetail only when the reply code is 1.
     */
    public final MutableLiveData<OrderEntity> mOrderDetailData = new MutableLiveData<>();

    /**
     * 加载订单列表
     *
     * @param status 订单状态
     * @param page   当前页码
     */
    public void loadOrder(String status, int page) {
        // With no saved user, hashid and uid are sent as empty strings.
        UserDataEntity dataEntity = PreferencesUtil.getUserData();
        String hashId = dataEntity == null ? "" : dataEntity.hashid;
        String uid = dataEntity == null ? "" : dataEntity.uid;
        // Each call starts its own request, and overlapping calls each post to mOrderData in the
        // order their replies arrive.
        MallRemoteDataSource.getInstance()
                .postOrderList(hashId, uid, status, page)
                .subscribe(new BaseObserver<DataListEntity<OrderEntity>>() {
                    @Override
                    public void onNext(DataListEntity<OrderEntity> dataEntity) {
                        // Code 1 means success. Any other code toasts msg and posts null, as a
                        // network error does.
                        if (dataEntity.code == 1) {
                            mOrderData.setValue(dataEntity.data);
                        } else {
                            ToastMaker.show(dataEntity.msg);
                            mOrderData.setValue(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Calling super keeps BaseObserver's own error handling before the null
                        // signal is posted.
                        super.onError(e);
                        mOrderData.setValue(null);
                    }
                });
    }

    /**
     * 取消订单
     */
    public MutableLiveData<String> orderCancel(String showId) {
        // A new LiveData for this call only, so an observer sees the result of its own request and
        // nothing from earlier calls.
        MutableLiveData<String> data = new MutableLiveData<>();

        UserDataEntity dataEntity = PreferencesUtil.getUserData();
        String hashId = dataEntity == null ? "" : dataEntity.hashid;
        String uid = dataEntity == null ? "" : dataEntity.uid;
        MallRemoteDataSource.getInstance()
                .postOrderCancel(hashId, uid, showId)
                .subscribe(new BaseObserver<DataEntity>() {
                    @Override
                    public void onNext(DataEntity dataEntity) {
                        if (dataEntity.code == 1) {
                            // The value is the server's message; callers react to its arrival, not
                            // to its content.
                            data.setValue(dataEntity.msg);
                            ToastMaker.show("取消成功");
                        } else {
                            ToastMaker.show(dataEntity.msg);
                        }
                    }
                });

        return data;
    }

    /**
     * 申请退款
     *
     * @param showId
     */
    public MutableLiveData<String> orderRefound(String showId) {
        MutableLiveData<String> data = new MutableLiveData<>();

        UserDataEntity dataEntity = PreferencesUtil.getUserData();
        String hashId = dataEntity == null ? "" : dataEntity.hashid;
        String uid = dataEntity == null ? "" : dataEntity.uid;
        return data;
    }

    /**
     * 确认收货
     *
     * @param showId
     */
    public MutableLiveData<String> orderComplete(String showId) {
        // Same pattern as orderCancel: the LiveData gets the message only when the code is 1.
        MutableLiveData<String> data = new MutableLiveData<>();

        UserDataEntity dataEntity = PreferencesUtil.getUserData();
        String hashId = dataEntity == null ? "" : dataEntity.hashid;
        String uid = dataEntity == null ? "" : dataEntity.uid;
        MallRemoteDataSource.getInstance()
                .postOrderComplete(hashId, uid, showId)
                .subscribe(new BaseObserver<DataEntity>() {
                    @Override
                    public void onNext(DataEntity dataEntity) {
                        if (dataEntity.code == 1) {
                            data.setValue(dataEntity.msg);
                            ToastMaker.show("收货成功");
                        } else {
                            ToastMaker.show(dataEntity.msg);
                        }
                    }
                });
        return data;
    }

    /**
     * 加载订单详情
     *
     * @param showId
     */
    public void loadOrderDetail(String showId) {
        UserDataEntity dataEntity = PreferencesUtil.getUserData();
        String hashId = dataEntity == null ? "" : dataEntity.hashid;
        String uid = dataEntity == null ? "" : dataEntity.uid;
        MallRemoteDataSource.getInstance()
                .postOrderDetail(hashId, uid, showId)
                .subscribe(new BaseObserver<DataEntity<OrderEntity>>() {
                    @Override
                    public void onNext(DataEntity<OrderEntity> dataEntity) {
                        // A failure leaves mOrderDetailData unchanged, so observers keep the
                        // previous detail.
                        if (dataEntity.code == 1) {
                            mOrderDetailData.setValue(dataEntity.data);
                        } else {
                            ToastMaker.show(dataEntity.msg);
                        }
                    }
                });
    }
}
