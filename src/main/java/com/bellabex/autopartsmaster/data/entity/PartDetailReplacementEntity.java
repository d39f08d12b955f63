/*
 * Replacement part entry with brand, label, prices and images, plus integer level, haschild and
 * is_last values and a parent number.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

public class PartDetailReplacementEntity {

    public String ptype;
    public String parentnum;
    public String brandcn;
    public String lable;
    public String num;
    public String prices;
    public String pid;
    public String advise;
    public int haschild;
    public int level;
    public String counts;
    public List<String> imgs;
    public String ridBrandCode;
    public int is_last;
}
