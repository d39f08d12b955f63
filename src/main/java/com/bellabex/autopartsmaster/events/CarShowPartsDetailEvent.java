/*
 * Carries lfc_log, brand, auth, a SubGroupEntity list and an index.
 */
package com.bellabex.autopartsmaster.events;

import com.bellabex.autopartsmaster.data.entity.SubGroupEntity;

import java.util.List;

public class CarShowPartsDetailEvent {
    public String lfc_log;
    public String auth;
    public String brand;
    public List<SubGroupEntity> subGroups;
    public int index;


    /**
     * The parameter order is lfc_log, brand, auth, which differs from the field order; swapping
     * brand and auth at a call site compiles silently.
     */
    public CarShowPartsDetailEvent(String lfc_log, String brand, String auth, List<SubGroupEntity> subGroups, int index) {
        this.lfc_log = lfc_log;
        this.auth=auth;
        this.brand = brand;
        this.subGroups = subGroups;
        this.index = index;
    }
}
