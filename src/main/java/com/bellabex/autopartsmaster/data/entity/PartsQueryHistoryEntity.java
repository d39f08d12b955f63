package com.bellabex.autopartsmaster.data.entity;

/**
 * One earlier part-number query: the part number, the brand's display name, and the brand code
 * the query is sent again with.
 */
public class PartsQueryHistoryEntity {

    public String part;
    public String brandname;
    public String brand;

    public String getPart() {
        return part;
    }

    public void setPart(String part) {
        this.part = part;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }
}
