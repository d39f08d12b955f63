/*
 * Wraps a UserDataEntity in data alongside code, time and msg.
 */
package com.bellabex.autopartsmaster.data.entity;

public class RegisterEntity {

    public UserDataEntity data;
    public int code;
    public String time;
    public String msg;
}
