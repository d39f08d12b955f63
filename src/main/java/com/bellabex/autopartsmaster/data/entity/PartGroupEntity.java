/*
 * Named part group with an image, an expand flag and sub-entries, each carrying its own name,
 * parameters, feed content and list of part detail records.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 配件组
 */
public class PartGroupEntity {

    public String name;
    public String img;
    public List<PidsBean> pids;
    public boolean isExpand;

    public static class PidsBean {

        public String name;
        public String param;
        public String stdid;
        public String feedcontent;
        public int has_main_part;
        public ArrayList<CarModelPartDetailEntity> pids;
    }
}
