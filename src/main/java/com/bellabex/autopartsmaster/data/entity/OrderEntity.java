/*
 * Order detail record covering amounts, freight, status codes, timestamps, buyer contact and
 * address parts, payment and invoice state, plus lists of ordered goods and shipment entries. The
 * nested types hold each shipment's carrier and tracking number, and each line item's product,
 * pricing, quantity and shipped flag.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

/**
 * 订单详情
 */
public class OrderEntity {

    public int real_freight;

    public String create_time;
    /**
     * The order and payable amounts are strings while the freight fields are ints, so any total
     * that mixes them needs parsing.
     */
    public String order_amount;
    public String payable_amount;
    public int distribution_status; // 配货状态
    public int status;
    public String trade_no;
    public String mobile;
    public List<GoodsBean> goods;

    // 物流信息
    public List<DiliverBean> dilivers;

    public String accept_name;
    public String postscript;
    public String telphone;
    public String show_id;
    public String order;
    public String contact_phone;
    public String address;
    /**
     * pay_status is typed as Object, so its runtime type depends on the incoming data, and callers
     * must check it before use.
     */
    public Object pay_status;
    public String pay_time;
    public String send_time;
    public int payable_freight;
    public String completion_time;
    public  int seller;
    public  int shop;

    // 省地址
    public String province;
    public String city;
    public String area;
    public String street;

    public String pay_no ;
    public String pay_channel;
    public boolean invoice_apply;
    public int invoice_status;

    public static class DiliverBean{
        public String logistics; // 物流公司
        public String logistics_num; // 物流单号
    }


    public static class GoodsBean {

        public String order_no;
        public String brand_name;
        public String category_name;
        public String product_origin;
        public String send_place;
        public int store_nums;
        public int min_buy_count;
        public String goods_no;
        public String pid;
        public String brandCode;
        public int is_send; // 是否出库
        public String goods_spec; //商品规格
        public String goods_price;
        public String sell_price; //售价
        public String show_id;
        public int order;
        public String real_price; // 真实售价
        public int goods_nums; //购买数量
        public int status;
        public int seller;
        /**
         * Here goods and order are ints, while the enclosing order field is a string, so comparing
         * them needs a conversion.
         */
        public int goods;
        public String unit;
        public String part_type;
        public String title;
        public String img;
        public String name;
    }
}
