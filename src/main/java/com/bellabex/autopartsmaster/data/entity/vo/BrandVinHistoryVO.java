/*
 * Groups a list of BrandVinHistoryEntity records under one date string; the no-argument
 * constructor leaves both fields null.
 */
package com.bellabex.autopartsmaster.data.entity.vo;

import com.bellabex.autopartsmaster.data.entity.BrandVinHistoryEntity;

import java.util.List;

public class BrandVinHistoryVO {
    public String date;
    public List<BrandVinHistoryEntity> data;


    public BrandVinHistoryVO() {
    }


    public BrandVinHistoryVO(String date, List<BrandVinHistoryEntity> data) {
        this.date = date;
        this.data = data;
    }
}
