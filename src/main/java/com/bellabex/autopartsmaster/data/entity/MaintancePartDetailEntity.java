/*
 * Response envelope with code, message and time, plus three separate lists of the same part detail
 * type.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

public class MaintancePartDetailEntity {
    public int code;
    public String msg;
    public String time;
    public List<CarModelPartDetailEntity> data;//不是换件的集合
    public List<CarModelPartDetailEntity> xgdata;//是换件的集合
    public List<CarModelPartDetailEntity> relate;//适用车型
}
