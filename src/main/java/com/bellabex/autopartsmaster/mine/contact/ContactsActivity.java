package com.bellabex.autopartsmaster.mine.contact;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.ContactFormatEntity;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.widget.LoadingDialog;

import java.util.List;

/**
 * The phone's contacts, each marked as registered, invited or invitable; inviting sends the
 * contact an SMS. Opened from the mine screen once the contacts permission is granted.
 */
public class ContactsActivity extends BaseActivity implements ContactContract.View, View.OnClickListener,
        ContactAdapter.OnInviteClickListener {

    private ContactContract.Presenter mPresenter;
    private ContactAdapter mAdapter;
    private TextView mEmptyView;
    private LoadingDialog mLoadingDialog;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ContactsActivity.class));
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_contacts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.left).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText(R.string.contacts_title);
        mEmptyView = findViewById(R.id.empty_tv);
        RecyclerView recyclerView = findViewById(R.id.contacts_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ContactAdapter(this);
        recyclerView.setAdapter(mAdapter);

        new ContactPresenter(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            mPresenter.start();
        } else {
            mEmptyView.setText(R.string.contacts_no_permission);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setPresenter(ContactContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showContacts(List<ContactFormatEntity> contacts) {
        mAdapter.setData(contacts);
        mEmptyView.setText(R.string.contacts_empty);
        mEmptyView.setVisibility(contacts == null || contacts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onInvited(int position) {
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void onInviteClick(int position, ContactFormatEntity contact) {
        mPresenter.invite(position, contact);
    }

    @Override
    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this, true);
        }
        mLoadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(String text) {
        ToastMaker.show(text);
    }

    @Override
    public void showToast(int stringId) {
        ToastMaker.show(stringId);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        mPresenter.detach();
        super.onDestroy();
    }
}
