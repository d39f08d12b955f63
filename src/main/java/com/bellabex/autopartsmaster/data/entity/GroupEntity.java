/*
 * Describes one parts group with image, name, label, mcid, count and feedback text, all as
 * strings. It implements Parcelable so it can be passed through a Parcel.
 */
package com.bellabex.autopartsmaster.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GroupEntity implements Parcelable {

    public String img;
    public String name;
    /**
     * The JSON key label fills groupname.
     */
    @SerializedName("label")
    public String groupname;
    public String mcid;
    public String num;
    public String feedcontent;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is name, groupname, img, mcid, feedcontent, num, which differs from the
        // declaration order. The constructor reads in this same write order, so both must change
        // together.
        dest.writeString(this.name);
        dest.writeString(this.groupname);
        dest.writeString(this.img);
        dest.writeString(this.mcid);
        dest.writeString(this.feedcontent);
        dest.writeString(this.num);
    }

    public GroupEntity() {
    }

    protected GroupEntity(Parcel in) {
        this.name = in.readString();
        this.groupname = in.readString();
        this.img = in.readString();
        this.mcid = in.readString();
        this.feedcontent = in.readString();
        this.num = in.readString();
    }

    public static final Parcelable.Creator<GroupEntity> CREATOR = new Parcelable.Creator<GroupEntity>() {
        @Override
        public GroupEntity createFromParcel(Parcel source) {
            return new GroupEntity(source);
        }

        @Override
        public GroupEntity[] newArray(int size) {
            return new GroupEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
