/*
 * Lets the user fill in and submit an invoice request: a default invoice title and tax number, a
 * delivery address and a type, tied to an optional order id. onCreate reads the intent extras,
 * shows the address and asks InvoiceViewModel for saved titles; the first title flagged as default
 * is copied into the two text fields. The title dialog, address screens and EventBus address
 * updates can then change the form. Saving posts through the view model and, on success, returns
 * the new invoice id and title to the caller. EventBus registration in onCreate is paired with
 * unregistration in onDestroy.
 */
package com.bellabex.autopartsmaster.mall.invoice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.AddressEntity;
import com.bellabex.autopartsmaster.data.entity.InvoiceTitleEntity;
import com.bellabex.autopartsmaster.events.AddressEvent;
import com.bellabex.autopartsmaster.mall.dialog.InvoiceTitleFragment;
import com.bellabex.autopartsmaster.mall.mine.address.AddressActivity;
import com.bellabex.autopartsmaster.mall.mine.address.update.CreateUpdateAddressActivity;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.util.UiUtil;
import com.bellabex.autopartsmaster.widget.CapTransformMethod;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvoiceActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.customized_rb)
    RadioButton customizedRb;
    @BindView(R.id.type_rg)
    RadioGroup typeRg;
    @BindView(R.id.invoice_explain_tv)
    TextView invoiceExplainTv;
    @BindView(R.id.invoice_title_et)
    EditText invoiceTitleEt;
    @BindView(R.id.tax_number_et)
    EditText taxNumberEt;
    @BindView(R.id.setting_default_tv)
    TextView settingDefaultTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.address_rl)
    RelativeLayout addressRl;
    @BindView(R.id.add_address_rl)
    RelativeLayout addAddressRl;

    /**
     * Shared with the title dialog and the save step: the view model owns the saved-title list and
     * creates each submit request.
     */
    private InvoiceViewModel mViewModel;
    /**
     * Null until an address arrives from the intent or an address event; save refuses to proceed
     * while it is null.
     */
    private AddressEntity mAddress;
    /**
     * Only set by start(); when the screen is opened through startForResult it stays null and is
     * sent as "" on save.
     */
    private String mOrderId;
    /**
     * Index of the title last picked in the dialog, handed back to it on reopening; -1 means none
     * was picked, and the default-title prefill in onCreate does not change it.
     */
    private int mSelectedPosition = -1;

    /**
     * Launches without an address, so the form opens with the add-address row showing, and without
     * a result callback.
     */
    public static void start(Context context, String orderId) {
        Intent starter = new Intent(context, InvoiceActivity.class);
        starter.putExtra("order_id", orderId);
        context.startActivity(starter);
    }

    /**
     * Launches with a preselected address and no order id; the caller receives invoice_id and
     * invoice_title in onActivityResult after a successful save.
     */
    public static void startForResult(AppCompatActivity context, AddressEntity address, int requestCode) {
        Intent starter = new Intent(context, InvoiceActivity.class);
        starter.putExtra("address", address);
        context.startActivityForResult(starter, requestCode);
    }

    /**
     * Delivered on the main thread, so views can be touched directly; only events flagged both as
     * an update and as meant for the invoice form replace the current address.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressChangeEvent(AddressEvent event) {
        if (event.update && event.isForInvoice) {
            mAddress = event.address;
            setAddress(mAddress);
        }
    }

    /**
     * Switches between the add-address row (null) and the filled address row. The address line
     * joins five fields with single spaces plus a trailing space, e.g. "A", "B", "C", "D", "E"
     * gives "A B C D E ".
     */
    private void setAddress(AddressEntity address) {
        if (address == null) {
            addAddressRl.setVisibility(View.VISIBLE);
            addressRl.setVisibility(View.GONE);
        } else {
            addAddressRl.setVisibility(View.GONE);
            addressRl.setVisibility(View.VISIBLE);
            nameTv.setText(address.accept_name);
            phoneTv.setText(address.mobile);
            String addressStr = String.format("%s %s %s %s %s ", address.province, address.city,
                    address.area, address.street, address.address);
            addressTv.setText(addressStr);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound view fields are used straight after this call, so they must be bound by the
        // time it returns.
        super.onCreate(savedInstanceState);
        title.setText("开具发票");
        taxNumberEt.setTransformationMethod(new CapTransformMethod());
        EventBus.getDefault().register(this);
        mViewModel = ViewModelProviders.of(this).get(InvoiceViewModel.class);
        mAddress = (AddressEntity) getIntent().getSerializableExtra("address");
        mOrderId = getIntent().getStringExtra("order_id");
        setAddress(mAddress);
        // The customized button is checked up front, so getType yields the special VAT type unless
        // the user switches.
        customizedRb.setChecked(true);
        // The span indices are fixed offsets into this text: the characters before 纸 number 8
        // (positions 0–7), so 8..12 covers four characters; editing the sentence means recounting
        // them.
        SpannableStringBuilder spannable = new SpannableStringBuilder("当前开具的发票为纸质发票，纸质发票将通过物流发送，用户可点击“我的订单-查看发票”查询发票物流状态。");
        // Highlight "纸质发票"
        spannable.setSpan(new ForegroundColorSpan(UiUtil.getColor(R.color.color_FF3232)), 8, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        invoiceExplainTv.setText(spannable);
        // Prefills the form once titles load; an empty or null list leaves the fields untouched,
        // and only the first entry with is_default set is used.
        mViewModel.mInvoiceData.observe(this, new Observer<List<InvoiceTitleEntity>>() {
            @Override
            public void onChanged(@Nullable List<InvoiceTitleEntity> invoiceTitleEntities) {
                if (invoiceTitleEntities == null || invoiceTitleEntities.isEmpty()) return;
                for (InvoiceTitleEntity entity : invoiceTitleEntities) {
                    if (entity.is_default) {
                        invoiceTitleEt.setText(entity.tax_name);
                        taxNumberEt.setText(entity.tax_no);
                        break;
                    }
                }
            }
        });
        // The observer is attached before the load starts, so a result posted at any time is seen.
        mViewModel.loadInvoice();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_invoice;
    }

    @OnClick({R.id.setting_default_tv, R.id.invoice_title_iv, R.id.add_address_rl, R.id.address_rl,
            R.id.save_btn, R.id.left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_default_tv:
                // Toggles the selected state; save reads it as "1" or "0" for is-default.
                settingDefaultTv.setSelected(!settingDefaultTv.isSelected());
                break;
            case R.id.invoice_title_iv:
                // Passes the currently loaded title list and last picked index; picking an item
                // fills both fields, records the index and closes the dialog.
                final InvoiceTitleFragment voucherFragment = InvoiceTitleFragment
                        .newInstance(((ArrayList<InvoiceTitleEntity>) mViewModel.mInvoiceData.getValue()), mSelectedPosition);
                voucherFragment.setOnItemClickListener(new InvoiceTitleFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, InvoiceTitleEntity invoiceTitle) {
                        mSelectedPosition = position;
                        invoiceTitleEt.setText(invoiceTitle.tax_name);
                        taxNumberEt.setText(invoiceTitle.tax_no);
                        voucherFragment.dismiss();
                    }
                });
                voucherFragment.show(getSupportFragmentManager(), "invoice");
                break;
            case R.id.add_address_rl:
                CreateUpdateAddressActivity.start(InvoiceActivity.this, null, true, true);
                break;
            case R.id.address_rl:
                AddressActivity.start(this, true);
                break;
            case R.id.save_btn:
                // Submission needs an address because its show_id is sent as the address id.
                if (mAddress == null) {
                    ToastMaker.show("请先填写收货地址");
                    return;
                }
                final String type = getType();
                final String taxNumber = taxNumberEt.getText().toString();
                final String company = invoiceTitleEt.getText().toString();
                final String isDefault = settingDefaultTv.isSelected() ? "1" : "0";
                if (TextUtils.isEmpty(mOrderId)) mOrderId = "";
                // Each tap creates a new request and a fresh LiveData; its observer fires only
                // when the view model sets a value, which it does only for a success code, so on
                // failure the screen stays open with the toast shown by the view model.
                mViewModel.createInvoice(mOrderId, mAddress.show_id, type, taxNumber, company, isDefault)
                        .observe(this, new Observer<String>() {
                            @Override
                            public void onChanged(@Nullable String invoiceId) {
                                ToastMaker.show("提交成功");
                                Intent data = new Intent();
                                // company is the title text captured at tap time, not re-read when
                                // the response arrives.
                                data.putExtra("invoice_id", invoiceId);
                                data.putExtra("invoice_title", company);
                                setResult(RESULT_OK, data);
                                finish();
                            }
                        });
                break;
            case R.id.left:
                finish();
                break;
        }
    }

    /**
     * Maps the checked radio button to the invoice type label sent to the server; if neither
     * button is checked it returns an empty string.
     */
    private String getType() {
        switch (typeRg.getCheckedRadioButtonId()) {
            case R.id.common_rb:
                return "增值税普通发票";
            case R.id.customized_rb:
                return "增值税专用发票";
        }
        return "";
    }
}
