/*
 * Connects CRMFlowDetailsActivity to its layout. The constructor looks up each required view by
 * id, stores it in the matching activity field, and routes the left button to onViewClicked.
 * unbind reverses this and may be called only once.
 */
package com.bellabex.autopartsmaster.mine.crm;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class CRMFlowDetailsActivity_ViewBinding implements Unbinder {
    private CRMFlowDetailsActivity target;

    /**
     * Kept so that unbind can remove the click listener set here.
     */
    private View view7f0902cd;

    @UiThread
    public CRMFlowDetailsActivity_ViewBinding(CRMFlowDetailsActivity target) {
        // With only the activity given, views are looked up under the window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CRMFlowDetailsActivity_ViewBinding(final CRMFlowDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a missing id or a view of the wrong type fails here, with the
        // field name in the message.
        target.rcyVoice = Utils.findRequiredViewAsType(source, R.id.rcy_voice, "field 'rcyVoice'", RecyclerView.class);
        target.rcyPic = Utils.findRequiredViewAsType(source, R.id.rcy_pic, "field 'rcyPic'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDer = Utils.findRequiredViewAsType(source, R.id.tv_der, "field 'tvDer'", TextView.class);
        target.tvDescTitle = Utils.findRequiredViewAsType(source, R.id.tv_desc_title, "field 'tvDescTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
        view7f0902cd = view;
        // Clicks pass through DebouncingOnClickListener, which drops repeated clicks that arrive
        // in quick succession, before reaching onViewClicked.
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
        CRMFlowDetailsActivity target = this.target;
        // A second unbind call throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from keeping references to views after unbinding.
        target.rcyVoice = null;
        target.rcyPic = null;
        target.tvTitle = null;
        target.tvCompany = null;
        target.tvName = null;
        target.tvDer = null;
        target.tvDescTitle = null;

        view7f0902cd.setOnClickListener(null);
        view7f0902cd = null;
    }
}
