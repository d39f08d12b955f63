/*
 * Cart summary holding total quantity and type counts plus the list of cart entries.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

public class CartEntity {
    public int total_quantity;
    public int total_type;
    public List<OfferCarEntity> data_arr;
}
