/*
 * Paged search result with total, page and page_size counters, the vehicle rows that
 * SpecialPartAdapter displays, and two string lists named attributes and oes.
 */
package com.bellabex.autopartsmaster.special.bean;

import java.util.List;

public class SearchInfoCarsBean {

    public int total;
    public int page;
    public int page_size;

    public List<ListBean> list;
    public List<String> attributes;

    public List<String> oes;

    /**
     * Every field is a String, so the adapter prints the values as received.
     */
    public static class ListBean {

        public String brand;
        public String models;
        public String produced_year;
        public String displacement;
        public String transmission_description;
        public String drive_mode;
        public String fuel_type;

    }
}
