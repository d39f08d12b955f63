/*
 * Carries lfc_log, vin, brand, a SubGroupEntity list and an index.
 */
package com.bellabex.autopartsmaster.events;

import com.bellabex.autopartsmaster.data.entity.SubGroupEntity;

import java.util.List;

public class ShowPartsDetailEvent {
    public String lfc_log;
    public String vin;
    public String brand;
    public List<SubGroupEntity> subGroups;
    public int index;


    /**
     * The parameter order is lfc_log, vin, brand; since these are all Strings, the compiler will
     * not catch a mix-up.
     */
    public ShowPartsDetailEvent(String lfc_log, String vin, String brand, List<SubGroupEntity> subGroups, int index) {
        this.lfc_log = lfc_log;
        this.vin = vin;
        this.brand = brand;
        this.subGroups = subGroups;
        this.index = index;
    }
}
