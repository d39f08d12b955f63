/*
 * Connects a QueryFragment to the views of its layout and detaches it again. The constructor looks
 * up each view by id inside the given root view. Where the fragment has a field for a view, it
 * stores a typed reference there. Clicks from twelve views are routed to the fragment's single
 * onViewClicked method. The binding keeps its own reference to every clicked view so that unbind
 * can later remove those listeners; unbind may run only once, and afterwards the fragment's bound
 * fields are null.
 */
package com.bellabex.autopartsmaster.query;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;
import com.youth.banner.Banner;

public class QueryFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, which also marks the bindings as already
     * cleared.
     */
    private QueryFragment target;

    /**
     * Views that carry a click listener, kept only so unbind can remove the listener again.
     */
    private View tvVipView;
    private View tvNoLoginView;
    private View tvMoreView;
    private View tvSearchView;
    /**
     * From here down, the views have no field on the fragment, so these are the only references
     * the binding keeps to them.
     */
    private View imgScanView;
    private View rl1View;
    private View rl2View;
    private View rl3View;
    private View rl4View;
    private View rl5View;
    private View rl6View;
    private View rlUsedView;

    public QueryFragment_ViewBinding(final QueryFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception that quotes the description string if the id is
        // absent under source, so a layout without tv_vip breaks at bind time rather than later
        // with a null; castView adds the TextView type check.
        view = Utils.findRequiredView(source, R.id.tv_vip, "field 'tvVip' and method 'onViewClicked'");
        target.tvVip = Utils.castView(view, R.id.tv_vip, "field 'tvVip'", TextView.class);
        tvVipView = view;
        // DebouncingOnClickListener drops extra clicks that arrive in quick succession. It
        // forwards the clicked view, so the one shared onViewClicked can tell the sources apart by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_no_login, "field 'tvNoLogin' and method 'onViewClicked'");
        target.tvNoLogin = Utils.castView(view, R.id.tv_no_login, "field 'tvNoLogin'", TextView.class);
        tvNoLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The views from here to rl_vip are only stored on the fragment: findRequiredViewAsType
        // combines lookup and type check, and no listener is attached.
        target.rlYao = Utils.findRequiredViewAsType(source, R.id.rl_yao, "field 'rlYao'", RelativeLayout.class);
        target.imgAi = Utils.findRequiredViewAsType(source, R.id.img_ai, "field 'imgAi'", ImageView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.rcyOrder = Utils.findRequiredViewAsType(source, R.id.rcy_order, "field 'rcyOrder'", RecyclerView.class);
        target.rlOrder = Utils.findRequiredViewAsType(source, R.id.rl_order, "field 'rlOrder'", RelativeLayout.class);
        target.rlVip = Utils.findRequiredViewAsType(source, R.id.rl_vip, "field 'rlVip'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
        target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
        tvMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_search and every view bound after it get a click listener only, with no field on the
        // fragment.
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_scan, "method 'onViewClicked'");
        imgScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The six numbered rl views share the same handler, so their id is the only thing that
        // distinguishes them inside onViewClicked.
        view = Utils.findRequiredView(source, R.id.rl_1, "method 'onViewClicked'");
        rl1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_2, "method 'onViewClicked'");
        rl2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_3, "method 'onViewClicked'");
        rl3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_4, "method 'onViewClicked'");
        rl4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_5, "method 'onViewClicked'");
        rl5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_6, "method 'onViewClicked'");
        rl6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_used, "method 'onViewClicked'");
        rlUsedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying the target and nulling the field before any other work makes a second unbind
        // throw instead of touching state that has already been cleared.
        QueryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the nine fields assigned in the constructor are reset; views bound for clicks alone
        // have nothing to clear on the fragment.
        target.tvVip = null;
        target.tvNoLogin = null;
        target.rlYao = null;
        target.imgAi = null;
        target.banner = null;
        target.rcyOrder = null;
        target.rlOrder = null;
        target.rlVip = null;
        target.tvMore = null;

        // Removing each listener breaks the link from the view to its anonymous listener, which
        // captures target, so views that outlive this binding no longer keep the fragment
        // reachable.
        tvVipView.setOnClickListener(null);
        tvVipView = null;
        tvNoLoginView.setOnClickListener(null);
        tvNoLoginView = null;
        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        imgScanView.setOnClickListener(null);
        imgScanView = null;
        rl1View.setOnClickListener(null);
        rl1View = null;
        rl2View.setOnClickListener(null);
        rl2View = null;
        rl3View.setOnClickListener(null);
        rl3View = null;
        rl4View.setOnClickListener(null);
        rl4View = null;
        rl5View.setOnClickListener(null);
        rl5View = null;
        rl6View.setOnClickListener(null);
        rl6View = null;
        rlUsedView.setOnClickListener(null);
        rlUsedView = null;
    }
}
