/*
 * Describes one part entry made of many string identifiers and a few int counters and flags, and
 * makes it Parcelable so it can travel in Intents or Bundles. writeToParcel and the Parcel
 * constructor must list the fields in the same order and with the same types, and CREATOR rebuilds
 * instances from that stream. The stream order is not the declaration order: price is placed after
 * replacement_id, and the five ints are grouped before the last four strings.
 */
package com.bellabex.autopartsmaster.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CarModelPartDetailEntity implements Parcelable {

    public String pid;
    public String num;
    public String mid;
    public String label;
    public String imagePath;
    public String pnum;
    public String condition;
    public String remark;
    public String price;
    public String cid;
    public String std_label_id;
    public String itid;
    public String model;
    public String quantity;
    public String subgroup;
    public String img;
    public String modelname;
    public String mcid;
    public String brandCode;
    public String updatetime;
    public String component_id;
    public String inventory_updatetime;
    /**
     * inventory, iscomt, has_article, isreplace and store are ints, so they default to 0 rather
     * than null when never assigned.
     */
    public int inventory;
    public int iscomt;
    public int has_article;
    public String replacement_id;
    public int isreplace;
    public int store;
    public String createtime;
    public String pid_alias;
    public String auth;
    public String feedcontent;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The stream order here is the contract. It runs strings pid through replacement_id, then
     * price, then inventory, iscomt, has_article, isreplace and store as ints, then createtime,
     * pid_alias, auth and feedcontent. A new field must be added at the same position both here
     * and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pid);
        dest.writeString(this.num);
        dest.writeString(this.mid);
        dest.writeString(this.label);
        dest.writeString(this.imagePath);
        dest.writeString(this.pnum);
        dest.writeString(this.condition);
        dest.writeString(this.remark);
        dest.writeString(this.cid);
        dest.writeString(this.std_label_id);
        dest.writeString(this.itid);
        dest.writeString(this.model);
        dest.writeString(this.quantity);
        dest.writeString(this.subgroup);
        dest.writeString(this.img);
        dest.writeString(this.modelname);
        dest.writeString(this.mcid);
        dest.writeString(this.brandCode);
        dest.writeString(this.updatetime);
        dest.writeString(this.component_id);
        dest.writeString(this.inventory_updatetime);
        dest.writeString(this.replacement_id);
        // price is written here rather than at its declared position, and the reader takes it at
        // this same point; moving it on only one side misaligns every later read.
        dest.writeString(this.price);
        dest.writeInt(this.inventory);
        dest.writeInt(this.iscomt);
        dest.writeInt(this.has_article);
        dest.writeInt(this.isreplace);
        dest.writeInt(this.store);
        dest.writeString(this.createtime);
        dest.writeString(this.pid_alias);
        dest.writeString(this.auth);
        dest.writeString(this.feedcontent);
    }

    public CarModelPartDetailEntity() {
    }

    /**
     * Mirrors writeToParcel step for step, because readString and readInt carry no field names and
     * values are matched purely by position.
     */
    protected CarModelPartDetailEntity(Parcel in) {
        this.pid = in.readString();
        this.num = in.readString();
        this.mid = in.readString();
        this.label = in.readString();
        this.imagePath = in.readString();
        this.pnum = in.readString();
        this.condition = in.readString();
        this.remark = in.readString();
        this.cid = in.readString();
        this.std_label_id = in.readString();
        this.itid = in.readString();
        this.model = in.readString();
        this.quantity = in.readString();
        this.subgroup = in.readString();
        this.img = in.readString();
        this.modelname = in.readString();
        this.mcid = in.readString();
        this.brandCode = in.readString();
        this.updatetime = in.readString();
        this.component_id = in.readString();
        this.inventory_updatetime = in.readString();
        this.replacement_id = in.readString();
        this.price = in.readString();
        this.inventory = in.readInt();
        this.iscomt = in.readInt();
        this.has_article = in.readInt();
        this.isreplace = in.readInt();
        this.store = in.readInt();
        this.createtime = in.readString();
        this.pid_alias = in.readString();
        this.auth = in.readString();
        this.feedcontent = in.readString();
    }

    public static final Creator<CarModelPartDetailEntity> CREATOR = new Creator<CarModelPartDetailEntity>() {
        @Override
        public CarModelPartDetailEntity createFromParcel(Parcel source) {
            return new CarModelPartDetailEntity(source);
        }

        @Override
        public CarModelPartDetailEntity[] newArray(int size) {
            return new CarModelPartDetailEntity[size];
        }
    };
}
