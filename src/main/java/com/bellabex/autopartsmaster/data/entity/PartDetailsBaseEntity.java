/*
 * Base attributes of a part, shown as one row of the multi-item detail list: identifiers, labels,
 * timestamps, prices, images, inventory and standard label data.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.ArrayList;
import java.util.List;

public class PartDetailsBaseEntity extends PartDetailsEntity {

    /**
     * engpid starts as an empty string rather than null, unlike the other string fields.
     */
    public String engpid = "";
    public String replacement_id;
    public String old_replacement_id;
    public String component_id;
    public String pid;
    public String label;
    public String remark;
    public String createtime;
    public String updatetime;
    public String app_sale_price;
    public String isreplace;

    /**
     * price and images start as empty lists, so they can be iterated without null checks until
     * they are replaced.
     */
    public List<PartDetailsPriceEntity> price = new ArrayList<>();
    public String iscomt;
    public int has_article;
    public String pid_alias;
    public String std_label_id;
    public String standard_label;
    public String standard_label_remark;
    public String img;
    public List<String> images = new ArrayList<>();
    public String inventory;
    /**
     * price_source is typed as Object, so its shape follows the incoming data and it needs a type
     * check before use.
     */
    public Object price_source;
    public String condition;
    public String image_host;
    public int inventory_updatetime;
    public String extra;
    public String brandCode;



}
