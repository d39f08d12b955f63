/*
 * Paged part search response: result and page counts as strings plus a list of BrandPartBean
 * items. Each item is Parcelable so it can move between Android components, and its Parcel
 * constructor and writeToParcel must keep the same field order.
 */
package com.bellabex.autopartsmaster.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BrandPartEntity {

    public int code;
    public String msg;
    public String amount_data;
    public String amount_page;
    public String time;
    public List<BrandPartBean> data;

    public static class BrandPartBean implements Parcelable {
        public String comments;
        public String supplier_matchcode;
        public String article_number;
        public String label;
        public String article_url;
        public String id;
        public String model;
        public String supplier;
        public String supplier_url;
        public List<String> manufacturers;

        public BrandPartBean() {
        }

        /**
         * Reads the nine strings in alphabetical field order, then manufacturers through
         * createStringArrayList, mirroring writeToParcel exactly; a mismatch shifts every value
         * after it.
         */
        protected BrandPartBean(Parcel in) {
            article_number = in.readString();
            article_url = in.readString();
            comments = in.readString();
            id = in.readString();
            label = in.readString();
            model = in.readString();
            supplier = in.readString();
            supplier_matchcode = in.readString();
            supplier_url = in.readString();
            manufacturers = in.createStringArrayList();
        }

        /**
         * Rebuilds items from a Parcel; newArray returns a null-filled array of the requested
         * size.
         */
        public static final Creator<BrandPartBean> CREATOR = new Creator<BrandPartBean>() {
            @Override
            public BrandPartBean createFromParcel(Parcel in) {
                return new BrandPartBean(in);
            }

            @Override
            public BrandPartBean[] newArray(int size) {
                return new BrandPartBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes fields in the same order the Parcel constructor reads them, so a new field must
         * go at the same position in both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(article_number);
            dest.writeString(article_url);
            dest.writeString(comments);
            dest.writeString(id);
            dest.writeString(label);
            dest.writeString(model);
            dest.writeString(supplier);
            dest.writeString(supplier_matchcode);
            dest.writeString(supplier_url);
            dest.writeStringList(manufacturers);
        }
    }
}
