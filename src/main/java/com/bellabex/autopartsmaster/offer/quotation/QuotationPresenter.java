/*
 * Loads pages of quotation history and deletes single quotations for the QuotationContract view,
 * each through one RemoteDataSource call with the stored user's hashid and uid. The view is held
 * weakly, and every callback checks it first. Only response code 1 counts as success: a list
 * response then goes to OnShowList, while other codes and errors go to OnShowResultLayout, which
 * the view uses to step its page back.
 */
package com.bellabex.autopartsmaster.offer.quotation;

import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.QuotationListEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import java.lang.ref.WeakReference;

/**
 * 历史报价单
 */
public class QuotationPresenter implements QuotationContract.Presenter {
    private WeakReference<QuotationContract.View> mView;

    /**
     * Registers with the view before start(), so the view's presenter field is set by the end of
     * construction.
     */
    QuotationPresenter(QuotationContract.View view) {
        mView = new WeakReference<>(view);
        view.setPresenter(this);
        start();
    }

    @Override
    public void start() {

    }

    @Override
    public void requestList(int page) {
        UserDataEntity dataEntity = PreferencesUtil.getUserData();
        String hashid = "";
        // Without stored user data, the request goes out with an empty hashid and this uid
        // literal; requestDelete does the same.
        String uid = "5232e6c0e7618e47e39db82a0eaead9a";
        if (dataEntity != null) {
            hashid = dataEntity.hashid;
            uid = dataEntity.uid;
        }
        // The page number is passed through unchanged; the other arguments are fixed here.
        RemoteDataSource.getInstance().postQuotationList(hashid, uid, page, "20", "", "")
                .subscribe(new BaseObserver<DataEntity<QuotationListEntity>>() {
                    @Override
                    public void onNext(DataEntity<QuotationListEntity> data) {
                        if (data.code == 1) {
                            if (mView.get() != null) {
                                mView.get().OnShowList(data.data.data_arr);
                            }
                        } else {
                            if (mView.get() != null) {
                                mView.get().OnShowResultLayout(data.msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView.get() != null) {
                            // Errors take the same path as a failed code, carrying the exception
                            // message.
                            mView.get().OnShowResultLayout(e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void requestDelete(int position, String uid) {
        UserDataEntity dataEntity = PreferencesUtil.getUserData();
        String hashid = "";
        String userId = "5232e6c0e7618e47e39db82a0eaead9a";
        if (dataEntity != null) {
            hashid = dataEntity.hashid;
            userId = dataEntity.uid;
        }
        // Only the uid reaches the server; the position is not sent.
        RemoteDataSource.getInstance().postQuotationDetele(hashid, userId, uid)
                .subscribe(new BaseObserver<DataEntity>() {
                    @Override
                    public void onNext(DataEntity quotationListEntityDataEntity) {
                        // This observer has no onError override, so the view hears only about
                        // codes other than 1, through onDeleteFaild.
                        if (mView.get() != null) {
                            if (quotationListEntityDataEntity.code == 1) {
                                // Reports back the uid, as rows before this one may have gone
                                // since the delete was requested.
                                mView.get().onDeleteSuccess(uid);
                            } else {
                                mView.get().onDeleteFaild(quotationListEntityDataEntity.msg);
                            }
                        }
                    }
                });
    }
}
