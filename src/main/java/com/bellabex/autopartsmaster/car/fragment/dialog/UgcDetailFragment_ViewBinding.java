/*
 * Wires UgcDetailFragment's annotated fields and click handler to the inflated layout. The
 * constructor looks up each view by id, assigns it to the fragment, and sends clicks on six views
 * to onViewClicked through debouncing listeners. It keeps its own references to the clickable
 * views so that unbind can detach their listeners and clear every field, after which the binding
 * cannot be used again.
 */
package com.bellabex.autopartsmaster.car.fragment.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class UgcDetailFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null target marks the binding as already released.
     */
    private UgcDetailFragment target;

    /**
     * Held only so that unbind can remove the click listeners; two of these views, comment and
     * upload, have no field in the fragment.
     */
    private View view7f0902b2;
    private View view7f090640;
    private View view7f0902bd;
    private View view7f090683;
    private View view7f0905cc;
    private View view7f09068a;

    @UiThread
    public UgcDetailFragment_ViewBinding(final UgcDetailFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted text names the field in the message.
        target.ivPartPic = Utils.findRequiredViewAsType(source, R.id.iv_part_pic, "field 'ivPartPic'", ImageView.class);
        target.ivOfficialTag = Utils.findRequiredViewAsType(source, R.id.iv_official_tag, "field 'ivOfficialTag'", ImageView.class);
        target.danku = Utils.findRequiredViewAsType(source, R.id.danku, "field 'danku'", FrameLayout.class);

        target.ivSourceLogo = Utils.findRequiredViewAsType(source, R.id.iv_source_logo, "field 'ivSourceLogo'", ImageView.class);
        target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
        // Praise and trample views are both fields and click targets, so each is looked up once,
        // cast, stored and given a listener.
        view = Utils.findRequiredView(source, R.id.iv_praise, "field 'ivPraise' and method 'onViewClicked'");
        target.ivPraise = Utils.castView(view, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
        view7f0902b2 = view;
        // DebouncingOnClickListener drops a click that comes right after another, so a quick
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_praise, "field 'tvPraise' and method 'onViewClicked'");
        target.tvPraise = Utils.castView(view, R.id.tv_praise, "field 'tvPraise'", TextView.class);
        view7f090640 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_trample, "field 'ivTrample' and method 'onViewClicked'");
        target.ivTrample = Utils.castView(view, R.id.iv_trample, "field 'ivTrample'", ImageView.class);
        view7f0902bd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_trample, "field 'tvTrample' and method 'onViewClicked'");
        target.tvTrample = Utils.castView(view, R.id.tv_trample, "field 'tvTrample'", TextView.class);
        view7f090683 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Comment and upload views are click targets only; the fragment has no field for them.
        view7f0905cc = Utils.findRequiredView(source, R.id.tv_comment, "method 'onViewClicked'");
        view7f0905cc.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7f09068a = Utils.findRequiredView(source, R.id.tv_upload_pic, "method 'onViewClicked'");
        view7f09068a.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UgcDetailFragment target = this.target;
        // A second call to unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fragment's view fields so they no longer point at the destroyed view
        // hierarchy.
        target.ivPartPic = null;
        target.ivOfficialTag = null;
        target.danku = null;

        target.ivSourceLogo = null;
        target.tvSource = null;
        target.ivPraise = null;
        target.tvPraise = null;
        target.ivTrample = null;
        target.tvTrample = null;

        // Removes each listener before dropping the reference, so these views stop calling back
        // into the fragment.
        view7f0902b2.setOnClickListener(null);
        view7f0902b2 = null;
        view7f090640.setOnClickListener(null);
        view7f090640 = null;
        view7f0902bd.setOnClickListener(null);
        view7f0902bd = null;
        view7f090683.setOnClickListener(null);
        view7f090683 = null;
        view7f0905cc.setOnClickListener(null);
        view7f0905cc = null;
        view7f09068a.setOnClickListener(null);
        view7f09068a = null;
    }
}
