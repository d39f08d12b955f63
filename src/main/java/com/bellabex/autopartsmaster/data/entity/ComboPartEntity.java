/*
 * Holds a part's stdid, name and selection flag, and makes it Parcelable. writeToParcel and the
 * Parcel constructor handle the same three fields in the same order.
 */
package com.bellabex.autopartsmaster.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ComboPartEntity implements Parcelable {
    public String stdid;
    public String name;
    public boolean isSelected;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.stdid);
        dest.writeString(this.name);
        // The flag travels as one byte, 1 or 0, and is read back as true for any non-zero byte.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    public ComboPartEntity() {
    }

    protected ComboPartEntity(Parcel in) {
        this.stdid = in.readString();
        this.name = in.readString();
        this.isSelected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ComboPartEntity> CREATOR = new Parcelable.Creator<ComboPartEntity>() {
        @Override
        public ComboPartEntity createFromParcel(Parcel source) {
            return new ComboPartEntity(source);
        }

        @Override
        public ComboPartEntity[] newArray(int size) {
            return new ComboPartEntity[size];
        }
    };
}
