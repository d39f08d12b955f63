/*
 * Represents a vehicle brand that can be sorted by its acronym, parcelled between Android
 * components and stored with Java serialization. Gson maps the JSON keys brandname, brandcode,
 * name and img onto the renamed fields. itemType, isSelected, is_hot and vin travel through the
 * Parcel along with the strings, in declared order.
 */
package com.bellabex.autopartsmaster.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class CarsBrandEntity implements Comparable<CarsBrandEntity>, Parcelable, Serializable {
    public String acronym;
    @SerializedName("brandname")
    public String brandEn;
    @SerializedName("brandcode")
    public String brand;
    @SerializedName("name")
    public String brandCn;
    @SerializedName("img")
    public String brandImg;
    public int itemType;
    public boolean isSelected;
    public int is_hot = 0;
    public int vin;

    public CarsBrandEntity() {
    }

    /**
     * Equality compares only brand and brandCn. Acronym, names, images, selection and the int
     * fields are ignored, so two entries that differ only in those count as the same brand.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CarsBrandEntity that = (CarsBrandEntity) o;
        return Objects.equals(brand, that.brand)
                && Objects.equals(brandCn, that.brandCn);
    }

    /**
     * Orders by getInitial. Equal initials give 0. If exactly one initial starts with "#", that
     * one sorts first, so "#" against "B" gives -1 and "B" against "#" gives 1. Otherwise plain
     * String comparison decides, so "A" comes before "B".
     */
    @Override
    public int compareTo(CarsBrandEntity o) {
        if (getInitial().equals(o.getInitial())) {
            return 0;
        } else {
            if (getInitial().startsWith("#") ^ o.getInitial().startsWith("#")) {
                return getInitial().startsWith("#") ? -1 : 1;
            } else {
                return getInitial().compareTo(o.getInitial());
            }
        }
    }

    public String getInitial() {
        return acronym;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.acronym);
        dest.writeString(this.brandEn);
        dest.writeString(this.brand);
        dest.writeString(this.brandCn);
        dest.writeString(this.brandImg);
        dest.writeInt(this.itemType);
        // The boolean is stored as one byte, 1 or 0, and is read back as true for any non-zero
        // byte.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.is_hot);
        dest.writeInt(this.vin);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected CarsBrandEntity(Parcel in) {
        this.acronym = in.readString();
        this.brandEn = in.readString();
        this.brand = in.readString();
        this.brandCn = in.readString();
        this.brandImg = in.readString();
        this.itemType = in.readInt();
        this.isSelected = in.readByte() != 0;
        this.is_hot = in.readInt();
        this.vin = in.readInt();
    }

    public static final Parcelable.Creator<CarsBrandEntity> CREATOR = new Parcelable.Creator<CarsBrandEntity>() {
        @Override
        public CarsBrandEntity createFromParcel(Parcel source) {
            return new CarsBrandEntity(source);
        }

        @Override
        public CarsBrandEntity[] newArray(int size) {
            return new CarsBrandEntity[size];
        }
    };
}
