/*
 * Lists the addresses returned for the stored user and lets the user pick, edit or add one.
 * onCreate sets up the RecyclerView with an AddressAdapter and feeds the adapter from the
 * AddressViewModel's LiveData. onResume requests a fresh list each time the screen comes back, so
 * changes made in CreateUpdateAddressActivity appear on return. Picking a row posts the choice on
 * the default EventBus and closes the screen. The event carries the isForInvoice flag that start
 * put into the Intent.
 */
package com.bellabex.autopartsmaster.mall.mine.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.AddressEntity;
import com.bellabex.autopartsmaster.events.AddressEvent;
import com.bellabex.autopartsmaster.mall.mine.address.update.CreateUpdateAddressActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 收货地址
 */
public class AddressActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.address_rv)
    RecyclerView addressRv;
    @BindView(R.id.empty_tv)
    TextView emptyTv;

    private AddressViewModel mViewModel;
    private AddressAdapter mAdapter;
    /**
     * Read once from the launching Intent and false when the extra is absent. It is only passed
     * along in the selection event.
     */
    private boolean mIsForInvoice;

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("收货地址");
        right.setVisibility(View.VISIBLE);
        right.setText("添加新地址");

        Intent intent = getIntent();
        mIsForInvoice = intent.getBooleanExtra("isForInvoice", false);

        addressRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AddressAdapter();
        mAdapter.setOnItemClickListener(new AddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, AddressEntity address) {
                // The event is posted before finish, with true as its first argument, this
                // screen's flag, and the tapped entity.
                EventBus.getDefault().post(new AddressEvent(true, mIsForInvoice, address));
                finish();
            }

            @Override
            public void onEditClick(int position, AddressEntity address) {
                // Editing passes the tapped address. The add button below passes null instead,
                // with the same two false flags.
                CreateUpdateAddressActivity.start(AddressActivity.this, address, false, false);
            }
        });

        addressRv.setAdapter(mAdapter);

        //viewModel
        mViewModel = ViewModelProviders.of(this).get(AddressViewModel.class);
        mViewModel.mAddressData.observe(this, new Observer<List<AddressEntity>>() {
            @Override
            public void onChanged(List<AddressEntity> entityList) {
                // The adapter keeps this list itself and redraws every row.
                mAdapter.setData(entityList);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loading here rather than in onCreate refreshes the list on every return to the screen,
        // as well as on the first launch.
        mViewModel.loadAddressList();
    }

    @OnClick({R.id.left, R.id.right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.right:
                CreateUpdateAddressActivity.start(this, null, false, false);
                break;
        }
    }

    public static void start(Context context, boolean isForInvoice) {
        Intent intent = new Intent(context, AddressActivity.class);
        // Only the boolean flag is passed; onCreate reads it under the same key.
        intent.putExtra("isForInvoice", isForInvoice);
        context.startActivity(intent);
    }
}
