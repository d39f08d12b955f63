/*
 * Brand-level part entry with name, part number, prices, count and advice stored as strings, plus
 * image URLs.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

public class PartDetailBrandEntity {

    public String brandcn;
    public String pid;
    public String lable;
    public String prices;
    public String num;
    public String advise;
    public String ptype;
    public String counts;
    public List<String> imgs;
    public String supplier_img_url;

}
