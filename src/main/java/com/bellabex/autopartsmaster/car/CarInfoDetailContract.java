/*
 * Declares the view and presenter pair for the car info detail screen. The presenter runs VIN and
 * car lookups, and the view receives the results through success, failure, no-authority and
 * selection-dialog callbacks.
 */
package com.bellabex.autopartsmaster.car;

import android.content.Context;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;
import com.bellabex.autopartsmaster.data.entity.CarInfoDataEntity;
import com.bellabex.autopartsmaster.data.entity.SearchVinsEntity;
import com.bellabex.autopartsmaster.data.entity.VinCornetSelectEntity;
import com.bellabex.autopartsmaster.data.entity.VinQuerySelectModelEntity;

import java.util.ArrayList;
import java.util.List;

public interface CarInfoDetailContract {

    /**
     * Implemented by the screen; BaseView<Presenter> ties each view to this contract's Presenter
     * type.
     */
    interface View extends BaseView<Presenter> {

        void onSearchFail(int code, String message);

        /**
         * Delivers the brand name, the VIN search result, the VIN types, the brand id, the queried
         * VIN value and the car info lines in one callback.
         */
        void onVinSearchSuccess(String brandName, SearchVinsEntity vinsEntity, List<String> vinTypes, int brandId, String vinVal, List<String> carInfos);

        void showSelectModelDialog(String category, String parts_number_category, ArrayList<String> years, ArrayList<VinQuerySelectModelEntity> modelItems);

        void showCornetDialog(ArrayList<VinCornetSelectEntity> data);

        void onNoAuthority(String description);

        void onCarSearchSuccess(CarInfoDataEntity body);

        void skipModelQuery(String vin);

        /**
         * Lets the presenter get a Context through the interface without depending on the concrete
         * screen class.
         */
        Context getContext();
    }

    interface Presenter extends BasePresenter {

        /**
         * 查询vin码信息
         *
         * @param vinType vin码类型
         * @param infoId  所在类型分组
         * @param vinVal  vin码
         */
        void searchVins(String vinType, String infoId, String vinVal);


        void loadCarBaseInfo(String carBrand, String vin);

        /**
         * 加载车辆基本信息
         *
         * @param vin       vin码信息
         * @param carBrand  所属的品牌
         * @param carNo     识别码
         * @param keyChoose 改款
         */
        void loadVinBaseInfo(String vin, String carBrand, String carNo, String keyChoose);
    }
}
