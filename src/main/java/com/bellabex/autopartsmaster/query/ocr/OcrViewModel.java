/*
 * Wraps the server calls behind the OCR and license screens: the auth check, the part check by
 * license and VIN, looking up licenses by VIN, editing and deleting a license, posting a VIN image
 * and fetching ads. Each method reads the stored user for hashid and uid, calls the matching
 * RemoteDataSource method and subscribes with a BaseObserver. Successful results, with code 1, are
 * pushed into the public LiveData fields that views observe, except getPartCheck, which returns a
 * new LiveData on each call. getAuthCheck also saves the has_special and has_vin flags to
 * preferences. The methods share no state besides those fields and can be called in any order.
 */
package com.bellabex.autopartsmaster.query.ocr;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bellabex.autopartsmaster.data.entity.AdEntity;
import com.bellabex.autopartsmaster.data.entity.CheckAuthEntity;
import com.bellabex.autopartsmaster.data.entity.CheckPartEntity;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.ImgVinBean;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.entity.VinLicenseBean;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;

import java.util.List;

public class OcrViewModel extends ViewModel{
    /**
     * True when the user holds at least one of the special or VIN permissions; set only by
     * getAuthCheck.
     */
    public final MutableLiveData<Boolean> checkAuthData=new MutableLiveData<>();
    /**
     * License list for a VIN, filled by vinGetLicense on success.
     */
    public final MutableLiveData<List<VinLicenseBean>> vinLicenseData=new MutableLiveData<>();
    /**
     * Holds the license string that was last edited successfully, taken from the caller's argument
     * rather than from the response.
     */
    public final MutableLiveData<String> editLicenseData=new MutableLiveData<>();
    /**
     * Ad data from getUserZhbAds.
     */
    public final MutableLiveData<AdEntity> appIndexData=new MutableLiveData<>();

    public void getAuthCheck(String version,String businessLicense,String chainCode){
        UserDataEntity userData = PreferencesUtil.getUserData();
        // With no stored user, the call goes out with an empty hashid and a fixed fallback uid;
        // every method here uses the same fallback.
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;
        RemoteDataSource.getInstance().getAuthCheck(hashid, uid, version, businessLicense,chainCode)
                .subscribe(new BaseObserver<CheckAuthEntity>(){
                    @Override
                    public void onNext(CheckAuthEntity result) {
                        // Only code 1 is handled; any other code leaves checkAuthData untouched,
                        // so observers get no callback.
                        if (result.code == 1) {
                            if(result.data.has_special){
                                // The flags are stored as 1 or 0 ints so other screens can read
                                // them from preferences without another request.
                                PreferencesUtil.saveInt("has_special",1);
                            }else {
                                PreferencesUtil.saveInt("has_special",0);
                            }
                            if(result.data.has_vin){
                                PreferencesUtil.saveInt("has_vin",1);
                            }else {
                                PreferencesUtil.saveInt("has_vin",0);
                            }
                            // Only when both flags are false does this post false; for example
                            // has_special false and has_vin true posts true.
                            if(result.data.has_special == false && result.data.has_vin == false){
                                checkAuthData.setValue(false);
                            }
                            else{
                                checkAuthData.setValue(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error handling is left to BaseObserver, and no LiveData is updated on
                        // failure.
                        super.onError(e);

                    }
                });
    }

    /**
     * Each call makes its own LiveData, so the caller has to observe the returned instance;
     * observing one from an earlier call will not show this result.
     */
    public MutableLiveData<CheckPartEntity> getPartCheck(String version, String licenseReg, String vin){
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;
        MutableLiveData<CheckPartEntity> checkData = new MutableLiveData<>();
        RemoteDataSource.getInstance().getPartCheck(hashid, uid, version, licenseReg,vin)
                .subscribe(new BaseObserver<CheckPartEntity>(){
                    @Override
                    public void onNext(CheckPartEntity result) {
                        // Code 1 and code -999 both pass the whole entity through, so the observer
                        // must read result.code itself to tell them apart; any other code emits
                        // nothing.
                        if (result.code == 1) {
                            checkData.setValue(result);
                        }
                        else if(result.code == -999){
                            checkData.setValue(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
        return checkData;
    }

    public void licenseEdit(String id, String licenseReg,String vin) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;
        RemoteDataSource.getInstance().licenseEdit(hashid, uid, id, licenseReg, vin)
                .subscribe(new BaseObserver<DataEntity>(){
                    @Override
                    public void onNext(DataEntity result) {
                        int code = result.code;
                        if (code == 1) {
                            // The server's message is shown as a toast before observers are
                            // notified.
                            ToastMaker.show(result.msg);
                            // Posts the licenseReg argument, not data from the response.
                            editLicenseData.setValue(licenseReg);
                        }
                    }
                });
    }

    public void vinGetLicense(String vin){
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;
        RemoteDataSource.getInstance().vinGetLicense(hashid, uid, vin)
                .subscribe(new BaseObserver<DataEntity<List<VinLicenseBean>>>(){
                    @Override
                    public void onNext(DataEntity<List<VinLicenseBean>> result) {
                        if (result.code == 1) {
                            // result.data is posted as it is, so observers get whatever list the
                            // server returned for this VIN.
                            vinLicenseData.setValue(result.data);
                        }
                    }
                });
    }

    public void delLicense(String licenseReg){
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;
        RemoteDataSource.getInstance().delLicense(hashid, uid, licenseReg)
                .subscribe(new BaseObserver<DataEntity>(){
                    @Override
                    public void onNext(DataEntity result) {
                        int code = result.code;
                    }
                });
    }

    public void postVinImg(String version,String licenseReg,String vin){
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;
        RemoteDataSource.getInstance().postVinImg(hashid, uid, version, licenseReg,vin)
                .subscribe(new BaseObserver<DataEntity<ImgVinBean>>(){
                    @Override
                    public void onNext(DataEntity<ImgVinBean> result) {
                        int code = result.code;
                    }
                });
    }

    /**
     * The uid parameter is sent as the third argument, separate from the stored user's uid, which
     * goes in the second.
     */
    public void getUserZhbAds(String uid) {
        UserDataEntity data = PreferencesUtil.getUserData();
        String hashid = "";
        if (data != null) {
            hashid = data.hashid;
        }
        // Same fallback as the other methods: a fixed uid when no user is stored.
        String userUid;
        if(data == null) {
            userUid = "5232e6c0e7618e47e39db82a0eaead9a";
        } else {
            userUid = data.uid;
        }
        RemoteDataSource.getInstance().getUserZhbAds(hashid, userUid, uid)
                .subscribe(new BaseObserver<DataEntity<AdEntity>>() {
                    @Override
                    public void onNext(DataEntity<AdEntity> value) {
                        if (value.code == 1) {
                            appIndexData.setValue(value.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }
}
