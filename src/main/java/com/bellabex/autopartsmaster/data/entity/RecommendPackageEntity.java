/*
 * Holds recommend, a list of groups; each RecommendBean has a title, an isCheck flag and a list of
 * ItemsBean packages. Only ItemsBean is Parcelable: its protected constructor and writeToParcel
 * move all its fields through a Parcel in one fixed order, and CREATOR lets Android rebuild it.
 * PayEvent carries one ItemsBean.
 */
package com.bellabex.autopartsmaster.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RecommendPackageEntity {
    public List<RecommendBean> recommend;

    public static class RecommendBean {

        public String title;
        /**
         * RecommendBean is not Parcelable, so this flag lives only on the object in memory.
         */
        public boolean isCheck = false;
        public List<ItemsBean> items;

        public static class ItemsBean implements Parcelable {

            public int package_id;
            public String title;
            public float amount;
            public String valid_date_type;
            public String valid_num;
            public int level;
            public String ori_price;
            public String introduce;
            public String dis_price;
            public String limit_sum;
            public String discount_desc;
            public String brand;
            public String brands;
            public String vin_limit;
            public String brand_count;
            public String sort;
            public String logo;
            public List<String> view_amount;
            public List<String> brand_logos;
            public int app_only;
            public String product_code;

            /**
             * The only constructor declared, and it is protected, so outside this package and its
             * subclasses an ItemsBean cannot be made with new.
             */
            protected ItemsBean(Parcel in) {
                // Reads in the same order and types writeToParcel writes: an int, a String, a
                // float, then strings, two string lists, an int and a final String; one mismatch
                // shifts every later read.
                package_id = in.readInt();
                title = in.readString();
                amount = in.readFloat();
                valid_date_type = in.readString();
                valid_num = in.readString();
                level = in.readInt();
                ori_price = in.readString();
                introduce = in.readString();
                dis_price = in.readString();
                limit_sum = in.readString();
                discount_desc = in.readString();
                brand = in.readString();
                brands = in.readString();
                vin_limit = in.readString();
                brand_count = in.readString();
                sort = in.readString();
                logo = in.readString();
                // createStringArrayList returns null when writeStringList was given null, so a
                // null list comes back null rather than empty.
                view_amount = in.createStringArrayList();
                brand_logos = in.createStringArrayList();
                app_only = in.readInt();
                product_code = in.readString();
            }


            /**
             * Returns 0: none of the written fields is a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.package_id);
                dest.writeString(this.title);
                // amount is a float here and in the constructor; changing its type in only one
                // place breaks the read of every field after it.
                dest.writeFloat(this.amount);
                dest.writeString(this.valid_date_type);
                dest.writeString(this.valid_num);
                dest.writeInt(this.level);
                dest.writeString(this.ori_price);
                dest.writeString(this.introduce);
                dest.writeString(this.dis_price);
                dest.writeString(this.limit_sum);
                dest.writeString(this.discount_desc);
                dest.writeString(this.brand);
                dest.writeString(this.brands);
                dest.writeString(this.vin_limit);
                dest.writeString(this.brand_count);
                dest.writeString(this.sort);
                dest.writeString(this.logo);
                dest.writeStringList(this.view_amount);
                dest.writeStringList(this.brand_logos);
                dest.writeInt(this.app_only);
                dest.writeString(this.product_code);
            }

            /**
             * Android looks up this static field by name to rebuild ItemsBean from a Parcel and to
             * allocate typed arrays.
             */
            public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
                @Override
                public ItemsBean createFromParcel(Parcel source) {
                    return new ItemsBean(source);
                }

                @Override
                public ItemsBean[] newArray(int size) {
                    return new ItemsBean[size];
                }
            };
        }
    }
}
