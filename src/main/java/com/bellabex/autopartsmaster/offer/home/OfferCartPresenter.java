/*
 * Drives the quote-cart screen: each public method reads the stored user data, makes one
 * RemoteDataSource request and, on the response, calls back into the OfferCartContract view. The
 * view is held only through a weak reference, and every callback checks it before use, so
 * responses that arrive after the view is gone are dropped. Only a response code of 1 counts as
 * success. The cart list also reports other codes and errors to the view, while the other two
 * requests send the view nothing in those cases.
 */
package com.bellabex.autopartsmaster.offer.home;

import android.text.TextUtils;

import com.bellabex.autopartsmaster.data.entity.CartEntity;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.EditQuotationEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 报价单购物车Presenter
 */
public class OfferCartPresenter implements OfferCartContract.Presenter {
    /**
     * Weak so that pending network callbacks do not keep the view reachable; get() returns null
     * once the view has been collected.
     */
    private WeakReference<OfferCartContract.View> mView;

    /**
     * Registers itself with the view before start(), so the view already holds its presenter when
     * construction ends.
     */
    OfferCartPresenter(OfferCartContract.View view) {
        mView = new WeakReference<>(view);
        view.setPresenter(this);
        start();
    }

    @Override
    public void start() {

    }

    @Override
    public void requestCartList() {
        // With no stored user data, an empty hashid and the uid literal below are sent; the other
        // two requests follow the same pattern.
        UserDataEntity dataEntity = PreferencesUtil.getUserData();
        String hashid = "";
        String uid = "5232e6c0e7618e47e39db82a0eaead9a";
        if (dataEntity != null) {
            hashid = dataEntity.hashid;
            uid = dataEntity.uid;
        }
        RemoteDataSource.getInstance().getQuoteCarList(hashid, uid)
                .subscribe(new BaseObserver<DataEntity<CartEntity>>() {
                    @Override
                    public void onNext(DataEntity<CartEntity> data) {
                        if (mView.get() != null) {
                            if (data.code == 1) {
                                CartEntity cartEntity = data.data;
                                // An empty or missing array shows the empty-basket hint, but
                                // updateList still runs below, so the list is redrawn either way.
                                if (cartEntity.data_arr == null || cartEntity.data_arr.isEmpty()) {
                                    mView.get().showHintMessage("报价篮空空如也～");
                                } else {
                                    mView.get().hideMessage();
                                }
                                mView.get().updateList(cartEntity);
                            } else {
                                mView.get().showHintMessage(data.msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView.get() != null) {
                            mView.get().showHintMessage("服务器繁忙");
                        }
                    }
                });
    }

    @Override
    public void detailCart(String uid, String carId) {
        UserDataEntity dataEntity = PreferencesUtil.getUserData();
        String hashid = "";
        String userId = "5232e6c0e7618e47e39db82a0eaead9a";
        if (dataEntity != null) {
            hashid = dataEntity.hashid;
            userId = dataEntity.uid;
        }
        RemoteDataSource.getInstance().postDetailCart(hashid, userId, uid, carId)
                .subscribe(new BaseObserver<DataEntity>() {
                    @Override
                    public void onNext(DataEntity dataEntity) {
                        // Only code 1 reaches the view; other codes produce no callback, and
                        // errors are handled only by BaseObserver.
                        if (dataEntity.code == 1) {
                            if (mView.get() != null) {
                                mView.get().onDetailCart();
                            }
                        }
                    }
                });
    }

    @Override
    public void createQuotation(String uid) {
        UserDataEntity dataEntity = PreferencesUtil.getUserData();
        String hashid = "";
        String userId = "5232e6c0e7618e47e39db82a0eaead9a";
        if (dataEntity != null) {
            hashid = dataEntity.hashid;
            userId = dataEntity.uid;
        }
        RemoteDataSource.getInstance().postCreteQuotation(hashid, userId, uid)
                .subscribe(new BaseObserver<DataEntity<EditQuotationEntity>>() {
                    @Override
                    public void onNext(DataEntity<EditQuotationEntity> data) {
                        // Null or empty prices become "0" before the entity is handed over, so no
                        // row reaches the view with an empty price.
                        if (data.code == 1) {
                            List<EditQuotationEntity.DataArrBean> dataArr = data.data.data_arr;
                            for (EditQuotationEntity.DataArrBean bean : dataArr) {
                                if (TextUtils.isEmpty(bean.price)) {
                                    bean.price = "0";
                                }
                            }
                            if (mView.get() != null) {
                                mView.get().onCreateQuotation(data.data);
                            }
                        }
                    }

                    // Defers entirely to BaseObserver; the view gets no callback on failure.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

}
