/*
 * Turns a list of VoucherEntity into item_mall_voucher rows. Each holder looks up its child views
 * once, when it is created, and fills them from one entity on every bind. The list is stored as
 * passed in, and a null list counts as empty.
 */
package com.bellabex.autopartsmaster.mall.voucher;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.VoucherEntity;

import java.util.List;

public class VoucherAdapter extends RecyclerView.Adapter<VoucherAdapter.VoucherViewHolder> {

	private List<VoucherEntity> mData;

	public VoucherAdapter(List<VoucherEntity> mData) {
		this.mData = mData;
	}

	@Override
	public VoucherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_voucher, parent, false);
		return new VoucherViewHolder(item);
	}

	@Override
	public void onBindViewHolder(VoucherViewHolder holder, int position) {
		// RecyclerView only calls this with a position below getItemCount, so a null mData is
		// never indexed here.
		holder.updateUi(mData.get(position));
	}

	@Override
	public int getItemCount() {
		return mData == null ? 0 : mData.size();
	}

	class VoucherViewHolder extends RecyclerView.ViewHolder {

		TextView moneyTv;

		TextView scopeTv;

		TextView explainTv;

		TextView timeTv;

		ImageView tagPicIv;

		public VoucherViewHolder(View itemView) {
			super(itemView);
			moneyTv = (TextView) itemView.findViewById(R.id.money_tv);
			scopeTv = (TextView) itemView.findViewById(R.id.scope_tv);
			explainTv = (TextView) itemView.findViewById(R.id.explain_tv);
			timeTv = (TextView) itemView.findViewById(R.id.time_tv);
			tagPicIv = (ImageView) itemView.findViewById(R.id.tag_pic_iv);
		}

		public void updateUi(VoucherEntity data) {
			// The amount is appended unformatted after the yuan sign, so an amount of 50 shows as
			// ¥50.
			moneyTv.setText("¥" + data.amount);
			// A minimum of 0 selects the any-amount wording. Any other minimum is inserted into
			// the threshold text, so 100 gives 满100可用.
			String scope = data.min_order_amount == 0 ? "满任意金额可用" : "满" + data.min_order_amount + "可用";
			scopeTv.setText(scope);
			explainTv.setText(data.name);
			timeTv.setText("有效期至" + data.valid_time_end);
		}
	}
}
