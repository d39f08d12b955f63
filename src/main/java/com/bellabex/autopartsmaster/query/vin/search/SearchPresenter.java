/*
 * Turns search, match and quote requests into RemoteDataSource calls and passes the answers to the
 * view. Each method reads the saved user data, using an empty hashid and a fixed guest uid when
 * none is stored. It then subscribes to the remote call and calls a View method from onNext. The
 * view is held weakly and every callback checks that it still exists, so answers that arrive after
 * the view is gone are dropped. start does nothing.
 */
package com.bellabex.autopartsmaster.query.vin.search;

import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.HotSearchPart;
import com.bellabex.autopartsmaster.data.entity.MatchingEntity;
import com.bellabex.autopartsmaster.data.entity.SearchPartEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SearchPresenter implements SearchContract.Presenter {

    private static final String TAG = "SearchPresenter";
    /**
     * Held weakly so a pending request does not keep a closed view alive; get() returns null once
     * the view is collected.
     */
    private WeakReference<SearchContract.View> mView;

    /**
     * Registers itself with the view before returning, so the view has its presenter as soon as
     * construction ends.
     */
    SearchPresenter(SearchContract.View view) {
        mView = new WeakReference<>(view);
        view.setPresenter(this);
        start();
    }




    @Override
    public void hotSearchParts(String oem, String mcid) {
        // With no saved user the request goes out with an empty hashid and the guest uid; every
        // method here repeats this fallback.
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = "";
        String uid = "YOUR_GUEST_UID";
        if (userData != null) {
            hashid = userData.hashid;
            uid = userData.uid;
        }
        // filter removes responses whose code is not 1, so the view gets no call for them; the
        // remaining data is cast to a list of strings before delivery.
        RemoteDataSource.getInstance().hotSearchParts(hashid, uid, oem, mcid)
                .filter(entity -> entity.code == 1)
                .map(entity -> (ArrayList<String>) entity.data)
                .subscribe(new BaseObserver<ArrayList<String>>() {
                    @Override
                    public void onNext(ArrayList<String> data) {
                        if (mView.get() != null) {
                            mView.get().onHotSearchPartsResult(data);
                        }
                    }
                });
    }


    @Override
    public void getSearchHot(String keyword, String type, String brand) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = "";
        String uid = "YOUR_GUEST_UID";
        if (userData != null) {
            hashid = userData.hashid;
            uid = userData.uid;
        }
        // The arguments go on in the order keyword, type, brand; as in hotSearchParts, a code
        // other than 1 is dropped without a callback.
        RemoteDataSource.getInstance()
                .getSearchHot(hashid, uid, keyword, type, brand)
                .filter(entity -> entity.code == 1)
                .map(dataEntity -> (ArrayList<HotSearchPart>) dataEntity.data)
                .subscribe(new BaseObserver<ArrayList<HotSearchPart>>() {
                    @Override
                    public void onNext(ArrayList<HotSearchPart> result) {
                        if (mView.get() != null) {
                            mView.get().getSearchHotResult(result);

                        }
                    }



                });
    }

    @Override
    public void requestMatchingInput(String input,String vin,String brand,String pid) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = "";
        String uid = "YOUR_GUEST_UID";
        if (userData != null) {
            hashid = userData.hashid;
            uid = userData.uid;
        }
        // Unlike the hot-search calls, failures reach the view: code 1 shows the list keyed by the
        // input, and any other code passes the server's msg to showMatchFailed.
        RemoteDataSource.getInstance().getMatchingList(hashid, uid, input,vin,brand,pid)
                .subscribe(new BaseObserver<DataEntity<List<MatchingEntity>>>() {
                    @Override
                    public void onNext(DataEntity<List<MatchingEntity>> dataEntity) {
                        if (mView.get() != null) {
                            if (dataEntity.code == 1) {
                                mView.get().showMatching(dataEntity.data,input);
                            }else {
                                mView.get().showMatchFailed(dataEntity.msg);
                            }
                        }

                    }
                });

    }

    @Override
    public void requestAddQuote(String pid, String orignal_name, String brand_code, String mcid, String price, String source, String title, String vid, String need_createtime) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = "";
        String uid = "YOUR_GUEST_UID";
        if (userData != null) {
            hashid = userData.hashid;
            uid = userData.uid;
        }
        // The view hears true only on code 1. Any other code, or a thrown error, reports false.
        RemoteDataSource.getInstance().postAddQuote(hashid,uid,pid,orignal_name,brand_code,mcid,price,source,title,vid,need_createtime)
                .subscribe(new BaseObserver<DataEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        // BaseObserver handles the error first, then the view is told the quote
                        // failed.
                        super.onError(e);
                        if (mView.get()!=null){
                            mView.get().showQuoteResult(false);
                        }
                    }

                    @Override
                    public void onNext(DataEntity dataEntity) {
                        if (mView.get() != null) {
                            if (dataEntity.code == 1) {
                                mView.get().showQuoteResult(dataEntity.code == 1);
                            } else {
                                mView.get().showQuoteResult(false);
                            }
                        }
                    }
                });
    }

    @Override
    public void searchMatchPart(String vin, String pid, String mcid, String brandCode) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = "";
        String uid = "YOUR_GUEST_UID";
        if (userData != null) {
            hashid = userData.hashid;
            uid = userData.uid;
        }

        // Each outcome leads to one view call: code 1 with a non-empty list shows it keyed by pid;
        // code 1 with an empty list or null data shows one of two fixed messages; any other code
        // shows the server's msg.
        RemoteDataSource.getInstance().postMatchPartList(hashid,uid,vin,pid,mcid,brandCode)
                .subscribe(new BaseObserver<DataEntity<List<SearchPartEntity>>>() {
                    @Override
                    public void onNext(DataEntity<List<SearchPartEntity>> dataEntity) {
                        if (mView.get() != null) {
                            if (dataEntity.code == 1){
                                // Null is checked before isEmpty, which would otherwise throw.
                                if (dataEntity.data!=null){
                                    if (dataEntity.data.isEmpty()){
                                        mView.get().showMatchPartFailed("没有更多数据了");
                                    }else {
                                        mView.get().showMatchPart(dataEntity.data,pid);
                                    }
                                }else {
                                    mView.get().showMatchPartFailed("没有相关数据");
                                }
                            }else {
                                mView.get().showMatchPartFailed(dataEntity.msg);
                            }

                        }

                    }
                });
    }

    @Override
    public void start() {

    }

}
