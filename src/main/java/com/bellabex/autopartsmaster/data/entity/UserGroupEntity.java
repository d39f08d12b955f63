/*
 * Holds a group id and name, and gives the name to the picker library as the text it shows for
 * this entry.
 */
package com.bellabex.autopartsmaster.data.entity;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 显示单位列表的实体
 */
public class UserGroupEntity implements IPickerViewData {


    public String group_id;
    public String group_name;

    @Override
    public String getPickerViewText() {
        return group_name;
    }
}
