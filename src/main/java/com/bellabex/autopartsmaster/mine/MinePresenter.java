/*
 * Loads the profile screen's data: the user's info, extra info, brand role, order counts and sell
 * info, and hands each result to the view. Every load reads the stored user's `hashid` and `uid`
 * from preferences, starts a remote request, and passes the payload to the matching view method
 * only when the response `code` is 1 and the view is still alive. The view is held weakly, so a
 * late response after the screen is gone is dropped instead of keeping it in memory.
 */
package com.bellabex.autopartsmaster.mine;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bellabex.autopartsmaster.data.entity.BrandRoleEntity;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.ExtraInfoEntity;
import com.bellabex.autopartsmaster.data.entity.OrderCountInfoEntity;
import com.bellabex.autopartsmaster.data.entity.SellEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.entity.UserInfoEntity;
import com.bellabex.autopartsmaster.data.source.AutoPartsRepository;
import com.bellabex.autopartsmaster.data.source.remote.MallRemoteDataSource;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.data.source.rx.ProgressObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.UserStatusUtils;

import java.lang.ref.WeakReference;

/**
 * Registers itself with the view in its constructor; callers only create it and then call the
 * `load...` methods.
 */
class MinePresenter implements MineContract.Presenter {

    private final static String TAG = "MinePresenter";

    /**
     * Weak so that a pending request does not keep a destroyed view alive; each callback re-checks
     * `get()` before using it.
     */
    private WeakReference<MineContract.View> mView;

    /**
     * The view is passed in strongly and is dereferenced immediately, so it must be non-null here
     * even though later callbacks allow it to be gone.
     */
    MinePresenter(MineContract.View view) {
        mView = new WeakReference<>(view);
        mView.get().setPresenter(this);
        this.start();
    }

    @Override
    public void loadUserInfo(Context context) {
        // Returns without loading anything whenever the login check reports true, so in that case
        // no request is made and no cached info is shown.
        if (UserStatusUtils.checkUserLoginStatus(context)) {
            return;
        }
        // Cached info is shown first, but only when it has a non-empty nickname, so the screen is
        // filled before the network replies.
        UserInfoEntity.UserInfo localUserInfo = PreferencesUtil.getUserInfo();
        if (localUserInfo != null && !TextUtils.isEmpty(localUserInfo.nickname)) {
            this.mView.get().updateUserInfo(localUserInfo);
        }
        UserDataEntity userData = PreferencesUtil.getUserData();
        //获取个人信息
        AutoPartsRepository.getInstance().loadUserInfo(userData.hashid, userData.uid, new ProgressObserver<UserInfoEntity>(context) {
            @Override
            public void onNext(UserInfoEntity entity) {
                super.onNext(entity);
                Log.i(TAG, "onSucceeded: loadUserInfo " + entity.code + " " + entity.msg);
                if (mView.get() != null) {
                    if (entity.code == 1) {
                        mView.get().updateUserInfo(entity.data);
                        PreferencesUtil.saveUserInfo(entity.data);
                    } else {
                        mView.get().updateUserInfoError();
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (mView.get() != null) {
                    mView.get().updateUserInfoError();
                }
                Log.e(TAG, "onFailed: loadUserInfo");
            }
        });
    }

    @Override
    public void loadExtraInfo() {
        // When no user data is stored, the empty `hashid` and the fixed `uid` fallback below are
        // sent instead of skipping the call.
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;
        // Declares no `onError` of its own, so failures get only `BaseObserver`'s handling and the
        // view is never told.
        AutoPartsRepository.getInstance().loadExtraInfo(hashid, uid, new BaseObserver<ExtraInfoEntity>() {
            @Override
            public void onNext(ExtraInfoEntity entity) {
                Log.i(TAG, "onSucceeded: loadExtraInfo " + entity.code + " " + entity.msg);
                if (mView.get() != null) {
                    if (entity.code == 1) {
                        mView.get().updateExtraInfo(entity);
                    }
                }
            }
        });
    }

    @Override
    public void loadBrandRole() {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;
        AutoPartsRepository.getInstance().loadBrandRole(hashid, uid, new BaseObserver<BrandRoleEntity>() {
            @Override
            public void onNext(BrandRoleEntity entity) {
                Log.i(TAG, "onSucceeded: loadBrandRole " + entity.code + " " + entity.msg);
                if (mView.get() != null) {
                    if (entity.code == 1) {
                        mView.get().updateBrandRole(entity);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                Log.e(TAG, "onError: loadBrandRole");
            }
        });
    }

    @Override
    public void loadOrderInfo() {
        // Without stored user data both ids fall back to empty strings, unlike the fixed `uid`
        // fallback used by `loadExtraInfo` and `loadBrandRole`.
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "" : userData.uid;

        // Subscribes directly to the mall data source instead of going through the repository, so
        // the subscription is not held and cannot be cancelled from here.
        MallRemoteDataSource.getInstance().postOrderInfo(hashid, uid).subscribe(
                new BaseObserver<DataEntity<OrderCountInfoEntity>>() {
                    @Override
                    public void onNext(DataEntity<OrderCountInfoEntity> entity) {
                        if (mView.get() != null) {
                            if (entity.code == 1) {
                                mView.get().onOrderInfo(entity.data);
                            }
                        }
                    }
                }
        );
    }

    @Override
    public void loadSellInfo() {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "" : userData.uid;

        RemoteDataSource.getInstance().loadSellInfo(hashid, uid).subscribe(
                new BaseObserver<DataEntity<SellEntity>>() {
                    @Override
                    public void onNext(DataEntity<SellEntity> entity) {
                        if (mView.get() != null) {
                            if (entity.code == 1) {
                                mView.get().onSellInfo(entity.data);
                            }
                        }
                    }
                }
        );
    }

    /**
     * Called once from the constructor and does nothing, so creating the presenter starts no
     * loading by itself.
     */
    @Override
    public void start() {
    }
}
