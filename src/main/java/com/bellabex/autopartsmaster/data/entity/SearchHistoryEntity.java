/*
 * Three String fields: vin, brand and brandname.
 */
package com.bellabex.autopartsmaster.data.entity;

public class SearchHistoryEntity {

    public String vin;
    public String brand;
    public String brandname;
}
