/*
 * Response envelope listing the vehicles that match a part, plus an error string and nested lists
 * of brand strings.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

/**
 * 配件相关车系信息
 */
public class PartDetailVehicleCodeEntity {

    public List<PartDetailVehicleEntity> data;
    public int code;
    public String msg;
    public String error;
    public List<List<String>> all_brands;


}
