/*
 * Loads part groups for a VIN and hands them to a view held through a weak reference. The
 * constructor registers itself with the view, and requestGroup starts the repository call, whose
 * observer shows either the groups or a failure prompt.
 */
package com.bellabex.autopartsmaster.car.fragment.primary;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.DataListEntity;
import com.bellabex.autopartsmaster.data.entity.GroupEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.AutoPartsRepository;
import com.bellabex.autopartsmaster.data.source.rx.ProgressObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import java.lang.ref.WeakReference;

class PrimaryGroupPresenter implements PrimaryGroupContract.Presenter {

    private WeakReference<PrimaryGroupContract.View> mViewRf;

    PrimaryGroupPresenter(PrimaryGroupContract.View vehicleView) {
        mViewRf = new WeakReference<>(vehicleView);
        vehicleView.setPresenter(this);
        start();
    }

    @Override
    public void requestGroup(int type, String brand, String auth_flag, String vin) {
        loadVinGroup(vin, brand, auth_flag);
    }

    private void loadVinGroup(String vin, String brand, String auth) {
        UserDataEntity userInfo = PreferencesUtil.getUserData();
        // With no stored user, an empty hashid and the fixed uid below are sent.
        String hashid = userInfo == null ? "" : userInfo.hashid;
        String uid = userInfo == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userInfo.uid;
        // The context is taken from the view at request time, and onNext re-reads the weak
        // reference because the view may be gone when the response arrives.
        AutoPartsRepository.getInstance().loadGroups(hashid, uid, vin, brand, auth, new ProgressObserver<DataListEntity<GroupEntity>>(mViewRf.get().getContext()) {
            @Override
            public void onNext(DataListEntity<GroupEntity> groups) {
                super.onNext(groups);
                PrimaryGroupContract.View view = mViewRf.get();
                if (view != null) {
                    // Code 1 means the list is usable; any other code shows the server's msg with
                    // the failure icon.
                    if (groups.code == 1) {
                        view.updateGroups(groups.data);
                    } else {
                        view.showPrompt(R.drawable.ic_fail, groups.msg);
                    }
                }
            }
        });
    }

    @Override
    public void start() {

    }
}
