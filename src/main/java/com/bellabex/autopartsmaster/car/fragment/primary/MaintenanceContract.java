/*
 * Pairs the maintenance screen's view with its presenter. The presenter loads packages, part lists
 * and a package's contents for a vehicle, and the view receives each list or a failure image and
 * message.
 */
package com.bellabex.autopartsmaster.car.fragment.primary;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;
import com.bellabex.autopartsmaster.data.entity.ComboEntity;
import com.bellabex.autopartsmaster.data.entity.PartMaintenanceEntity;

import java.util.List;

public interface MaintenanceContract {
    interface View extends BaseView<Presenter> {
        //显示保养包
        void showComboList(List<ComboEntity> comboEntityList);

        //显示指定类别保养列表
        void showPartList(List<PartMaintenanceEntity> list);

        //显示失败
        void showPartFailed(int img, String error);

        //显示保养详情
        void onLoadDetail(List<PartMaintenanceEntity> list);
    }

    /**
     * The parameter order differs between methods: loadComboDetail takes packageId first and auth
     * before brand, unlike the other loads.
     */
    interface Presenter extends BasePresenter {
        //获取默认保养包
        void loadCombo(String vin, String brand, String auth);

        //加载所有保养件分类
        void loadClassify(String vin, String brand, String auth);

        //加载所有保养件
        void loadPartList(String vin, String brand, String auth, String type);

        //加载保养详情
        void loadComboDetail(String packageId, String vin, String auth, String brand);
    }

}
