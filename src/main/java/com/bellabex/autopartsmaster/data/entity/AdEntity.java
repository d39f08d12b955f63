/*
 * Holds advertisement lists for three placements; each entry carries source, link, action, display
 * interval and count.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

public class AdEntity {
    public List<ADBean> apphome;
    public List<ADBean> appindex;
    public List<ADBean> apppartindex;

    /**
     * ad_interval, type and ad_count are ints; every other field stays a string.
     */
    public static class ADBean {
        public String ad_pos;
        public String ad_src;
        public String ad_link;
        public String ad_action;
        public String ad_top;
        public int ad_interval;
        public String record_id;
        public String user_id;
        public int type;
        public int ad_count;
    }
}
