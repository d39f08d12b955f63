package com.bellabex.autopartsmaster.mine.crm;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

/**
 * Binds CRMWriteFlowActivity's views and connects the voice, calibration, date and type rows, the
 * submit button and the back button to onViewClicked.
 */
public class CRMWriteFlowActivity_ViewBinding implements Unbinder {
    private CRMWriteFlowActivity target;

    private View viewRlVoice;

    private View viewLeft;

    private View viewRlClientLocation;

    private View viewRlTime;

    private View viewRlType;

    private View viewTvBtn;

    @UiThread
    public CRMWriteFlowActivity_ViewBinding(CRMWriteFlowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CRMWriteFlowActivity_ViewBinding(final CRMWriteFlowActivity target, View source) {
        this.target = target;

        View view;
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvMeAddress = Utils.findRequiredViewAsType(source, R.id.tv_me_address, "field 'tvMeAddress'", TextView.class);
        target.tvClientAddress = Utils.findRequiredViewAsType(source, R.id.tv_client_address, "field 'tvClientAddress'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onViewClicked'");
        target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
        viewTvBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rcyPic = Utils.findRequiredViewAsType(source, R.id.rcy_pic, "field 'rcyPic'", RecyclerView.class);
        target.rcyVoice = Utils.findRequiredViewAsType(source, R.id.rcy_voice, "field 'rcyVoice'", RecyclerView.class);
        target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
        target.rcyHistory = Utils.findRequiredViewAsType(source, R.id.rcy_history, "field 'rcyHistory'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_voice, "method 'onViewClicked'");
        viewRlVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
        viewLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_client_location, "method 'onViewClicked'");
        viewRlClientLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_time, "method 'onViewClicked'");
        viewRlTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_type, "method 'onViewClicked'");
        viewRlType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CRMWriteFlowActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCompany = null;
        target.tvTime = null;
        target.tvName = null;
        target.tvMeAddress = null;
        target.tvClientAddress = null;
        target.tvType = null;
        target.input = null;
        target.tvBtn = null;
        target.rcyPic = null;
        target.rcyVoice = null;
        target.llHistory = null;
        target.rcyHistory = null;

        viewRlVoice.setOnClickListener(null);
        viewRlVoice = null;
        viewLeft.setOnClickListener(null);
        viewLeft = null;
        viewRlClientLocation.setOnClickListener(null);
        viewRlClientLocation = null;
        viewRlTime.setOnClickListener(null);
        viewRlTime = null;
        viewRlType.setOnClickListener(null);
        viewRlType = null;
        viewTvBtn.setOnClickListener(null);
        viewTvBtn = null;
    }
}
