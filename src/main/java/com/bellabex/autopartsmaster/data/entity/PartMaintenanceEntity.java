/*
 * Maintenance item with name, image, price, model id, feed content, standard id, part count and
 * sort order.
 */
package com.bellabex.autopartsmaster.data.entity;

public class PartMaintenanceEntity {

    public String name;
    public String img;
    public String price;
    public String mcid;
    public String feedcontent;
    public String stdid;
    public int pid_num;
    public int sort;

}
