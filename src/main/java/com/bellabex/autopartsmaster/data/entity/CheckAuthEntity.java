/*
 * Response with a code and msg, whose data holds two booleans, has_special and has_vin.
 */
package com.bellabex.autopartsmaster.data.entity;

public class CheckAuthEntity {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public boolean has_special;
        public boolean has_vin;
    }
}
