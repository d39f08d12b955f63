/*
 * Loads the signed-in user's balance from the remote source and hands the response's data entity
 * to the view. The constructor registers with the view and starts the request immediately. The
 * view is held weakly, so a closed screen can be collected and a late result is dropped.
 */
package com.bellabex.autopartsmaster.mine.balance;

import com.bellabex.autopartsmaster.data.entity.BalanceEntity;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import java.lang.ref.WeakReference;

public class BalanceInfoPresenter implements BalanceInfoContract.Presenter {

    private WeakReference<BalanceInfoContract.View> mView;

    public BalanceInfoPresenter(BalanceInfoContract.View view) {
        mView = new WeakReference<>(view);
        view.setPresenter(this);
        start();
    }

    @Override
    public void start() {
        // Without stored user data, both ids stay empty strings and the request is still sent.
        String uid = "";
        String hashId = "";
        if (PreferencesUtil.getUserData() != null) {
            uid = PreferencesUtil.getUserData().uid;
            hashId = PreferencesUtil.getUserData().hashid;
        }
        RemoteDataSource.getInstance().balanceInfo(hashId, uid)
                .map(entity -> entity.data)
                .subscribe(new BaseObserver<BalanceEntity>() {
                    @Override
                    public void onNext(BalanceEntity balanceEntity) {
                        if (mView.get() != null) {
                            mView.get().onLoadBalanceInfo(balanceEntity);
                        }
                    }
                });
    }
}
