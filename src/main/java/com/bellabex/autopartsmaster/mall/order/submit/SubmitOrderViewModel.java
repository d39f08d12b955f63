/*
 * Fetches the data the order screen needs from MallRemoteDataSource, using the stored user's
 * hashid and uid, or empty strings when no user is stored. Addresses and coupons are published
 * through the two shared LiveData fields the activity observes. Each order creation gets its own
 * LiveData, which is returned to the caller. Callbacks other than those that set a value are left
 * to BaseObserver.
 */
package com.bellabex.autopartsmaster.mall.order.submit;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bellabex.autopartsmaster.data.entity.AddressEntity;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.DataListEntity;
import com.bellabex.autopartsmaster.data.entity.SubmitOrderEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.entity.VoucherEntity;
import com.bellabex.autopartsmaster.data.source.remote.MallRemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;

import java.util.List;

public class SubmitOrderViewModel extends ViewModel {

	/**
	 * Holds the shipping address. It is set to the server's default address here, and also by the
	 * activity when an address changes.
	 */
	public final MutableLiveData<AddressEntity> mAddressData = new MutableLiveData<>();

	/**
	 * Coupons usable for the latest total. Every loadCoupons response replaces them, possibly with
	 * null.
	 */
	public final MutableLiveData<List<VoucherEntity>> mCouponsData = new MutableLiveData<>();

	public void loadAddressList() {
		UserDataEntity userData = PreferencesUtil.getUserData();
		String userHashId = userData == null ? "" : userData.hashid;
		String userUid = userData == null ? "" : userData.uid;
		MallRemoteDataSource.getInstance().postAddressList(userHashId, userUid)
				.subscribe(new BaseObserver<DataListEntity<AddressEntity>>() {
					@Override
					public void onNext(DataListEntity<AddressEntity> entity) {
						// An empty list, or a list without a default address, leaves mAddressData
						// unchanged.
						if (entity == null || entity.data.isEmpty()) {
							return;
						}
						// The first entry flagged is_default wins, and later ones are ignored.
						for (AddressEntity addressEntity : entity.data) {
							if (addressEntity.is_default) {
								mAddressData.setValue(addressEntity);
								break;
							}
						}
					}
				});
	}

	public MutableLiveData<SubmitOrderEntity> createOrder(String show_id, String quantity, String addressId,
														  String couponId, String price, String invoiceId, String remark) {
		// A new LiveData per call, so each result reaches only the observer attached for that
		// submit.
		final MutableLiveData<SubmitOrderEntity> data = new MutableLiveData<>();
		UserDataEntity userData = PreferencesUtil.getUserData();
		String userHashId = userData == null ? "" : userData.hashid;
		String userUid = userData == null ? "" : userData.uid;
		MallRemoteDataSource.getInstance().postCreateOrder(userHashId, userUid, show_id, quantity,
				addressId, couponId, price, invoiceId, remark)
				.subscribe(new BaseObserver<DataEntity<SubmitOrderEntity>>() {
					@Override
					public void onNext(DataEntity<SubmitOrderEntity> entity) {
						// Code 1 counts as success. Any other code publishes null and shows the
						// server's msg.
						if (entity.code == 1) {
							data.setValue(entity.data);
						} else {
							data.setValue(null);
							ToastMaker.show(entity.msg);
						}
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						// A request failure also publishes null, so the caller still gets a value
						// and can hide its loading state.
						data.setValue(null);
						ToastMaker.show("服务器开小差了...");
					}
				});
		return data;
	}

	public void loadCoupons(String total_amount) {
		UserDataEntity userData = PreferencesUtil.getUserData();
		String userHashId = userData == null ? "" : userData.hashid;
		String userUid = userData == null ? "" : userData.uid;
		MallRemoteDataSource.getInstance().postCoupons(userHashId, userUid, total_amount)
				.subscribe(new BaseObserver<DataListEntity<VoucherEntity>>() {
					@Override
					public void onNext(DataListEntity<VoucherEntity> entity) {
						// The list is published as received, and the activity treats null and
						// empty alike.
						mCouponsData.setValue(entity.data);
					}
				});
	}
}
