/*
 * Fetches and submits invoice data for the signed-in user through MallRemoteDataSource and exposes
 * results as LiveData. Each request takes its hashid and uid from PreferencesUtil, sending empty
 * strings when no user is stored. The title list and invoice detail go into shared fields, while
 * each createInvoice call returns its own LiveData. A result is published only when the response
 * code is 1; other codes and errors show a toast instead.
 */
package com.bellabex.autopartsmaster.mall.invoice;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.DataListEntity;
import com.bellabex.autopartsmaster.data.entity.InvoiceDetailEntity;
import com.bellabex.autopartsmaster.data.entity.InvoiceTitleEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.remote.MallRemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;

import java.util.List;

public class InvoiceViewModel extends ViewModel {
    /**
     * Set only by loadInvoice on success, so it stays null until a successful load; the activity
     * both observes it and reads its current value for the title dialog.
     */
    public final MutableLiveData<List<InvoiceTitleEntity>> mInvoiceData = new MutableLiveData<>();
    /**
     * Filled only by loadInvoiceDetail on success.
     */
    public final MutableLiveData<InvoiceDetailEntity> mInvoiceDetailData = new MutableLiveData<>();

    public void loadInvoice() {
        UserDataEntity user = PreferencesUtil.getUserData();
        String hashid = user == null ? "" : user.hashid;
        String userId = user == null ? "" : user.uid;
        MallRemoteDataSource.getInstance().postInvoiceList(hashid, userId)
                .subscribe(new BaseObserver<DataListEntity<InvoiceTitleEntity>>() {
                    @Override
                    public void onNext(DataListEntity<InvoiceTitleEntity> voucherDataListEntity) {
                        // No onError override here, so a failed request leaves the list unchanged.
                        if (voucherDataListEntity.code == 1)
                            mInvoiceData.setValue(voucherDataListEntity.data);
                    }
                });
    }

    /**
     * Returns a new LiveData per call that receives the invoice id once on success and nothing
     * otherwise; callers must observe the returned object, not a shared field.
     */
    public MutableLiveData<String> createInvoice(String orderId, String addressId, final String type,
                                                 String taxNO, final String taxName, String isDefault) {
        final MutableLiveData<String> data = new MutableLiveData<>();
        UserDataEntity user = PreferencesUtil.getUserData();
        String hashid = user == null ? "" : user.hashid;
        String userId = user == null ? "" : user.uid;
        MallRemoteDataSource.getInstance()
                .postOrderInvoice(hashid, userId, orderId, addressId, type, taxNO, taxName, isDefault)
                .subscribe(new BaseObserver<DataEntity<String>>() {
                    @Override
                    public void onNext(DataEntity<String> entity) {
                        if (entity.code == 1) {
                            data.setValue(entity.data);
                        } else {
                            // A non-success code shows the server's own message and leaves the
                            // returned LiveData without a value.
                            ToastMaker.show(entity.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError keeps BaseObserver's shared error handling before the
                        // generic toast is added.
                        super.onError(e);
                        ToastMaker.show("服务器开小差了...");
                    }
                });
        return data;
    }

    /**
     * Same credential lookup and success rule as the other calls; the result goes to
     * mInvoiceDetailData for whoever observes it.
     */
    public void loadInvoiceDetail(String invoiceId) {
        UserDataEntity user = PreferencesUtil.getUserData();
        String hashid = user == null ? "" : user.hashid;
        String userId = user == null ? "" : user.uid;
        MallRemoteDataSource.getInstance()
                .postInvoiceDetail(hashid, userId, invoiceId)
                .subscribe(new BaseObserver<DataEntity<InvoiceDetailEntity>>() {
                    @Override
                    public void onNext(DataEntity<InvoiceDetailEntity> entity) {
                        if (entity.code == 1) {
                            mInvoiceDetailData.setValue(entity.data);
                        } else {
                            ToastMaker.show(entity.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastMaker.show("服务器开小差了...");
                    }
                });
    }
}
