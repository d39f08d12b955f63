/*
 * One VIN search history entry with brand, VIN, status and two date strings.
 */
package com.bellabex.autopartsmaster.data.entity;

public class BrandVinHistoryEntity {
    public String pid;
    public String brandCn;
    public String brandCode;
    public String vin;
    public String yc_id;
    public int status;
    public String date;
    public String createtime;
}
