/*
 * Named group with a uuid, holding entries that each pair a gid with a position string.
 */
package com.bellabex.autopartsmaster.special.bean;

import java.util.List;

public class ClassListBean {

    public String name;
    public String uuid;
    public List<ClasslistBean> classlist;

    /**
     * The same entry type is what ClassEntity carries in its own classlist.
     */
    public static class ClasslistBean {
        // position 为原样保留的 JSON 字符串
        public String position;
        public String gid;
    }
}
