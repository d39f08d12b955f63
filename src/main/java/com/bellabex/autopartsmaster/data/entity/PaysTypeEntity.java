/*
 * Holds header fields (code, time, msg, membership) and a list of PaysTypeBean options; only
 * PaysTypeBean is Parcelable, so single options can cross a Parcel while the outer object cannot.
 */
package com.bellabex.autopartsmaster.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PaysTypeEntity {

    public int code;
    public String time;
    public String msg;
    public List<PaysTypeBean> data;
    public int membership;
    public static class PaysTypeBean implements Parcelable {

        public double amount;
        public String desc;
        public String unit;
        public String title;
        public String commodity_id;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes amount as a double first, then the four strings; the Parcel constructor must
            // read them in this order and with matching types, or every later field is read wrong.
            dest.writeDouble(this.amount);
            dest.writeString(this.desc);
            dest.writeString(this.unit);
            dest.writeString(this.title);
            dest.writeString(this.commodity_id);
        }

        public PaysTypeBean() {
        }

        protected PaysTypeBean(Parcel in) {
            this.amount = in.readDouble();
            this.desc = in.readString();
            this.unit = in.readString();
            this.title = in.readString();
            this.commodity_id = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android reads this static CREATOR to rebuild beans through the protected Parcel
         * constructor and to allocate typed arrays.
         */
        public static final Creator<PaysTypeBean> CREATOR = new Creator<PaysTypeBean>() {
            @Override
            public PaysTypeBean createFromParcel(Parcel source) {
                return new PaysTypeBean(source);
            }

            @Override
            public PaysTypeBean[] newArray(int size) {
                return new PaysTypeBean[size];
            }
        };
    }
}
