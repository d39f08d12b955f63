/*
 * Submits an edited quotation. It reads the stored user's uid and hashid, posts them with the
 * contact fields, title and part lines through the remote data source, and on a success code hands
 * the new quotation uid back to the view. The view is held weakly, and the constructor registers
 * this presenter with that view.
 */
package com.bellabex.autopartsmaster.offer.edit;

import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.EditQuotationEntity;
import com.bellabex.autopartsmaster.data.entity.SubmitQuotationEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Description: 提交报价单 Presenter
 */
public class EditSubmitQuotationPresenter implements EditSubmitQuotationContract.Presenter {
  /**
   * Held weakly so a pending request does not keep the screen alive; the callback checks get() for
   * null before using it.
   */
  WeakReference<EditSubmitQuotationContract.View> mView;

  EditSubmitQuotationPresenter(EditSubmitQuotationContract.View view) {
    mView = new WeakReference<>(view);
    view.setPresenter(this);
    start();
  }

  @Override public void submitQuotation(String remark, String company, String contact_person,
      String contact_tel,
      String title,
      List<EditQuotationEntity.DataArrBean> data_arr) {
    UserDataEntity userDataEntity = PreferencesUtil.getUserData();
    // With no stored user data, a fixed uid and an empty hashid are sent instead.
    String uid = userDataEntity == null ? "YOUR_DEFAULT_UID" : userDataEntity.uid;
    String hashid = userDataEntity == null ? "" : userDataEntity.hashid;
    RemoteDataSource.getInstance()
        .postSubmitQuotation(hashid,
            uid,
            remark,
            company,
            contact_person,
            contact_tel,
            title,
            data_arr)
        .subscribe(new BaseObserver<DataEntity<SubmitQuotationEntity>>() {
          @Override
          public void onNext(DataEntity<SubmitQuotationEntity> submitQuotationEntityDataEntity) {
            if (mView.get() != null) {
              // Only code 1 reaches the view; any other code gets no handling in this observer.
              if (submitQuotationEntityDataEntity.code == 1) { // 提交成功
                String quotation_uid = submitQuotationEntityDataEntity.data.uid;
                mView.get().onShowSubmitResult(quotation_uid);
              }
            }
          }
        });
  }

  /**
   * Called from the constructor and does nothing.
   */
  @Override public void start() {

  }
}
