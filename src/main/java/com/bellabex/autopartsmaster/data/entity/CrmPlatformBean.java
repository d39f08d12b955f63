/*
 * Pairs a platform content string with an isCheck selection flag.
 */
package com.bellabex.autopartsmaster.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CrmPlatformBean implements Parcelable {
    public String content;
    public boolean isCheck;

    @Override
    public int describeContents() {
        // Returning 0 marks that the object holds no file descriptors.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
