/*
 * Base for part detail rows in a multi-type list adapter; getItemType returns fieldType, which
 * selects the row view type.
 */
package com.bellabex.autopartsmaster.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PartDetailsEntity implements MultiItemEntity {

    /**
     * Defaults to 0, so every subclass instance left unset reports type 0.
     */
    public int fieldType;
    public boolean isShow = true;// 判断是不是隐藏的一列
    public int index;// 序号对应不同的数字
    public boolean isGenraShow = true;//是否展开适用车型

    @Override
    public int getItemType() {
        return fieldType;
    }
}
