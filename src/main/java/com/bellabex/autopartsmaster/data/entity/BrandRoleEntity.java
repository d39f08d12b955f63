/*
 * Response listing the brands and roles granted to the user, with validity time, status and expiry
 * notice flags; Serializable throughout.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.io.Serializable;
import java.util.List;

public class BrandRoleEntity implements Serializable {

    public int code;
    public String msg;
    public String time;
    public int payed;
    public List<DataBean> data;

    /**
     * Serializable as well, because serializing the outer entity also serializes each item in its
     * list.
     */
    public static class DataBean implements Serializable {
        public String name;
        public String code;
        public String valid_datetime;
        public int status;
        public String brandCode;
        public int expiration_notify;
        public int cbistatus;
    }
}
