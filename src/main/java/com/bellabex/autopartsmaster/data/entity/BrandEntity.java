/*
 * Carries a brand's name, code, short-VIN length and notice text, and is Parcelable so Android can
 * pass it between components.
 */
package com.bellabex.autopartsmaster.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BrandEntity implements Parcelable {
    public String name;
    public String brandcode;
    public int shot_vin_length;
    public String notify_msg;

    public BrandEntity() {
    }

    /**
     * Reads in the same order writeToParcel writes: brandcode, name, notify_msg, then the int; if
     * the two orders diverge, every value shifts when the object is rebuilt.
     */
    protected BrandEntity(Parcel in) {
        brandcode = in.readString();
        name = in.readString();
        notify_msg = in.readString();
        shot_vin_length = in.readInt();
    }

    public static final Creator<BrandEntity> CREATOR = new Creator<BrandEntity>() {
        @Override
        public BrandEntity createFromParcel(Parcel in) {
            return new BrandEntity(in);
        }

        @Override
        public BrandEntity[] newArray(int size) {
            return new BrandEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brandcode);
        dest.writeString(name);
        dest.writeString(notify_msg);
        dest.writeInt(shot_vin_length);
    }
}
