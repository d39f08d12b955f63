/*
 * Declares the Retrofit endpoints for the parts mall: goods categories and lists, category paging,
 * compatible car models, coupons, addresses, orders, payment, invoices and refunds. Every call is
 * a form-encoded POST that starts with the same seven fields (device, deviceid, time, hash,
 * version, hashid, uid), followed by call-specific fields or a path segment. Single results come
 * wrapped in DataEntity and lists in DataListEntity, while postPayInfo alone returns a raw String.
 * Each call returns an RxJava Observable that sends its request when subscribed.
 */
package com.bellabex.autopartsmaster.data.source.api;

import com.bellabex.autopartsmaster.data.entity.AddressEntity;
import com.bellabex.autopartsmaster.data.entity.ApplicationCarModelEntity;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.DataListEntity;
import com.bellabex.autopartsmaster.data.entity.InvoiceDetailEntity;
import com.bellabex.autopartsmaster.data.entity.InvoiceTitleEntity;
import com.bellabex.autopartsmaster.data.entity.MallGoodsCategoryEntity;
import com.bellabex.autopartsmaster.data.entity.MallGoodsEntity;
import com.bellabex.autopartsmaster.data.entity.OrderCountInfoEntity;
import com.bellabex.autopartsmaster.data.entity.OrderEntity;
import com.bellabex.autopartsmaster.data.entity.SubmitOrderEntity;
import com.bellabex.autopartsmaster.data.entity.VoucherEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MallApi {

    /**
     * 获取配件商城商品分类
     */
    @FormUrlEncoded
    @POST("v2/api/goods/categories")
    Observable<DataListEntity<MallGoodsCategoryEntity>> postMallGoodsCategories(@Field("device") String device, @Field("deviceid") String deviceid, @Field("time") String time,
                                                                                @Field("hash") String hash, @Field("version") String version, @Field("hashid") String hashid,
                                                                                @Field("uid") String uid);

    /**
     * 获取配件商城商品列表
     */
    @FormUrlEncoded
    @POST("v2/api/goods/goodlist")
    Observable<DataListEntity<MallGoodsEntity>> postMallGoods(@Field("device") String device, @Field("deviceid") String deviceid, @Field("time") String time,
                                                              @Field("hash") String hash, @Field("version") String version, @Field("hashid") String hashid,
                                                              @Field("uid") String uid,
                                                              @Field("pid") String cate_id,@Field("brandCode") String brandCode);

    /**
     * 分类数据
     */

    @FormUrlEncoded
    @POST("v2/api/category/goods")
    Observable<DataListEntity<MallGoodsEntity>> postMallCategoryGoods(@Field("device") String device, @Field("deviceid") String deviceid, @Field("time") String time,
                                                                      @Field("hash") String hash, @Field("version") String version, @Field("hashid") String hashid,
                                                                      @Field("uid") String uid, @Field("category_id") String category_id ,@Field("order_by") String order_by
                                                                     ,@Field("sort")String sort, @Field("page") int page,@Field("page_size") int page_size);
    /**
     * 获取配件商城通用车型
     */
    @FormUrlEncoded
    @POST("v2/api/goods/general_cars/{show_id}")
    Observable<DataListEntity<ApplicationCarModelEntity>> postMallCarModel(@Field("device") String device, @Field("deviceid") String deviceid, @Field("time") String time,
                                                                           @Field("hash") String hash, @Field("version") String version, @Field("hashid") String hashid,
                                                                           @Field("uid") String uid, @Path("show_id") String show_id);

    /**
     * 获得代金券列表
     */

    @FormUrlEncoded
    @POST("v2/api/coupons/")
    Observable<DataListEntity<VoucherEntity>> postCoupons(@Field("device") String device, @Field("deviceid") String deviceid, @Field("time") String time,
                                                      @Field("hash") String hash, @Field("version") String version, @Field("hashid") String hashid,
                                                      @Field("uid") String uid,@Field("amount") String amount);
    /**
     * Lists the user's addresses. Only the seven common fields are sent, with no filter or paging
     * arguments, so the server alone decides which entries and how many come back.
     */
    @FormUrlEncoded
    @POST("v2/api/address/list")
    Observable<DataListEntity<AddressEntity>> postAddressList(@Field("device") String device, @Field("deviceid") String deviceid, @Field("time") String time,
                                                              @Field("hash") String hash, @Field("version") String version, @Field("hashid") String hashid,
                                                              @Field("uid") String uid);

    /**
     * 修改地址
     */
    @FormUrlEncoded
    @POST("v2/api/address/update")
    Observable<DataEntity<AddressEntity>> postAddressUpdate(@Field("device") String device,
                                                            @Field("deviceid") String deviceid,
                                                            @Field("time") String time,
                                                            @Field("hash") String hash,
                                                            @Field("version") String version,
                                                            @Field("hashid") String hashid,
                                                            @Field("uid") String uid,
                                                            @Field("province") String province,
                                                            @Field("citystr") String city,
                                                            @Field("area") String area,
                                                            @Field("street") String street,
                                                            @Field("address") String address,
                                                            @Field("accept_name") String accept_name,
                                                            @Field("mobile") String mobile,
                                                            @Field("show_id") String show_id

    );//修改地址

    /**
     *  订单列表
     */
    @FormUrlEncoded
    @POST("v2/api/order/list")
    Observable<DataListEntity<OrderEntity>> postOrderList(@Field("device") String device, @Field("deviceid") String deviceid, @Field("time") String time,
                                                          @Field("hash") String hash, @Field("version") String version, @Field("hashid") String hashid,
                                                          @Field("uid") String uid,@Field("status") String status, @Field("page") int page, @Field("page_size") int page_size);



    /**
     * 判断是否有订单,和 获取统计信息
     */
    @FormUrlEncoded
    @POST("v2/api/order/userorders/")
    Observable<DataEntity<OrderCountInfoEntity>> postOrderInfo(@Field("device") String device, @Field("deviceid") String deviceid, @Field("time") String time,
                                                               @Field("hash") String hash, @Field("version") String version, @Field("hashid") String hashid,
                                                               @Field("uid") String uid);

    /**
     * 完成订单
     */
    @FormUrlEncoded
    @POST("v2/api/order/complete/{order_show_id}")
    Observable<DataEntity> postOrderComplete(@Field("device") String device, @Field("deviceid") String deviceid, @Field("time") String time,
                                             @Field("hash") String hash, @Field("version") String version, @Field("hashid") String hashid,
                                             @Field("uid") String uid, @Path("order_show_id") String order_show_id);

    /**
     * 获取支付信息
     */
    @FormUrlEncoded
    @POST("v2/api/order/pay")
    Observable<String> postPayInfo(@Field("device") String device, @Field("deviceid") String deviceid, @Field("time") String time,
                                                  @Field("hash") String hash, @Field("version") String version, @Field("hashid") String hashid,
                                                  @Field("uid") String uid, @Field("order_no") String order_no,@Field("pay_channel") String pay_channel );

    /**
     * 创建订单
     */
    @FormUrlEncoded
    @POST("v2/api/order/create")
    Observable<DataEntity<SubmitOrderEntity>> postCreateOrder(@Field("device") String device, @Field("deviceid") String deviceid, @Field("time") String time,
                                                              @Field("hash") String hash, @Field("version") String version, @Field("hashid") String hashid,
                                                              @Field("uid") String uid, @Field("goods_id") String goods_id ,@Field("buy_num")String buy_num,
                                                              @Field("address_id") String address_id ,@Field("coupon_id")String coupon_id,
                                                              @Field("amount") String amount, @Field("invoice_id") String invoice_id,
                                                              @Field("remark") String remark

                                                               );


    /**
     * 取消订单
     */

    @FormUrlEncoded
    @POST("v2/api/order/cancel/{order_show_id}")
    Observable<DataEntity> postOrderCancel(@Field("device") String device, @Field("deviceid") String deviceid, @Field("time") String time,
                                             @Field("hash") String hash, @Field("version") String version, @Field("hashid") String hashid,
                                             @Field("uid") String uid, @Path("order_show_id") String order_show_id);


    /**
     *  获取发票列表
     */

    @FormUrlEncoded
    @POST("v2/api/order/tax/list")
    Observable<DataListEntity<InvoiceTitleEntity>> postInvoiceList(@Field("device") String device, @Field("deviceid") String deviceid, @Field("time") String time,
                                                      @Field("hash") String hash, @Field("version") String version, @Field("hashid") String hashid,
                                                      @Field("uid") String uid);

    /**
     *  申请发票
     */

    @FormUrlEncoded
    @POST("v2/api/invoice/apply")
    Observable<DataEntity<String>> postOrderInvoice(@Field("device") String device, @Field("deviceid") String deviceid, @Field("time") String time,
                                               @Field("hash") String hash, @Field("version") String version, @Field("hashid") String hashid,
                                               @Field("uid") String uid, @Field("order_id") String order_id,@Field("address_id") String address_id,
                                               @Field("invoice_type") String invoice_type,@Field("tax_no") String tax_no
                                                   ,@Field("company_name") String company_name,@Field("is_default") String is_default
                                            );

    /**
     * 获取发票详情
     */
    @FormUrlEncoded
    @POST("v2/api/order/invoice/detail")
    Observable<DataEntity<InvoiceDetailEntity>> postInvoiceDetail(@Field("device") String device, @Field("deviceid") String deviceid, @Field("time") String time,
                                                             @Field("hash") String hash, @Field("version") String version, @Field("hashid") String hashid,
                                                             @Field("uid") String uid, @Field("order_id") String order_id
    );


    /**
     *  订单详情
     */

    @FormUrlEncoded
    @POST("v2/api/order/detail/{order_show_id}")
    Observable<DataEntity<OrderEntity>> postOrderDetail(@Field("device") String device, @Field("deviceid") String deviceid, @Field("time") String time,
                                                        @Field("hash") String hash, @Field("version") String version, @Field("hashid") String hashid,
                                                        @Field("uid") String uid, @Path("order_show_id") String order_show_id);

    /**
     * 申请退款
     */

    @FormUrlEncoded
    @POST("v2/api/order/refound/{order_show_id}")
    Observable<DataEntity> postOrderRefound(@Field("device") String device, @Field("deviceid") String deviceid, @Field("time") String time,
                                            @Field("hash") String hash, @Field("version") String version, @Field("hashid") String hashid,
                                            @Field("uid") String uid, @Field("reason") String reason, @Field("imgs") String imgs, @Path("order_show_id") String order_show_id

    );
}
