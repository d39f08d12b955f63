/*
 * Supplier contact card with company, address, city code, logo, QR code image, phone and messaging
 * handles, plus inventory as a string.
 */
package com.bellabex.autopartsmaster.data.entity;

public class PartDetailSupplierEntity {

    public String ad_yc_id;
    public String city_code;
    public String company;
    public String address;
    public String logo_url;
    public String wx_qrcode;
    public String tel;
    public String wechat_service;
    public String qq;

    // 库存
    public String inventory;
}
