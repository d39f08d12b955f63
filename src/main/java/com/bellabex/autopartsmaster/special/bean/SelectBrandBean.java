/*
 * Brand name with a selection flag, both set in the constructor; the flag stays public and can be
 * changed later.
 */
package com.bellabex.autopartsmaster.special.bean;

public class SelectBrandBean {

    public String brand;
    public boolean isSelect;

    public SelectBrandBean(String brand, boolean isSelect) {
        this.brand = brand;
        this.isSelect = isSelect;
    }
}
