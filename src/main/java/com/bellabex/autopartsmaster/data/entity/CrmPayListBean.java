/*
 * Extends ClientEntity with commodity, title, coupon, receipt amount and commission strings.
 */
package com.bellabex.autopartsmaster.data.entity;

public class CrmPayListBean extends ClientEntity {
    public String commodity_id;
    public String title;
    public String coupon_num;
    public String receipt_amount;
    public String commission;
}
