/*
 * Drives a stepwise vehicle-model lookup: brands first, then successive condition levels, then a
 * car's base info and an authorization check. Every request resolves hashid and uid from stored
 * user data, then hands a ProgressObserver built from the view's Context to the
 * AutoPartsRepository singleton. Results arrive through that observer's onNext or onError. They
 * reach the weakly held view only while it is still reachable. Condition results are tagged with a
 * level index for updateCondition. Car-info and auth-check results are routed to success,
 * no-authority or failure callbacks.
 */
package com.bellabex.autopartsmaster.query.model;

import android.util.Log;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.CarInfoDataEntity;
import com.bellabex.autopartsmaster.data.entity.CarsBrandEntity;
import com.bellabex.autopartsmaster.data.entity.CheckAuthEntity;
import com.bellabex.autopartsmaster.data.entity.DataListEntity;
import com.bellabex.autopartsmaster.data.entity.ModelQueryEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.entity.UserInfoEntity;
import com.bellabex.autopartsmaster.data.source.AutoPartsRepository;
import com.bellabex.autopartsmaster.data.source.rx.ProgressObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ModelQueryPresenter implements ModelQueryContract.Presenter {
    private static final String TAG = "ModelQueryPresenter";
    /**
     * Held weakly so a pending network callback does not keep a destroyed view alive. Every
     * callback re-reads it with get() and skips the update when that returns null.
     */
    private WeakReference<ModelQueryContract.View> mViewRef;

    /**
     * Registers itself through setPresenter during construction, so the view can call the load
     * methods as soon as this returns. start() is empty, so construction triggers no loading.
     */
    ModelQueryPresenter(ModelQueryContract.View view) {
        mViewRef = new WeakReference<>(view);
        view.setPresenter(this);

        start();
    }

    @Override
    public void start() {
    }

    /**
     * Fetches the brand list; the result is handed to updateCarBrands as the full list carried in
     * data.
     */
    @Override
    public void loadCarsBrand() {
        UserDataEntity userDataEntity = PreferencesUtil.getUserData();
        String hashid, uid;
        // The same credential resolution opens every request in this class. Without stored user
        // data, hashid is empty and uid is a fixed string; otherwise both come from the stored
        // entity.
        if (userDataEntity == null) {
            hashid = "";
            uid = "5232e6c0e7618e47e39db82a0eaead9a";
        } else {
            hashid = userDataEntity.hashid;
            uid = userDataEntity.uid;
        }

        AutoPartsRepository.getInstance()
                .loadCarBrands(hashid, uid)
                .subscribe(new ProgressObserver<DataListEntity<CarsBrandEntity>>(mViewRef.get().getContext()) {
                    @Override
                    public void onNext(DataListEntity<CarsBrandEntity> carsBrand) {
                        super.onNext(carsBrand);
                        Log.i(TAG, "onSucceeded: loadCarsBrand " + carsBrand.code + " " + carsBrand.msg);
                        // Only code 1 counts as success. Any other code is just logged with its
                        // msg, and the view keeps whatever it showed before.
                        if (mViewRef.get() != null && carsBrand.code == 1) {
                            mViewRef.get().updateCarBrands(carsBrand.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e(TAG, "onError: ");
                    }
                });
    }

    /**
     * Loads the first condition level from up to four earlier selections. A code-1 response is
     * delivered to the view as level 0.
     */
    @Override
    public void loadSecondCondition(String brandCode, String seriesCode, String borderCode, String yearCode) {
        UserDataEntity userDataEntity = PreferencesUtil.getUserData();
        String hashid, uid;
        if (userDataEntity == null) {
            hashid = "";
            uid = "5232e6c0e7618e47e39db82a0eaead9a";
        } else {
            hashid = userDataEntity.hashid;
            uid = userDataEntity.uid;
        }

        AutoPartsRepository.getInstance()
                .loadSecondCondition(hashid, uid, brandCode, seriesCode, borderCode, yearCode, new ProgressObserver<ModelQueryEntity>(mViewRef.get().getContext()) {
                    @Override
                    public void onNext(ModelQueryEntity conditionEntityDataEntity) {
                        super.onNext(conditionEntityDataEntity);
                        Log.i(TAG, "onSucceeded: loadSecondCondition " + conditionEntityDataEntity.code + " " + conditionEntityDataEntity.msg);
                        if (mViewRef.get() != null && conditionEntityDataEntity.code == 1) {
                            mViewRef.get().updateCondition(0, conditionEntityDataEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e(TAG, "onError: loadSecondCondition");
                    }
                });
    }

    /**
     * Unlike the other loaders, the level reported here depends on the caller: it is type + 1. For
     * example, type 0 yields level 1, and type 1 yields level 2, the same level loadForthCondition
     * reports.
     */
    @Override
    public void loadThirdCondition(int type, String seriesCode, String borderCode) {
        UserDataEntity userDataEntity = PreferencesUtil.getUserData();
        String hashid, uid;
        if (userDataEntity == null) {
            hashid = "";
            uid = "5232e6c0e7618e47e39db82a0eaead9a";
        } else {
            hashid = userDataEntity.hashid;
            uid = userDataEntity.uid;
        }

        AutoPartsRepository.getInstance()
                .loadThirdCondition(hashid, uid, seriesCode, borderCode, new ProgressObserver<ModelQueryEntity>(mViewRef.get().getContext()) {
                    @Override
                    public void onNext(ModelQueryEntity conditionEntityDataEntity) {
                        super.onNext(conditionEntityDataEntity);
                        Log.i(TAG, "onSucceeded: loadThirdCondition " + conditionEntityDataEntity.code + " " + conditionEntityDataEntity.msg);
                        if (mViewRef.get() != null && conditionEntityDataEntity.code == 1) {
                            mViewRef.get().updateCondition(type + 1, conditionEntityDataEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e(TAG, "onError: loadThirdCondition");
                    }
                });
    }

    /**
     * Always reports its result as level 2, whatever selection preceded it.
     */
    @Override
    public void loadForthCondition(String borderCode, String yearCode) {
        UserDataEntity userDataEntity = PreferencesUtil.getUserData();
        String hashid, uid;
        if (userDataEntity == null) {
            hashid = "";
            uid = "5232e6c0e7618e47e39db82a0eaead9a";
        } else {
            hashid = userDataEntity.hashid;
            uid = userDataEntity.uid;
        }

        AutoPartsRepository.getInstance()
                .loadForthCondition(hashid, uid, borderCode, yearCode, new ProgressObserver<ModelQueryEntity>(mViewRef.get().getContext()) {
                    @Override
                    public void onNext(ModelQueryEntity conditionEntityDataEntity) {
                        super.onNext(conditionEntityDataEntity);
                        Log.i(TAG, "onSucceeded: loadForthCondition " + conditionEntityDataEntity.code + " " + conditionEntityDataEntity.msg);
                        if (mViewRef.get() != null && conditionEntityDataEntity.code == 1) {
                            mViewRef.get().updateCondition(2, conditionEntityDataEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e(TAG, "onError: loadForthCondition");
                    }
                });
    }

    /**
     * Reports level 3. Most loaders report an index one below their ordinal name, and
     * loadThirdCondition matches that only when called with type 1.
     */
    @Override
    public void loadFifthCondition(String yearCode, String boxCode) {
        UserDataEntity userDataEntity = PreferencesUtil.getUserData();
        String hashid, uid;
        if (userDataEntity == null) {
            hashid = "";
            uid = "5232e6c0e7618e47e39db82a0eaead9a";
        } else {
            hashid = userDataEntity.hashid;
            uid = userDataEntity.uid;
        }

        AutoPartsRepository.getInstance()
                .loadFifthCondition(hashid, uid, yearCode, boxCode, new ProgressObserver<ModelQueryEntity>(mViewRef.get().getContext()) {
                    @Override
                    public void onNext(ModelQueryEntity conditionEntityDataEntity) {
                        super.onNext(conditionEntityDataEntity);
                        Log.i(TAG, "onSucceeded: loadFifthCondition " + conditionEntityDataEntity.code + " " + conditionEntityDataEntity.msg);
                        if (mViewRef.get() != null && conditionEntityDataEntity.code == 1) {
                            mViewRef.get().updateCondition(3, conditionEntityDataEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e(TAG, "onError: loadFifthCondition");
                    }
                });
    }

    /**
     * Reports level 4. Only the code-1 branch touches the view, so a failed response leaves the
     * current lists unchanged.
     */
    @Override
    public void loadSixthCondition(String modelCode, String aCode) {
        UserDataEntity userDataEntity = PreferencesUtil.getUserData();
        String hashid, uid;
        if (userDataEntity == null) {
            hashid = "";
            uid = "5232e6c0e7618e47e39db82a0eaead9a";
        } else {
            hashid = userDataEntity.hashid;
            uid = userDataEntity.uid;
        }
        AutoPartsRepository.getInstance().loadSixthCondition(hashid, uid, modelCode, aCode, new ProgressObserver<ModelQueryEntity>(mViewRef.get().getContext()) {
            @Override
            public void onNext(ModelQueryEntity conditionEntityDataEntity) {
                super.onNext(conditionEntityDataEntity);
                Log.i(TAG, "onSucceeded: loadSixthCondition " + conditionEntityDataEntity.code + " " + conditionEntityDataEntity.msg);
                if (mViewRef.get() != null && conditionEntityDataEntity.code == 1) {
                    mViewRef.get().updateCondition(4, conditionEntityDataEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.e(TAG, "onError: loadSixthCondition");
            }
        });
    }

    /**
     * Reports level 5, with the same code-1 rule as the earlier levels.
     */
    @Override
    public void loadSeventhCondition(String modelCode, String aCode) {
        UserDataEntity userDataEntity = PreferencesUtil.getUserData();
        String hashid, uid;
        if (userDataEntity == null) {
            hashid = "";
            uid = "5232e6c0e7618e47e39db82a0eaead9a";
        } else {
            hashid = userDataEntity.hashid;
            uid = userDataEntity.uid;
        }
        AutoPartsRepository.getInstance().loadSeventhCondition(hashid, uid, modelCode, aCode, new ProgressObserver<ModelQueryEntity>(mViewRef.get().getContext()) {
            @Override
            public void onNext(ModelQueryEntity conditionEntityDataEntity) {
                super.onNext(conditionEntityDataEntity);
                Log.i(TAG, "onSucceeded: loadSeventhCondition " + conditionEntityDataEntity.code + " " + conditionEntityDataEntity.msg);
                if (mViewRef.get() != null && conditionEntityDataEntity.code == 1) {
                    mViewRef.get().updateCondition(5, conditionEntityDataEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.e(TAG, "onError: loadSeventhCondition");
            }
        });
    }

    /**
     * Goes through the generic loadCondition call rather than a dedicated repository method. The
     * request is selected by the fixed brandCode below, and the result is reported as level 6.
     */
    @Override
    public void loadEightCondition(String modelCode, String phCode) {
        UserDataEntity userDataEntity = PreferencesUtil.getUserData();
        String hashid, uid;
        // Fixed selector passed as the first loadCondition argument. loadNineCondition makes the
        // same call with a different value.
        String brandCode = "litfi";
        if (userDataEntity == null) {
            hashid = "";
            uid = "5232e6c0e7618e47e39db82a0eaead9a";
        } else {
            hashid = userDataEntity.hashid;
            uid = userDataEntity.uid;
        }
        AutoPartsRepository.getInstance().loadCondition(brandCode, hashid, uid, modelCode, phCode, new ProgressObserver<ModelQueryEntity>(mViewRef.get().getContext()) {
            @Override
            public void onNext(ModelQueryEntity conditionEntityDataEntity) {
                super.onNext(conditionEntityDataEntity);
                Log.i(TAG, "onSucceeded: loadSeventhCondition " + conditionEntityDataEntity.code + " " +
                        conditionEntityDataEntity.msg);
                if (mViewRef.get() != null && conditionEntityDataEntity.code == 1) {
                    mViewRef.get().updateCondition(6, conditionEntityDataEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.e(TAG, "onError: loadSeventhCondition");
            }
        });
    }

    /**
     * Identical to loadEightCondition except for the selector value and the reported level, 7.
     */
    @Override
    public void loadNineCondition(String modelCode, String phCode) {
        UserDataEntity userDataEntity = PreferencesUtil.getUserData();
        String hashid, uid;
        String brandCode = "litsx";
        if (userDataEntity == null) {
            hashid = "";
            uid = "5232e6c0e7618e47e39db82a0eaead9a";
        } else {
            hashid = userDataEntity.hashid;
            uid = userDataEntity.uid;
        }
        AutoPartsRepository.getInstance().loadCondition(brandCode, hashid, uid, modelCode, phCode, new ProgressObserver<ModelQueryEntity>(mViewRef.get().getContext()) {
            @Override
            public void onNext(ModelQueryEntity conditionEntityDataEntity) {
                super.onNext(conditionEntityDataEntity);
                Log.i(TAG, "onSucceeded: loadSeventhCondition " + conditionEntityDataEntity.code + " " +
                        conditionEntityDataEntity.msg);
                if (mViewRef.get() != null && conditionEntityDataEntity.code == 1) {
                    mViewRef.get().updateCondition(7, conditionEntityDataEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.e(TAG, "onError: loadSeventhCondition");
            }
        });
    }

    /**
     * Fetches base info for a car and turns it into exactly one view outcome. That is
     * onCarSearchSuccess with type 1 or 3, onNoAuthority, or onSearchFail; nothing is reported if
     * the view is gone.
     */
    @Override
    public void loadCarBaseInfo(String brandId, String authId) {
        UserDataEntity userDataEntity = PreferencesUtil.getUserData();
        String hashid, uid;
        if (userDataEntity == null) {
            hashid = "";
            uid = "5232e6c0e7618e47e39db82a0eaead9a";
        } else {
            hashid = userDataEntity.hashid;
            uid = userDataEntity.uid;
        }

        AutoPartsRepository.getInstance()
                .loadCarInfo(hashid, uid, brandId, authId, new ProgressObserver<CarInfoDataEntity>(mViewRef.get().getContext()) {
                    @Override
                    public void onNext(CarInfoDataEntity caInfoEntityDataEntity) {
                        String msg = caInfoEntityDataEntity.msg;
                        Log.i(TAG, "onSucceeded: loadCarInfo " + caInfoEntityDataEntity.code + " " + msg);
                        if (mViewRef.get() != null) {
                            if (caInfoEntityDataEntity.code == 1) {
                                List<String> show_title = caInfoEntityDataEntity.show_title;
                                // A missing show_title is treated as an empty list. That falls
                                // through to onNoAuthority in every branch below.
                                if (show_title == null) {
                                    show_title = new ArrayList<>();
                                }
                                // The preferred query type decides whether "maintance" or "brand" is tried first
                                UserInfoEntity.UserInfo userInfo = PreferencesUtil.getUserInfo();
                                // Users whose group_id is "3" default to maintenance first. A
                                // stored preference of 0 or 3 tries "maintance" before "brand",
                                // and any other value reverses the order. Example: group "3",
                                // preference 1, show_title ["maintance"]: brand is checked first,
                                // is absent, and the result is still type 3.
                                if (userInfo != null && "3".equals(userInfo.group_id)) {
                                    if (PreferencesUtil.getMaintainQuery() == 0 || PreferencesUtil.getMaintainQuery() == 3) {
                                        if (show_title.contains("maintance")) {
                                            // In every branch "maintance" maps to type 3 and
                                            // "brand" to type 1. Only the order in which they are
                                            // tried changes.
                                            mViewRef.get().onCarSearchSuccess(brandId, authId, 3);
                                        } else if (show_title.contains("brand")) {
                                            mViewRef.get().onCarSearchSuccess(brandId, authId, 1);
                                        } else {
                                            mViewRef.get().onNoAuthority(brandId, authId);
                                        }
                                    } else {
                                        if (show_title.contains("brand")) {
                                            mViewRef.get().onCarSearchSuccess(brandId, authId, 1);
                                        } else if (show_title.contains("maintance")) {
                                            mViewRef.get().onCarSearchSuccess(brandId, authId, 3);
                                        } else {
                                            mViewRef.get().onNoAuthority(brandId, authId);
                                        }
                                    }
                                } else {
                                    // Other users, including those with no stored user info,
                                    // default to brand first. A preference of 0 or 1 tries "brand"
                                    // before "maintance", and any other value tries "maintance"
                                    // first. Example: preference 3 with show_title
                                    // ["brand","maintance"] yields type 3.
                                    if (PreferencesUtil.getMaintainQuery() == 0 || PreferencesUtil.getMaintainQuery() == 1) {
                                        if (show_title.contains("brand")) {
                                            mViewRef.get().onCarSearchSuccess(brandId, authId, 1);
                                        } else if (show_title.contains("maintance")) {
                                            mViewRef.get().onCarSearchSuccess(brandId, authId, 3);
                                        } else {
                                            mViewRef.get().onNoAuthority(brandId, authId);
                                        }
                                    } else {
                                        if (show_title.contains("maintance")) {
                                            mViewRef.get().onCarSearchSuccess(brandId, authId, 3);
                                        } else if (show_title.contains("brand")) {
                                            mViewRef.get().onCarSearchSuccess(brandId, authId, 1);
                                        } else {
                                            mViewRef.get().onNoAuthority(brandId, authId);
                                        }
                                    }
                                }

                            } else if (caInfoEntityDataEntity.code == -999) {
                                // A code of -999 is read as missing authorization rather than a
                                // failure, so no fail image is shown.
                                mViewRef.get().onNoAuthority(brandId, authId);
                            } else {
                                // Any other non-1 code shows the fail image together with the msg
                                // text the server returned.
                                mViewRef.get().onSearchFail(brandId, authId, R.drawable.img_fail, msg);
                            }
                        }
                    }

                    // An error from the request shows the fail image with a fixed local message,
                    // since there is no server msg to display.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e(TAG, "onError: ");
                        if (mViewRef.get() != null)
                            mViewRef.get().onSearchFail(brandId, authId, R.drawable.img_fail, "服务器开小差了");
                    }
                });
    }

    /**
     * Checks authorization for a brand and persists has_special and has_vin as 1 or 0. It reports
     * authority when either flag is set, otherwise no authority.
     */
    @Override
    public void getAuthCheck(String brandId, String type, String authId) {
        UserDataEntity userDataEntity = PreferencesUtil.getUserData();
        String hashid, uid;
        if (userDataEntity == null) {
            hashid = "";
            uid = "5232e6c0e7618e47e39db82a0eaead9a";
        } else {
            hashid = userDataEntity.hashid;
            uid = userDataEntity.uid;
        }

        AutoPartsRepository.getInstance()
                .getAuthCheck(hashid, uid, brandId, type, authId, new ProgressObserver<CheckAuthEntity>(mViewRef.get().getContext()) {
                    @Override
                    public void onNext(CheckAuthEntity checkAuthEntity) {
                        if (mViewRef.get() != null) {

                            if (checkAuthEntity.code == 1) {
                                // Both flags are written before the view is notified, so
                                // preferences already reflect this result when onAuthority or
                                // onNoAuthority runs.
                                if (checkAuthEntity.data.has_special) {
                                    PreferencesUtil.saveInt("has_special", 1);
                                } else {
                                    PreferencesUtil.saveInt("has_special", 0);
                                }

                                if (checkAuthEntity.data.has_vin) {
                                    PreferencesUtil.saveInt("has_vin", 1);
                                } else {
                                    PreferencesUtil.saveInt("has_vin", 0);
                                }

                                // Example: has_special false and has_vin true stores 0 and 1, and
                                // still reports authority.
                                if (checkAuthEntity.data.has_special || checkAuthEntity.data.has_vin) {
                                    mViewRef.get().onAuthority();
                                } else {
                                    // Both no-authority paths here pass an empty authCode rather
                                    // than the authId argument.
                                    mViewRef.get().onNoAuthority(brandId, "");
                                }
                            } else {
                                // A non-1 code leaves both stored flags as they were and reports
                                // no authority.
                                mViewRef.get().onNoAuthority(brandId, "");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e(TAG, "onError: ");
                        // Errors report failure with an empty authCode and the same fixed message
                        // used by loadCarBaseInfo.
                        if (mViewRef.get() != null)
                            mViewRef.get().onSearchFail(brandId, "", R.drawable.img_fail, "服务器开小差了");
                    }
                });
    }

}
