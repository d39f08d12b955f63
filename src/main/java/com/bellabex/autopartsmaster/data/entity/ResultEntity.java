/*
 * Holds code, msg, time and an untyped data payload that callers must cast.
 */
package com.bellabex.autopartsmaster.data.entity;

public class ResultEntity {

    public String msg;
    public int code;
    public Object data;
    public String time;

}
