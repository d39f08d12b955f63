/*
 * Serializable vehicle record holding identifiers, VIN, plate, owner contact and creation time,
 * plus a list of dated item groups.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 维修档案
 */
public class MaintainArchivesEntity implements Serializable {

    public String yc_id;
    public String object_id;
    public String title;
    public String vin;
    public String car_num;
    public String name;
    public String phone;
    public String create_time;
    public List<ItemsBean> items;

    /**
     * Must also be Serializable so the list serializes with its parent; each entry groups string
     * items under one creation time.
     */
    public static class ItemsBean implements Serializable{

        public String create_time;
        public List<String> items;


    }
}
