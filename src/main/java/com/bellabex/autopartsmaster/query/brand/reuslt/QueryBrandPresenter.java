/*
 * Presenter that turns the query screen's requests into calls on the shared RemoteDataSource and
 * sends each response back to the view. Every request first reads the stored user data. When no
 * user is stored, it falls back to an empty hash id and a fixed guest uid, so queries also run
 * without a login. Part-list queries use a progress observer built from the view's context, while
 * supplier lists, quote adds and the cart count use plain observers. The view is held only through
 * a weak reference, and each callback checks that it is still present before using it.
 */
package com.bellabex.autopartsmaster.query.brand.reuslt;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.BrandPartEntity;
import com.bellabex.autopartsmaster.data.entity.BrandScreenEntity;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.ListNumEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.data.source.rx.ProgressObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class QueryBrandPresenter implements QueryBrandContract.Presenter {

    /**
     * Weak so that a pending network callback does not keep the view reachable; each use calls
     * get() again, because the referent can be cleared between calls.
     */
    private WeakReference<QueryBrandContract.View> mViewRf;

    /**
     * Handing itself to setPresenter is how the view gets its presenter, so the view's presenter
     * field is already set when this constructor returns.
     */
    QueryBrandPresenter(QueryBrandContract.View view) {
        mViewRf = new WeakReference<>(view);
        view.setPresenter(this);
        start();
    }

    @Override
    public void start() {

    }

    @Override
    public void brandNumberQuery(String searchContent, String supplierMatchcode, int page) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        // The same no-user fallback, an empty hash id with the guest uid, is repeated in every
        // request method below.
        String finalHashId = userData == null ? "" : userData.hashid;
        String finalUid = userData == null ? "YOUR_GUEST_UID" : userData.uid;
        // The progress observer is built from the view's context at the moment of the call, before
        // any response arrives.
        RemoteDataSource.getInstance().brandNumberQuery(finalHashId, finalUid, searchContent, supplierMatchcode, page)
                .subscribe(new ProgressObserver<BrandPartEntity>(mViewRf.get().getContext()) {
                    @Override
                    public void onNext(BrandPartEntity entity) {
                        int resultCode = entity.code;
                        String msg = entity.msg;
                        List<BrandPartEntity.BrandPartBean> dataList = entity.data;
                        if (mViewRf.get() != null) {
                            // Code 1 with rows shows the rows. Code 2 on any page after the first
                            // means paging is exhausted: the view rolls its page back and shows a
                            // success-style prompt. Anything else falls to the last branch, which
                            // still passes the list on and shows the server's message as a
                            // failure. For example, code 2 with page 3 calls onNoMore, while code
                            // 2 with page 1, or code 1 with an empty list, takes the last branch.
                            if (resultCode == 1 && !dataList.isEmpty()) {
                                mViewRf.get().showQueryList(dataList);
                            } else if (resultCode == 2 && page != 1) {
                                mViewRf.get().onNoMore();
                                mViewRf.get().showPrompt(R.drawable.ic_success, "没有更多数据了", 2);
                            } else {
                                mViewRf.get().showQueryList(dataList);
                                mViewRf.get().showPrompt(R.drawable.ic_fail, msg, 2);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's handling runs first; the view then gets a fixed
                        // server-failure prompt with duration 2, whatever the error was.
                        super.onError(e);
                        if (mViewRf.get() != null) {
                            mViewRf.get().showPrompt(R.drawable.ic_fail, "服务器开小差了", 2);
                        }
                    }
                });
    }

    /**
     * Same flow as brandNumberQuery, with the manufacturer match code added to the request; the
     * response is handled by the same three-way rule on code and page.
     */
    @Override
    public void oeNumberQuery(String searchContent,
                              String supplierMatchcode,
                              String manufacturerMatchcode,
                              int page) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String finalHashId = userData == null ? "" : userData.hashid;
        String finalUid = userData == null ? "YOUR_GUEST_UID" : userData.uid;
        RemoteDataSource.getInstance().oeNumberQuery(finalHashId, finalUid, searchContent, supplierMatchcode, manufacturerMatchcode, page)
                .subscribe(new ProgressObserver<BrandPartEntity>(mViewRf.get().getContext()) {
                    @Override
                    public void onNext(BrandPartEntity entity) {
                        int resultCode = entity.code;
                        String msg = entity.msg;
                        List<BrandPartEntity.BrandPartBean> dataList = entity.data;
                        if (mViewRf.get() != null) {
                            if (resultCode == 1 && !dataList.isEmpty()) {
                                mViewRf.get().showQueryList(dataList);
                            } else if (resultCode == 2 && page != 1) {
                                mViewRf.get().onNoMore();
                                mViewRf.get().showPrompt(R.drawable.ic_success, "没有更多数据了", 2);
                            } else {
                                mViewRf.get().showQueryList(dataList);
                                mViewRf.get().showPrompt(R.drawable.ic_fail, msg, 2);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mViewRf.get() != null) {
                            mViewRf.get().showPrompt(R.drawable.ic_fail, "服务器开小差了", 2);
                        }
                    }
                });
    }

    /**
     * Fetches the filter options for a brand search and hands the whole entity to the view
     * unchanged; errors get only the base observer's handling.
     */
    @Override
    public void requestPartSupplier(String searchContent) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String finalHashId = userData == null ? "" : userData.hashid;
        String finalUid = userData == null ? "YOUR_GUEST_UID" : userData.uid;
        RemoteDataSource.getInstance().requestBrandPartSupplier(finalHashId, finalUid, searchContent)
                .subscribe(new BaseObserver<BrandScreenEntity>() {
                    @Override
                    public void onNext(BrandScreenEntity entity) {
                        if (mViewRf.get() != null) {
                            mViewRf.get().onShowScreenList(entity);
                        }
                    }
                });
    }

    /**
     * OE-number counterpart of requestPartSupplier, feeding the same onShowScreenList callback, so
     * the view cannot tell the two sources apart.
     */
    @Override
    public void requestPartOeSupplier(String searchContent) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String finalHashId = userData == null ? "" : userData.hashid;
        String finalUid = userData == null ? "YOUR_GUEST_UID" : userData.uid;
        RemoteDataSource.getInstance().requestPartOeSupplier(finalHashId, finalUid, searchContent)
                .subscribe(new BaseObserver<BrandScreenEntity>() {
                    @Override
                    public void onNext(BrandScreenEntity entity) {
                        if (mViewRf.get() != null) {
                            mViewRf.get().onShowScreenList(entity);
                        }
                    }
                });
    }

    /**
     * Adds one part to the quote list; every value is passed through as a string in the order that
     * postAddQuote takes it.
     */
    @Override
    public void requestAddQuote(String articleNumber,
                                String label,
                                String supplier,
                                String quote_amount,
                                String buy_num,
                                String quote_type,
                                String oe_number,
                                String image,
                                String match_code) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String finalHashId = userData == null ? "" : userData.hashid;
        String finalUid = userData == null ? "YOUR_GUEST_UID" : userData.uid;
        RemoteDataSource.getInstance().postAddQuote(finalHashId, finalUid, articleNumber, label, supplier,
                quote_amount, buy_num, quote_type, oe_number, image, match_code)
                .subscribe(new BaseObserver<DataEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        // A failed request is reported to the view as showQuoteResult(false).
                        super.onError(e);
                        if (mViewRf.get() != null) {
                            mViewRf.get().showQuoteResult(false);
                        }
                    }

                    @Override
                    public void onNext(DataEntity dataEntity) {
                        // Only code 1 reaches the view, so the argument passed is always true; any
                        // other code produces no callback at all.
                        if (dataEntity.code == 1) {
                            if (mViewRf.get() != null) {
                                mViewRf.get().showQuoteResult(dataEntity.code == 1);
                            }
                        }
                    }
                });
    }

    /**
     * Asks the server how many items the quote list holds and passes quotes_num to the view when
     * the code is 1; other codes leave the displayed count as it was.
     */
    @Override
    public void requestListCount() {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String finalHashId = userData == null ? "" : userData.hashid;
        String finalUid = userData == null ? "YOUR_GUEST_UID" : userData.uid;
        RemoteDataSource.getInstance().postListCount(finalHashId, finalUid).subscribe(new BaseObserver<DataEntity<ListNumEntity>>() {
            @Override
            public void onNext(DataEntity<ListNumEntity> entity) {
                if (entity.code == 1) {
                    if (mViewRf.get() != null) {
                        mViewRf.get().showListCount(entity.data.quotes_num);
                    }
                }
            }
        });
    }
}
