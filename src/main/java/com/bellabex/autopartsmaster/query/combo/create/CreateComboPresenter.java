/*
 * Loads the selectable parts and saves combos through RemoteDataSource, reporting to the view only
 * through a weak reference. Construction registers with the view and starts loading at once, so
 * the view must be ready for setPresenter and later showItemList calls from that point. Each
 * request sends the stored user's hashid and uid, and only a response code of 1 counts as success.
 */
package com.bellabex.autopartsmaster.query.combo.create;

import android.text.TextUtils;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.ComboPartEntity;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.List;

public class CreateComboPresenter implements CreateComboContract.Presenter {

    /**
     * Weak so pending requests do not keep the screen reachable; every callback checks get() for
     * null before using it.
     */
    private WeakReference<CreateComboContract.View> mViewRf;

    CreateComboPresenter(CreateComboContract.View view) {
        mViewRf = new WeakReference<>(view);
        view.setPresenter(this);
        // Loading starts before the constructor returns.
        start();
    }

    @Override
    public void start() {
        loadItem();
    }

    @Override
    public void loadItem() {
        UserDataEntity user = PreferencesUtil.getUserData();
        // With no stored user the request goes out with an empty token and a fixed fallback uid.
        String token = user == null ? "" : user.hashid;
        String uid = user == null ? "YOUR_DEFAULT_UID" : user.uid;
        RemoteDataSource.getInstance().postMaintancePackageItem(token, uid).subscribe(
            new BaseObserver<DataEntity<List<ComboPartEntity>>>() {

            @Override
            public void onNext(DataEntity<List<ComboPartEntity>> value) {
                if (mViewRf.get() == null) {
                    return;
                }

                // Responses with any other code are dropped without telling the view.
                if (value.code == 1) {
                    mViewRf.get().showItemList(value.data);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mViewRf.get() != null) {
                    // On a request error the view gets a failure image and message through
                    // showPartFailed.
                    mViewRf.get().showPartFailed(R.drawable.img_fail, "服务器开小差了");
                }
            }
        });
    }

    @Override
    public void saveCombo(String selectedPart, String brand, String name, String packageX) {
        UserDataEntity user = PreferencesUtil.getUserData();
        String token = user == null ? "" : user.hashid;
        String uid = user == null ? "YOUR_DEFAULT_UID" : user.uid;
        // An empty or null packageX sends an add; any other value sends an update carrying
        // packageX.
        Observable<DataEntity> observable = TextUtils.isEmpty(packageX)
                ? addCombo(token, uid, selectedPart, brand, name)
                : updateCombo(token, uid, selectedPart, brand, name, packageX);
        observable.subscribe(new BaseObserver<DataEntity>() {
            @Override
            public void onNext(DataEntity value) {
                if (mViewRf.get() == null) {
                    return;
                }

                if (value.code == 1) {
                    mViewRf.get().onSaveCombo();
                } else {
                    // A failed save shows the server's message and leaves the screen open.
                    ToastMaker.show(value.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Save errors are handled only by BaseObserver; the view is not told.
                super.onError(e);
            }
        });
    }

    private Observable<DataEntity> addCombo(String token, String uid, String selectedPart, String brand, String name) {
        return RemoteDataSource.getInstance().postMaintancePackageAdd(token, uid, selectedPart, brand, name);
    }

    private Observable<DataEntity> updateCombo(String token, String uid, String selectedPart, String brand, String name, String packageX) {
        return RemoteDataSource.getInstance().postMaintancePackageUpdate(token, uid, selectedPart, brand, name, packageX);
    }
}
