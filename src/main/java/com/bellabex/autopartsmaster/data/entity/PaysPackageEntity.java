package com.bellabex.autopartsmaster.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The purchasable query packages. code 1 means success; data.items lists the packages.
 */
public class PaysPackageEntity {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * One package. Parcelable so it can be handed to the bill screen.
         */
        public static class ItemsBean implements Parcelable {
            public int id;
            public String title;
            public double amount;
            /**
             * The unit the amount buys, e.g. "月", shown after "元/".
             */
            public String description;
            public String remark;
            public String logo;
            /**
             * class is a Java keyword, so the JSON key is mapped explicitly. Holds the brands or
             * categories the package covers.
             */
            @SerializedName("class")
            public List<String> classX;

            public ItemsBean() {
            }

            /**
             * Reads in the same order writeToParcel writes.
             */
            protected ItemsBean(Parcel in) {
                id = in.readInt();
                title = in.readString();
                amount = in.readDouble();
                description = in.readString();
                remark = in.readString();
                logo = in.readString();
                classX = in.createStringArrayList();
            }

            public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
                @Override
                public ItemsBean createFromParcel(Parcel in) {
                    return new ItemsBean(in);
                }

                @Override
                public ItemsBean[] newArray(int size) {
                    return new ItemsBean[size];
                }
            };

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public double getAmount() {
                return amount;
            }

            public String getDescription() {
                return description;
            }

            public String getRemark() {
                return remark;
            }

            public String getLogo() {
                return logo;
            }

            public List<String> getClassX() {
                return classX;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(title);
                dest.writeDouble(amount);
                dest.writeString(description);
                dest.writeString(remark);
                dest.writeString(logo);
                dest.writeStringList(classX);
            }
        }
    }
}
