/*
 * Runs the parts query screen. On construction it reads stored user data, builds one fixed default
 * history entry, and at once loads supported brands and query history. Each request goes through
 * the repository or the remote data source with a BaseObserver. Its callbacks update the view only
 * while the weak reference still holds it. When stored user info is missing or ismember is not 1,
 * the user sees only the default history entry and can query only that entry's part number. Any
 * other part number opens the pay dialog, and no request is sent.
 */
package com.bellabex.autopartsmaster.query.parts.query;

import android.util.Log;

import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.BrandQueryInfoEntity;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.PartBrandEntity;
import com.bellabex.autopartsmaster.data.entity.PartListEntity;
import com.bellabex.autopartsmaster.data.entity.PartsQueryHistoryEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.entity.UserInfoEntity;
import com.bellabex.autopartsmaster.data.source.AutoPartsRepository;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PartsQueryPresenter implements PartsQueryContract.Presenter {

    private static final String TAG = PartsQueryPresenter.class.getSimpleName();
    /**
     * A weak reference lets a pending network callback run after the view is gone without keeping
     * the view alive. Every callback therefore checks get() before touching it.
     */
    private WeakReference<PartsQueryContract.View> mView;
    /**
     * Both ids are assigned only in the constructor, so user data saved later is not seen by this
     * presenter.
     */
    private String mHashid;
    private String mUid;

    /**
     * This entry is the whole history shown to non-members, and its part number is the only one
     * they may query.
     */
    private PartsQueryHistoryEntity mPartsQueryHistoryEntity;

    PartsQueryPresenter(PartsQueryContract.View view) {
        mView = new WeakReference<>(view);
        // The view receives this presenter before start() sends the first requests.
        view.setPresenter(this);

        UserDataEntity userData = PreferencesUtil.getUserData();
        mHashid = userData == null ? "" : userData.hashid;
        // guest uid used when no user is logged in
        mUid = userData == null ? "YOUR_GUEST_UID" : userData.uid;

        mPartsQueryHistoryEntity = new PartsQueryHistoryEntity();
        mPartsQueryHistoryEntity.setBrandname("奥迪");
        mPartsQueryHistoryEntity.setPart("4L0941029AC");
        // Because start() runs here, creating the presenter fires the brand and history loads at
        // once.
        start();
    }

    @Override
    public void start() {
        loadBrandSupports();
        loadQueryHistory();
    }

    @Override
    public void loadBrandSupports() {
        // No onError override exists here, so a failure gets only BaseObserver's default handling,
        // and the view sees nothing.
        AutoPartsRepository.getInstance().loadBrandSupports(new BaseObserver<BrandQueryInfoEntity>() {
            @Override
            public void onNext(BrandQueryInfoEntity o) {
                if (mView.get() != null) {
                    mView.get().showBrandSupports(o.getData());
                }
            }
        });
    }

    @Override
    public void loadQueryHistory() {
        UserInfoEntity.UserInfo userInfo = PreferencesUtil.getUserInfo();
        // Non-members, including the case where no user info is stored, get a one-element list
        // built locally, and no request is made.
        if (userInfo == null || userInfo.ismember != 1) {
            List<PartsQueryHistoryEntity> list = new ArrayList<>(1);
            list.add(mPartsQueryHistoryEntity);
            if (mView.get() != null) {
                mView.get().showQueryHistory(list);
            }
        } else {
            AutoPartsRepository.getInstance().loadPartQueryHistory(mHashid, mUid, null,
                    new BaseObserver<DataEntity<List<PartsQueryHistoryEntity>>>() {

                        @Override
                        public void onNext(DataEntity<List<PartsQueryHistoryEntity>> o) {
                            if (mView.get() != null) {
                                mView.get().showQueryHistory(o.data);
                            }
                        }
                    });
        }
    }

    @Override
    public void clearHistory() {
        AutoPartsRepository.getInstance().clearQueryPartHistory(mHashid, mUid, "true", "",
                new BaseObserver<DataEntity>() {
                    @Override
                    public void onNext(DataEntity o) {
                        if (mView.get() != null) {
                            // The history list is emptied before the response code is checked.
                            // Code 1 then shows the success prompt; any other code shows the
                            // failure prompt. Only the icon and text differ between the two.
                            mView.get().showQueryHistory(null);
                            String textTips;
                            int iconRes;
                            if (o.code == 1) {
                                textTips = MainApplication.getAppContext().getString(R.string.clear_history_success);
                                iconRes = R.drawable.ic_success;
                                mView.get().showQueryHistory(null);
                            } else {
                                iconRes = R.drawable.ic_fail;
                                textTips = MainApplication.getAppContext().getString(R.string.clear_history_fail);
                            }
                            mView.get().showPrompt(iconRes, textTips, 2);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, so BaseObserver's own error handling happens
                        // before the failure prompt.
                        super.onError(e);
                        if (mView.get() != null) {
                            mView.get().showPrompt(R.drawable.ic_fail,
                                    MainApplication.getAppContext().getString(R.string.clear_history_fail), 2);
                        }
                    }
                });
    }

    @Override
    public void loadPartBrands(String partNumber) {
        UserInfoEntity.UserInfo userInfo = PreferencesUtil.getUserInfo();
        if (userInfo == null || userInfo.ismember != 1) {
            // partNumber must be non-null, because equals is called on it. For example, a
            // non-member entering 4L0941029AC gets a request, while 4l0941029ac opens the pay
            // dialog, since the comparison is case-sensitive.
            if (partNumber.equals(mPartsQueryHistoryEntity.getPart())) {
                AutoPartsRepository.getInstance().loadPartBrands(mHashid, mUid, partNumber, new BaseObserver<PartBrandEntity>
                        () {
                    @Override
                    public void onNext(PartBrandEntity o) {
                        if (mView.get() != null) {
                            mView.get().showPartBrand(o);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView.get() != null) {
                            mView.get().showNetworkError();
                        }
                    }
                });
            } else {
                if (mView.get() != null){
                    mView.get().showPayDialog();
                }
            }
        } else {
            // Members skip the part-number check. The request and both callbacks match the
            // non-member branch.
            AutoPartsRepository.getInstance().loadPartBrands(mHashid, mUid, partNumber, new BaseObserver<PartBrandEntity>
                    () {
                @Override
                public void onNext(PartBrandEntity o) {
                    if (mView.get() != null) {
                        mView.get().showPartBrand(o);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (mView.get() != null) {
                        mView.get().showNetworkError();
                    }
                }
            });
        }
    }

    @Override
    public void checkPartBrand(String partNumber, String brand, String vinCode) {
        UserInfoEntity.UserInfo userInfo = PreferencesUtil.getUserInfo();
        if (userInfo == null || userInfo.ismember != 1) {
            // This is the same non-member gate as in loadPartBrands: only the default entry's
            // exact part number is sent, together with the given brand and VIN.
            if (partNumber.equals(mPartsQueryHistoryEntity.getPart())) {
                AutoPartsRepository.getInstance().checkPartBrand(mHashid, mUid, partNumber, brand, vinCode, new
                        BaseObserver<PartBrandEntity>() {
                    @Override
                    public void onNext(PartBrandEntity o) {
                        if (mView.get() != null) {
                            mView.get().showPartBrand(o);
                        }
                        // The message is logged even when the view is no longer available.
                        Log.d(TAG, "onNext: " + o.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView.get() != null) {
                            mView.get().showNetworkError();
                        }
                    }
                });
            } else {
                if (mView.get() != null){
                    mView.get().showPayDialog();
                }
            }
        } else {
            AutoPartsRepository.getInstance().checkPartBrand(mHashid, mUid, partNumber, brand, vinCode, new
                    BaseObserver<PartBrandEntity>() {
                        @Override
                        public void onNext(PartBrandEntity o) {
                            if (mView.get() != null) {
                                mView.get().showPartBrand(o);
                            }
                            Log.d(TAG, "onNext: " + o.getMsg());
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (mView.get() != null) {
                                mView.get().showNetworkError();
                            }
                        }
                    });
        }

    }

    @Override
    public void loadPartList(String partNumber, String vinCode) {
        // Unlike the other loads, this one calls RemoteDataSource directly and has no membership
        // check.
        RemoteDataSource.getInstance().requestPartList(mHashid, mUid, partNumber, vinCode, new
                BaseObserver<PartListEntity>() {
            @Override
            public void onNext(PartListEntity o) {
                // Any code other than 1 replaces data with an empty list. The view then shows no
                // parts instead of whatever data the failed response carried.
                if (o.code != 1) {
                    o.data = new ArrayList<>();
                }
                if (mView.get() != null) {
                    mView.get().showPartList(o);
                }
                Log.d(TAG, "onNext: " + o.msg);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView.get() != null) {
                    // On failure the view gets only the network error, and showPartList is not
                    // called.
                    mView.get().showNetworkError();
                }
            }
        });
    }
}
