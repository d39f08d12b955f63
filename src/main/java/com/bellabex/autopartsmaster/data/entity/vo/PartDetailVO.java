/*
 * Gathers what a part detail view needs: base info and rows, brand, price, component, replacement,
 * vehicle and supplier lists, a logo, a part number and user-supplied price and label. The class
 * has no logic of its own. Every reference field starts null and fromPart starts false until code
 * assigns them.
 */
package com.bellabex.autopartsmaster.data.entity.vo;

import com.bellabex.autopartsmaster.data.entity.PartDetailBaseInfoEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailBrandEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailComponentEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailPriceEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailReplacementEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailSupplierEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailVehicleEntity;

import java.util.List;

public class PartDetailVO {

    public boolean fromPart;

    public List<PartDetailBaseInfoEntity.PartdetailBean> detailInfo;


    public List<String> headName;
    public PartDetailBaseInfoEntity.DataBean base_data;
    public List<PartDetailBrandEntity> detailBrandEntities;
    public List<PartDetailPriceEntity> priceEntities;
    public List<PartDetailComponentEntity> componentEntities;
    public List<PartDetailReplacementEntity> replacementEntities;
    public List<PartDetailVehicleEntity> vehicleEntities; //车型
    public List<PartDetailSupplierEntity> supplierEntities;
    public String logoImg; //logo图

    public String pid; //零件编号

    /**
     * Holds only a price and a label, both kept as plain strings with no parsing or formatting
     * here.
     */
    public static class PartInfoUGC {
        public String price;
        public String label;
    }

    public PartInfoUGC ugc;
}
