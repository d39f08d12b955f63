/*
 * Implements the combo detail contract. Each call reads the stored user from PreferencesUtil and
 * sends its hashid and uid with the request to RemoteDataSource or MallRemoteDataSource. A
 * BaseObserver subscribes to the response. A result reaches the screen only while the weakly held
 * view is still alive. The part list, price and document results also need a response code of 1.
 * The constructor registers itself with the view first, so the view's mPresenter is set when
 * construction returns.
 */
package com.bellabex.autopartsmaster.query.combo.detail;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.CarModelPartDetailEntity;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.DataListEntity;
import com.bellabex.autopartsmaster.data.entity.DocumentEntity;
import com.bellabex.autopartsmaster.data.entity.MallGoodsEntity;
import com.bellabex.autopartsmaster.data.entity.PartPriceBrandEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.remote.MallRemoteDataSource;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;

import java.lang.ref.WeakReference;

public class ComboDetailPresenter implements ComboDetailContract.Presenter {

    /**
     * Held weakly so that a pending response does not keep a closed screen reachable; every
     * callback checks it for null before use.
     */
    private final WeakReference< ComboDetailContract.View > mViewRef;

    public ComboDetailPresenter(ComboDetailContract.View view) {
        mViewRef = new WeakReference<>(view);
        // Must happen here, because the activity stores this presenter only through setPresenter
        // and calls mPresenter right after construction.
        view.setPresenter(this);

        start();
    }

    @Override
    public void postCarModelPartDetail(String stdid, String vin, String auth, String brand) {

        UserDataEntity user = PreferencesUtil.getUserData();
        String hashid = user == null ? "" : user.hashid;
        // With no stored user, hashid becomes empty and uid becomes a fixed string, so the request
        // is still sent.
        String uid = user == null ? "5232e6c0e7618e47e39db82a0eaead9a" : user.uid;

        RemoteDataSource.getInstance()
                .postCarModelPartDetail(hashid, uid, stdid, vin, auth, brand)
                .subscribe(new BaseObserver< DataListEntity< CarModelPartDetailEntity > >() {

                    @Override
                    public void onNext(DataListEntity< CarModelPartDetailEntity > entity) {
                        if (mViewRef.get() == null) return;

                        // Any other code is dropped without a message, and the part list keeps its
                        // previous contents.
                        if (entity.code == 1) {
                            mViewRef.get().onLoadPartDetail(entity.data);
                        }
                    }

                });
    }

    @Override
    public void postMaintancePartBrand(String pid, String brandCode) {

        UserDataEntity user = PreferencesUtil.getUserData();
        String hashid = user == null ? "" : user.hashid;
        // Same user fallback as the part detail request: an empty hashid and the fixed uid string.
        String uid = user == null ? "5232e6c0e7618e47e39db82a0eaead9a" : user.uid;

        RemoteDataSource.getInstance()
                .postMaintancePartBrand(hashid, uid, pid, brandCode)
                .subscribe(new BaseObserver< DataListEntity< PartPriceBrandEntity > >() {

                    @Override
                    public void onNext(DataListEntity< PartPriceBrandEntity > entity) {
                        if (mViewRef.get() == null) return;

                        // A non-1 code opens no price dialog and shows no message.
                        if (entity.code == 1) {
                            mViewRef.get().onLoadPartBrand(entity.data);
                        }
                    }

                });
    }

    @Override
    public void requestAddQuote(String partId, String auth, String label, String vin, String brandCode, String mcid, String mid , String subgroup , String num ) {

        UserDataEntity user = PreferencesUtil.getUserData();
        String hashid = user == null ? "" : user.hashid;
        String uid = user == null ? "5232e6c0e7618e47e39db82a0eaead9a" : user.uid;

        RemoteDataSource.getInstance()
                .postAddQuote(hashid, uid, partId, auth, label, vin, brandCode, mcid, mid, subgroup, num)
                .subscribe(new BaseObserver< DataEntity >() {

                    @Override
                    public void onError(Throwable throwable) {
                        // BaseObserver's own error handling runs first, then the failure toast is
                        // shown.
                        super.onError(throwable);
                        if (mViewRef.get() == null) return;

                        ToastMaker.show(R.string.add_cart_failed);
                    }

                    @Override
                    public void onNext(DataEntity entity) {
                        if (mViewRef.get() == null) return;

                        // Any code other than 1 gives the same failure toast as a network error.
                        if (entity.code == 1) {
                            ToastMaker.show(R.string.add_cart_success);
                        } else {
                            ToastMaker.show(R.string.add_cart_failed);
                        }
                    }

                });
    }

    @Override
    public void postMallGoods(String pid, String brandCode) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        // Unlike the part requests, the mall request sends an empty uid when no user is stored.
        String uid = userData == null ? "" : userData.uid;
        MallRemoteDataSource.getInstance().postMallGoods(hashid, uid, pid, brandCode)
                .subscribe(new BaseObserver< DataListEntity< MallGoodsEntity > >() {
                    @Override
                    public void onNext(DataListEntity< MallGoodsEntity > entity) {
                        if (mViewRef.get() == null) return;
                        // A null or empty list is treated like a failed code and shows the "暂无商品"
                        // toast, so this path never passes an empty list to onLoadMallGoods.
                        if (entity.code == 1 && entity.data != null && !entity.data.isEmpty()) {
                            for (MallGoodsEntity mallGoodsEntity : entity.data) {
                                // Clears the flag on every item before the view gets the list; for
                                // example, three returned goods all arrive with
                                // is_show_general_cars set to false.
                                mallGoodsEntity.is_show_general_cars = false;
                            }
                            mViewRef.get().onLoadMallGoods(entity.data);
                        } else {
                            ToastMaker.show("暂无商品");
                        }
                    }
                });
    }

    @Override
    public void postDocCheck(String vin, String auth, String brand, String label) {
        UserDataEntity user = PreferencesUtil.getUserData();
        String hashid = user == null ? "" : user.hashid;
        // The document check also sends an empty uid when no user is stored.
        String uid = user == null ? "" : user.uid;
        RemoteDataSource.getInstance().postDocCheck(hashid, uid, vin, auth, brand, label)
                .subscribe(new BaseObserver< DataEntity< DocumentEntity > >() {
                    @Override
                    public void onNext(DataEntity< DocumentEntity > entity) {
                        if (mViewRef.get() == null) return;
                        // A non-1 code leaves durationTv unchanged.
                        if (entity.code == 1) {
                            mViewRef.get().onDocument(entity.data);
                        }
                    }
                });
    }

    @Override
    public void start() {

    }

}
