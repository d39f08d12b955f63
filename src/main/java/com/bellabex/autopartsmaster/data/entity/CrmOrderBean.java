/*
 * Order list payload: a list of UserOrderListBean rows, each holding money, coupon and customer
 * fields.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

public class CrmOrderBean {
    public List<UserOrderListBean> user_order_list;

    public static class UserOrderListBean {

        /**
         * Every amount here is a string, so sums or comparisons need parsing first.
         */
        public String total_money;
        public String commodity_title;
        public String company;
        public String username;
        public String receipt_amount;
        public String amount;
        public String coupon_num;
        public String coupon_title;
        public String full_name;
        public String update_time;

    }
}
