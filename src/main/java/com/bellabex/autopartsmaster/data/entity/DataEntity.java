/*
 * Generic response envelope: status code, message, time and a payload of type T.
 */
package com.bellabex.autopartsmaster.data.entity;

public class DataEntity<T> {

    public int code;
    public String msg;
    public String time;
    public T data;

}
