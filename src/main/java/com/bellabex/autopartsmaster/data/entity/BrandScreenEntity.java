/*
 * Filter options for a part search: suppliers and manufacturers, each with a count, a selected
 * flag and a URL; data is an untyped list.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

public class BrandScreenEntity {

    public int code;
    public String msg;
    public String time;
    public List<?> data;
    public List<SuppliersBean> suppliers;
    public List<ManufacturersBean> manufacturers;

    /**
     * selected is a mutable display flag, and amount is an int count.
     */
    public static class SuppliersBean {
        public String supplier;
        public String supplier_matchcode;
        public int amount;
        public boolean selected;
        public String supplier_url;
    }

    public static class ManufacturersBean {
        public String manufacturer;
        public String manufacturer_matchcode;
        public int amount;
        public boolean selected;
        public String manufacturer_url;
    }
}
