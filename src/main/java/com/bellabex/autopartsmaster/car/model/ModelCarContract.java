/*
 * Pairs a View that receives vehicle-model images, point dictionaries, part lists, part details,
 * documents and supplier quotes with a Presenter that requests and records them. In the shown
 * implementations, the View calls loadCarModelImage, and its onLoadImage then calls
 * loadCarModelPoint. A touch anchor goes to loadCarModelPartList, whose result arrives in
 * onLoadPartList.
 */
package com.bellabex.autopartsmaster.car.model;

import android.content.Context;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;
import com.bellabex.autopartsmaster.data.entity.CarModelImageEntity;
import com.bellabex.autopartsmaster.data.entity.CarModelPartDetailEntity;
import com.bellabex.autopartsmaster.data.entity.CarModelPartEntity;
import com.bellabex.autopartsmaster.data.entity.DocumentEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailSupplierEntity;
import com.bellabex.autopartsmaster.data.entity.PointEntity;

import java.util.List;

public interface ModelCarContract {
    /**
     * Implementations also supply setPresenter, inherited through BaseView, which is how a
     * presenter reaches the view.
     */
    interface View extends BaseView<Presenter> {
        /**
         * 返回一个上下文
         * @return context
         */
        Context getContext();

        /**
         * 获取图片
         */
        void onLoadImage(CarModelImageEntity entity);

        /**
         * 获取字典
         */
        void onLoadPoint(List<PointEntity> pointList);

        /**
         * 获取零件组列表
         */
        void onLoadPartList(List<CarModelPartEntity> partList);

        /**
         * 获取当前零件下一级单一零件列表
         */
        void onLoadPartDetail(List<CarModelPartDetailEntity> detailList);

        /**
         * 获取当前零件下一级单一零件及其替代件列表
         */
        void onLoadPartDetail(List<CarModelPartDetailEntity> detailList, List<CarModelPartDetailEntity> repList);

        /**
         * 车型询价
         */
        void onEnquiry();

        /**
         * 点击说明书/视频/安装图/工时费
         */
        void onDocument(DocumentEntity entity);

        /**
         * 获取供应商列表
         */
        void showSupplier(List<PartDetailSupplierEntity> supplierList, String totalDigit, String totalUnit,
                          String totalPrice);
    }

    /**
     * Every request takes the vin and auth of the current vehicle, and each method except
     * requestPartSupplier also takes the brand.
     */
    interface Presenter extends BasePresenter {
        /**
         * 获取图片(外观/底盘)
         */
        void loadCarModelImage(String vin, String auth, String brand);

        /**
         * 获取字典
         */
        void loadCarModelPoint(String pnum, String vin, String auth, String brand);

        /**
         * 获取零件组列表
         */
        void loadCarModelPartList(String anchor, String vin, String auth, String brand);

        /**
         * 零件详情记录反馈
         */
        void postCarModelPartDetail(String labelId, String vin, String auth, String brand,
                                    String feedContent);

        /**
         * 车型询价记录反馈
         */
        void postEnquiryMsg(String phoneNum, String vin, String auth, String brand);

        /**
         * 说明书/视频/安装图/工时费按钮点击记录反馈
         */
        void postDocCheck(String type, String vin, String auth, String brand);

        /**
         * Besides vin, auth and brand, it takes the item id, count, supplier, commission, remarks
         * and an anchor, all as strings.
         */
        void requestAddQuote(String id, String vin, String auth, String brand, String count,
                                 String supplier, String commission, String remarks, String anchor);

        /**
         * 点击字典零件后单一零件列表
         */
        void postLabelsDetails(String title, String vin, String auth, String brand, String anchor);

        /**
         * 获取零件供应商报价
         */
        void requestPartSupplier(String labelid, String vin, String auth);
    }
}
