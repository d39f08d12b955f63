/*
 * Runs the brand-code and OE-number part lookups and fetches or clears their query histories,
 * passing every result to a view it holds only through a weak reference. Each request reads the
 * stored hashid and uid from PreferencesUtil, sends them to RemoteDataSource, and subscribes an
 * observer that checks the view is still alive before calling it. The two part lookups are gated
 * on membership and use ProgressObserver. The history calls use BaseObserver and override only
 * onNext. The constructor registers this presenter on the view, so the view must exist when the
 * presenter is built.
 */
package com.bellabex.autopartsmaster.query.brand;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.BrandPartEntity;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.DataListEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.entity.UserInfoEntity;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.data.source.rx.ProgressObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 品牌查询
 */
class BrandQueryPresenter implements BrandQueryContract.Presenter {

    /**
     * Weak so pending network callbacks don't keep a finished screen reachable. Each callback
     * re-reads the reference and skips the view call once it has been cleared.
     */
    private WeakReference<BrandQueryContract.View> mView;

    /**
     * Wires the pair in one step: the view receives this presenter through setPresenter, so the
     * caller only constructs it and needs to keep no reference. The view passed in must be
     * non-null, because it is dereferenced immediately.
     */
    BrandQueryPresenter(BrandQueryContract.View view) {
        mView = new WeakReference<>(view);
        mView.get().setPresenter(this);
        start();
    }

    /**
     * Empty. The constructor calls it right after the view is attached.
     */
    @Override
    public void start() {
    }

    /**
     * 品牌编码查询
     *
     * @param articleNumber
     */
    @Override
    public void brandNumberQuery(String articleNumber, int lastXph) {

        //验证是否已购买
        UserInfoEntity.UserInfo userInfo = PreferencesUtil.getUserInfo();
        // Blocks only when user info exists and ismember is not 1. With no stored user info the
        // query goes ahead. Example: ismember 0 shows the pay dialog and returns before any
        // request is made.
        if (null != userInfo && userInfo.ismember != 1) {
            mView.get().showPayDialog();
            return;
        }

        // With no stored user data, an empty hashid and a fixed uid literal are sent instead.
        // Every request in this class uses the same rule.
        UserDataEntity userDataEntity = PreferencesUtil.getUserData();
        String hashid = userDataEntity == null ? "" : userDataEntity.hashid;
        String uid = userDataEntity == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userDataEntity.uid;

        // Searches with "all" as the brand scope, and lastXph is forwarded unchanged.
        // ProgressObserver takes the view's context, so the view must still be alive when the
        // request starts.
        RemoteDataSource.getInstance().brandNumberQuery(hashid, uid, articleNumber, "all", lastXph)
                .subscribe(new ProgressObserver<BrandPartEntity>(mView.get().getContext()) {
                    @Override
                    public void onNext(BrandPartEntity brandPartEntity) {

                        // The only success case is code 1 with a non-empty list. Any other code,
                        // or code 1 with an empty list, shows the failure image with the server's
                        // msg.
                        int code = brandPartEntity.code;
                        String msg = brandPartEntity.msg;

                        List<BrandPartEntity.BrandPartBean> data = brandPartEntity.data;

                        if (mView.get() != null) {
                            if (code == 1 && !data.isEmpty())
                                mView.get().showQueryList(data, articleNumber);
                            else
                                mView.get().onSearchFail(R.drawable.img_fail, msg);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The inherited error handling runs first. A fixed message is then shown
                        // instead of anything taken from the throwable.
                        super.onError(throwable);
                        if (mView.get() != null)
                            mView.get().onSearchFail(R.drawable.img_anomaly, "服务器开小差了");
                    }
                });
    }

    /**
     * 品牌查询历史
     */
    @Override
    public void brandQueryHistory() {

        // Same credential lookup as the part queries but with no membership check, so history is
        // fetched for any user.
        UserDataEntity userDataEntity = PreferencesUtil.getUserData();
        String hashid = userDataEntity == null ? "" : userDataEntity.hashid;
        String uid = userDataEntity == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userDataEntity.uid;

        RemoteDataSource.getInstance().brandQueryHistory(hashid, uid)
                .subscribe(new BaseObserver<DataListEntity<String>>() {
                    @Override
                    public void onNext(DataListEntity<String> dataListEntity) {
                        if (mView.get() != null) {
                            // The whole response entity is handed over, and the view unwraps the
                            // list itself.
                            mView.get().showQueryHistory(dataListEntity);
                        }
                    }
                });
    }

    /**
     * 清空品牌查询历史
     */
    @Override
    public void clearBrandQueryHistory() {

        UserDataEntity userDataEntity = PreferencesUtil.getUserData();
        String hashid = userDataEntity == null ? "" : userDataEntity.hashid;
        String uid = userDataEntity == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userDataEntity.uid;

        // Only onNext is overridden, so a failed clear changes nothing on the view beyond whatever
        // BaseObserver does.
        RemoteDataSource.getInstance().clearBrandQueryHistory(hashid, uid).
                subscribe(new BaseObserver<DataEntity>() {
                    @Override
                    public void onNext(DataEntity dataEntity) {
                        if (mView.get() != null) {
                            // Hides the history panel, then shows a success prompt. The trailing 2
                            // is passed through to showPrompt unchanged.
                            mView.get().onShowHistory(false);
                            mView.get().showPrompt(R.drawable.ic_success, "清除成功", 2);
                        }
                    }
                });
    }

    /**
     * OE编号查询
     *
     * @param oe_number
     */
    @Override
    public void oeNumberQuery(String oe_number, int lastXph) {
        UserInfoEntity.UserInfo userInfo = PreferencesUtil.getUserInfo();
        // Same membership gate as brandNumberQuery, but here the view is checked before the pay
        // dialog is shown.
        if (null != userInfo && userInfo.ismember != 1) {
            if (mView.get() != null)
                mView.get().showPayDialog();
            return;
        }

        UserDataEntity userDataEntity = PreferencesUtil.getUserData();
        String hashid = userDataEntity == null ? "" : userDataEntity.hashid;
        String uid = userDataEntity == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userDataEntity.uid;

        // Two "all" arguments leave the OE search unrestricted. The searched OE number is echoed
        // back to showQueryList together with the results.
        RemoteDataSource.getInstance().oeNumberQuery(hashid, uid, oe_number, "all", "all", lastXph)
                .subscribe(new ProgressObserver<BrandPartEntity>(mView.get().getContext()) {
                    @Override
                    public void onNext(BrandPartEntity brandPartEntity) {

                        int code = brandPartEntity.code;
                        String msg = brandPartEntity.msg;

                        List<BrandPartEntity.BrandPartBean> data = brandPartEntity.data;

                        if (mView.get() != null) {
                            // Same success rule as the brand-code search: code 1 and at least one
                            // part.
                            if (code == 1 && !data.isEmpty())
                                mView.get().showQueryList(data, oe_number);
                            else
                                mView.get().onSearchFail(R.drawable.img_fail, msg);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (mView.get() != null) {
                            mView.get().onSearchFail(R.drawable.img_anomaly, "服务器开小差了");
                        }
                    }
                });
    }

    /**
     * OE查询历史
     */
    @Override
    public void oeQueryHistory() {
        UserDataEntity userDataEntity = PreferencesUtil.getUserData();
        String hashid = userDataEntity == null ? "" : userDataEntity.hashid;
        String uid = userDataEntity == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userDataEntity.uid;

        // Mirrors brandQueryHistory against the OE history call. The same showQueryHistory view
        // method receives either list.
        RemoteDataSource.getInstance().oeQueryHistory(hashid, uid)
                .subscribe(new BaseObserver<DataListEntity<String>>() {
                    @Override
                    public void onNext(DataListEntity<String> dataListEntity) {
                        if (mView.get() != null) {
                            mView.get().showQueryHistory(dataListEntity);
                        }
                    }
                });
    }

    /**
     * 清空OE查询历史
     */
    @Override
    public void clearOeQueryHistory() {

        UserDataEntity userDataEntity = PreferencesUtil.getUserData();
        String hashid = userDataEntity == null ? "" : userDataEntity.hashid;
        String uid = userDataEntity == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userDataEntity.uid;

        RemoteDataSource.getInstance().clearOeQueryHistory(hashid, uid).
                subscribe(new BaseObserver<DataEntity>() {
                    @Override
                    public void onNext(DataEntity dataEntity) {
                        if (mView.get() != null) {
                            // Same handling as clearBrandQueryHistory, so the view cannot tell
                            // from these calls which history was cleared.
                            mView.get().onShowHistory(false);
                            mView.get().showPrompt(R.drawable.ic_success, "清除成功", 2);
                        }
                    }
                });
    }

    /**
     * Required by the contract. It takes its own hashid and uid but has an empty body, so calling
     * it sends no request.
     */
    @Override
    public void queryHistory(String hashid, String uid) {

    }
}
