/*
 * Holds a tab label and whether it is currently selected, both set at construction.
 */
package com.bellabex.autopartsmaster.data.entity;

public class CarInfoTabBean {
    public String name;
    public boolean isSelect;

    public CarInfoTabBean(String name, boolean isSelect) {
        this.name = name;
        this.isSelect = isSelect;
    }
}
