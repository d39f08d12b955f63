/*
 * Hosts quotation editing: it receives the entity through the launching Intent, hands it to the
 * adapter, and keeps a running line count, part total and amount below the list. Because the
 * adapter edits this same entity, totals are recomputed from it each time the adapter signals a
 * change. Contact edits returned from the offer-info screen are written into that entity before
 * rebinding. Confirming sends the entity's current fields to the presenter, and a successful
 * submission opens the quotation detail and closes this screen.
 */
package com.bellabex.autopartsmaster.offer.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.EditQuotationEntity;
import com.bellabex.autopartsmaster.offer.detail.QuotationDetailActivity;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.util.statistics.JEventUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Description: 编辑提交报价单界面
 */
public class EditSubmitQuotationActivity extends BaseActivity
    implements View.OnClickListener, EditSubmitQuotationContract.View {
  public static final int REQUEST_OFFER_INFO = 0x666;

  private RecyclerView mEditQuotationRv;
  private TextView mTotalTv;
  private TextView mAmountTv;
  private EditQuotationAdapter mAdapter;

  private EditSubmitQuotationContract.Presenter mPresenter;
  private EditQuotationEntity mEditData;

  public static void startActivity(Context context, EditQuotationEntity data) {
    Intent intent = new Intent(context, EditSubmitQuotationActivity.class);
    // The entity travels as a Parcelable extra under "edit_data", which onCreate reads back under
    // the same key.
    intent.putExtra("edit_data", data);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mIsNotTouch = true;
    mEditData = getIntent().getParcelableExtra("edit_data");
    // initView builds the adapter from mEditData, so the extra must be read first.
    initView();
    // The presenter's constructor calls setPresenter on this view, and that call is what fills
    // mPresenter.
    new EditSubmitQuotationPresenter(this);
  }

  private void initView() {
    TextView title = findViewById(R.id.title);
    title.setText("编辑报价单");
    mEditQuotationRv = findViewById(R.id.edit_quotation_rv);
    mTotalTv = findViewById(R.id.total_tv);
    mAmountTv = findViewById(R.id.amount_tv);

    mEditQuotationRv.setLayoutManager(new LinearLayoutManager(this));
    mAdapter = new EditQuotationAdapter(mEditData);
    // Opens the offer-info screen for a result; its reply arrives in onActivityResult under
    // REQUEST_OFFER_INFO.
    mAdapter.setOnHeadInfoListener(position -> EditOfferInfoActivity.startActivityForResult(
        this, REQUEST_OFFER_INFO, mEditData.contact));
    mAdapter.setOnPartClickListener(new EditQuotationAdapter.OnPartClickListener() {
      @Override public void onItemCountChange() {
        updateCount();
      }
    });
    mEditQuotationRv.setAdapter(mAdapter);

    findViewById(R.id.left).setOnClickListener(this);
    findViewById(R.id.confirm_quotation_btn).setOnClickListener(this);

    updateCount();
  }

  /**
   * Sums quantities and price times quantity over data_arr; an empty or unparsable price counts as
   * 0 while its quantity still counts. With prices "12.5" x2 and "" x3, the amount is 25.00 and
   * the part total is 5, shown with 2 line items.
   */
  private void updateCount() {
    List<EditQuotationEntity.DataArrBean> dataArr = mEditData.data_arr;
    double allMoney = 0; // 总价
    int allCount = 0; // 配件总数
    for (EditQuotationEntity.DataArrBean bean : dataArr) {
      double price = 0;
      try {
        if (!TextUtils.isEmpty(bean.price)) {
          price = Double.parseDouble(bean.price);
        }
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
      allCount += bean.num;
      allMoney += price * bean.num;
    }
    // Always two decimals, so 25 formats as "25.00".
    DecimalFormat df = new DecimalFormat("0.00");
    String allMoneyStr = df.format(allMoney);
    String total =
        MainApplication.getAppContext().getResources().getString(R.string.quotation_total, dataArr.size(), allCount);
    mTotalTv.setText(total);
    mAmountTv.setText("¥ " + allMoneyStr);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful reply that carries data updates the contact; a cancelled result leaves it
    // untouched.
    if (requestCode == REQUEST_OFFER_INFO && resultCode == RESULT_OK && data != null) {
      String contact = data.getStringExtra("contact");
      String tel = data.getStringExtra("tel");
      String company = data.getStringExtra("company");
      String remark = data.getStringExtra("remark");

      // 更新联系人信息
      EditQuotationEntity.ContactBean contactBean = mEditData.contact;
      // The adapter holds this same contact object, so updating its fields and rebinding shows the
      // new values in the header.
      contactBean.company = company;
      contactBean.contact_person = contact;
      contactBean.contact_tel = tel;
      contactBean.remark = remark;

      mAdapter.notifyDataSetChanged();
    }
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.left:
        supportFinishAfterTransition();
        break;
      case R.id.confirm_quotation_btn:
        JEventUtils.onCountEvent("edit_offer_confirm_quotation");
        // Fields are read at tap time, so edits made in the list rows and the header are included.
        mPresenter.submitQuotation(mEditData.contact.remark, mEditData.contact.company,
            mEditData.contact.contact_person, mEditData.contact.contact_tel, mEditData.title,
            mEditData.data_arr);
        break;
      default:
        break;
    }
  }

  @Override protected int fetchLayoutId() {
    return R.layout.activity_edit_submit_quotation;
  }

  @Override public Context getContext() {
    return this;
  }

  @Override public void onShowSubmitResult(String uid) {
    // The uid is the submitted quotation's id from the server response, passed on to the detail
    // screen.
    ToastMaker.show("报价成功");
    // 跳转到报价详情并关闭当前界面
    QuotationDetailActivity.startActivity(this, uid);
    supportFinishAfterTransition();
  }

  @Override public void setPresenter(EditSubmitQuotationContract.Presenter presenter) {
    mPresenter = presenter;
  }
}
