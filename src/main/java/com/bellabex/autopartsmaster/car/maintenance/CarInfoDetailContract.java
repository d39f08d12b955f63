/*
 * Defines the two sides of the vehicle-detail screen: the presenter's two load calls, and the view
 * callbacks the presenter uses to report each outcome of a load.
 */
package com.bellabex.autopartsmaster.car.maintenance;

import android.content.Context;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;
import com.bellabex.autopartsmaster.data.entity.CarInfoEntity;
import com.bellabex.autopartsmaster.data.entity.SearchVinsEntity;
import com.bellabex.autopartsmaster.data.entity.VinCornetSelectEntity;
import com.bellabex.autopartsmaster.data.entity.VinQuerySelectModelEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 车辆详细信息契约类
 */
public interface CarInfoDetailContract {

    /**
     * Each load ends in one of these callbacks: success, failure, no authority, or one of the
     * selection dialogs.
     */
    interface View extends BaseView<CarInfoDetailContract.Presenter>{
        void onVinSearchSuccess(String auth, SearchVinsEntity vinsEntity, List<String> title, int modelSupport, int chassisSupport, int engineSupport, String feedcontent);
        void onCarSearchSuccess(CarInfoEntity carInfoData, List<String> title, int modelSupport, int chassisSupport, int engineSupport, String feedcontent);
        void onSearchFail(int drawableRes,String msg);
        void onNoAuthority(String feedcontent);
        /**
         * Used when one VIN matches several models, so the user can choose among them.
         */
        void showSelectModelDialog(String title, ArrayList<String> list, ArrayList<VinQuerySelectModelEntity> models);
        void showCornetDialog(ArrayList<VinCornetSelectEntity> list);
        void skipModelQuery(String title);
        //Context
        Context getContext();
    }

    /**
     * The VIN lookup sends an auth, VIN, brand and extversion; the car lookup needs only brand and
     * auth.
     */
    interface Presenter extends BasePresenter {
        void loadVinBaseInfo(String auth, String vin, String brand, String extversion);
        void loadCarBaseInfo(String brand, String auth);
    }
}
