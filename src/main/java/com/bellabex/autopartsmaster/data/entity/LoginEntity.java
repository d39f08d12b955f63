/*
 * Response envelope whose data payload is a user record, alongside code, message and time.
 */
package com.bellabex.autopartsmaster.data.entity;

public class LoginEntity {

    public int code;
    public String msg;
    public String time;
    public UserDataEntity data;

}
