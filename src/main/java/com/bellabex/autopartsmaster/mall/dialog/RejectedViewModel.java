/*
 * Sends the requests behind the rejection sheet: a photo upload, an order submission and one
 * further remote call. Each call reads the cached user data for the token (hashid) and uid, and
 * sends empty strings when no user is saved. Each call builds its own LiveData, so no state is
 * shared between requests. Server replies use code 1 for success; the other codes carry a message
 * in msg.
 */
package com.bellabex.autopartsmaster.mall.dialog;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.ImageEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.AutoPartsRepository;
import com.bellabex.autopartsmaster.data.source.remote.MallRemoteDataSource;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;

import io.reactivex.android.schedulers.AndroidSchedulers;

import okhttp3.MultipartBody;

public class RejectedViewModel extends ViewModel {
    private static final String TAG = "RejectedViewModel";

    /**
     * Emits exactly one string: the uploaded image's imgId on code 1, the server's msg on any
     * other code, or a fixed retry message on a network or parse error.
     */
    public MutableLiveData<String> uploadAvatar(MultipartBody.Part filePart) {
        MutableLiveData<String> data = new MutableLiveData<>();
        String touid = PreferencesUtil.getUserData() != null ? PreferencesUtil.getUserData().uid : "";
        String token = PreferencesUtil.getUserData() != null ? PreferencesUtil.getUserData().hashid : "";
        // Uploads under the "feedback" category. Results are moved to the main thread because
        // LiveData.setValue must be called there.
        AutoPartsRepository.getInstance().uploadFile(token, touid, "feedback", filePart)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<DataEntity<ImageEntity>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e(TAG, "onError: uploadAvatar" );
                        data.setValue("上传失败,请重试");
                    }

                    @Override
                    public void onNext(DataEntity<ImageEntity> entity) {
                        Log.i(TAG, "onNext: code " + entity.code + " msg " + entity.msg);
                        if (entity.code == 1) {
                            data.setValue(entity.data.imgId);
                        } else {
                            data.setValue(entity.msg);
                        }

                    }
                });
        return data;
    }

    /**
     * Emits the server message only when code is 1; on any other code it shows msg as a toast and
     * leaves the LiveData empty, so observers are not called.
     */
    public MutableLiveData<String> orderRefound(String reason, String pics, String orderno) {
        MutableLiveData<String> data = new MutableLiveData<>();
        UserDataEntity userEntity = PreferencesUtil.getUserData();
        String token = userEntity == null ? "" : userEntity.hashid;
        String touid = userEntity == null ? "" : userEntity.uid;
        MallRemoteDataSource.getInstance().postOrderRefound(token, touid, reason, pics, orderno)
                .subscribe(new BaseObserver<DataEntity>() {
                    @Override
                    public void onNext(DataEntity entity) {
                        if (entity.code == 1) {
                            data.setValue(entity.msg);
                            ToastMaker.show("申请退款成功");
                        } else {
                            ToastMaker.show(entity.msg);
                        }
                    }
                });
        return data;
    }

    /**
     * Sends cartypeid, series and model with the same token and uid defaults; no result is passed
     * back to the caller.
     */
    public void robotVin(String cartypeid, String series, String model) {
        UserDataEntity userEntity = PreferencesUtil.getUserData();
        String token = userEntity == null ? "" : userEntity.hashid;
        String touid = userEntity == null ? "" : userEntity.uid;
        RemoteDataSource.getInstance().robotVin(token, touid, cartypeid, series, model)
                .subscribe(new BaseObserver<DataEntity<Object>>() {
                    @Override
                    public void onNext(DataEntity<Object> entity) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

}
