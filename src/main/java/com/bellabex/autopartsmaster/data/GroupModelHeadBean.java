/*
 * Holds one header entry in a grouped model list: display name, nesting level, md5 string and
 * whether it is selected.
 */
package com.bellabex.autopartsmaster.data;

public class GroupModelHeadBean {
       public boolean isSelect;
       public String name;
       public int level;
       public String md5;

    /**
     * Sets every field at once; isSelect stays public and mutable afterwards.
     */
    public GroupModelHeadBean(boolean isSelect, String name, int level, String md5) {
        this.isSelect = isSelect;
        this.name = name;
        this.level = level;
        this.md5 = md5;
    }
}
