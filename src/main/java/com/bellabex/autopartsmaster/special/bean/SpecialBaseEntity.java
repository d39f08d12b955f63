/*
 * Base for multi-type list entries: the public index field is returned as the item type, so each
 * entry's layout follows its index. Being Serializable lets instances be put into an Intent or a
 * Bundle.
 */
package com.bellabex.autopartsmaster.special.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class SpecialBaseEntity implements MultiItemEntity, Serializable {

    /**
     * index defaults to 0, so an entry whose index is never set has item type 0.
     */
    public int index;

    // index 同时作为多类型列表的条目类型
    @Override
    public int getItemType() {
        return index;
    }
}
