/*
 * Carries five String fields and implements Parcelable so instances can pass through an Android
 * Parcel; writeToParcel and the Parcel constructor handle the fields in one fixed order.
 */
package com.bellabex.autopartsmaster.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PartPriceBrandEntity implements Parcelable {

    public String supplier;
    public String matchcode;
    public String price;
    public String article_number;
    public String name_cn;
    /**
     * Android looks up this static CREATOR to rebuild instances; createFromParcel delegates to the
     * protected constructor.
     */
    public static final Creator<PartPriceBrandEntity> CREATOR = new Creator<PartPriceBrandEntity>() {
        @Override
        public PartPriceBrandEntity createFromParcel(Parcel in) {
            return new PartPriceBrandEntity(in);
        }

        @Override
        public PartPriceBrandEntity[] newArray(int size) {
            return new PartPriceBrandEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.supplier);
        dest.writeString(this.matchcode);
        dest.writeString(this.price);
        dest.writeString(this.article_number);
        dest.writeString(this.name_cn);
    }

    public PartPriceBrandEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; adding or moving a field in only one of the
     * two shifts every later value.
     */
    protected PartPriceBrandEntity(Parcel in) {
        this.supplier = in.readString();
        this.matchcode = in.readString();
        this.price = in.readString();
        this.article_number = in.readString();
        this.name_cn = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
