/*
 * Response listing brands with acronym, match code, logo and names; DataBean sorts by acronym and
 * carries selection and item-type flags for display.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

public class BrandMaintanceEntity {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean  implements Comparable<DataBean> {
        public String acronym;
        public String matchcode;
        public String logo_url;
        public String name_cn;
        public String name;

        public boolean isSelected;
        public int itemType;

        /**
         * Example: "A" against "#" returns 1, so the "#" entry comes first, and "A" against "B"
         * returns a negative plain compare. A null acronym throws NullPointerException because
         * getInitial is dereferenced without a check.
         */
        @Override
        public int compareTo(DataBean dataEntity) {
            if (getInitial().equals(dataEntity.getInitial())) {
                return 0;
            } else {
                // "#" entries sort first; two "#" entries compare normally
                boolean startsWith = getInitial().startsWith("#");
                if (dataEntity.getInitial().startsWith("#") ^ startsWith) {
                    return startsWith ? -1 : 1;
                } else {
                    return getInitial().compareTo(dataEntity.getInitial());
                }
            }
        }

        /**
         * The sort key, returned as the raw acronym.
         */
        public String getInitial() {
            return acronym;
        }
    }
}
