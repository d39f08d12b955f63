/*
 * Record of one search, with vin, brand, title, query, type and code fields; every field starts as
 * an empty string, never null on a new instance.
 */
package com.bellabex.autopartsmaster.special.bean;

public class SpecialHistoryBean {

    public String vin = "";

    public String brandCode = "";
    public String brandCn = "";
    public String title = "";
    public String query = "";
    public String brand = "";
    public String type = "";
    public String code = "";
}
