/*
 * Wraps a response list of coupons, each with a title, remark, number, start and end of validity,
 * and an int valid flag.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

public class CouponEntity {

    public int code;
    public int total;
    public String msg;
    public String time;
    public List<CouponBean> data;


    public static class CouponBean {

        public String title;
        public String valid_time_end;
        public String remark;
        public String coupon_num;
        public String user_phone_ex;
        public String valid_time_start;
        public int valid;

    }
}
