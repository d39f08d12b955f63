package com.bellabex.autopartsmaster.events;

import com.bellabex.autopartsmaster.data.entity.SubGroupEntity;

import java.util.ArrayList;

/**
 * Carries a brand, an auth string, a list of SubGroupEntity and an index, all passed to the
 * constructor.
 */
public class CarChangeSubGroupEvent {
    public String brand;
    public String auth;
    public ArrayList<SubGroupEntity> subGroups;
    public int index;

    /**
     * The list is kept as passed, so later changes to it are seen through this event.
     */
    public CarChangeSubGroupEvent(String brand, String auth, ArrayList<SubGroupEntity> subGroups, int index) {
        this.brand = brand;
        this.auth = auth;
        this.subGroups = subGroups;
        this.index = index;
    }
}
