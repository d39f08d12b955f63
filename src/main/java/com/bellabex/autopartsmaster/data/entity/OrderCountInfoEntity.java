package com.bellabex.autopartsmaster.data.entity;

/**
 *  返回订单信息总数
 */
public class OrderCountInfoEntity {

    /**
     * Each count defaults to 0 when its key is absent.
     */
    public int waiting_for_pay;  // 待付款
    public int sale_service; // 售后
    public int complete; // 完成
    public int sended; // 待收货
    public int waiting_for_send; // 待出库
}
