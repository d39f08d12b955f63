/*
 * Response envelope with a code, a message, a time and an untyped list of data items.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

public class ListResultEntity {

    public int code;
    public String msg;
    public String time;
    public List<Object> data;
}
