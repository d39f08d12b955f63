package com.bellabex.autopartsmaster.query.brand.reuslt;

import android.content.Context;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;
import com.bellabex.autopartsmaster.data.entity.BrandPartEntity;
import com.bellabex.autopartsmaster.data.entity.BrandScreenEntity;

import java.util.List;

/**
 * MVP contract for the brand query result screen. The presenter loads and pages parts, and the
 * view displays them.
 */
public interface QueryBrandContract {

    /**
     * getContext is declared here so the presenter can reach a Context through the view.
     */
    interface View extends BaseView<Presenter> {
        void showListCount(int count);

        void onShowScreenList(BrandScreenEntity screenEntity);

        void showQueryList(List<BrandPartEntity.BrandPartBean> data);

        Context getContext();

        void showQuoteResult(boolean success);

        void showPrompt(int imgRid, String message, int rid);

        void hidePrompt();

        void onNoMore();
    }

    /**
     * Query methods take a page number. The quote request takes every value, price and quantity
     * included, as a string.
     */
    interface Presenter extends BasePresenter {
        void requestListCount();

        /**
         * 品牌号码查询配件
         *
         * @param brandId 供货商ID
         * @param number  品牌号码
         * @param pageNo  页数
         */
        void brandNumberQuery(String brandId, String number, int pageNo);

        /**
         * OE号码查询配件
         *
         * @param brandId 供货商ID
         * @param number  OE号码
         * @param carId   车辆ID
         * @param pageNo  页数
         */
        void oeNumberQuery(String brandId, String number, String carId, int pageNo);

        /**
         * 获取配件厂商列表
         *
         * @param partId 配件Id
         */
        void requestPartSupplier(String partId);

        /**
         * 获取配件OE厂商列表
         *
         * @param partId 配件Id
         */
        void requestPartOeSupplier(String partId);

        /**
         * 请求询价
         *
         * @param partId           配件id
         * @param suppliersId      supplier_id
         * @param oe               oe号码
         * @param price            价格
         * @param qty              数量
         * @param qualityDelivery  品牌level
         * @param supplierRemarks  品牌名字
         * @param manufacturerName 配件名字
         * @param quoteRemarks     报价备注
         */
        void requestAddQuote(String partId, String suppliersId, String oe, String price, String qty,
                             String qualityDelivery, String supplierRemarks, String manufacturerName, String quoteRemarks);
    }
}
