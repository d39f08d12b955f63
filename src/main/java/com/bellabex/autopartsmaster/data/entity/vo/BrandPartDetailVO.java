/*
 * Wraps a BrandPartDetailEntity, which the constructor keeps in a private field.
 */
package com.bellabex.autopartsmaster.data.entity.vo;

import com.bellabex.autopartsmaster.data.entity.BrandPartDetailEntity;

import java.util.List;

public class BrandPartDetailVO {

    private BrandPartDetailEntity mEntity;

    public BrandPartDetailVO(BrandPartDetailEntity mEntity) {
        // mEntity must not be null: the next lines read its fields at once and would throw a
        // NullPointerException.
        this.mEntity = mEntity;

        List<String> titles = mEntity.titles; //oe表头
        BrandPartDetailEntity.BaseinfodataBean baseinfodata = mEntity.baseinfodata; //基本信息
        List<BrandPartDetailEntity.OedataBean> oedata = mEntity.oedata; //OE号
        List<BrandPartDetailEntity.CardataBean> cardata = mEntity.cardata; //适应车型
        List<String> imgdata = mEntity.imgdata; //零件图

    }


}
