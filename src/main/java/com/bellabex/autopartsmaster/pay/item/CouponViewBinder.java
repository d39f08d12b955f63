/*
 * Renders one coupon row in a multi-type RecyclerView list and reports taps on usable coupons to a
 * listener. onCreateViewHolder inflates the row and binds its views. onBindViewHolder fills in the
 * text and colors from a CouponBean. The click handler checks the listener field and the coupon's
 * valid flag when the tap happens. All rows share one listener field, and each click reads its
 * current value, so setOnCouponClickListener can be called before or after rows are bound.
 */
package com.bellabex.autopartsmaster.pay.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.CouponEntity;

import me.drakeet.multitype.ItemViewBinder;

public class CouponViewBinder extends ItemViewBinder<CouponEntity.CouponBean, CouponViewBinder.ViewHolder> {
    private OnCouponClickListener mListener;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_coupon, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, final @NonNull CouponEntity.CouponBean coupon) {
        Context context = holder.itemView.getContext();
        // Only valid == 1 counts as usable, and any other value such as 0 or 2 greys the text.
        // Both branches set colors on the same four views, so a recycled holder never keeps those
        // colors from its previous coupon.
        if (coupon.valid == 1) {
            holder.couponNumView.setTextColor(holder.color333333);
            holder.titleView.setTextColor(holder.colorFFBF00);
            holder.validTimeView.setTextColor(holder.color666666);
            holder.validRemark.setTextColor(holder.color666666);
        } else {
            holder.couponNumView.setTextColor(holder.colorD8D8D8);
            holder.titleView.setTextColor(holder.colorD8D8D8);
            holder.validTimeView.setTextColor(holder.colorD8D8D8);
            holder.validRemark.setTextColor(holder.colorD8D8D8);
        }
        holder.couponNumView.setText(coupon.coupon_num);
        holder.titleView.setText(coupon.title);
        // The start and end values are joined with a hyphen before they go into the format string,
        // so start "X" and end "Y" become "X-Y".
        holder.validTimeView.setText(context.getString(R.string.valid_time_format, coupon.valid_time_start + "-" + coupon.valid_time_end));
        holder.validRemark.setText(coupon.remark);
        // An empty or null phone is set as is, which clears any text left from a recycled row.
        // Only a non-empty phone is wrapped in the user format string.
        if (TextUtils.isEmpty(coupon.user_phone_ex)) {
            holder.userView.setText(coupon.user_phone_ex);
        } else {
            holder.userView.setText(context.getString(R.string.user_format, coupon.user_phone_ex));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on an invalid coupon are ignored, and so are taps made before a listener is
                // set.
                if (mListener != null && coupon.valid == 1) {
                    mListener.onCouponClick(coupon);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindColor(R.color.color_FFBF00)
        int colorFFBF00;
        @BindColor(R.color.color_333333)
        int color333333;
        @BindColor(R.color.color_666666)
        int color666666;
        @BindColor(R.color.color_D8D8D8)
        int colorD8D8D8;
        @BindView(R.id.title)
        TextView titleView;
        @BindView(R.id.coupon_num)
        TextView couponNumView;
        @BindView(R.id.valid_time)
        TextView validTimeView;
        @BindView(R.id.valid_remark)
        TextView validRemark;
        @BindView(R.id.user)
        TextView userView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnCouponClickListener(OnCouponClickListener listener) {
        this.mListener = listener;
    }

    public interface OnCouponClickListener {
        void onCouponClick(CouponEntity.CouponBean coupon);
    }
}
