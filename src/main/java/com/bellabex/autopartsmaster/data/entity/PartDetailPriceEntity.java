/*
 * Price row extending the multi-item base, so its row type comes from the inherited fieldType;
 * availability is a string here.
 */
package com.bellabex.autopartsmaster.data.entity;

public class PartDetailPriceEntity extends PartDetailsEntity {

    public String parttype;
    public String sale_price;
    public String cost_price;
    public String eot_price;
    public String supplier;
    public String available;
    public String firm_code;
    public String mill;
    public String remark;
    public boolean show;

}
