/*
 * Second registration step. It collects a user name, a company name and a company type picked from
 * a three-column grid, then asks the presenter to register with the phone, password and code that
 * the first step passed in through the intent. The presenter fills the grid through
 * onShowUserGroup and reports back through onRegisterResult. On success this screen posts a
 * RegisterUserEvent so that the first step, which subscribes to it, closes too, and then finishes
 * itself.
 */
package com.bellabex.autopartsmaster.login.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.UserGroupEntity;
import com.bellabex.autopartsmaster.dialog.RoleAdapter;
import com.bellabex.autopartsmaster.events.RegisterUserEvent;
import com.bellabex.autopartsmaster.util.DensityUtil;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.widget.GridSpacingItemDecoration;
import com.bellabex.autopartsmaster.widget.PromptView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Register2Activity extends BaseActivity implements RegisterContract.View {
    @BindView(R.id.prompt)
    PromptView mPromptView;
    @BindView(R.id.title)
    TextView mTitleView;
    @BindView(R.id.name_et)
    AppCompatEditText nameEt;
    @BindView(R.id.company_et)
    AppCompatEditText companyEt;
    @BindView(R.id.role_rv)
    RecyclerView roleRv;
    @BindView(R.id.register)
    AppCompatButton register;
    /**
     * Only assigned in setPresenter, and it must already be set when onCreate calls loadUserGroup.
     */
    private RegisterContract.Presenter mPresenter;
    private String mPhone;
    private String mPassword;
    private String mCode;
    private RoleAdapter mAdapter;

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_register2;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleView.setText("填写注册信息");
        // The instance is not kept here, so mPresenter is non-null on the loadUserGroup line only
        // if this constructor passes itself back through setPresenter.
        new RegisterPresenter(this);

        mPresenter.loadUserGroup();
        // The push registration ID is written to preferences each time this screen is created.
        String id = JPushInterface.getRegistrationID(this);
        PreferencesUtil.saveRegistrationId(id);

        roleRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        roleRv.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(MainApplication.getAppContext(), 20), false));
        // Starts with no data. onShowUserGroup supplies the group list, and getSelectedRole reads
        // the user's pick from it.
        mAdapter = new RoleAdapter(null);
        roleRv.setAdapter(mAdapter);

        Intent intent = getIntent();
        // Keys match the extras put by RegisterActivity. A missing extra leaves the field null,
        // and the null is passed to register unchanged.
        mPhone = intent.getStringExtra("phone");
        mPassword = intent.getStringExtra("password");
        mCode = intent.getStringExtra("code");
    }

    @Override
    protected void onDestroy() {
        hidePrompt();
        super.onDestroy();
    }

    @Override
    public void setPresenter(RegisterContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @OnClick({R.id.left, R.id.register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.register:
                // Inputs are trimmed, so a name of only spaces counts as empty. Checks run name,
                // then company, then role, and only the first failure is shown, with duration 2.
                String name = nameEt.getText().toString().trim();
                String company = companyEt.getText().toString().trim();
                UserGroupEntity role = mAdapter.getSelectedRole();
                if (TextUtils.isEmpty(name)) {
                    showPrompt(R.drawable.ic_fail, "用户名不能为空", 2);
                } else if (TextUtils.isEmpty(company)) {
                    showPrompt(R.drawable.ic_fail, "公司名不能为空", 2);
                } else if (role == null) {
                    showPrompt(R.drawable.ic_fail, "请选择公司类型", 2);
                } else {
                    // The group_id of the selected grid entry is sent as the userGroupId argument.
                    mPresenter.register(mPhone, mPassword, mCode, name, company, role.group_id);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showPrompt(int iconId, String prompt, int duration) {
        mPromptView.setIconId(iconId);
        mPromptView.setPromptText(prompt);
        mPromptView.setDuration(duration);
        mPromptView.show();
    }

    @Override
    public void hidePrompt() {
        mPromptView.hide();
    }

    @Override
    public void onRegisterResult(boolean result) {
        // A false result does nothing here and leaves the form open for another try.
        if (result) {
            // Posted before finish so that RegisterActivity, which is registered on EventBus, also
            // closes and the user does not land back on the first step.
            EventBus.getDefault().post(new RegisterUserEvent());
            finish();
        }
    }

    @Override
    public void onShowUserGroup(List<UserGroupEntity> data) {
        mAdapter.setData(data);
    }

    @Override
    public void onUpdateGroup() {

    }
}
