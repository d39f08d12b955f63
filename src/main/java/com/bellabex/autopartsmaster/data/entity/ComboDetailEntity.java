/*
 * Holds a combo's name, price and brand, with its parts in stdids and its maintenance entries in
 * pids; the JSON key package lands in packageX.
 */
package com.bellabex.autopartsmaster.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ComboDetailEntity {
    public String name;
    public String price;
    public String brandCode;
    @SerializedName("package")
    public String packageX;
    public ArrayList<ComboPartEntity> stdids;
    public List<PartMaintenanceEntity> pids;
}
