/*
 * Holds String fields plus an untyped maindata, and implements Parcelable so an instance can pass
 * through an Android Parcel; writeToParcel and the protected constructor carry a subset of the
 * fields in one shared order.
 */
package com.bellabex.autopartsmaster.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SearchVinsEntity  implements Parcelable {

    public Object maindata;
    public String sub;
    /**
     * Gson reads and writes this field under the JSON key "brandCode", not "brand".
     */
    @SerializedName("brandCode")
    public String brand;
    public String mains;
    public String vin;
    public String lfc_log;
    public String full_imglogo;
    /**
     * The brand logo address read by the older details screen; not written to the Parcel.
     */
    public String imglogo;
    public String name;
    public String mcid;
    public String auth;
    public String model_name;
    public String vintitle;
    public String year;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * maindata, imglogo, vintitle and year are not written, so they are null after unparceling.
     * Keep this order identical to the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sub);
        dest.writeString(this.brand);
        dest.writeString(this.mains);
        dest.writeString(this.vin);
        dest.writeString(this.lfc_log);
        dest.writeString(this.full_imglogo);
        dest.writeString(this.name);
        dest.writeString(this.mcid);
        dest.writeString(this.auth);
        dest.writeString(this.model_name);
    }

    /**
     * The only constructor declared, and it is protected, so outside this package and its
     * subclasses an instance cannot be made with new.
     */
    protected SearchVinsEntity(Parcel in) {
        this.sub = in.readString();
        this.brand = in.readString();
        this.mains = in.readString();
        this.vin = in.readString();
        this.lfc_log = in.readString();
        this.full_imglogo = in.readString();
        this.name = in.readString();
        this.mcid = in.readString();
        this.auth = in.readString();
        this.model_name = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances and allocate arrays;
     * createFromParcel delegates to the protected constructor.
     */
    public static final Creator<SearchVinsEntity> CREATOR = new Creator<SearchVinsEntity>() {
        @Override
        public SearchVinsEntity createFromParcel(Parcel source) {
            return new SearchVinsEntity(source);
        }

        @Override
        public SearchVinsEntity[] newArray(int size) {
            return new SearchVinsEntity[size];
        }
    };
}
