/*
 * Connects SpecialBuyActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id and casts it to the field's type. It attaches debouncing listeners to
 * the all button and the back view, both forwarding to onViewClicked. unbind nulls the fields and
 * detaches both listeners; a second call throws because target is already null.
 */
package com.bellabex.autopartsmaster.special;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class SpecialBuyActivity_ViewBinding implements Unbinder {
    private SpecialBuyActivity target;

    /**
     * Kept so unbind can remove the listeners it set.
     */
    private View view7f0905a2;
    private View view7f0902cd;

    public SpecialBuyActivity_ViewBinding(SpecialBuyActivity target) {
        // Searches the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SpecialBuyActivity_ViewBinding(final SpecialBuyActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        // The description string only appears in the error raised when the view is absent.
        view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
        target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
        view7f0905a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rcyBuy = Utils.findRequiredViewAsType(source, R.id.rcy_buy, "field 'rcyBuy'", RecyclerView.class);
        target.rcyRecommend = Utils.findRequiredViewAsType(source, R.id.rcy_recommend, "field 'rcyRecommend'", RecyclerView.class);
        target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
        view7f0902cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Clears target before the rest, so the binding already counts as cleared for any later
        // unbind.
        SpecialBuyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvAll = null;
        target.rcyBuy = null;
        target.rcyRecommend = null;
        target.nsv = null;

        view7f0905a2.setOnClickListener(null);
        view7f0905a2 = null;
        view7f0902cd.setOnClickListener(null);
        view7f0902cd = null;
    }
}
