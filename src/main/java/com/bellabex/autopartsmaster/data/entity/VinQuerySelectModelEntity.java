/*
 * Holds one model entry with mcid, extra, name, code, a content string list, VIN, brand code and
 * two boolean flags, and can be passed through a Parcel.
 */
package com.bellabex.autopartsmaster.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Vin查询选择的实体
 */
public class VinQuerySelectModelEntity implements Parcelable {


    public String mcid;
    public String extra;
    public String name;
    public String code;
    public ArrayList<String> contentData;
    public String vin;
    public String brandCode;
    public boolean isSelect;
    public boolean isNO;


    /**
     * Only mcid, extra, name, code and contentData are parcelled. vin, brandCode, isSelect and
     * isNO are not written, so an unparcelled copy holds null and false for them until they are
     * set again.
     */
    protected VinQuerySelectModelEntity(Parcel in) {
        mcid = in.readString();
        extra = in.readString();
        name = in.readString();
        code = in.readString();
        // createStringArrayList returns null when writeStringList was given null.
        contentData = in.createStringArrayList();
    }

    public static final Creator<VinQuerySelectModelEntity> CREATOR = new Creator<VinQuerySelectModelEntity>() {
        @Override
        public VinQuerySelectModelEntity createFromParcel(Parcel in) {
            return new VinQuerySelectModelEntity(in);
        }

        @Override
        public VinQuerySelectModelEntity[] newArray(int size) {
            return new VinQuerySelectModelEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mcid);
        dest.writeString(extra);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeStringList(contentData);
    }
}
