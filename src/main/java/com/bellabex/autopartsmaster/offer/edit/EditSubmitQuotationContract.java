/*
 * Declares the two sides of quotation submission: the view supplies a Context and receives the new
 * quotation's uid after a successful submit, while the presenter takes the contact fields, title
 * and part lines to send.
 */
package com.bellabex.autopartsmaster.offer.edit;

import android.content.Context;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;
import com.bellabex.autopartsmaster.data.entity.EditQuotationEntity;

import java.util.List;

/**
 * Description: 提交报价单契约
 */
public interface EditSubmitQuotationContract {
  interface View extends BaseView<Presenter> {
    Context getContext();

    void onShowSubmitResult(String uid);
  }

  interface Presenter extends BasePresenter {
    void submitQuotation(String remark, String company, String contact_person, String contact_tel, String title,
                         List<EditQuotationEntity.DataArrBean> data_arr);
  }
}
