/*
 * Carries a single integer count, which defaults to zero when it is not set.
 */
package com.bellabex.autopartsmaster.data.entity;

public class ListNumEntity {
    public int quotes_num;// 询价列表的数量
}
