/*
 * Two String fields, status and balance, with no behaviour.
 */
package com.bellabex.autopartsmaster.data.entity;

public class PayResultBean {
    public String status;
    public String balance;

}
