/*
 * Groups device, deviceid, time, hash, version, hashid and uid with quotation details such as
 * company, contact person and phone, title, remark and detail. The nested QuotationItemBean holds
 * a single item with brand, price, quantity, pname, pid, factory_type and pid_u.
 */
package com.bellabex.autopartsmaster.data.entity;

public class SubmitQuotationBean {


    public String device;
    public String deviceid;
    public String time;
    public String hash;
    public String version;
    public String hashid;
    public String uid;
    public String remark;
    public String company;
    public String contact_person;
    public String contact_tel;
    public String title;
    public String detail;

    /**
     * Assigns all thirteen arguments positionally. Since every one is a String, swapping two
     * arguments still compiles, so check the order against the parameter list.
     */
    public SubmitQuotationBean(String device, String deviceid, String time, String hash, String version, String hashid, String uid, String remark, String company, String contact_person, String contact_tel, String title, String detail) {
        this.device = device;
        this.deviceid = deviceid;
        this.time = time;
        this.hash = hash;
        this.version = version;
        this.hashid = hashid;
        this.uid = uid;
        this.remark = remark;
        this.company = company;
        this.contact_person = contact_person;
        this.contact_tel = contact_tel;
        this.title = title;
        this.detail = detail;
    }

    public static class QuotationItemBean {

        public String brand;
        public String price;
        public int quantity;
        public String pname;
        public String pid;
        public String factory_type;
        public String pid_u;
    }
}
