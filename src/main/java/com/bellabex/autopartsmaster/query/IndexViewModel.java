/*
 * Fetches home-screen data from RemoteDataSource and exposes it as LiveData for a screen to
 * observe. Every request except syncAppVersion reads the saved user from PreferencesUtil and sends
 * its hashid and uid. Results are kept only when the reply code is 1: role orders go to orderData,
 * version info to versionData and ads to appIndexData. Structure brands are instead written to
 * preferences as a comma-joined string under newBrand. guestAuth sends its request but keeps
 * nothing from the reply, and errors fall through to BaseObserver's default handling.
 */
package com.bellabex.autopartsmaster.query;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bellabex.autopartsmaster.data.entity.AdEntity;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.StructureBrandEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.entity.VersionEntity;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.query.bean.OrderBean;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import java.util.List;

public class IndexViewModel extends ViewModel {
    public final MutableLiveData<List<OrderBean>> orderData = new MutableLiveData<>();
    public final MutableLiveData<VersionEntity> versionData = new MutableLiveData<>();
    public final MutableLiveData<AdEntity>appIndexData = new MutableLiveData<>();
    public void guestAuth(){
        UserDataEntity userData = PreferencesUtil.getUserData();
        // With no saved user, the password is empty and a fixed guest id is sent as the username;
        // the same fallback repeats in each request below.
        String user_pwd=userData==null?"":userData.hashid;
        String username=userData==null?"5232e6c0e7618e47e39db82a0eaead9a":userData.uid;
        RemoteDataSource.getInstance().guestAuth(user_pwd,username)
                .subscribe(new BaseObserver<DataEntity<Object>>() {
                    @Override
                    public void onNext(DataEntity<Object> entity) {
                        int code = entity.code;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
    /**
     * 同步服务器上的版本信息
     */
    public void syncAppVersion() {
        RemoteDataSource.getInstance().syncAppVersion()
                .subscribe(new BaseObserver<VersionEntity>() {
                    @Override
                    public void onNext(VersionEntity entity) {
                        if (entity.code == 1) {
                            // setValue is only legal on the main thread, so the observable must
                            // deliver its callbacks there. Other codes leave the previous value in
                            // place.
                            versionData.setValue(entity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
    public void  getStructureBrand(){
        UserDataEntity userData = PreferencesUtil.getUserData();
        String user_pwd=userData==null?"":userData.hashid;
        String username=userData==null?"5232e6c0e7618e47e39db82a0eaead9a":userData.uid;
        RemoteDataSource.getInstance().getStructureBrand(user_pwd,username)
                .subscribe(new BaseObserver<DataEntity<List<StructureBrandEntity>>>() {
                    @Override
                    public void onNext(DataEntity<List<StructureBrandEntity>> entity) {
                        if (entity.code==1){
                            String str="";
                            // An empty list skips the loop, so an empty string is saved.
                            if (!entity.data.isEmpty()){
                                for (int i = 0; i <entity.data.size() ; i++) {
                                    str=str+","+entity.data.get(i).brandcode;
                                }
                            }
                            // Each code is given a leading comma, which is then cut off. For
                            // example, codes 10 and 20 build ",10,20", which is saved as "10,20".
                            // The empty check keeps substring from running on an empty string.
                            PreferencesUtil.saveString("newBrand",!TextUtils.isEmpty(str)?str.substring(1):str);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        }
                });
    }
    /**
     * 获取用户app 投放广告
     */
    public void getUserZhbAds(String type){
        UserDataEntity userData = PreferencesUtil.getUserData();
        String user_pwd=userData==null?"":userData.hashid;
        String username=userData==null?"5232e6c0e7618e47e39db82a0eaead9a":userData.uid;
        RemoteDataSource.getInstance().getUserZhbAds(user_pwd,username,type)
                .subscribe(new BaseObserver<DataEntity<AdEntity>>() {
                    @Override
                    public void onNext(DataEntity<AdEntity> entity) {
                        if (entity.code==1){
                            appIndexData.setValue(entity.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        }
                });
    }

    public void getRoleList() {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String user_pwd=userData==null?"":userData.hashid;
        String username=userData==null?"5232e6c0e7618e47e39db82a0eaead9a":userData.uid;
        RemoteDataSource.getInstance().getRoleList(user_pwd,username)
                .subscribe(new BaseObserver<DataEntity<List<OrderBean>>>() {
                    @Override
                    public void onNext(DataEntity<List<OrderBean>> entity) {
                        if (entity.code == 1) {
                            // The whole list is published; QueryFragment trims it to two rows for
                            // display.
                            orderData.setValue(entity.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
