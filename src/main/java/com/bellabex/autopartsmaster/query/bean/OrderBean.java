/*
 * Holds an order's name, status and remark as public strings.
 */
package com.bellabex.autopartsmaster.query.bean;

public class OrderBean {
    public String name;
    public String status;
    public String remark;
}
