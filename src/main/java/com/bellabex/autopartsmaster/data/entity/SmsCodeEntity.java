/*
 * Plain holder for a result code, message, time and an untyped data payload.
 */
package com.bellabex.autopartsmaster.data.entity;

public class SmsCodeEntity {

    public int code;
    public Object data;
    public String msg;
    public String time;
}
