/*
 * Holds a main string and a list of SubsBean entries, each carrying one sub string.
 */
package com.bellabex.autopartsmaster.special.bean;

import java.util.List;

public class SpecialPartBean {


    public String main;
    public List<SubsBean> subs;

    public static class SubsBean {
        /**
         * sub : 0001
         */

        public String sub;
    }
}
