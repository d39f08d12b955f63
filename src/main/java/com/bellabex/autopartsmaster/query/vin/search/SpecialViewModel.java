/*
 * Fetches the matched part list and sends quote requests for SpecialPartResultActivity.
 * getPartList publishes the list through matchData, which the activity observes. requestAddQuote
 * reports success only as a toast. Both methods read the saved user data and use an empty hashid
 * and a guest uid when none is stored.
 */
package com.bellabex.autopartsmaster.query.vin.search;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.SearchPartEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;

import java.util.List;

public class SpecialViewModel extends ViewModel {

    /**
     * Written only on code 1, with the server's data as is, which may be null; it uses setValue,
     * which LiveData allows only on the main thread.
     */
    public final MutableLiveData<List<SearchPartEntity>> matchData = new MutableLiveData<>();


    /**
     * Any code other than 1 leaves matchData unchanged, so observers get no call.
     */
    public void getPartList(String vin,String oem,String mcid,String brandCode){
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = "";
        String uid = "YOUR_GUEST_UID";
        if (userData != null) {
            hashid = userData.hashid;
            uid = userData.uid;
        }

        RemoteDataSource.getInstance().postMatchPartList(hashid,uid,vin,oem,mcid,brandCode)
                .subscribe(new BaseObserver<DataEntity<List<SearchPartEntity>>>() {
                    @Override
                    public void onNext(DataEntity<List<SearchPartEntity>> dataEntity) {
                        if (dataEntity.code == 1){
                            matchData.setValue(dataEntity.data);
                        }
                    }
                });
    }

    /**
     * The parameters go to postAddQuote in the order received; the activity passes "1" as mcid and
     * its own mcid as vid.
     */
    public void requestAddQuote(String pid, String orignal_name, String brand_code, String mcid, String price, String source, String title, String vid, String need_createtime) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = "";
        String uid = "YOUR_GUEST_UID";
        if (userData != null) {
            hashid = userData.hashid;
            uid = userData.uid;
        }
        RemoteDataSource.getInstance().postAddQuote(hashid,uid,pid,orignal_name,brand_code,mcid,price,source,title,vid,need_createtime)
                .subscribe(new BaseObserver<DataEntity>() {
                    @Override
                    public void onNext(DataEntity dataEntity) {

                        // Only code 1 gives feedback, a fixed toast; other codes are silent.
                        if (dataEntity.code == 1) {
                            ToastMaker.show("添加成功");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go only to BaseObserver's handling; nothing more is shown from
                        // here.
                        super.onError(e);
                    }
                });
    }
}
