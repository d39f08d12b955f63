/*
 * Carries one subgroup record with many string and int fields plus a list of labels, and lets
 * Android pass it between components as a Parcel. writeToParcel flattens every field in a fixed
 * sequence, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * sequence, so the two methods must change together. The nested LabelListBean follows the same
 * pattern for its two strings and is written as a typed list inside the outer record.
 */
package com.bellabex.autopartsmaster.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SubGroupEntity implements Parcelable {

    public String base_brandCode;
    public String name;
    public String url;
    public String mid;
    public String subgroupname;
    public String num;
    public int is_filter;
    public String auth;
    public String model;
    public String subgroup;
    public String level;
    public String imageLarge;
    public int colorvalue;
    public String description;
    public boolean has_subs;
    public int has_child;
    public String brandCode;
    public String mcid;
    public String feedcontent;
    public String structure_illustration;
    public String standard_maingroup;
    public String standard_subgroup_name;
    public String main_id;
    public String sub_id;
    public String final_id;
    public String img_url;
    public List<LabelListBean> label_list;

    /**
     * This is the sole constructor, so instances are built from a Parcel via CREATOR. Each read
     * must match the type and position of the corresponding write, because a Parcel holds no field
     * names and one misplaced read shifts every later field.
     */
    protected SubGroupEntity(Parcel in) {
        base_brandCode = in.readString();
        name = in.readString();
        url = in.readString();
        mid = in.readString();
        subgroupname = in.readString();
        num = in.readString();
        is_filter = in.readInt();
        auth = in.readString();
        model = in.readString();
        subgroup = in.readString();
        level = in.readString();
        imageLarge = in.readString();
        colorvalue = in.readInt();
        description = in.readString();
        // The boolean travels as one byte: writeToParcel stores 1 for true and 0 for false, and
        // any nonzero byte reads back as true.
        has_subs = in.readByte() != 0;
        has_child = in.readInt();
        brandCode = in.readString();
        mcid = in.readString();
        feedcontent = in.readString();
        structure_illustration = in.readString();
        standard_maingroup = in.readString();
        standard_subgroup_name = in.readString();
        main_id = in.readString();
        sub_id = in.readString();
        final_id = in.readString();
        img_url = in.readString();
        // Rebuilds the label list with LabelListBean.CREATOR; a null list written by
        // writeTypedList comes back as null rather than empty.
        label_list = in.createTypedArrayList(LabelListBean.CREATOR);
    }

    public static final Creator<SubGroupEntity> CREATOR = new Creator<SubGroupEntity>() {
        @Override
        public SubGroupEntity createFromParcel(Parcel in) {
            return new SubGroupEntity(in);
        }

        @Override
        public SubGroupEntity[] newArray(int size) {
            return new SubGroupEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(base_brandCode);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(mid);
        dest.writeString(subgroupname);
        dest.writeString(num);
        dest.writeInt(is_filter);
        dest.writeString(auth);
        dest.writeString(model);
        dest.writeString(subgroup);
        dest.writeString(level);
        dest.writeString(imageLarge);
        dest.writeInt(colorvalue);
        dest.writeString(description);
        dest.writeByte((byte) (has_subs ? 1 : 0));
        dest.writeInt(has_child);
        dest.writeString(brandCode);
        dest.writeString(mcid);
        dest.writeString(feedcontent);
        dest.writeString(structure_illustration);
        dest.writeString(standard_maingroup);
        dest.writeString(standard_subgroup_name);
        dest.writeString(main_id);
        dest.writeString(sub_id);
        dest.writeString(final_id);
        dest.writeString(img_url);
        dest.writeTypedList(label_list);
    }

    public static class LabelListBean implements Parcelable {

        public String std_id;
        public String standard_label;

        /**
         * Reads the two strings in the order writeToParcel writes them, std_id first.
         */
        protected LabelListBean(Parcel in) {
            std_id = in.readString();
            standard_label = in.readString();
        }

        /**
         * Used both directly and by the outer createTypedArrayList to build each label.
         */
        public static final Creator<LabelListBean> CREATOR = new Creator<LabelListBean>() {
            @Override
            public LabelListBean createFromParcel(Parcel in) {
                return new LabelListBean(in);
            }

            @Override
            public LabelListBean[] newArray(int size) {
                return new LabelListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(std_id);
            dest.writeString(standard_label);
        }
    }
}
