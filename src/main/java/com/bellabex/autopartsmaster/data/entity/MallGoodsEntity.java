/*
 * Serializable product record holding price, stock, unit, brand, specification, images, minimum
 * purchase count and display flags.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.io.Serializable;

public class MallGoodsEntity implements Serializable{

    public String part_type;
    public String category_name;
    public String product_origin;
    /**
     * The price and the stock count are strings, so they need parsing before any arithmetic or
     * comparison.
     */
    public String sell_price;
    public String store_nums;
    public String unit;
    public int status;
    public String pid;
    public String brandCode;
    public String goods_spec;
    public String brand_name;
    public String name;
    public String title;
    public String img;
    public int min_buy_count;
    public String send_place;
    public boolean is_show_general_cars;
    public boolean up_to_app;
    public String show_id;
    public String goods_no;
}
