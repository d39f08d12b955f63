/*
 * Invoice title made of a tax name, a tax number and a default flag, which can be passed between
 * Android components through a Parcel. writeToParcel and the Parcel constructor must handle the
 * fields in the same order, and CREATOR lets the framework rebuild single instances and arrays.
 */
package com.bellabex.autopartsmaster.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceTitleEntity implements Parcelable {

    public String tax_name;
    public String tax_no;
    public boolean is_default;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tax_name);
        dest.writeString(this.tax_no);
        // The boolean is written as one byte, 1 for true and 0 for false, because the reader
        // compares that byte with zero.
        dest.writeByte(this.is_default ? (byte) 1 : (byte) 0);
    }

    public InvoiceTitleEntity() {
    }

    /**
     * Reads tax_name, then tax_no, then the default byte, matching the write order; reordering
     * either side would swap the two strings.
     */
    protected InvoiceTitleEntity(Parcel in) {
        this.tax_name = in.readString();
        this.tax_no = in.readString();
        this.is_default = in.readByte() != 0;
    }

    public static final Parcelable.Creator<InvoiceTitleEntity> CREATOR = new Parcelable.Creator<InvoiceTitleEntity>() {
        @Override
        public InvoiceTitleEntity createFromParcel(Parcel source) {
            return new InvoiceTitleEntity(source);
        }

        @Override
        public InvoiceTitleEntity[] newArray(int size) {
            return new InvoiceTitleEntity[size];
        }
    };
}
