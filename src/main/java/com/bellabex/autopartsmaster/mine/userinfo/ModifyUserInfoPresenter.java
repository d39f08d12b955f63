/*
 * Handles profile editing for the signed-in user: it uploads avatar, company logo and license
 * images, saves text fields of the profile, builds province/city/area picker data from a bundled
 * asset, and fetches user groups. Each request reads uid and hashid from PreferencesUtil, using
 * empty strings when no user data is stored, and sends them with the call. Results go back to the
 * view from UserInfoContract, which is held weakly, and the callbacks check that the view still
 * exists before calling it. The logo and license uploads share uploadPhoto, while the avatar
 * upload is chained to a second request that stores the returned image id.
 */
package com.bellabex.autopartsmaster.mine.userinfo;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.DataListEntity;
import com.bellabex.autopartsmaster.data.entity.ImageEntity;
import com.bellabex.autopartsmaster.data.entity.JsonBean;
import com.bellabex.autopartsmaster.data.entity.ResultEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.entity.UserGroupEntity;
import com.bellabex.autopartsmaster.data.source.AutoPartsRepository;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.data.source.rx.ProgressObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.UserStatusUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ModifyUserInfoPresenter implements UserInfoContract.UserInfoPresenter {

    private static final String TAG = "ModifyUserInfoPresenter";
    /**
     * These values are sent as the type argument of updateUserProfile, and the same value picks
     * which view callback runs after a successful save.
     */
    public final static String COMPANY_ADDRESS = "company_address";
    public final static String COMPANY = "company";
    public final static String COMPANY_PHONE = "company_phone";
    public final static String CITY = "city";
    public final static String OFFICE = "office";
    public final static String FULL_NAME = "full_name";

    /**
     * Held weakly so a pending request does not keep the view alive; callbacks call mView.get()
     * and skip the view when it has been cleared.
     */
    private WeakReference<UserInfoContract.UserInfoView> mView;

    /**
     * Registers itself with the view through setPresenter before running start, so the view has
     * its presenter as soon as construction ends.
     */
    public ModifyUserInfoPresenter(UserInfoContract.UserInfoView view) {
        mView = new WeakReference<>(view);
        view.setPresenter(this);
        start();
    }

    @Override
    public void start() {

    }

    @Override
    public void uploadAvatar(Uri uri) {

    }

    ///修改头像
    public void updateAvatar(final String path) {
        // Builds a multipart part named "uploadname" from the file at path, tagged with the upload
        // type "faceimage", then runs two requests in sequence.
        File file = new File(path);
        Log.i(TAG, "uploadAvatar: file.getName() " + file.getName());
        // When the login check returns true, the method returns before any request is built or
        // sent.
        if (UserStatusUtils.checkUserLoginStatus(mView.get().getContext()))
            return;
        final String uid, hashId;
        uid = PreferencesUtil.getUserData() != null ? PreferencesUtil.getUserData().uid : "";
        hashId = PreferencesUtil.getUserData() != null ? PreferencesUtil.getUserData().hashid : "";
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("uploadname", file.getName(), requestBody);

        AutoPartsRepository.getInstance().uploadFile(hashId, uid,
                "faceimage", body)
                .filter(new Predicate<DataEntity<ImageEntity>>() {
                    @Override
                    public boolean test(DataEntity<ImageEntity> entity) throws Exception {
                        //是否上传成功
                        return entity.code == 1;
                    }
                })
                .flatMap(new Function<DataEntity<ImageEntity>, ObservableSource<ResultEntity>>() {
                    @Override
                    public ObservableSource<ResultEntity> apply(DataEntity<ImageEntity> entity) throws Exception {
                        // Uses the imgId from the upload reply to tell the server which uploaded
                        // image becomes the avatar, under the same hashId and uid.
                        return AutoPartsRepository.getInstance().updateAvatar(hashId, uid, entity.data.imgId);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<ResultEntity>(mView.get().getContext()) {
                    @Override
                    public void onNext(ResultEntity entity) {
                        super.onNext(entity);
                        Log.i(TAG, "onNext: code " + entity.code + " msg " + entity.msg);
                        String msg = entity.msg;
                        int iconId = R.drawable.ic_fail;
                        // The prompt shows the server's msg in both cases, with the success icon
                        // and a call to updateAvatar(path) only when code is 1; the local path is
                        // what the view shows, not a server URL.
                        if (entity.code == 1) {
                            iconId = R.drawable.ic_success;
                            if (mView.get() != null)
                                mView.get().updateAvatar(path);
                        }
                        if (mView.get() != null)
                            mView.get().showPrompt(iconId, msg, 2);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e(TAG, "onError: updateAvatar");
                        if (mView.get() != null)
                            mView.get().showPrompt(R.drawable.ic_fail,
                                    "上传头像失败,请重试", 2);
                    }
                });
    }

    //上传公司logo
    public void updateCompanyLogo(final String path) {
        // A null result means the login check in uploadPhoto stopped the upload, so nothing is
        // subscribed.
        Observable<DataEntity<ImageEntity>> observable = uploadPhoto(path, "company_logo");
        if (observable == null)
            return;
        observable.subscribe(new ProgressObserver<DataEntity<ImageEntity>>(mView.get().getContext()) {
            @Override
            public void onNext(DataEntity<ImageEntity> entity) {
                super.onNext(entity);
                Log.i(TAG, "onNext: code " + entity.code + " msg " + entity.msg);
                if (mView.get() != null) {
                    // Unlike the avatar, success here is decided by the upload reply alone, with
                    // no second request; on failure the server's msg is shown for 2.
                    if (entity.code == 1) {
                        mView.get().updateCompanyLogo(path);
                    } else {
                        mView.get().showPrompt(R.drawable.ic_fail,
                                entity.msg, 2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.e(TAG, "onError: uploadAvatar");
                if (mView.get() != null)
                    mView.get().showPrompt(R.drawable.ic_fail,
                            "上传失败,请重试", 2);
            }
        });
    }

    //上传营业执照
    public void updateCompanyLicense(final String path) {
        // Same flow as updateCompanyLogo, but with the upload type "license" and
        // updateCompanyLicense called on success.
        Observable<DataEntity<ImageEntity>> observable = uploadPhoto(path, "license");
        if (observable == null)
            return;
        observable.subscribe(new ProgressObserver<DataEntity<ImageEntity>>(mView.get().getContext()) {
            @Override
            public void onNext(DataEntity<ImageEntity> entity) {
                super.onNext(entity);
                Log.i(TAG, "onNext: code " + entity.code + " msg " + entity.msg);
                if (mView.get() != null) {
                    if (entity.code == 1) {
                        mView.get().updateCompanyLicense(path);
                    } else {
                        mView.get().showPrompt(R.drawable.ic_fail,
                                entity.msg, 2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.e(TAG, "onError: uploadAvatar");
                if (mView.get() != null)
                    mView.get().showPrompt(R.drawable.ic_fail,
                            "上传失败,请重试", 2);
            }
        });
    }

    /**
     * Builds the same "uploadname" multipart part as updateAvatar, tagged with the given type, and
     * returns the upload observable already moved to the main thread; callers subscribe to it
     * themselves. Returns null when the login check returns true.
     */
    private Observable<DataEntity<ImageEntity>> uploadPhoto(final String path, String type) {
        File file = new File(path);
        if (UserStatusUtils.checkUserLoginStatus(mView.get().getContext()))
            return null;
        final String uid, hashId;
        uid = PreferencesUtil.getUserData() != null ? PreferencesUtil.getUserData().uid : "";
        hashId = PreferencesUtil.getUserData() != null ? PreferencesUtil.getUserData().hashid : "";
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("uploadname", file.getName(), requestBody);
        return AutoPartsRepository.getInstance().uploadFile(hashId, uid, type, body)
                .observeOn(AndroidSchedulers.mainThread());
    }

    //修改用户信息
    public void updateUserProfile(final String type, final String newContent) {
        final String uid, hashId;
        uid = PreferencesUtil.getUserData() != null ? PreferencesUtil.getUserData().uid : "";
        hashId = PreferencesUtil.getUserData() != null ? PreferencesUtil.getUserData().hashid : "";

        // The reply only reports success or failure, so on code 1 the view is given newContent,
        // the value that was sent, rather than data read back from the server.
        RemoteDataSource.getInstance().updateUserProfile(hashId, uid, type, newContent)
                .subscribe(new ProgressObserver<DataEntity>(mView.get().getContext()) {
            @Override
            public void onNext(DataEntity entity) {
                if (mView.get() != null) {
                    if (entity.code == 1) {
                        // A type that matches none of the six constants sends nothing to the view
                        // even on success.
                        switch (type) {
                            case COMPANY_ADDRESS:
                                mView.get().onUpdateCompanyAddress(newContent);
                                break;
                            case COMPANY:
                                mView.get().onUpdateCompanyName(newContent);
                                break;
                            case COMPANY_PHONE:
                                mView.get().onUpdateCompanyTel(newContent);
                                break;
                            case CITY:
                                mView.get().onUpdateCompanyCity(newContent);
                                break;
                            case OFFICE:
                                mView.get().onUpdateCompanyType(newContent);
                                break;
                            case FULL_NAME:
                                mView.get().onUpdateUserName(newContent);
                                break;
                        }
                    } else {
                        mView.get().showPrompt(R.drawable.ic_fail,
                                "修改失败,请重试", 2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView.get() != null)
                    mView.get().showPrompt(R.drawable.ic_fail,
                            "修改失败,请重试", 2);
            }
        });
    }

    //加载省市县json
    @Override
    public void loadJsonData() {
        // Builds three lists that share indices: options2Items.get(i) holds the city names of
        // province i, and options3Items.get(i).get(j) holds the areas of city j in that province.
        // For example, a province with cities A (areas a1, a2) and B (no areas) gives [A, B] and
        // [[a1, a2], [""]].
        ArrayList<JsonBean> options1Items;
        ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
        String JsonData = getJson(MainApplication.getAppContext(), "province.json");
        Gson gson = new Gson();
        options1Items = gson.fromJson(JsonData, new TypeToken<ArrayList<JsonBean>>() {
        }.getType());

        for (int i = 0; i < options1Items.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int j = 0; j < options1Items.get(i).getCityList().size(); j++) {//遍历该省份的所有城市
                cityList.add(options1Items.get(i).getCityList().get(j).getName());//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，添加空字符串，使三级选项长度保持一致
                if (options1Items.get(i).getCityList().get(j).getArea() == null
                        || options1Items.get(i).getCityList().get(j).getArea().size() == 0) {
                    // The placeholder "" keeps every city with at least one entry in the third
                    // list, so the list for city j always exists when a picker looks it up.
                    city_AreaList.add("");
                } else {

                    city_AreaList.addAll(options1Items.get(i).getCityList().get(j).getArea());
                }
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }
        if (mView.get() != null)
            mView.get().onLoadJsonData(options1Items, options2Items, options3Items);
    }

    /**
     * Reads an asset file as text by joining its lines with the line breaks removed, which leaves
     * JSON content intact. On IOException it prints the stack trace and returns whatever was read
     * so far, which may be an empty string.
     */
    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    //获取用户分组
    @Override
    public void loadUserGroup() {
        UserDataEntity dataEntity = PreferencesUtil.getUserData();
        // A stored user with null data falls back to empty strings, the same as in the other
        // requests.
        String
                hashId = dataEntity == null ? "" : dataEntity.hashid,
                uid = dataEntity == null ? "" : dataEntity.uid;
        RemoteDataSource.getInstance().postUserGroup(hashId, uid)
                .subscribe(new BaseObserver<DataListEntity<UserGroupEntity>>() {
                    @Override
                    public void onNext(DataListEntity<UserGroupEntity> entity) {
                        if (mView.get() != null) {
                            mView.get().onShowUserGroup(entity.data);
                        }
                    }
                });
    }


}
