/*
 * Connects the VIN search result screen to the data layer. Each request method reads the stored
 * user data and sends the request through the repository or the remote source. When no user is
 * stored it sends an empty hash id with the default uid instead. Replies go back to the view only
 * when their code is 1; other codes show the server's msg or a fixed failure text as a prompt. The
 * view is held through a weak reference, and every callback that touches it first checks it is
 * still there, so a reply that arrives after the view is gone is dropped. The constructor
 * registers the presenter with the view before calling start.
 */
package com.bellabex.autopartsmaster.query.vin.search.result;

import android.text.TextUtils;
import android.util.Log;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.PartsEntity;
import com.bellabex.autopartsmaster.data.entity.SubImgEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.entity.VinSearchPartsEntity;
import com.bellabex.autopartsmaster.data.source.AutoPartsRepository;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.data.source.rx.ProgressObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import java.lang.ref.WeakReference;

public class SearchResultPresenter implements SearchResultContract.Presenter {
    private final static String TAG = "SearchPresenter";

    // uid used when no user is logged in
    private static final String DEFAULT_UID = "5232e6c0e7618e47e39db82a0eaead9a";

    /**
     * Weak so the presenter does not keep the view alive; get() returns null once the view is
     * collected, which is why each callback tests it before use.
     */
    private WeakReference<SearchResultContract.View> mView;

    /**
     * Package-private; the view receives its presenter through setPresenter before start runs, so
     * it can call back into it from construction on.
     */
    SearchResultPresenter(SearchResultContract.View view) {
        mView = new WeakReference<>(view);
        view.setPresenter(this);
        start();
    }

    /**
     * Builds its ProgressObserver from the view's context at call time, so the view must be alive
     * when this is invoked. On code 1 the entity goes to updateSearchParts. On any other code, or
     * on error, a failure prompt is shown and updateSearchParts receives null, so the view has to
     * accept null as "no results".
     */
    @Override
    public void searchParts(String keyword, String year, String month, String vin, String code) {
        UserDataEntity userInfo = PreferencesUtil.getUserData();
        String hashId = "";
        // A stored user supplies both hash id and uid; otherwise the hash id stays empty and the
        // default uid is sent.
        String uid = DEFAULT_UID;
        if (userInfo != null) {
            hashId = userInfo.hashid;
            uid = userInfo.uid;
        }
        AutoPartsRepository.getInstance().searchParts(hashId, uid, keyword, year, month, vin, code,
                new ProgressObserver<VinSearchPartsEntity>(mView.get().getContext()) {
                    @Override
                    public void onNext(VinSearchPartsEntity entity) {
                        super.onNext(entity);
                        Log.i(TAG, "onSucceeded: " + entity.code + " " + entity.msg);
                        if (mView.get() != null) {
                            if (entity.code == 1) {
                                mView.get().updateSearchParts(entity);
                            } else {
                                // Shows the server's own msg, then clears the result with null so
                                // stale parts are not left on screen.
                                mView.get().showPrompt(R.drawable.ic_fail, entity.msg, 2);
                                mView.get().updateSearchParts(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e(TAG, "onError: ");
                        if (mView.get() != null) {
                            mView.get().showPrompt(R.drawable.ic_fail, "搜索失败了，请重试", 2);
                            mView.get().updateSearchParts(null);
                        }
                    }
                });
    }

    /**
     * Same reply handling as searchParts, but subscribes directly to the observable from the
     * remote source instead of handing the observer to the repository, and sends no code value.
     */
    @Override
    public void searchModelParts(String keyword, String year, String month, String vin) {
        UserDataEntity userInfo = PreferencesUtil.getUserData();
        String hashId = "";
        String uid = DEFAULT_UID;
        if (userInfo != null) {
            hashId = userInfo.hashid;
            uid = userInfo.uid;
        }
        RemoteDataSource.getInstance().searchModelParts(hashId, uid, keyword, year, month, vin)
                .subscribe(new ProgressObserver<VinSearchPartsEntity>(mView.get().getContext()) {
                    @Override
                    public void onNext(VinSearchPartsEntity entity) {
                        super.onNext(entity);
                        Log.i(TAG, "onSucceeded: " + entity.code + " " + entity.msg);
                        if (mView.get() != null) {
                            if (entity.code == 1) {
                                mView.get().updateSearchParts(entity);
                            } else {
                                mView.get().showPrompt(R.drawable.ic_fail, entity.msg, 2);
                                mView.get().updateSearchParts(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e(TAG, "onError: ");
                        if (mView.get() != null) {
                            mView.get().showPrompt(R.drawable.ic_fail, "搜索失败了，请重试", 2);
                            mView.get().updateSearchParts(null);
                        }
                    }
                });
    }

    /**
     * Sends a request only when keyword is empty. It loads car parts for brand and flag, and code
     * is not sent. A code-1 reply goes to onShowParts; any other code shows the server msg. Errors
     * reach only the base observer, so the view gets no prompt on failure.
     */
    @Override
    public void loadParts(String keyword, String brand, String code, String flag) {
        UserDataEntity userInfo = PreferencesUtil.getUserData();
        String hashId = "";
        String uid = DEFAULT_UID;
        if (userInfo != null) {
            hashId = userInfo.hashid;
            uid = userInfo.uid;
        }
        if(TextUtils.isEmpty(keyword)){
            AutoPartsRepository.getInstance().loadCarParts(hashId, uid, brand, flag, new ProgressObserver<PartsEntity>(mView.get().getContext()) {
                @Override
                public void onNext(PartsEntity entity) {
                    super.onNext(entity);
                    if (mView.get() != null) {
                        if (entity.code == 1) {
                            mView.get().onShowParts(entity);
                        } else {
                            String msg = entity.msg;
                            mView.get().showPrompt(R.drawable.ic_fail, msg, 2);
                        }
                    }

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        }

    }


    /**
     * Uses a BaseObserver rather than a ProgressObserver, so it needs no context from the view.
     * Only a code-1 reply reaches onImgAnchor; any other reply leaves the view unchanged.
     */
    @Override
    public void loadPartAnchor(String carId, String code) {
        UserDataEntity userInfo = PreferencesUtil.getUserData();
        String hashId = "";
        String uid = DEFAULT_UID;
        if (userInfo != null) {
            hashId = userInfo.hashid;
            uid = userInfo.uid;
        }
        AutoPartsRepository.getInstance().loadSubImg(hashId, uid, carId,code, new BaseObserver<SubImgEntity>() {
            @Override
            public void onNext(SubImgEntity entity) {
                if (mView.get() != null) {
                    if (entity.getCode() == 1) {
                        mView.get().onImgAnchor(entity);
                    } else {
                        String msg = entity.getMsg();
                    }
                }
            }
        });
    }

    /**
     * Posts the quote with the given part and vehicle fields and reports a single boolean through
     * showQuoteResult.
     */
    @Override
    public void requestAddQuote(String imgUrl, String oem, String name, String qty, String remark, String price, String brand, String series, String model) {
        UserDataEntity userInfo = PreferencesUtil.getUserData();
        String hashId = "";
        String uid = DEFAULT_UID;
        if (userInfo != null) {
            hashId = userInfo.hashid;
            uid = userInfo.uid;
        }
        RemoteDataSource.getInstance().postAddQuote(hashId, uid, imgUrl, oem, name, qty, remark, price, brand, series, model)
                .subscribe(new BaseObserver<DataEntity>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView.get() != null) {
                            // A failed request reports false, as does a reply whose code is not 1.
                            mView.get().showQuoteResult(false);
                        }
                    }

                    @Override
                    public void onNext(DataEntity entity) {
                        if (mView.get() != null) {
                            // True only for code 1, so any other server code reads as a failed
                            // quote.
                            mView.get().showQuoteResult(entity.code == 1);
                        }
                    }
                });
    }

    /**
     * Called once from the constructor and has nothing to do.
     */
    @Override
    public void start() {

    }
}
