/*
 * Holds a list of order commodity records, each a flat set of public string and int fields such as
 * title, type, brands, status and valid_num, with no behavior of its own.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

public class SpecialComboEntity {


    public List<OrderCommodityDataBean> order_commodity_data;

    public static class OrderCommodityDataBean {

        public String com_group;
        public String id;
        public String platform;
        public String description;
        public String type;
        public String brands;
        public String product_code;
        public int status;
        public String valid_date_type;
        public String title;
        public String cars_firms;
        public int valid_num;
    }
}
