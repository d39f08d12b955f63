/*
 * Loads one quotation for the detail screen. requestDetail posts the stored user's hashid and uid,
 * together with the quotation id, to the remote source and hands a successful answer back to the
 * view.
 */
package com.bellabex.autopartsmaster.offer.detail;

import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.QuotationDetailEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;

import java.lang.ref.WeakReference;

/**
 * 报价单详情页
 */
public class QuotationDetailPresenter implements QuotationDetailContract.Presenter {

    /**
     * The view is held weakly so a pending request does not keep the screen alive; each use must
     * first check for null.
     */
    private WeakReference<QuotationDetailContract.View> mView;

    /**
     * The presenter registers itself with the view before anything else, which lets the activity
     * call its presenter right after constructing it.
     */
    QuotationDetailPresenter(QuotationDetailContract.View view) {
        mView = new WeakReference<>(view);
        view.setPresenter(this);
        start();
    }

    @Override
    public void start() {

    }

    @Override
    public void requestDetail(String quotationId) {
        UserDataEntity userDataEntity = PreferencesUtil.getUserData();
        // Without stored user data the request still goes out, using fixed fallback values for
        // both ids.
        String hashid = userDataEntity == null ? "" : userDataEntity.hashid;
        String uid = userDataEntity == null ? "YOUR_GUEST_UID" : userDataEntity.uid;
        RemoteDataSource.getInstance().postQuotationDetail(hashid, uid, quotationId)
                .subscribe(new BaseObserver<DataEntity<QuotationDetailEntity>>() {
                    @Override
                    public void onNext(DataEntity<QuotationDetailEntity> entity) {
                        // Delivered only while the view is still reachable. A failure answer
                        // carries no data: its message is shown instead.
                        if (mView.get() != null) {
                            if (entity.code == 1) {
                                mView.get().OnShowDetailResult(entity.data);
                            } else {
                                ToastMaker.show(entity.msg);
                            }
                        }
                    }
                });
    }
}
