/*
 * Ties one combo part detail screen to its presenter. Each Presenter post method starts a remote
 * request, and the presenter hands a successful result back through the matching View callback.
 * requestAddQuote has no View callback.
 */
package com.bellabex.autopartsmaster.query.combo.detail;

import android.content.Context;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;
import com.bellabex.autopartsmaster.data.entity.CarModelPartDetailEntity;
import com.bellabex.autopartsmaster.data.entity.DocumentEntity;
import com.bellabex.autopartsmaster.data.entity.MallGoodsEntity;
import com.bellabex.autopartsmaster.data.entity.PartPriceBrandEntity;

import java.util.List;

public interface ComboDetailContract {
    interface View extends BaseView<Presenter> {


        /**
         * 获取展示查询数据的上下文实例
         *
         * @return 上下文实例
         */
        Context getContext();

        /**
         * Receives the part list from postCarModelPartDetail, and only when the response code is
         * 1.
         */
        void onLoadPartDetail(List< CarModelPartDetailEntity > data);

        void onLoadPartBrand(List< PartPriceBrandEntity > data);

        void onLoadMallGoods(List< MallGoodsEntity > data);

        /**
         * Receives the repair-hours document requested by postDocCheck.
         */
        void onDocument(DocumentEntity documentEntity);

    }

    interface Presenter extends BasePresenter {

        void postCarModelPartDetail(String stdid, String vin, String auth, String brand);

        void postMaintancePartBrand(String pid, String brandCode);

        /**
         * Its outcome reaches the user as a success or failure toast, not through the View.
         */
        void requestAddQuote(String partId, String auth, String label, String vin, String brandCode, String mcid, String mid , String subgroup,String num );

        void postMallGoods(String pid, String brandCode);

        void postDocCheck(String vin, String auth, String brand, String label);

    }
}
