/*
 * Response for one part's detail: header fields, a base-info block of general data plus key and
 * value criteria, OE rows with price and stock strings, applicable car rows and image references.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

public class BrandPartDetailEntity {

    public int code;
    public String msg;
    public String time;
    public String logo;
    public List<String> titles;
    public String article_number;
    public BaseinfodataBean baseinfodata;
    public List<OedataBean> oedata;
    public List<CardataBean> cardata;
    public List<String> imgdata;

    /**
     * general holds identity and packing fields, and criteria lists specification key and value
     * pairs.
     */
    public static class BaseinfodataBean {
        public GeneralBean general;
        public List<CriteriaBean> criteria;

        public static class GeneralBean {
            public String article_number;
            public String name_cn;
            public String replace_numbers;
            public String description;
            public String label;
            public String QuantityPerPackingUnit;
            public String PackingUnit;
            public String EANumbers;
        }

        public static class CriteriaBean {
            public String key;
            public String value;
        }
    }

    /**
     * One OE cross-reference with area, provider, manufacturer, inventory and two price strings.
     */
    public static class OedataBean {
        public String oenumber;
        public String area;
        public String description;
        public String purchase_price_eot;
        public String service_provider;
        public String manufacture;
        public String inventory;
        public String price;
    }

    /**
     * One applicable vehicle: year and label.
     */
    public static class CardataBean {
        public String year;
        public String label;
    }
}
