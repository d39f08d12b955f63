/*
 * Wraps one CouponEnableBean in a response carrying code, total, msg and time. Only the nested
 * bean is Parcelable, so it can be handed between components without the outer wrapper.
 */
package com.bellabex.autopartsmaster.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponEnableEntity {

    public int code;
    public CouponEnableBean data;
    public int total;
    public String msg;
    public String time;



    public static class CouponEnableBean implements Parcelable {

        public String status;
        public String title;
        public String type;
        public float discount_num;
        public CouponEnableBean(){

        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes status, title and type as strings and discount_num as a float. The Parcel
         * constructor must read them in this order and with these types, because reading the wrong
         * type at any slot misreads everything after it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.status);
            dest.writeString(this.title);
            dest.writeString(this.type);
            dest.writeFloat(this.discount_num);
        }

        protected CouponEnableBean(Parcel in) {
            this.status = in.readString();
            this.title = in.readString();
            this.type = in.readString();
            this.discount_num = in.readFloat();
        }

        public static final Creator<CouponEnableBean> CREATOR = new Creator<CouponEnableBean>() {
            @Override
            public CouponEnableBean createFromParcel(Parcel source) {
                return new CouponEnableBean(source);
            }

            @Override
            public CouponEnableBean[] newArray(int size) {
                return new CouponEnableBean[size];
            }
        };
    }

}
