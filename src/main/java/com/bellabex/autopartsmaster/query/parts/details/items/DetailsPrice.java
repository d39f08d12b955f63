/*
 * Wraps one PartPriceEntity.DataBean as the quote item type that PriceViewBinder binds; the field
 * is not final, but nothing shown reassigns it.
 */
package com.bellabex.autopartsmaster.query.parts.details.items;

import com.bellabex.autopartsmaster.data.entity.PartPriceEntity;

/**
 * 报价信息
 */
public class DetailsPrice {

    private PartPriceEntity.DataBean mData;

    public DetailsPrice(PartPriceEntity.DataBean data) {
        mData = data;
    }

    public PartPriceEntity.DataBean getData() {
        return mData;
    }
}
