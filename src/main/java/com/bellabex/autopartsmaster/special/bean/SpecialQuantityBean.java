/*
 * Stock response with a total_year string, the main rows, replacement rows of the same row type
 * and a list of replacement identifiers; SpecialQuantityAdapter displays the rows.
 */
package com.bellabex.autopartsmaster.special.bean;

import com.google.gson.JsonObject;

import java.util.List;

public class SpecialQuantityBean {

    public String total_year;
    public List<DataBean> data;
    public List<DataBean> replace_info;

    public List<String> replace_list;

    public static class DataBean {
        public String series;
        public String years;
        public int total_quantity_of_stock;
        public String manufacturers;
        public String brand;


        public String standard_label;
        public int coefficient;

        /**
         * Province stock is kept as a raw Gson JsonObject, so its keys are read at runtime instead
         * of mapping to fields.
         */
        public JsonObject province_quantity_of_stock;

        public String pid;

        /**
         * isReplace defaults to false; when true, SpecialQuantityAdapter gives the row a yellow
         * header.
         */
        public boolean isReplace;
    }


    public static class ProvinceQuantityStockBean {
        public int province_quantity_of_stock;
    }
}
