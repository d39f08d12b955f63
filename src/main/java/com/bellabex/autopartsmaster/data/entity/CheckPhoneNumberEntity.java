/*
 * Holds an int show, a son_uid string and an info string.
 */
package com.bellabex.autopartsmaster.data.entity;

public class CheckPhoneNumberEntity {

    public int show;
    public String son_uid;
    public String info;
}
