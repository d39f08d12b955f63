/*
 * Carries a vin, a brand, a SubGroupEntity list and an index, all set through the constructor.
 */
package com.bellabex.autopartsmaster.events;

import com.bellabex.autopartsmaster.data.entity.SubGroupEntity;

import java.util.ArrayList;

public class ChangeSubGroupEvent {
    public String vin;
    public String brand;
    public ArrayList<SubGroupEntity> subGroups;
    public int index;

    /**
     * The list is kept as passed, so later changes to it are seen through this event.
     */
    public ChangeSubGroupEvent(String vin, String brand, ArrayList<SubGroupEntity> subGroups, int index) {
        this.vin = vin;
        this.brand = brand;
        this.subGroups = subGroups;
        this.index = index;
    }
}
