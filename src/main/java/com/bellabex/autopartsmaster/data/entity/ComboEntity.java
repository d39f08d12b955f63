/*
 * Holds a combo name and its package value, renamed packageX because package is a Java keyword.
 */
package com.bellabex.autopartsmaster.data.entity;

import com.google.gson.annotations.SerializedName;

public class ComboEntity {
    public String name;
    @SerializedName("package")
    public String packageX;
}
