/*
 * Holds one submitted order's fields: amounts and times as strings, freight and statuses as ints,
 * and pay_status and completion_time as untyped Object values.
 */
package com.bellabex.autopartsmaster.data.entity;

public class SubmitOrderEntity {


    public String order;
    public int status;
    public String postscript;
    public String order_amount;
    public int payable_freight;
    public int real_freight;
    public int distribution_status;
    public String pay_channel;
    public String create_time;
    public String pay_no;
    public Object pay_status;
    public String payable_amount;
    public Object completion_time;
    public String show_id;
    public String trade_no;
}
