/*
 * Carries one vehicle's descriptive strings plus an int code, and lets Android pass it between
 * components as a Parcelable. writeToParcel writes the eight strings and then the int. The Parcel
 * constructor reads them back in exactly that order, so the two lists must always be edited
 * together. CREATOR is what the framework calls to rebuild single instances and arrays.
 */
package com.bellabex.autopartsmaster.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CarInfoEntity implements Parcelable {
    public String name;
    public String title;
    public String brand;
    public String mains;
    public String auth;
    public String year;
    public String lfc_log;
    public String imglogo;
    public int code;

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.title);
        dest.writeString(this.brand);
        dest.writeString(this.mains);
        dest.writeString(this.auth);
        dest.writeString(this.year);
        dest.writeString(this.lfc_log);
        dest.writeString(this.imglogo);
        dest.writeInt(this.code);
    }

    public CarInfoEntity() {
    }

    /**
     * Fields are read by position only, so adding, removing or reordering a field here without the
     * same change in writeToParcel shifts every later value into the wrong field.
     */
    protected CarInfoEntity(Parcel in) {
        this.name = in.readString();
        this.title = in.readString();
        this.brand = in.readString();
        this.mains = in.readString();
        this.auth = in.readString();
        this.year = in.readString();
        this.lfc_log = in.readString();
        this.imglogo = in.readString();
        this.code = in.readInt();
    }

    public static final Parcelable.Creator<CarInfoEntity> CREATOR = new Parcelable.Creator<com.bellabex.autopartsmaster.data.entity.CarInfoEntity>() {
        @Override
        public com.bellabex.autopartsmaster.data.entity.CarInfoEntity createFromParcel(Parcel source) {
            return new com.bellabex.autopartsmaster.data.entity.CarInfoEntity(source);
        }

        @Override
        public com.bellabex.autopartsmaster.data.entity.CarInfoEntity[] newArray(int size) {
            return new com.bellabex.autopartsmaster.data.entity.CarInfoEntity[size];
        }
    };
}
