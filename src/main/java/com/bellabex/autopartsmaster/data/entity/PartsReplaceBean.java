/*
 * Extends PartDetailsEntity with brand fields and a list of PidBean entries; each PidBean extends
 * PartDetailsEntity too, so outer and inner entries share the inherited fields.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

public class PartsReplaceBean extends PartDetailsEntity{

    public String brandcn;
    public String isre;
    public String parentnum;
    public String ridBrandCode;
    public List<PidBean> pid;

    public static class PidBean extends PartDetailsEntity{

        public String lable;
        public String prices;
        public String remark;
        public String num;
        public String ptype;
        public String pid;
        public String brandcn;
        public String cost_price;
        public String ridBrandCode;
        public String eot_price;
        /**
         * Primitive booleans, false unless set.
         */
        public boolean isNew;
        public boolean available;
    }
}
