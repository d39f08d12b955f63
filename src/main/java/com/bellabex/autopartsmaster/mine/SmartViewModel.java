/*
 * Exposes two account actions, binding a user with a password and confirming a QR-code login, as
 * LiveData results for the UI to observe. Each method reads the stored `hashid` and `uid`, sends
 * one request, and on a response posts true when `code` is 1, or false and toasts the server
 * message otherwise. Transport errors only reach `BaseObserver`, so neither LiveData changes in
 * that case.
 */
package com.bellabex.autopartsmaster.mine;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;

/**
 * Extends `ViewModel`, so the two LiveData results outlive configuration changes of the screen
 * observing them.
 */
public class SmartViewModel extends ViewModel {

    // 绑定用户
    public final MutableLiveData<Boolean> mData = new MutableLiveData<>();
    // 登陆
    public final MutableLiveData<Boolean> mLogin = new MutableLiveData<>();

    //    bindUser
    public void bindUser(String password) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashId = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "" : userData.uid;
        // `uid` is passed in two positions; with no stored user data, both it and `hashId` are
        // empty strings.
        RemoteDataSource.getInstance().bindUser(password, uid, hashId, uid)
                .subscribe(new BaseObserver<DataEntity<Object>>() {
                    @Override
                    public void onNext(DataEntity<Object> entity) {
                        if (entity.code == 1) {
                            // `setValue` is allowed only on the main thread, so these callbacks
                            // depend on the returned stream delivering its results there.
                            mData.setValue(true);
                        } else {
                            mData.setValue(false);
                            ToastMaker.show(entity.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    //    qrCodeLogin
    public void qrCodeLogin(String qrCodeUrl) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashId = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "" : userData.uid;
        // `qrCodeLogin` sends the scanned URL as given, along with the current `uid` and `hashId`.
        RemoteDataSource.getInstance().qrCodeLogin(qrCodeUrl, uid, hashId)
                .subscribe(new BaseObserver<DataEntity<Object>>() {
                    @Override
                    public void onNext(DataEntity<Object> entity) {
                        if (entity.code == 1) {
                            mLogin.setValue(true);
                        } else {
                            // A false value always comes with a toast of the server's `msg`, while
                            // a network error leaves `mLogin` unchanged.
                            mLogin.setValue(false);
                            ToastMaker.show(entity.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


}
