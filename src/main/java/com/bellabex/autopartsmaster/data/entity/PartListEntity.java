/*
 * Response envelope for a part list, carrying code, message, time, brand, image and a list of part
 * rows. Each row is Parcelable so it can travel between Android components. writeToParcel and the
 * Parcel constructor must touch the nine fields in the same order, and CREATOR rebuilds rows and
 * arrays. The outer envelope itself does not implement Parcelable.
 */
package com.bellabex.autopartsmaster.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 配件实体类
 */
public class PartListEntity {

    public List<DataBean> data;
    public String brand;
    public String img;
    public String time;
    public int code;
    public String msg;

    public static class DataBean implements Parcelable {

        /**
         * status is a boxed Integer, so it is null when the data leaves it out.
         */
        public Integer status;
        public String remark;
        public String has_compt;
        public String s_pid;
        public String brand;
        public String pid;
        public String label;
        public String prices;
        public String has_replace;


        public DataBean() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue is used because status may be null, and writeInt has no way to write
            // null.
            dest.writeValue(this.status);
            dest.writeString(this.remark);
            dest.writeString(this.has_compt);
            dest.writeString(this.s_pid);
            dest.writeString(this.brand);
            dest.writeString(this.pid);
            dest.writeString(this.label);
            dest.writeString(this.prices);
            dest.writeString(this.has_replace);
        }

        protected DataBean(Parcel in) {
            // Reads back what writeValue wrote, using Integer's class loader, and casts it; a null
            // that was written comes back as null.
            this.status = (Integer) in.readValue(Integer.class.getClassLoader());
            this.remark = in.readString();
            this.has_compt = in.readString();
            this.s_pid = in.readString();
            this.brand = in.readString();
            this.pid = in.readString();
            this.label = in.readString();
            this.prices = in.readString();
            this.has_replace = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
