/*
 * Holds one part line in a cart with its price, two counts, two selection flags and two keys.
 */
package com.bellabex.autopartsmaster.data.entity;

public class CartPartBean {
    public String pid;
    public String pname;
    public String price;
    public int quantity;
    public int num;
    public boolean selected;
    public boolean isSelectedPart;
    public String pid_u;
    public String spcarts_key;
}
