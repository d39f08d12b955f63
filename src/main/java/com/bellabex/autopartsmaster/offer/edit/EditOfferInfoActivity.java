/*
 * Lets the user edit a quotation's contact details. The incoming ContactBean fills four text
 * fields, and the finish button returns their trimmed text to the caller as a result. The left
 * button closes the page without setting a result, so the caller then gets the platform default,
 * RESULT_CANCELED.
 */
package com.bellabex.autopartsmaster.offer.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.EditQuotationEntity;

/**
 * 编辑报价方信息页面
 */
public class EditOfferInfoActivity extends BaseActivity implements View.OnClickListener {

    private EditText mContactEt;
    private EditText mTelEt;
    private EditText mCompanyEt;
    private EditText mRemarkEt;

    /**
     * The bean is sent under "contact" as a Parcelable, but the result uses the same key for a
     * plain String, so code reading each intent must expect a different type.
     */
    public static void startActivityForResult(Activity activity, int requestCode, EditQuotationEntity.ContactBean contactBean) {
        Intent starter = new Intent(activity, EditOfferInfoActivity.class);
        starter.putExtra("contact", contactBean);
        activity.startActivityForResult(starter, requestCode);
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_edit_offer_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        // The bean is read without a null check, so this page must be opened through
        // startActivityForResult with a non-null contact.
        EditQuotationEntity.ContactBean contactBean = intent.getParcelableExtra("contact");
        ((TextView)findViewById(R.id.title)).setText("报价方资料");
        mContactEt = findViewById(R.id.contact_et);
        mTelEt = findViewById(R.id.tel_et);
        mCompanyEt = findViewById(R.id.company_et);
        mRemarkEt = findViewById(R.id.remark_et);
        mContactEt.setText(contactBean.contact_person);
        mTelEt.setText(contactBean.contact_tel);
        mCompanyEt.setText(contactBean.company);
        mRemarkEt.setText(contactBean.remark);
        findViewById(R.id.left).setOnClickListener(this);
        findViewById(R.id.finish_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.finish_btn:
                String personStr = mContactEt.getText().toString().trim();
                String telStr = mTelEt.getText().toString().trim();
                String companyStr = mCompanyEt.getText().toString().trim();
                String remarkStr = mRemarkEt.getText().toString().trim();
                Intent intent = new Intent();
                // Each field goes back as its own String extra under contact, tel, company and
                // remark, and an empty field comes back as an empty string after trimming.
                intent.putExtra("contact", personStr);
                intent.putExtra("tel", telStr);
                intent.putExtra("company", companyStr);
                intent.putExtra("remark", remarkStr);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.left:
                supportFinishAfterTransition();
                break;
            default:
                break;
        }
    }
}
