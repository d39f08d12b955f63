/*
 * Carries a vehicle selection record with brand code, name, VIN, year, mcid and two logo strings,
 * and can be sent through a Parcel.
 */
package com.bellabex.autopartsmaster.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VinCornetSelectEntity implements Parcelable {

    public String brandCode;
    public String name;
    public String full_imglogo;
    public String vin;
    public String year;
    public String mcid;
    public String imglogo;

    /**
     * Parcel order differs from declaration order: full_imglogo is declared third but read last,
     * after imglogo, because that is where writeToParcel puts it. Follow writeToParcel, not the
     * field list, when adding fields.
     */
    protected VinCornetSelectEntity(Parcel in) {
        brandCode = in.readString();
        name = in.readString();
        vin = in.readString();
        year = in.readString();
        mcid = in.readString();
        imglogo = in.readString();
        full_imglogo = in.readString();
    }

    /**
     * The only constructor shown takes a Parcel, so this creator is how instances are built here.
     */
    public static final Creator<VinCornetSelectEntity> CREATOR = new Creator<VinCornetSelectEntity>() {
        @Override
        public VinCornetSelectEntity createFromParcel(Parcel in) {
            return new VinCornetSelectEntity(in);
        }

        @Override
        public VinCornetSelectEntity[] newArray(int size) {
            return new VinCornetSelectEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the same seven strings in the same sequence the constructor reads them.
        dest.writeString(brandCode);
        dest.writeString(name);
        dest.writeString(vin);
        dest.writeString(year);
        dest.writeString(mcid);
        dest.writeString(imglogo);
        dest.writeString(full_imglogo);
    }
}
