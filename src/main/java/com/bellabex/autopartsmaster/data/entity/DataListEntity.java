/*
 * List response envelope: code, message, time, an untyped imgs value and a List of T.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

public class DataListEntity<T> {

    public int code;
    public String msg;
    public Object imgs;
    public List<T> data;
    public String time;

}
