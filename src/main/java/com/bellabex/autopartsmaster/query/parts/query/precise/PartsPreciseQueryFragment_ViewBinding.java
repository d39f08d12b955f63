/*
 * Binds the fragment's views and click handlers to its layout. The constructor looks up each
 * required view by id, assigns it into the fragment's fields, and routes taps on the scan icon and
 * the search text to onViewClicked through debouncing listeners. unbind reverses this by nulling
 * the fields and detaching the listeners, and the fragment's null checks on late presenter
 * callbacks depend on that. A binding can be cleared only once.
 */
package com.bellabex.autopartsmaster.query.parts.query.precise;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.widget.ClearEditTextWithIcon;
import com.youth.banner.Banner;

public class PartsPreciseQueryFragment_ViewBinding implements Unbinder {
    private PartsPreciseQueryFragment target;
    private View scanIvView;
    private View searchTvView;

    @UiThread
    public PartsPreciseQueryFragment_ViewBinding(final PartsPreciseQueryFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is missing or the view has another type, so the
        // layout must contain every one of these ids.
        target.mEditView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEditView'", ClearEditTextWithIcon.class);
        target.mHistoryRv = Utils.findRequiredViewAsType(source, R.id.history_rv, "field 'mHistoryRv'", RecyclerView.class);
        target.mPartSearchRv = Utils.findRequiredViewAsType(source, R.id.part_search_rv, "field 'mPartSearchRv'", RecyclerView.class);
        target.mErrorResultTv = Utils.findRequiredViewAsType(source, R.id.error_result_tv, "field 'mErrorResultTv'", TextView.class);
        target.mExampleView = Utils.findRequiredView(source,R.id.example_layout,"field 'mExampleView'");
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);

        scanIvView = Utils.findRequiredView(source,R.id.scan_iv,"method 'onViewClicked'");
        scanIvView
                .setOnClickListener( new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        searchTvView = Utils.findRequiredView(source,R.id.search_tv,"method 'onViewClicked'");
        searchTvView
                .setOnClickListener( new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
    }

    @Override
    public void unbind() {
        PartsPreciseQueryFragment target = this.target;
        // A second unbind throws, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditView = null;
        target.mHistoryRv = null;
        target.mPartSearchRv = null;
        target.mErrorResultTv = null;
        target.mExampleView = null;
        target.banner = null;

        scanIvView.setOnClickListener(null);
        scanIvView =null;
        searchTvView.setOnClickListener(null);
        searchTvView =null;
    }


}
