/*
 * Response envelope with only a code, a message and a time, and no payload.
 */
package com.bellabex.autopartsmaster.data.entity;

public class LogoutEntity {

    public int code;
    public String msg;
    public String time;

}
