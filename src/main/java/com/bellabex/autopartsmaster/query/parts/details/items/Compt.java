/*
 * Wraps one PartComptEntity.DataBean so that ComptViewBinder can register it as its own list item
 * type and read its fields.
 */
package com.bellabex.autopartsmaster.query.parts.details.items;

import com.bellabex.autopartsmaster.data.entity.PartComptEntity;

/**
 * 配件信息
 */
public class Compt {

    private final PartComptEntity.DataBean mData;

    public Compt(PartComptEntity.DataBean data) {
        mData = data;
    }

    public PartComptEntity.DataBean getData() {
        return mData;
    }
}
