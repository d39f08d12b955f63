/*
 * Holds coupon amount, score and balance alongside the usual code, msg and time response fields.
 */
package com.bellabex.autopartsmaster.data.entity;

/**
 * 详情价格以外附加信息
 */

public class ExtraInfoEntity {

        public int amount_coupon;
        public String score;
        public String balance;
    public int code;
    public String msg;
    public String time;


}
