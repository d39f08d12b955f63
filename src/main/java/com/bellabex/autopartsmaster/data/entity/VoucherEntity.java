/*
 * Describes a voucher and makes it Parcelable. writeToParcel and the Parcel constructor handle the
 * seven fields in the same order and mix writeString with writeInt, so both the order and the type
 * of each step must match on the two sides.
 */
package com.bellabex.autopartsmaster.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VoucherEntity implements Parcelable {

    public String show_id; //优惠券皮皮云码
    /**
     * Unlike min_order_amount, this amount is kept as a String, so arithmetic on it needs a parse
     * first.
     */
    public String amount; //优惠券金额（分）
    public String name; //优惠券名称
    public int min_order_amount;    //‘起始使用金额（分）：0 或 最低订单金额）’
    public String valid_time_start;
    public String valid_time_end;
    public int status;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(show_id);
        dest.writeString(amount);
        dest.writeString(name);
        // The two int fields use writeInt here and readInt in the constructor; reading either one
        // with readString would misalign every field after it.
        dest.writeInt(min_order_amount);
        dest.writeString(valid_time_start);
        dest.writeString(valid_time_end);
        dest.writeInt(status);
    }

    public VoucherEntity() {
    }

    /**
     * Mirrors writeToParcel step for step, so a new field must go in at the same position in both
     * methods.
     */
    protected VoucherEntity(Parcel in) {
        show_id = in.readString();
        amount = in.readString();
        name = in.readString();
        min_order_amount = in.readInt();
        valid_time_start = in.readString();
        valid_time_end = in.readString();
        status = in.readInt();
    }

    public static final Creator<VoucherEntity> CREATOR = new Creator<VoucherEntity>() {
        @Override
        public VoucherEntity createFromParcel(Parcel source) {
            return new VoucherEntity(source);
        }

        @Override
        public VoucherEntity[] newArray(int size) {
            return new VoucherEntity[size];
        }
    };
}
