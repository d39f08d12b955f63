package com.bellabex.autopartsmaster.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of the VIN car lookup: car info, auth text, feature support flags and titles.
 */
public class CarInfoDataEntity {
    public int code;
    public String msg;
    public CarInfoEntity data;
    public String auth;
    public String feedcontent;
    public String time;
    public int chassis_support;
    public int engine_support;
    /**
     * Java identifiers cannot start with a digit, so the JSON key 3d_support maps here through
     * SerializedName.
     */
    @SerializedName("3d_support")
    public int _$3d_support;
    public List<String> show_title;
}
