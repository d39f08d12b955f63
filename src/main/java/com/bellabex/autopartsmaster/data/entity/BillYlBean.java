/*
 * Order description: type, money, title, text, days and order id, all strings.
 */
package com.bellabex.autopartsmaster.data.entity;

public class BillYlBean {
    public String order_type;
    public String money;
    public String title;
    public String description;
    public String days;
    public String order_id;
}
