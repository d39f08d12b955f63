/*
 * Holds one image's file path, an optional id and a selection flag, and lets lists of them travel
 * between Android components as Parcelables.
 */
package com.bellabex.autopartsmaster.mine.feedback.gallery.picker;

import android.os.Parcel;
import android.os.Parcelable;

public class Image implements Parcelable {
    public String path;
    public String imgId;
    /**
     * True by default for both public constructors; PickerPresenter resets it to false for images
     * loaded from a folder.
     */
    public boolean isSelected = true;

    public Image(String path) {
        this.path = path;
    }

    public Image(String path, String imgId) {
        this.path = path;
        this.imgId = imgId;
    }

    /**
     * Reads path, imgId, then the flag byte, in the exact order writeToParcel writes them; any
     * nonzero byte means selected.
     */
    protected Image(Parcel in) {
        path = in.readString();
        imgId = in.readString();
        isSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(imgId);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
