/*
 * Loads a page of visit remarks and sends create and delete remark requests through
 * RemoteDataSource, reporting each outcome through LiveData. Every call first reads the stored
 * user; when none is stored, it sends an empty hashid and a fixed uid. getHistory publishes into
 * the shared mHistoryData field. createRemark and deleteRemark each return a new LiveData, which
 * receives the server message on success or null on error.
 */
package com.bellabex.autopartsmaster.mine.client.remark;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.RemarkListEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import java.util.List;

public class RemarkViewModel extends ViewModel {

    /**
     * Set to the loaded page's list, or to null when the history request fails.
     */
    public final MutableLiveData<List<RemarkListEntity.RemarkDataListBean>> mHistoryData = new MutableLiveData<>();

    /**
     * Pushes the response's user_visit_list into mHistoryData; searchTxt, selectWay and index pass
     * through unchanged as the filter and page. A failure shows up as null, so observers must
     * check for null before using the list.
     */
    public void getHistory(String searchTxt,String selectWay,int index) {
        UserDataEntity data = PreferencesUtil.getUserData();
        String hashid = data == null ? "" : data.hashid;
        String uid = data == null ? "5232e6c0e7618e47e39db82a0eaead9a" : data.uid;
        RemoteDataSource.getInstance()
                .getRemarkList(hashid, uid, searchTxt, selectWay, index)
                .subscribe(new BaseObserver<DataEntity<RemarkListEntity>>() {
                    @Override
                    public void onNext(DataEntity<RemarkListEntity> result) {
                        mHistoryData.setValue(result.data.user_visit_list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs first, then null is posted so observers can tell a
                        // failure apart from an empty list.
                        super.onError(e);
                        mHistoryData.setValue(null);
                    }
                });
    }

    /**
     * Returns a fresh LiveData at once and fills it later, when the request finishes, with the
     * response's msg or with null on error. Callers must observe it rather than read its value
     * right away.
     */
    public MutableLiveData<String> createRemark(String remarkId, String userRemark) {
        MutableLiveData<String> data = new MutableLiveData<>();

        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;
        RemoteDataSource.getInstance().createRemark(hashid, uid, remarkId, userRemark).subscribe(new BaseObserver<DataEntity<Object>>() {
            @Override
            public void onNext(DataEntity<Object> result) {
                data.setValue(result.msg);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                data.setValue(null);
            }
        });

        return data;
    }

    /**
     * Works like createRemark but also passes user_token to the delete request; the returned
     * LiveData again receives msg, or null on error.
     */
    public MutableLiveData<String> deleteRemark(String remarkId, String userRemark,String user_token) {
        MutableLiveData<String> data = new MutableLiveData<>();

        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;

        RemoteDataSource.getInstance().deleteRemark(hashid, uid, remarkId, userRemark,user_token).subscribe(new BaseObserver<DataEntity<Object>>() {
            @Override
            public void onNext(DataEntity<Object> result) {
                data.setValue(result.msg);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                data.setValue(null);
            }
        });

        return data;
    }

}
