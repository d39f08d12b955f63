/*
 * Attaches a BrandQueryActivity to the views of its layout and later detaches it. The constructor
 * assigns eleven typed fields from views found by id under the root. It then routes clicks on the
 * back control and on the two mode options to the activity's onViewClicked. The binding keeps
 * references to those three clicked views so that unbind can remove their listeners; unbind resets
 * every field and may run only once.
 */
package com.bellabex.autopartsmaster.query.brand;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.widget.ClearEditTextWithIcon;
import com.bellabex.autopartsmaster.widget.DrawableClickTextView;
import com.bellabex.autopartsmaster.widget.PromptView;

public class BrandQueryActivity_ViewBinding implements Unbinder {

    /**
     * Activity being bound; nulled by unbind, which also marks the bindings as cleared.
     */
    private BrandQueryActivity target;

    /**
     * The three views that carry listeners have no field on the activity, so these are the only
     * references to them.
     */
    private View leftView;
    private View brandRlView;
    private View oeRlView;

    public BrandQueryActivity_ViewBinding(BrandQueryActivity target) {
        // Uses the window's decor view as the root, so views anywhere in the activity's window can
        // be found; the layout must already be inflated when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public BrandQueryActivity_ViewBinding(final BrandQueryActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has another type, so a mismatch between layout and activity shows up at bind time.
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearchView'", ClearEditTextWithIcon.class);
        target.mTextCountView = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'mTextCountView'", TextView.class);
        target.mHistoryLayout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'mHistoryLayout'", LinearLayout.class);
        target.mHistoryView = Utils.findRequiredViewAsType(source, R.id.history, "field 'mHistoryView'", DrawableClickTextView.class);
        target.mSearchResultView = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'mSearchResultView'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mPromptView = Utils.findRequiredViewAsType(source, R.id.prompt, "field 'mPromptView'", PromptView.class);
        target.mBrandRadioIv = Utils.findRequiredViewAsType(source, R.id.brand_radio_iv, "field 'mBrandRadioIv'", ImageView.class);
        target.mBrandRadioTv = Utils.findRequiredViewAsType(source, R.id.brand_radio_tv, "field 'mBrandRadioTv'", TextView.class);
        target.mOeRadioIv = Utils.findRequiredViewAsType(source, R.id.oe_radio_iv, "field 'mOeRadioIv'", ImageView.class);
        target.mOeRadioTv = Utils.findRequiredViewAsType(source, R.id.oe_radio_tv, "field 'mOeRadioTv'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
        leftView = view;
        // Debounced, so quick repeated taps on back or on a mode option collapse into one; the
        // clicked view is forwarded so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.onViewClicked(p0);
                                    }
                                }
        );
        view = Utils.findRequiredView(source, R.id.brand_rl, "method 'onViewClicked'");
        brandRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.onViewClicked(p0);
                                    }
                                }
        );
        view = Utils.findRequiredView(source, R.id.oe_rl, "method 'onViewClicked'");
        oeRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.onViewClicked(p0);
                                    }
                                }
        );
    }

    @Override
    public void unbind() {
        // Nulling the target first makes a second call throw rather than dereference views that
        // are already cleared.
        BrandQueryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchView = null;
        target.mTextCountView = null;
        target.mHistoryLayout = null;
        target.mHistoryView = null;
        target.mSearchResultView = null;
        target.mRecyclerView = null;
        target.mPromptView = null;
        target.mBrandRadioIv = null;
        target.mBrandRadioTv = null;
        target.mOeRadioIv = null;
        target.mOeRadioTv = null;

        // Clearing the listeners drops the anonymous classes that capture the activity.
        leftView.setOnClickListener(null);
        leftView = null;
        brandRlView.setOnClickListener(null);
        brandRlView = null;
        oeRlView.setOnClickListener(null);
        oeRlView = null;
    }
}
