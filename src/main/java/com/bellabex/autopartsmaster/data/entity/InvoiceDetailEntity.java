/*
 * Plain holder for one invoice record: recipient contact and address, invoice type and tax
 * details, timestamps, amount, shipping logistics and an integer status.
 */
package com.bellabex.autopartsmaster.data.entity;

public class InvoiceDetailEntity {

    public String show_id;
    public String name;
    public String phone;
    public String address;
    public String invoice_type;
    public String tax_no;
    public String company_name;
    public String create_time; // 申请时间
    public String update_time;
    /**
     * The amount is kept as a string, so any arithmetic on it needs parsing first.
     */
    public String amount; // 开票金额
    public String logistic_name; // 物流名称
    public String logistic_no; // 物流id
    public int status;
}
