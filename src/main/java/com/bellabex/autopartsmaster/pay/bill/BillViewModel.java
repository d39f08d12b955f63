/*
 * Runs the payment screen's server requests and exposes their results through four LiveData fields
 * that the screen observes. Each public method reads the stored user data, falls back to an empty
 * hashId and a fixed uid when none is stored, calls the matching RemoteDataSource request and
 * subscribes with a BaseObserver. Only responses with code 1 are posted to LiveData. Other codes
 * and errors post nothing here, so observers keep the previous value.
 */
package com.bellabex.autopartsmaster.pay.bill;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bellabex.autopartsmaster.data.entity.BillYlBean;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.PayResultBean;
import com.bellabex.autopartsmaster.data.entity.SignedCardBean;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import java.util.List;

public class BillViewModel extends ViewModel {
    /**
     * All four fields are written with setValue, which must run on the main thread, so each
     * request's onNext has to arrive there.
     */
    MutableLiveData<PayResultBean> payResultValue = new MutableLiveData<>();
    MutableLiveData<String> calcValue = new MutableLiveData<>();
    MutableLiveData<BillYlBean> ylValue = new MutableLiveData<>();
    MutableLiveData<List<SignedCardBean>> signedCardValue = new MutableLiveData<>();

    /**
     * Asks the server to compute an amount from the given values. calcValue changes only when the
     * code is 1 and the returned string is non-empty, so a null or empty result keeps the last
     * amount shown.
     */
    public void getAmountCalc(String type, String money, String deposit, String final_money, String shipping, int quantity) {
        UserDataEntity userDataEntity = PreferencesUtil.getUserData();
        String hashId = userDataEntity == null ? "" : userDataEntity.hashid;
        String uid = userDataEntity == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userDataEntity.uid;
        RemoteDataSource.getInstance().getAmountCalc(hashId, uid, type, money, deposit, final_money, shipping, quantity)
                .subscribe(new BaseObserver<DataEntity<String>>() {
                    @Override
                    public void onNext(DataEntity<String> value) {
                        if (value.code == 1 && !TextUtils.isEmpty(value.data)) {
                            calcValue.setValue(value.data);
                        }
                    }
                });
    }

    /**
     * Starts a card payment for the given order and quantity and, on code 1, posts the returned
     * BillYlBean, even when it is null, to ylValue.
     */
    public void getYlPay(String type, String money, String bank_code, String card_no, String open_id, int quantity, String order_id) {
        UserDataEntity userDataEntity = PreferencesUtil.getUserData();
        String hashId = userDataEntity == null ? "" : userDataEntity.hashid;
        String uid = userDataEntity == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userDataEntity.uid;
        RemoteDataSource.getInstance().getYlPay(hashId, uid, type, money, bank_code, card_no, open_id, quantity, order_id)
                .subscribe(new BaseObserver<DataEntity<BillYlBean>>() {
                    @Override
                    public void onNext(DataEntity<BillYlBean> value) {
                        if (value.code == 1 && value != null) {
                            ylValue.setValue(value.data);
                        }
                    }
                });
    }

    /**
     * Posts the returned card list to signedCardValue exactly as received on code 1, including
     * null or empty lists, so observers must handle both.
     */
    public void getSignedCards() {
        UserDataEntity userDataEntity = PreferencesUtil.getUserData();
        String hashId = userDataEntity == null ? "" : userDataEntity.hashid;
        String uid = userDataEntity == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userDataEntity.uid;
        RemoteDataSource.getInstance().getSignedCards(hashId, uid)
                .subscribe(new BaseObserver<DataEntity<List<SignedCardBean>>>() {
                    @Override
                    public void onNext(DataEntity<List<SignedCardBean>> value) {
                        if (value.code == 1) {
                            signedCardValue.setValue(value.data);
                        }
                    }
                });
    }

    /**
     * Queries the payment result for order_id and posts it to payResultValue on code 1; calling it
     * again simply repeats the query and overwrites the value.
     */
    public void getPayStatus(String order_id) {
        UserDataEntity userDataEntity = PreferencesUtil.getUserData();
        String hashId = userDataEntity == null ? "" : userDataEntity.hashid;
        String uid = userDataEntity == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userDataEntity.uid;
        RemoteDataSource.getInstance().getPayStatus(hashId, uid, order_id)
                .subscribe(new BaseObserver<DataEntity<PayResultBean>>() {
                    @Override
                    public void onNext(DataEntity<PayResultBean> value) {
                        if (value.code == 1) {
                            payResultValue.setValue(value.data);
                        }
                    }
                });
    }

}
