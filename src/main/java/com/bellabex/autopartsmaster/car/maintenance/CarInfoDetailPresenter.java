/*
 * Presenter that runs the vehicle lookups for the detail screen and turns each server reply into
 * one view callback. Both loads read the user's hashid and uid from preferences and call
 * AutoPartsRepository, using a ProgressObserver tied to the view's context. The VIN load parses
 * raw JSON by hand, while the car load receives a parsed entity. Each load branches on the reply's
 * code and on whether the returned show_title list contains "maintance".
 */
package com.bellabex.autopartsmaster.car.maintenance;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.CarInfoDataEntity;
import com.bellabex.autopartsmaster.data.entity.SearchVinsEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.entity.VinCornetSelectEntity;
import com.bellabex.autopartsmaster.data.entity.VinQuerySelectModelEntity;
import com.bellabex.autopartsmaster.data.source.AutoPartsRepository;
import com.bellabex.autopartsmaster.data.source.rx.ProgressObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CarInfoDetailPresenter implements CarInfoDetailContract.Presenter {
    private static final String TAG = "CarInfoDetailPresenter";
    /**
     * Held weakly so a pending request does not keep a closed screen alive; every callback checks
     * get() before using the view.
     */
    private WeakReference<CarInfoDetailContract.View> mView;

    /**
     * Registers itself on the view during construction, so creating the presenter is enough to
     * wire both sides.
     */
    public CarInfoDetailPresenter(CarInfoDetailContract.View view) {
        this.mView = new WeakReference<>(view);
        view.setPresenter(this);
        start();
    }

    @Override
    public void start() {

    }

    @Override
    public void loadVinBaseInfo(String auth, String vin, String brand, String extversion) {
        Log.i(TAG, "loadVinBaseInfo: " + vin);
        UserDataEntity userData = PreferencesUtil.getUserData();
        // With no stored user data, hashid is sent as an empty string.
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "DEFAULT_UID_PLACEHOLDER" : userData.uid;
        AutoPartsRepository.getInstance().searchVins(hashid, uid, vin, brand, extversion, "")
                .subscribe(new ProgressObserver<String>(mView.get().getContext()) {
            @Override
            public void onNext(String response) {
                super.onNext(response);
                if (mView.get() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // A missing code reads as -1, which falls through to the failure branch
                        // and shows msg.
                        int code = jsonObject.optInt("code", -1);
                        String msg = jsonObject.optString("msg");
                        String data = jsonObject.optString("data");
                        String title = jsonObject.optString("show_title");
                        String feedcontent = jsonObject.optString("feedcontent");
                        Gson gson = new Gson();
                        // Code 1 counts as full success only if show_title contains "maintance";
                        // otherwise the data is withheld and the no-authority path runs.
                        if (code == 1) {
                            String auth = jsonObject.optString("auth", "");
                            // Missing support flags default to 0 through optInt.
                            int _3d_support = jsonObject.optInt("3d_support");
                            int chassis_support = jsonObject.optInt("chassis_support");
                            int engine_support = jsonObject.optInt("engine_support");
                            SearchVinsEntity vinsEntity = gson.fromJson(data, SearchVinsEntity.class);
                            List<String> title1 = gson.fromJson(title, new TypeToken<List<String>>() {
                            }.getType());
                            if (title1 != null && title1.contains("maintance")) {
                               mView.get().onVinSearchSuccess(auth, vinsEntity, title1, _3d_support, chassis_support, engine_support, feedcontent);
                            } else {
                                mView.get().onNoAuthority(feedcontent);
                            }
                        } else if (code == 4003) {
                            // 返回多个角标
                            ArrayList<VinCornetSelectEntity> objects = gson.fromJson(data
                                    , new TypeToken<List<VinCornetSelectEntity>>() {
                                    }.getType());
                            // The list from code 4003 is handed to showCornetDialog.
                            mView.get().showCornetDialog(objects);
                        } else if (code == 4005) {
                            // For code 4005 the column titles come from the "title" key, not from
                            // "show_title".
                            ArrayList<String> mtitle = gson.fromJson(jsonObject.optString("title"),
                                    new TypeToken<ArrayList<String>>() {
                                    }.getType());
                            ArrayList<VinQuerySelectModelEntity> values =
                                    gson.fromJson(data, new TypeToken<ArrayList<VinQuerySelectModelEntity>>() {
                                    }.getType());
                            // The requested VIN is passed along with the parsed titles and models.
                            mView.get().showSelectModelDialog(vin, mtitle, values);
                        } else if (code == 4007) {
                            // Code 4007 carries the message shown before sending the user to model
                            // query.
                            mView.get().skipModelQuery(msg);
                        } else if (code == -999) {
                            // -999 is handled the same way as a successful reply without
                            // "maintance" in show_title.
                            mView.get().onNoAuthority(feedcontent);
                        } else {
                            mView.get().onSearchFail(R.drawable.img_fail, msg);
                        }
                    } catch (JSONException e) {
                        // A malformed reply is only logged, so the view gets no callback and stays
                        // in its current state.
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.e(TAG, "onFailed: loadVinBaseInfo");
                if (mView.get() != null) {
                    // Network or transport errors show a fixed message with the anomaly image.
                    mView.get().onSearchFail(R.drawable.img_anomaly, "服务器开小差了");
                }
            }
        });


    }

    /**
     * Same flow as loadVinBaseInfo, except the repository delivers a parsed CarInfoDataEntity, so
     * there are no JSON errors to catch and no selection-dialog codes.
     */
    @Override
    public void loadCarBaseInfo(String brand, String auth) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "DEFAULT_UID_PLACEHOLDER" : userData.uid;
        AutoPartsRepository.getInstance().loadCarInfo(hashid
                , uid
                , brand
                , auth
                , new ProgressObserver<CarInfoDataEntity>(mView.get().getContext()) {
                    @Override
                    public void onNext(CarInfoDataEntity carInfoData) {
                        String msg = carInfoData.msg;
                        Log.i(TAG, "onSucceeded: loadCarInfo " + carInfoData.code + " " + carInfoData.msg);
                        if (mView.get() != null) {
                            // Only 1 and -999 are special-cased; every other code, including error
                            // codes, reports msg as a failure.
                            switch (carInfoData.code) {
                                case 1:
                                    List<String> title = carInfoData.show_title;
                                    // The "maintance" check decides between showing data and the
                                    // no-authority path, as in the VIN load.
                                    if (title != null && title.contains("maintance")) {
                                        mView.get().onCarSearchSuccess(carInfoData.data, title, carInfoData._$3d_support, carInfoData.chassis_support, carInfoData.engine_support, carInfoData.feedcontent);
                                    } else {
                                        mView.get().onNoAuthority(carInfoData.feedcontent);
                                    }
                                    break;
                                case -999:
                                    mView.get().onNoAuthority(carInfoData
                                            .feedcontent);
                                    break;
                                default:
                                    mView.get().onSearchFail(R.drawable.img_fail, msg);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e(TAG, "onError: ");
                        if (mView.get() != null) {
                            // Unlike the VIN load's error path, this one uses the generic fail
                            // image.
                            mView.get().onSearchFail(R.drawable.img_fail, "服务器开小差了");
                        }
                    }
                });
    }
}
