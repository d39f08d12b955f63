/*
 * Carries working-hours text and a list of WxdocBean documents, each with its own int support
 * flag. WxdocBean is Parcelable, so entries can pass through a Parcel. Its fields are written and
 * read one by one in a single fixed order.
 */
package com.bellabex.autopartsmaster.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DocumentEntity {

    public int wkhours_support;
    public String wkhours;
    public int wxdoc_support;
    public ArrayList<WxdocBean> wxdoc;

    public static class WxdocBean implements Parcelable {

        public int dokument_id;
        public int sequence;
        public String title;
        public String url;


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here is id, sequence, title, url, and it must match the Parcel constructor
            // below exactly; swapping two writes would put values into the wrong fields.
            dest.writeInt(this.dokument_id);
            dest.writeInt(this.sequence);
            dest.writeString(this.title);
            dest.writeString(this.url);
        }

        /**
         * Plain constructor for building an entry outside a Parcel.
         */
        public WxdocBean() {
        }

        protected WxdocBean(Parcel in) {
            this.dokument_id = in.readInt();
            this.sequence = in.readInt();
            this.title = in.readString();
            this.url = in.readString();
        }

        public static final Parcelable.Creator<WxdocBean> CREATOR = new Parcelable.Creator<WxdocBean>() {
            @Override
            public WxdocBean createFromParcel(Parcel source) {
                return new WxdocBean(source);
            }

            @Override
            public WxdocBean[] newArray(int size) {
                return new WxdocBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
