package com.bellabex.autopartsmaster.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The turntable images of a car model: data holds the outside views in turning order, chassis the
 * views from below. Both are ArrayLists so they can go into a fragment's arguments.
 */
public class CarModelImageEntity {

    public int code;
    public ArrayList<DataBean> data;
    public ArrayList<DataBean> chassis;

    /**
     * One image. pnum names the image when its points are asked for; sort is its place in the
     * turn.
     */
    public static class DataBean implements Parcelable {
        public String imgurl;
        public String pnum;
        public String sort;

        public DataBean() {
        }

        /**
         * Reads in the same order writeToParcel writes.
         */
        protected DataBean(Parcel in) {
            imgurl = in.readString();
            pnum = in.readString();
            sort = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(imgurl);
            dest.writeString(pnum);
            dest.writeString(sort);
        }
    }
}
