/*
 * Shows the details of one invoice for an order. The static start helper puts the order id into
 * the launching Intent. onCreate reads it back, subscribes to the InvoiceViewModel's detail
 * LiveData and then asks the ViewModel to load that order. updateUi writes each emitted entity
 * into the bound text views.
 */
package com.bellabex.autopartsmaster.mall.invoice.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.InvoiceDetailEntity;
import com.bellabex.autopartsmaster.mall.invoice.InvoiceViewModel;

public class InvoiceDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.status_message_tv)
    TextView statusMessageTv;
    @BindView(R.id.invoice_name_tv)
    TextView invoiceNameTv;
    @BindView(R.id.invoice_price_tv)
    TextView invoicePriceTv;
    @BindView(R.id.invoice_number_tv)
    TextView invoiceNumberTv;
    @BindView(R.id.invoice_time_tv)
    TextView invoiceTimeTv;
    @BindView(R.id.logistics_name_tv)
    TextView logisticsNameTv;
    @BindView(R.id.logistics_number_tv)
    TextView logisticsNumberTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.address_tv)
    TextView addressTv;

    private InvoiceViewModel mViewModel;

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_invoice_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound fields are used only after super.onCreate returns, so the layout from
        // fetchLayoutId and its bindings must be in place by then.
        super.onCreate(savedInstanceState);

        title.setText("发票详情");

        Intent intent = getIntent();
        // The key must match the one written in start. If the extra is absent, orderId is null and
        // is passed to loadInvoiceDetail unchanged.
        String orderId = intent.getStringExtra("order_id");

        //viewModel
        mViewModel = ViewModelProviders.of(this).get(InvoiceViewModel.class);
        // The observer is tied to this activity's lifecycle, so updates arrive only while it is
        // started and stop once it is destroyed.
        mViewModel.mInvoiceDetailData.observe(this, new Observer<InvoiceDetailEntity>() {
            @Override
            public void onChanged(InvoiceDetailEntity invoiceDetailEntity) {
                updateUi(invoiceDetailEntity);
            }
        });
        mViewModel.loadInvoiceDetail(orderId);
    }

    private void updateUi(InvoiceDetailEntity entity) {
        // Only status 1 and 2 set a message. Any other value leaves the status text as the layout
        // or the previous update left it.
        if (entity.status == 1) {
            statusMessageTv.setText("等待开票中…");
        } else if (entity.status == 2) {
            statusMessageTv.setText("已开票");
        }

        invoiceNameTv.setText(entity.company_name);
        // The amount is joined to a currency sign by string concatenation, so an amount of 128.00
        // shows as ¥128.00.
        invoicePriceTv.setText("¥" + entity.amount);
        invoiceNumberTv.setText(entity.tax_no);
        invoiceTimeTv.setText(entity.create_time);

        // TextUtils.isEmpty treats both null and an empty name as missing and shows a fixed
        // placeholder instead. The logistics number below gets no such fallback.
        String str = TextUtils.isEmpty(entity.logistic_name) ? "暂无物流信息" : entity.logistic_name;
        logisticsNameTv.setText(str);
        logisticsNumberTv.setText(entity.logistic_no);

        nameTv.setText(entity.name);
        phoneTv.setText(entity.phone);
        addressTv.setText(entity.address);
    }

    @OnClick({R.id.left})
    public void onViewClicked(View view) {
        // Only the back button is bound to this handler, so the switch has a single case, and it
        // closes the screen.
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
        }
    }

    public static void start(Context context, String orderId) {
        // Builds an explicit Intent whose "order_id" extra is read back in onCreate.
        Intent intent = new Intent(context, InvoiceDetailActivity.class);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

}
