/*
 * Response with two lists of the same item type, show and recommand; each item has a name, an
 * image reference and an amount, as displayed by SpecialRecommendAdapter.
 */
package com.bellabex.autopartsmaster.special.bean;

import java.util.List;

public class SpecialGroupBean {

    public List<ShowBean> show;
    public List<ShowBean> recommand;
    public static class ShowBean {
        public String name;
        public String img;
        public String amount;
    }
}
