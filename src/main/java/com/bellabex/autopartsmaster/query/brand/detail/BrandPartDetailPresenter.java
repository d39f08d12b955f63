package com.bellabex.autopartsmaster.query.brand.detail;

import android.content.Context;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.BrandPartDetailEntity;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.ListNumEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.data.source.rx.ProgressObserver;
import com.bellabex.autopartsmaster.query.brand.detail.adapter.BrandPartDetailAdapter;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import java.lang.ref.WeakReference;

/**
 * Presenter of the brand part detail screen. It holds the view only weakly, so a pending request
 * does not keep a closed screen alive, and rechecks it in every callback.
 */
public class BrandPartDetailPresenter implements BrandPartDetailContract.Presenter {

    /**
     * Code the server answers when the user's membership does not cover brand part details.
     */
    private static final int CODE_NO_AUTHORITY = -999;
    private static final String GUEST_UID = "5232e6c0e7618e47e39db82a0eaead9a";

    private final WeakReference<BrandPartDetailContract.View> mViewRef;

    /**
     * Registers itself on the view, so the caller need not keep the instance.
     */
    BrandPartDetailPresenter(BrandPartDetailContract.View view) {
        mViewRef = new WeakReference<>(view);
        view.setPresenter(this);
        start();
    }

    @Override
    public void start() {

    }

    private static String hashId() {
        UserDataEntity userData = PreferencesUtil.getUserData();
        return userData == null ? "" : userData.hashid;
    }

    private static String uid() {
        UserDataEntity userData = PreferencesUtil.getUserData();
        return userData == null ? GUEST_UID : userData.uid;
    }

    @Override
    public void requestBrandPartDetails(String article_number, String supplierMatchcode) {
        BrandPartDetailContract.View view = mViewRef.get();
        if (view == null) {
            return;
        }
        RemoteDataSource.getInstance().requestBrandPartDetails(hashId(), uid(), article_number, supplierMatchcode)
                .subscribe(new ProgressObserver<BrandPartDetailEntity>(view.getContext()) {
                    @Override
                    public void onNext(BrandPartDetailEntity entity) {
                        BrandPartDetailContract.View v = mViewRef.get();
                        if (v == null) {
                            return;
                        }
                        // Code 1 with base info shows the detail; the tabs come first so the
                        // list's scroll callbacks find them.
                        if (entity.code == 1 && entity.baseinfodata != null && entity.baseinfodata.general != null) {
                            Context context = v.getContext();
                            v.onShowTitle(BrandPartDetailAdapter.getSectionTitles(context, entity));
                            v.onShowDetails(entity);
                        } else if (entity.code == CODE_NO_AUTHORITY) {
                            v.onNoAuthority();
                        } else {
                            v.showFailed(entity.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BrandPartDetailContract.View v = mViewRef.get();
                        if (v != null) {
                            v.showFailed(v.getContext().getString(R.string.brand_part_detail_server_error));
                        }
                    }
                });
    }

    @Override
    public void requestBrandPartDetailSpriority(String data) {
        // Only reports the click to the server's ranking; nothing comes back to the view.
        RemoteDataSource.getInstance().requestBrandPartDetailSpriority(hashId(), uid(), data);
    }

    @Override
    public void requestAddQuote(String part_number, String part_label, String manufacture, String quantity,
                                String price, String symbol, String remark, String member, String isfrom) {
        RemoteDataSource.getInstance().postAddQuote(hashId(), uid(), part_number, part_label, manufacture,
                quantity, price, symbol, remark, member, isfrom)
                .subscribe(new BaseObserver<DataEntity>() {
                    @Override
                    public void onNext(DataEntity dataEntity) {
                        BrandPartDetailContract.View v = mViewRef.get();
                        if (v != null) {
                            v.showQuoteResult(dataEntity.code == 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BrandPartDetailContract.View v = mViewRef.get();
                        if (v != null) {
                            v.showQuoteResult(false);
                        }
                    }
                });
    }

    @Override
    public void requestListCount() {
        RemoteDataSource.getInstance().postListCount(hashId(), uid())
                .subscribe(new BaseObserver<DataEntity<ListNumEntity>>() {
                    @Override
                    public void onNext(DataEntity<ListNumEntity> entity) {
                        // Any other code keeps the badge at its previous value.
                        BrandPartDetailContract.View v = mViewRef.get();
                        if (entity.code == 1 && entity.data != null && v != null) {
                            v.showListCount(entity.data.quotes_num);
                        }
                    }
                });
    }
}
