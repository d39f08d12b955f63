/*
 * Holds an item's id, title, image URL and a double amount.
 */
package com.bellabex.autopartsmaster.data.entity;

public class CommodityEntity {
    public int id;
    public String title;
    public String img_url;
    public double amount;
}
