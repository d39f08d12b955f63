/*
 * Named entry with a value and a list of sub-entries, each holding a name and two more fields kept
 * as strings.
 */
package com.bellabex.autopartsmaster.special.bean;

import java.util.List;

public class QuantityCityBean {

    public String name;
    public String value;
    public List<ListBean> list;


    public static class ListBean {
        public String name;
        public String bfb;
        public String cdnum;

    }
}
