/*
 * Links SpecialPartFragment's annotated view fields to views in the inflated layout and routes
 * clicks on the arrow image to onViewClicked. unbind reverses this by clearing the fields and
 * removing the listener.
 */
package com.bellabex.autopartsmaster.car.fragment.primary;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class SpecialPartFragment_ViewBinding implements Unbinder {
    private SpecialPartFragment target;

    /**
     * Kept so that unbind can detach the click listener after the fragment's field has been set to
     * null.
     */
    private View imgUpView;

    public SpecialPartFragment_ViewBinding(final SpecialPartFragment target, View source) {
        this.target = target;

        View view;
        target.maintainRv = Utils.findRequiredViewAsType(source, R.id.maintain_rv, "field 'maintainRv'", RecyclerView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvTypeDesc = Utils.findRequiredViewAsType(source, R.id.tv_type_desc, "field 'tvTypeDesc'", TextView.class);
        // Throws if the id is absent, and the description string names the field and method in
        // that error.
        view = Utils.findRequiredView(source, R.id.img_up, "field 'imgUp' and method 'onViewClicked'");
        target.imgUp = Utils.castView(view, R.id.img_up, "field 'imgUp'", ImageView.class);
        imgUpView = view;
        // DebouncingOnClickListener ignores rapid repeat taps before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.tvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type_2, "field 'tvType2'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
        target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    }

    /**
     * May run only once, because target is set to null here and a second call throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        SpecialPartFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing these fields stops the fragment from holding views that are no longer in use.
        target.maintainRv = null;
        target.tvType = null;
        target.tvTypeDesc = null;
        target.imgUp = null;
        target.rlContent = null;
        target.tvType2 = null;
        target.llContent = null;
        target.rlEmpty = null;
        target.rcy = null;

        imgUpView.setOnClickListener(null);
        imgUpView = null;
    }
}
