/*
 * Describes one vehicle candidate: make, series, model, chassis, year, engine and drivetrain
 * details plus a cid, all as strings. It is Parcelable so it can travel in a Parcel. writeToParcel
 * and the protected constructor handle the same fourteen string fields in the same order, and
 * CREATOR rebuilds instances from them.
 */
package com.bellabex.autopartsmaster.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FuzzyEntity implements Parcelable {

    public String id;
    public String manufacturers;
    public String brand;
    public String series;
    public String models;
    public String chassis_code;
    public String produced_year;
    public String engine_model;
    public String displacement;
    public String fuel_type;
    public String transmission_description;
    public String drive_mode;
    public String versions;
    public String cid;

    // 额外添加的属性
    public String vin;
    public String brandCode;
    public String type;


    /**
     * vin, brandCode, type and isSelect are not written to the Parcel, so an instance rebuilt
     * through CREATOR has them null and false.
     */
    public boolean isSelect;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fourteen strings, from id to cid. Any reordering here must be matched in the
        // constructor, or values land in the wrong fields.
        dest.writeString(this.id);
        dest.writeString(this.manufacturers);
        dest.writeString(this.brand);
        dest.writeString(this.series);
        dest.writeString(this.models);
        dest.writeString(this.chassis_code);
        dest.writeString(this.produced_year);
        dest.writeString(this.engine_model);
        dest.writeString(this.displacement);
        dest.writeString(this.fuel_type);
        dest.writeString(this.transmission_description);
        dest.writeString(this.drive_mode);
        dest.writeString(this.versions);
        dest.writeString(this.cid);
    }

    /**
     * Reachable from CREATOR, from subclasses and from this package; it reads the strings back in
     * write order.
     */
    protected FuzzyEntity(Parcel in) {
        this.id = in.readString();
        this.manufacturers = in.readString();
        this.brand = in.readString();
        this.series = in.readString();
        this.models = in.readString();
        this.chassis_code = in.readString();
        this.produced_year = in.readString();
        this.engine_model = in.readString();
        this.displacement = in.readString();
        this.fuel_type = in.readString();
        this.transmission_description = in.readString();
        this.drive_mode = in.readString();
        this.versions = in.readString();
        this.cid = in.readString();
    }

    public static final Creator<FuzzyEntity> CREATOR = new Creator<FuzzyEntity>() {
        @Override
        public FuzzyEntity createFromParcel(Parcel source) {
            return new FuzzyEntity(source);
        }

        @Override
        public FuzzyEntity[] newArray(int size) {
            return new FuzzyEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
