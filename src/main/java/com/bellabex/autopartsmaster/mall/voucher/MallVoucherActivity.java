/*
 * Shows the user's vouchers in a vertical list fed by SubmitOrderViewModel's coupon stream, and
 * shows a result text view instead when there are none. onCreate registers the observer and then
 * asks the view model to load. Each emission replaces the list adapter entirely. The left
 * title-bar button closes the screen.
 */
package com.bellabex.autopartsmaster.mall.voucher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.VoucherEntity;
import com.bellabex.autopartsmaster.mall.order.submit.SubmitOrderViewModel;

import java.util.List;

public class MallVoucherActivity extends BaseActivity {

	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.voucher_rv)
	RecyclerView voucherRv;

	private SubmitOrderViewModel mViewModel;

	@BindView(R.id.result_tv)
	TextView resultTv;


	public static void start(Context context) {
		Intent intent = new Intent(context, MallVoucherActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The bound views are used right after this call, so they must already be bound when
		// super.onCreate returns.
		super.onCreate(savedInstanceState);
		title.setText("我的代金券");
		mViewModel = ViewModelProviders.of(this).get(SubmitOrderViewModel.class);

		voucherRv.setLayoutManager(new LinearLayoutManager(this));
		// The activity is the lifecycle owner here, so emissions stop reaching this observer once
		// it is destroyed.
		mViewModel.mCouponsData.observe(this, new Observer<List<VoucherEntity>>() {
			@Override
			public void onChanged(List<VoucherEntity> voucherEntities) {

				if (voucherEntities == null || voucherEntities.isEmpty()) {
					voucherRv.setVisibility(View.GONE);
					resultTv.setVisibility(View.VISIBLE);
				} else {
					voucherRv.setVisibility(View.VISIBLE);
					resultTv.setVisibility(View.GONE);
				}
				// A new adapter is set even for a null list; VoucherAdapter reports zero items in
				// that case, so nothing is indexed.
				voucherRv.setAdapter(new VoucherAdapter(voucherEntities));
			}
		});
		mViewModel.loadCoupons("");
	}

	@Override
	protected int fetchLayoutId() {
		return R.layout.activity_mall_voucher;
	}

	@OnClick(R.id.left)
	public void onViewClicked(View view) {
		if (view.getId() == R.id.left) {
			finish();
		}
	}
}
