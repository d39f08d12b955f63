/*
 * Connects the car-info detail view to AutoPartsRepository. Each load method reads the saved user
 * from PreferencesUtil, sends one repository request, and passes the reply to a view callback
 * chosen by the response code. The view is held through a WeakReference, and every onNext/onError
 * checks it for null before use. Each request still calls mView.get().getContext() unguarded while
 * building its ProgressObserver, so a load may only start while the view is alive. VIN replies
 * arrive as raw JSON text parsed with org.json and Gson; car-info replies arrive already mapped to
 * CarInfoDataEntity.
 */
package com.bellabex.autopartsmaster.car;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.CarInfoDataEntity;
import com.bellabex.autopartsmaster.data.entity.SearchVinsEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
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
     * Weak so that a request still in flight does not keep the view reachable; get() can return
     * null once the view is collected, which is why the callbacks re-check it.
     */
    private WeakReference<CarInfoDetailContract.View> mView;

    public CarInfoDetailPresenter(CarInfoDetailContract.View view) {
        mView = new WeakReference<>(view);
        // The view passed in must be non-null, because get() is dereferenced right after the
        // reference is created.
        mView.get().setPresenter(this);
        start();
    }

    /**
     * 汽车车辆基本信息查询 VIN
     *
     * @param vin VIN号
     */
    @Override
    public void loadVinBaseInfo(String brand, String vin, String brandCode, String option) {
        Log.i(TAG, "loadVinBaseInfo: " + vin);
        Log.i(TAG, "loadVinBaseInfo: " + vin);
        //用户信息判空
        UserDataEntity entity = PreferencesUtil.getUserData();
        // With no saved user, the request goes out with an empty hashid and the fixed uid on the
        // next line; otherwise both come from the stored UserDataEntity.
        String hashid = entity == null ? "" : entity.hashid;
        String uid = entity == null ? "5232e6c0e7618e47e39db82a0eaead9a" : entity.uid;
        AutoPartsRepository.getInstance()
                .searchVins(hashid, uid, vin, brandCode, option, "")
                .subscribe(new ProgressObserver<String>(mView.get().getContext()) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // super.onNext runs before the view check, so the observer's own handling
                        // happens even when the view is gone.
                        if (mView.get() == null) return;
                        try {
                            JSONObject object = new JSONObject(s);
                            // optInt falls back to -1 when "code" is missing or not numeric, so
                            // such replies reach the final else. For example, {"msg":"x"} calls
                            // onSearchFail(img_fail, "x").
                            int code = object.optInt("code", -1);
                            String msg = object.optString("msg");
                            // optString gives "" for an absent key, and Gson returns null for
                            // empty input, so entity, highLight or rightTitle may reach the view
                            // as null.
                            String data = object.optString("data");
                            // show_title and title hold JSON arrays; optString returns their JSON
                            // text, which Gson then reparses into List<String>.
                            String show_title = object.optString("show_title");
                            String title = object.optString("title");
                            String feedcontent = object.optString("feedcontent");
                            Gson gson = new Gson();
                            if (code == 1) {
                                String auth = object.optString("auth", "");
                                // support3D is 0 when "3d_support" is absent.
                                int support3D = object.optInt("3d_support");
                                SearchVinsEntity entity = gson.fromJson(data, SearchVinsEntity.class);
                                List<String> highLight = gson.fromJson(show_title, new TypeToken<List<String>>() {
                                }.getType());
                                List<String> rightTitle = gson.fromJson(title, new TypeToken<List<String>>() {
                                }.getType());
                                mView.get().onVinSearchSuccess(auth, entity, highLight, support3D, feedcontent, rightTitle);
                            } else if (code == -999) {
                                mView.get().onNoAuthority(feedcontent);
                            } else {
                                mView.get().onSearchFail(R.drawable.img_fail, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e(TAG, "onFailed: loadVinBaseInfo");
                        if (mView.get() == null) return;
                        // Transport or stream errors use img_anomaly with a fixed message, while
                        // server-reported failures above use img_fail with the server's msg.
                        mView.get().onSearchFail(R.drawable.img_anomaly, "服务器开小差了");
                    }
                });
    }

    /**
     * 汽车车辆基本信息查询 CarInfo
     *
     * @param brandCode 编码
     * @param brand     标识
     */
    @Override
    public void loadCarBaseInfo(String brandCode, String brand) {
        //用户信息判空
        UserDataEntity entity = PreferencesUtil.getUserData();
        String hashid = entity == null ? "" : entity.hashid;
        // The same no-user fallback as loadVinBaseInfo. The observer is passed straight into
        // loadCarInfo instead of being subscribed here.
        String uid = entity == null ? "5232e6c0e7618e47e39db82a0eaead9a" : entity.uid;
        //直接请求数据
        AutoPartsRepository.getInstance().loadCarInfo(hashid, uid, brandCode, brand, new ProgressObserver<CarInfoDataEntity>(mView.get().getContext()) {

            @Override
            public void onNext(CarInfoDataEntity carInfoDataEntity) {
                // msg is read before the view check, so a null entity would fail here, not at the
                // check.
                String msg = carInfoDataEntity.msg;
                Log.i(TAG, "onSucceeded: loadCarInfo " + carInfoDataEntity.code + " " + carInfoDataEntity.msg);
                if (mView.get() == null) return;
                // Code 1 alone is not enough to count as success. show_title must also list
                // "brand"; if it does not, the reply is treated like -999. So code 1 with
                // show_title ["model"] calls onNoAuthority.
                if (carInfoDataEntity.code == 1) {
                    List<String> show_title = carInfoDataEntity.show_title;
                    if (show_title != null && show_title.contains("brand")) {
                        mView.get().onCarSearchSuccess(carInfoDataEntity);
                    } else {
                        mView.get().onNoAuthority(carInfoDataEntity.feedcontent);
                    }
                } else if (carInfoDataEntity.code == -999) {
                    mView.get().onNoAuthority(carInfoDataEntity.feedcontent);
                } else {
                    mView.get().onSearchFail(R.drawable.img_fail, msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.e(TAG, "onError: ");
                if (mView.get() == null) return;
                // Unlike loadVinBaseInfo, an error here is shown with img_fail rather than
                // img_anomaly.
                mView.get().onSearchFail(R.drawable.img_fail, "服务器开小差了");
            }
        });
    }

    /**
     * 车型选择
     *
     * @param vin VIN查询带的参数
     */
    @Override
    public void searchVins(String vin, String brandCode, String option) {
        //用户信息判空
        UserDataEntity entity = PreferencesUtil.getUserData();
        String hashid = entity == null ? "" : entity.hashid;
        // Builds the same request as loadVinBaseInfo but handles more result codes, including
        // model selection.
        String uid = entity == null ? "5232e6c0e7618e47e39db82a0eaead9a" : entity.uid;
        AutoPartsRepository.getInstance()
                .searchVins(hashid, uid, vin, brandCode, option, "")
                .subscribe(new ProgressObserver<String>(mView.get().getContext()) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        if (mView.get() == null) return;
                        try {
                            JSONObject object = new JSONObject(s);
                            int code = object.optInt("code", -1);
                            String msg = object.optString("msg");
                            String select_data = object.optString("select_data");
                            String data = object.optString("data");
                            String show_title = object.optString("show_title");
                            // This local brandCode is read from the response and hides the
                            // parameter. It, not the caller's value, is what reaches
                            // showSelectModelDialog.
                            String brandCode = object.optString("brandCode");
                            String title = object.optString("title");
                            String feedcontent = object.optString("feedcontent");
                            Gson gson = new Gson();
                            if (code == 1) {
                                String auth = object.optString("auth", "");
                                int support3D = object.optInt("3d_support");
                                SearchVinsEntity entity = gson.fromJson(data, SearchVinsEntity.class);
                                List<String> highLight = gson.fromJson(show_title, new TypeToken<List<String>>() {
                                }.getType());
                                List<String> rightTitle = gson.fromJson(title, new TypeToken<List<String>>() {
                                }.getType());
                                mView.get().onVinSearchSuccess(auth, entity, highLight, support3D, feedcontent, rightTitle);
                            } else if (code == 4005) {
                                ArrayList<String> strings = gson.fromJson(object.optString("title"), new TypeToken<ArrayList<String>>() {
                                }.getType());
                                ArrayList<VinQuerySelectModelEntity> selectModels = gson.fromJson(select_data, new TypeToken<ArrayList<VinQuerySelectModelEntity>>() {
                                }.getType());
                                mView.get().showSelectModelDialog(vin, brandCode, strings, selectModels);
                            } else if (code == 4003 || code == 4001) {
                                return;
                            } else if (code == 4007) {
                                mView.get().skipModelQuery(msg);
                            } else if (code == -999) {
                                object.optInt("gold_claim");
                            } else {
                                mView.get().onSearchFail(R.drawable.img_fail, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e(TAG, "onFailed: searchVins");
                        // Reports with img_anomaly only while the view is still reachable.
                        if (mView.get() != null) {
                            mView.get().onSearchFail(R.drawable.img_anomaly, "服务器开小差了");
                        }
                    }

                });
    }

    /**
     * Called once from the constructor; it has no body.
     */
    @Override
    public void start() {

    }
}
