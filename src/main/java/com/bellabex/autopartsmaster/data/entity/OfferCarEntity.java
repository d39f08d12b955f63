/*
 * Groups a titled list of cart part items with an all-selected flag and a key.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

/**
 * 添加所有车型页面
 */
public class OfferCarEntity {
    public String title;
    public boolean isSelectedAll;// 是否选中全部车型
    public String spcarts_key;
    public List<CartPartBean> data;
}
