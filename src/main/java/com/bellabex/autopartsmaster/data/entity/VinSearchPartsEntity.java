/*
 * Holds a parts-search response: a status code, message, time and label around a list of part
 * records, and each record can be passed between Android components as a Parcel. PartsBean writes
 * its ten string fields in a fixed order and its Parcel constructor reads them back in that same
 * order, so the two lists must change together.
 */
package com.bellabex.autopartsmaster.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class VinSearchPartsEntity {


    public int code;
    public String msg;
    public String time;
    public String label;
    public ArrayList<PartsBean> data;

    public static class PartsBean implements Parcelable {
        public String url;
        public String base_brandCode; // 品牌码
        public String pid;
        public String mid;
        public String maingroup;
        public String auth; //品牌名称
        public String smark; //标记
        public String subgroupname;
        public String smodel;
        public String mode;


        public PartsBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; if the orders differ, each
         * value lands in the wrong field without any error.
         */
        protected PartsBean(Parcel in) {
            auth = in.readString();
            base_brandCode = in.readString();
            maingroup = in.readString();
            mid = in.readString();
            mode = in.readString();
            pid = in.readString();
            smark = in.readString();
            smodel = in.readString();
            subgroupname = in.readString();
            url = in.readString();
        }

        /**
         * Lets Android rebuild single PartsBean instances and arrays of them from a Parcel.
         */
        public static final Creator<PartsBean> CREATOR = new Creator<PartsBean>() {
            @Override
            public PartsBean createFromParcel(Parcel in) {
                return new PartsBean(in);
            }

            @Override
            public PartsBean[] newArray(int size) {
                return new PartsBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Zero means none of the fields is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(auth);
            parcel.writeString(base_brandCode);
            parcel.writeString(maingroup);
            parcel.writeString(mid);
            parcel.writeString(mode);
            parcel.writeString(pid);
            parcel.writeString(smark);
            parcel.writeString(smodel);
            parcel.writeString(subgroupname);
            parcel.writeString(url);
        }
    }
}
