/*
 * Form for creating a maintenance archive, or adding to an existing one when owner details are
 * passed in. Either static starter opens it, and any owner extras pre-fill and lock the owner
 * fields. The date defaults to today and can be changed through a date picker, while a
 * CreateArchivesAdapter collects part names. The right header view gathers all field text and the
 * comma-joined parts and sends them to the presenter. The presenter answers through onUpdate,
 * which closes the screen, or onFailed, which shows a toast.
 */
package com.bellabex.autopartsmaster.archives.create;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.util.ToastMaker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CreateArchivesActivity extends BaseActivity implements CreateArchivesContract.View {


    private CreateArchivesContract.Presenter mPresenter;
    private CreateArchivesAdapter mAdapter;
    /**
     * Archive id from the caller, null for a new archive, and passed unchanged with every save.
     */
    private String mArchivesId;

    public static void startCreateArchivesActivity(Context context) {
        // Passes all extras as null, so onCreate finds nothing to pre-fill and the form stays
        // editable.
        startCreateArchivesActivity(context, null, null, null, null, null);
    }

    /**
     * These extra keys must match the getStringExtra keys read in onCreate; the plate number
     * travels under the key "plate".
     */
    public static void startCreateArchivesActivity(Context context, String archivesId, String name, String phone, String plateNumber, String vin) {
        Intent intent = new Intent(context, CreateArchivesActivity.class);
        intent.putExtra("archivesId", archivesId);
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        intent.putExtra("plate", plateNumber);
        intent.putExtra("vin", vin);
        context.startActivity(intent);
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_create_archives;
    }

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.owner_name_et)
    EditText ownerNameEt;
    @BindView(R.id.owner_phone_et)
    EditText ownerPhoneEt;
    @BindView(R.id.owner_license_plate_number_et)
    EditText ownerLicensePlateNumberEt;
    @BindView(R.id.owner_vin_et)
    EditText ownerVinEt;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.maintain_part_rv)
    RecyclerView maintainPartRv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsNotTouch = true;
        title.setText("新建维保档案");
        right.setVisibility(View.VISIBLE);
        right.setText("保存");
        // The presenter's constructor calls setPresenter, which assigns the mPresenter used when
        // saving.
        new CreateArchivesPresenter(this);

        Intent intent = getIntent();
        mArchivesId = intent.getStringExtra("archivesId");
        String name = intent.getStringExtra("name");
        String phone = intent.getStringExtra("phone");
        String plate = intent.getStringExtra("plate");
        String vin = intent.getStringExtra("vin");
        // Owner info passed in from an existing archive is shown read-only
        if (!TextUtils.isEmpty(name) || !TextUtils.isEmpty(phone)
                || !TextUtils.isEmpty(plate) || !TextUtils.isEmpty(vin)) {
            // Locking needs only one non-empty value: passing just a name locks all four fields
            // and leaves the other three blank.
            ownerNameEt.setText(name);
            ownerPhoneEt.setText(phone);
            ownerLicensePlateNumberEt.setText(plate);
            ownerVinEt.setText(vin);
            ownerNameEt.setEnabled(false);
            ownerPhoneEt.setEnabled(false);
            ownerLicensePlateNumberEt.setEnabled(false);
            ownerVinEt.setEnabled(false);
        }

        // The default date is today as a four-digit year with a zero-padded month and day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String date = format.format(new Date());
        timeTv.setText(date);
        maintainPartRv.setNestedScrollingEnabled(false);
        maintainPartRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CreateArchivesAdapter();
        maintainPartRv.setAdapter(mAdapter);
    }

    @OnClick({R.id.left, R.id.right, R.id.time_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.right:
                // No check is made here, so empty fields are sent as they are after trimming.
                String name = ownerNameEt.getText().toString().trim();
                String phone = ownerPhoneEt.getText().toString().trim();
                String plateNumber = ownerLicensePlateNumberEt.getText().toString().trim();
                String vin = ownerVinEt.getText().toString().trim();
                String time = timeTv.getText().toString().trim();
                // Parts come from the adapter as one comma-joined string.
                String parts = mAdapter.getAllData();
                mPresenter.createOrUpdateArchives(mArchivesId, vin, name, phone, plateNumber, parts, time);
                break;
            case R.id.time_tv:
                // The picker opens on today's date each time, not on the date currently shown.
                Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(CreateArchivesActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, hence month + 1. Month and day are not
                        // zero-padded here, so the third day of the second month gives year-2-3.
                        timeTv.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                    }
                }, year, month, day);
                dialog.show();
                break;
        }
    }

    @Override
    public void setPresenter(CreateArchivesContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onUpdate() {
        // Called after a successful save and closes this screen.
        finish();
    }

    @Override
    public void onFailed(String msg) {
        // Shows the presenter's failure message; the form keeps its contents so the user can
        // retry.
        ToastMaker.show(msg);
    }
}
