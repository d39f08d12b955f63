/*
 * Shows the order confirmation screen for one mall product and submits the order. The product and
 * starting quantity arrive as Intent extras from start. onCreate renders them, observes the
 * ViewModel's address and coupon LiveData, and asks it for the default address. Each quantity
 * change recomputes the total and reloads the coupons that apply to that total. The chosen coupon
 * id, invoice id and address stay in fields until the submit click passes them, with the displayed
 * total, to createOrder, whose result opens the payment dialog. Address edits come back through
 * EventBus, and the invoice choice comes back through onActivityResult with request code 115.
 */
package com.bellabex.autopartsmaster.mall.order.submit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.AddressEntity;
import com.bellabex.autopartsmaster.data.entity.MallGoodsEntity;
import com.bellabex.autopartsmaster.data.entity.SubmitOrderEntity;
import com.bellabex.autopartsmaster.data.entity.VoucherEntity;
import com.bellabex.autopartsmaster.events.AddressEvent;
import com.bellabex.autopartsmaster.mall.dialog.GoodsPayFragment;
import com.bellabex.autopartsmaster.mall.dialog.GoodsVoucherFragment;
import com.bellabex.autopartsmaster.mall.invoice.InvoiceActivity;
import com.bellabex.autopartsmaster.mall.mine.address.AddressActivity;
import com.bellabex.autopartsmaster.mall.mine.address.update.CreateUpdateAddressActivity;
import com.bellabex.autopartsmaster.util.ToastMaker;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubmitOrderActivity extends BaseActivity {

	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.name_tv)
	TextView nameTv;
	@BindView(R.id.phone_tv)
	TextView phoneTv;
	@BindView(R.id.address_tv)
	TextView addressTv;
	@BindView(R.id.address_rl)
	RelativeLayout addressRl;
	@BindView(R.id.add_address_rl)
	RelativeLayout addAddressRl;
	@BindView(R.id.part_iv)
	ImageView partIv;
	@BindView(R.id.part_name_tv)
	TextView partNameTv;
	@BindView(R.id.price_tv)
	TextView priceTv;
	@BindView(R.id.brand_tv)
	TextView brandTv;
	@BindView(R.id.product_origin_tv)
	TextView productOriginTv;
	@BindView(R.id.remark_tv)
	TextView remarkTv;
	@BindView(R.id.mall_name_tv)
	TextView mallNameTv;
	@BindView(R.id.send_address_tv)
	TextView sendAddressTv;
	@BindView(R.id.min_buy_tv)
	TextView minBuyTv;
	@BindView(R.id.count_number_tv)
	TextView countTv;

	@BindView(R.id.invoice_tv)
	TextView invoiceTv;
	@BindView(R.id.voucher_tv)
	TextView voucherTv;
	@BindView(R.id.voucher_rl)
	RelativeLayout voucherRl;

	@BindView(R.id.amount_tv)
	TextView amountTv;
	@BindView(R.id.total_price_tv)
	TextView totalPriceTv;
	@BindView(R.id.order_remark_et)
	EditText orderRemarkEt;

	private SubmitOrderViewModel mViewModel;

	private MallGoodsEntity mGoodsEntity;

	private AddressEntity mAddress;

	/**
	 * Show id of the chosen coupon. Empty means none, and it is sent as such to createOrder. It is
	 * cleared whenever a new coupon list arrives.
	 */
	private String mCouponId = "";

	/**
	 * Quantity step and floor: the plus and minus buttons move the count by this amount, and the
	 * minus button never goes below it.
	 */
	private int mMinBuyCount;

	/**
	 * Unit price parsed from sell_price and used for every total shown on this screen.
	 */
	private float mPrice;

	/**
	 * Position last picked in the voucher dialog, handed back to it on reopening; -1 means nothing
	 * has been picked.
	 */
	private int mSelectedPosition = -1;

	/**
	 * Id returned from InvoiceActivity; it stays empty when no invoice was chosen.
	 */
	private String mInvoiceId = "";

	/**
	 * number must hold a plain integer, because initData parses it with Integer.parseInt and
	 * throws otherwise.
	 */
	public static void start(Context context, MallGoodsEntity entity, String number) {
		Intent intent = new Intent(context, SubmitOrderActivity.class);
		intent.putExtra("entity", entity);
		intent.putExtra("count", number);
		context.startActivity(intent);
	}

	@Override
	protected int fetchLayoutId() {
		return R.layout.activity_submit_order;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title.setText("订单详情");

		mGoodsEntity = (MallGoodsEntity) getIntent().getSerializableExtra("entity");
		String count = getIntent().getStringExtra("count");

		mViewModel = ViewModelProviders.of(this).get(SubmitOrderViewModel.class);
		EventBus.getDefault().register(this);

		// initData must run after mViewModel is assigned, because it ends by calling loadCoupons.
		initData(mGoodsEntity, count);
		// The voucher row starts disabled and is enabled only once a non-empty coupon list
		// arrives.
		voucherRl.setEnabled(false);

		// Fires both for the default address loaded by the ViewModel and for addresses pushed in
		// by onAddressChangeEvent. A null value shows the add-address row instead.
		mViewModel.mAddressData.observe(this, new Observer<AddressEntity>() {
			@Override
			public void onChanged(AddressEntity entity) {
				if (entity == null) {
					addAddressRl.setVisibility(View.VISIBLE);
					addressRl.setVisibility(View.GONE);
				} else {
					addAddressRl.setVisibility(View.GONE);
					addressRl.setVisibility(View.VISIBLE);
					mAddress = entity;
					nameTv.setText(entity.accept_name);
					phoneTv.setText(entity.mobile);
					// Joins the five address parts with single spaces, which leaves a trailing
					// space.
					String address = String.format("%s %s %s %s %s ", entity.province, entity.city, entity.area, entity.street,
							entity.address);
					addressTv.setText(address);
				}
			}
		});
		mViewModel.mCouponsData.observe(this, new Observer<List<VoucherEntity>>() {
			@Override
			public void onChanged(List<VoucherEntity> list) {
				// Any new coupon list, even for the same total, drops the previous choice, so
				// after a quantity change the user must pick again.
				mCouponId = "";
				if (list == null || list.isEmpty()) {
					voucherRl.setEnabled(false);
					voucherTv.setText("无可用优惠券");
				} else {
					voucherRl.setEnabled(true);
					voucherTv.setText(list.size() + "张可用优惠券");
				}
			}
		});
		// Only the default address is published, so if none exists this observer is not called by
		// the load.
		mViewModel.loadAddressList();
	}

	private void initData(MallGoodsEntity mGoodsEntity, String count) {
		mMinBuyCount = mGoodsEntity.min_buy_count;
		Glide.with(this).load(mGoodsEntity.img).placeholder(R.drawable.icon_part_default).into(partIv);
		partNameTv.setText(mGoodsEntity.title);
		priceTv.setText("¥" + mGoodsEntity.sell_price + "/" + mGoodsEntity.unit + "(含税)");
		brandTv.setText(mGoodsEntity.brand_name);
		productOriginTv.setText(mGoodsEntity.product_origin);
		remarkTv.setText(mGoodsEntity.goods_spec);
		sendAddressTv.setText(mGoodsEntity.send_place);
		minBuyTv.setText(mMinBuyCount + "件起售");
		countTv.setText(count);

		// Example: count "4" and sell_price "12.5" give 4 × 12.5 = 50.0, shown as ¥50.00.
		int num = Integer.parseInt(count);
		mPrice = Float.parseFloat(mGoodsEntity.sell_price);
		String price = new DecimalFormat("0.00").format(num * mPrice);
		totalPriceTv.setText("¥" + price);

		// Coupons are queried with the formatted total, so the server sees the same two-decimal
		// string shown on screen.
		mViewModel.loadCoupons(price);
	}

	@Override
	protected void onDestroy() {
		// Paired with the register call in onCreate, so events stop reaching a destroyed activity.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAddressChangeEvent(AddressEvent event) {
		// Address events raised for the invoice flow are ignored here. Only updates meant for the
		// shipping address replace it.
		if (event.isForInvoice) {
			return;
		}
		if (event.update) {
			// Setting the LiveData reuses the observer in onCreate, which refreshes the views and
			// mAddress.
			mViewModel.mAddressData.setValue(event.address);
		}
	}

	@OnClick({R.id.left, R.id.address_rl, R.id.add_address_rl, R.id.count_subtract_tv,
			R.id.count_add_tv, R.id.voucher_rl, R.id.invoice_rl, R.id.submit_order_tv})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.left:
				finish();
				break;
			case R.id.address_rl:
				AddressActivity.start(this, false);
				break;
			case R.id.add_address_rl:
				CreateUpdateAddressActivity.start(this, null, true, false);
				break;
			case R.id.count_subtract_tv:
				// Lowers the count by one step but not below mMinBuyCount. With a step of 3, 10
				// becomes 7, while 4 would give 1 and is clamped to 3. The total is recomputed
				// without any coupon, and coupons are reloaded for it.
				String temp = countTv.getText().toString().trim();
				int n = Integer.parseInt(temp) - mMinBuyCount >= mMinBuyCount ? Integer.parseInt(countTv.getText().toString().trim())
						- mMinBuyCount : mMinBuyCount;
				countTv.setText(String.valueOf(n));
				String price1 = new DecimalFormat("0.00").format(n * mPrice);
				totalPriceTv.setText("¥" + price1);
				mViewModel.loadCoupons(price1);
				break;
			case R.id.count_add_tv:
				// Raises the count by one step with no upper bound. With step 3 and unit price
				// 12.5, a count of 7 becomes 10 and the total becomes ¥125.00.
				int n2 = Integer.parseInt(countTv.getText().toString().trim()) + mMinBuyCount;
				countTv.setText(String.valueOf(n2));
				String price2 = new DecimalFormat("0.00").format(n2 * mPrice);
				totalPriceTv.setText("¥" + price2);
				mViewModel.loadCoupons(price2);
				break;
			case R.id.voucher_rl:
				final GoodsVoucherFragment voucherFragment =
						GoodsVoucherFragment.newInstance((ArrayList<VoucherEntity>) mViewModel.mCouponsData.getValue(), mSelectedPosition);
				voucherFragment.setOnItemClickListener(new GoodsVoucherFragment.OnItemClickListener() {
					@Override
					public void onItemClick(int position, VoucherEntity entity) {
						mSelectedPosition = position;
						mCouponId = entity.show_id;
						voucherTv.setText("已优惠" + entity.amount + "元");

						// discount is taken from the undiscounted total so that choosing again does not stack
						double total = Integer.parseInt(countTv.getText().toString().trim()) * mPrice;
						// Example: 4 items at 12.5 give 50.0. A coupon amount of "60" leaves -10,
						// which is clamped so ¥0.00 is shown.
						double amount = Double.parseDouble(entity.amount);
						double a = total - amount;
						if (a < 0) {
							a = 0;
						}
						String restPrice = new DecimalFormat("0.00").format(a);
						totalPriceTv.setText("¥" + restPrice);
						voucherFragment.dismiss();
					}
				});
				voucherFragment.show(getSupportFragmentManager(), "voucher");
				break;
			case R.id.invoice_rl:
				// 115 is the request code that onActivityResult checks for the invoice result. The
				// current shipping address is passed along with it.
				InvoiceActivity.startForResult(this, mAddress, 115);
				break;
			case R.id.submit_order_tv:
				String count = countTv.getText().toString().trim();
				// The amount sent is whatever total is on screen with the currency sign removed,
				// so any coupon discount already shown is included.
				String amount = totalPriceTv.getText().toString().trim().replace("¥", "");
				String remark = orderRemarkEt.getText().toString().trim();
				// A missing address only shows a toast; no loading indicator is started and no
				// request is made.
				if (mAddress == null) {
					ToastMaker.show("请先填写收货地址");
					return;
				}
				showLoading();
				// Each click starts a new request with its own LiveData, observed with this
				// activity as owner.
				mViewModel.createOrder(mGoodsEntity.show_id, count, mAddress.show_id, mCouponId, amount, mInvoiceId, remark)
						.observe(this, new Observer<SubmitOrderEntity>() {
							@Override
							public void onChanged(SubmitOrderEntity entity) {
								hideLoading();
								// A null result means the ViewModel already showed an error toast.
								// The loading indicator is hidden in either case.
								if (entity == null) {
									return;
								}
								GoodsPayFragment goodsPayFragment =
										GoodsPayFragment.newInstance(false, entity.show_id, entity.order, entity.payable_amount);
								goodsPayFragment.setOnDismissListener(new GoodsPayFragment.OnDismissListener() {
									@Override
									public void onDismiss() {
										// The screen closes 100 ms after the payment dialog is
										// dismissed, however the dialog was closed.
										new Handler().postDelayed(new Runnable() {
											@Override
											public void run() {
												finish();
											}
										}, 100);
									}
								});
								goodsPayFragment.show(getSupportFragmentManager(), "pay");
							}
						});
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result from the invoice request updates the invoice id and the title
		// shown.
		if (data != null && requestCode == 115 && resultCode == Activity.RESULT_OK) {
			mInvoiceId = data.getStringExtra("invoice_id");
			String invoiceTitle = data.getStringExtra("invoice_title");
			invoiceTv.setText(invoiceTitle);
		}
	}
}
