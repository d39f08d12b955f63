/*
 * Holds a user's name, mobile, uid, hashid and an int iscard field.
 */
package com.bellabex.autopartsmaster.data.entity;

public class UserDataEntity {


    public int iscard;
    public String username;
    public String hashid;
    public String mobile;
    public String uid;
}
