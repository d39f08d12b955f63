/*
 * Loads the balance and submits withdrawals through RemoteDataSource. It reports to the view
 * through a weak reference, so it does not keep a closed activity alive. The constructor registers
 * with the view and starts the balance load at once. A withdrawal answered with code 1 reloads the
 * balance through the same start(). Each callback checks the reference first and drops the result
 * if the view is gone.
 */
package com.bellabex.autopartsmaster.mine.balance.withdraw;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.BalanceEntity;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import java.lang.ref.WeakReference;

public class WithdrawMoneyPresenter implements WithdrawMoneyContract.Presenter {

    private WeakReference<WithdrawMoneyContract.View> mViewRf;

    public WithdrawMoneyPresenter(WithdrawMoneyContract.View view) {
        mViewRf = new WeakReference<>(view);

        view.setPresenter(this);
        start();
    }

    @Override
    public void start() {
        // With no stored user data, empty uid and hash are sent instead of failing here.
        String uid = PreferencesUtil.getUserData() == null ? "" : PreferencesUtil.getUserData().uid;
        String hash = PreferencesUtil.getUserData() == null ? "" : PreferencesUtil.getUserData().hashid;
        RemoteDataSource.getInstance()
                .balanceInfo(hash, uid)
                .map(entity -> entity.data)
                .subscribe(new BaseObserver<BalanceEntity>() {
                    @Override
                    public void onNext(BalanceEntity entity) {
                        if (mViewRf.get() != null) {
                            mViewRf.get().onLoadBalanceInfo(entity);
                        }
                    }
                });
    }

    @Override
    public void confirmWithdraw(String amount, String password, int type) {
        String uid = PreferencesUtil.getUserData() == null ? "" : PreferencesUtil.getUserData().uid;
        String hash = PreferencesUtil.getUserData() == null ? "" : PreferencesUtil.getUserData().hashid;
        RemoteDataSource.getInstance()
                .withdrawMoney(hash, uid, amount, password)
                .subscribe(new BaseObserver<DataEntity>() {

                    @Override
                    public void onError(Throwable e) {
                        // super keeps BaseObserver's own error handling before the failure prompt
                        // and callback.
                        super.onError(e);

                        if (mViewRf.get() != null) {
                            mViewRf.get().showPrompt(R.drawable.ic_fail, "提现失败", 2);
                            mViewRf.get().onWithdrawFailed(type);
                        }
                    }

                    @Override
                    public void onNext(DataEntity entity) {
                        // Only code 1 counts as success. Any other code, for example 0, shows
                        // ic_fail with the server's msg and calls onWithdrawFailed(type).
                        int code = entity.code;
                        String msg = entity.msg;

                        if (mViewRf.get() != null) {
                            int id;
                            if (code == 1) {
                                id = R.drawable.ic_success;

                                // Reloading makes the shown available balance reflect the
                                // withdrawal.
                                start();
                            } else {
                                id = R.drawable.ic_fail;
                                mViewRf.get().onWithdrawFailed(type);
                            }

                            // The server's msg is shown for success and failure alike, with a
                            // duration of 2.
                            mViewRf.get().showPrompt(id, msg, 2);
                        }
                    }
                });
    }
}
