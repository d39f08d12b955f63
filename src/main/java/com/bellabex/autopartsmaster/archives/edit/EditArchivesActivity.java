package com.bellabex.autopartsmaster.archives.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.archives.create.CreateArchivesContract;
import com.bellabex.autopartsmaster.archives.create.CreateArchivesPresenter;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.util.ToastMaker;

/**
 * Edits the owner data of a maintenance archive: owner name, phone, plate number and VIN. Saving
 * goes through the archive save call with no new maintenance record; the detail screen reloads on
 * return.
 */
public class EditArchivesActivity extends BaseActivity implements CreateArchivesContract.View, View.OnClickListener {

    private CreateArchivesContract.Presenter mPresenter;
    private String mArchivesId;
    private EditText mNameEt;
    private EditText mPhoneEt;
    private EditText mPlateEt;
    private EditText mVinEt;
    private boolean mSaving;

    /**
     * The keys match the getStringExtra keys in onCreate; the plate number travels under "plate".
     */
    public static void startEditArchivesActivity(Context context, String archivesId, String name, String phone,
                                                 String plateNumber, String vin) {
        Intent intent = new Intent(context, EditArchivesActivity.class);
        intent.putExtra("archivesId", archivesId);
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        intent.putExtra("plate", plateNumber);
        intent.putExtra("vin", vin);
        context.startActivity(intent);
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_edit_archives;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title)).setText(R.string.archives_edit_title);
        TextView right = findViewById(R.id.right);
        right.setText(R.string.archives_save);
        right.setOnClickListener(this);
        findViewById(R.id.left).setOnClickListener(this);
        mNameEt = findViewById(R.id.owner_name_et);
        mPhoneEt = findViewById(R.id.owner_phone_et);
        mPlateEt = findViewById(R.id.owner_license_plate_number_et);
        mVinEt = findViewById(R.id.owner_vin_et);
        // Plates and VINs are kept in capitals, as typed or as stored.
        mPlateEt.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(10)});
        mVinEt.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(17)});

        Intent intent = getIntent();
        mArchivesId = intent.getStringExtra("archivesId");
        mNameEt.setText(intent.getStringExtra("name"));
        mPhoneEt.setText(intent.getStringExtra("phone"));
        mPlateEt.setText(intent.getStringExtra("plate"));
        mVinEt.setText(intent.getStringExtra("vin"));

        new CreateArchivesPresenter(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left) {
            finish();
        } else if (id == R.id.right) {
            save();
        }
    }

    private void save() {
        if (mSaving) {
            return;
        }
        if (TextUtils.isEmpty(mArchivesId)) {
            ToastMaker.show(R.string.archives_missing);
            return;
        }
        String name = mNameEt.getText().toString().trim();
        String phone = mPhoneEt.getText().toString().trim();
        String plate = mPlateEt.getText().toString().trim().toUpperCase();
        String vin = mVinEt.getText().toString().trim().toUpperCase();
        if (TextUtils.isEmpty(name)) {
            ToastMaker.show(R.string.archives_input_name);
            return;
        }
        if (!TextUtils.isEmpty(vin) && vin.length() != 17) {
            ToastMaker.show(R.string.archives_vin_length);
            return;
        }
        mSaving = true;
        // Same argument order as the create screen: id, vin, name, phone, plate, then the parts
        // and date of a new record, which an owner edit leaves empty.
        mPresenter.createOrUpdateArchives(mArchivesId, vin, name, phone, plate, "", "");
    }

    @Override
    public void setPresenter(CreateArchivesContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onUpdate() {
        mSaving = false;
        ToastMaker.show(R.string.archives_save_success);
        finish();
    }

    @Override
    public void onFailed(String msg) {
        mSaving = false;
        ToastMaker.show(TextUtils.isEmpty(msg) ? getString(R.string.archives_save_fail) : msg);
    }
}
