/*
 * Connects MallVoucherActivity's annotated fields and its click handler to views found under a
 * root view, and undoes both in unbind. The field view7f0902cd keeps the clicked view so that
 * unbind can remove its listener.
 */
package com.bellabex.autopartsmaster.mall.voucher;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class MallVoucherActivity_ViewBinding implements Unbinder {
	private MallVoucherActivity target;

	private View view7f0902cd;

	public MallVoucherActivity_ViewBinding(MallVoucherActivity target) {
		// With no explicit root, lookups search the activity's decor view.
		this(target, target.getWindow().getDecorView());
	}

	public MallVoucherActivity_ViewBinding(final MallVoucherActivity target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws, naming the field, if the id is missing or the view has
		// another type.
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
		target.voucherRv = Utils.findRequiredViewAsType(source, R.id.voucher_rv, "field 'voucherRv'", RecyclerView.class);
		target.resultTv = Utils.findRequiredViewAsType(source, R.id.result_tv, "field 'resultTv'", TextView.class);
		view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
		view7f0902cd = view;
		// The debouncing listener drops repeat clicks until it is re-enabled, so a rapid double
		// tap reaches onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		MallVoucherActivity target = this.target;
		// Target is cleared on the first call, so a second unbind throws instead of silently
		// passing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.title = null;
		target.voucherRv = null;
		target.resultTv = null;

		view7f0902cd.setOnClickListener(null);
		view7f0902cd = null;
	}
}
