/*
 * Wraps one RecommendPackageEntity item, given at construction, in a public field.
 */
package com.bellabex.autopartsmaster.data.entity;

public class PayEvent {

    public RecommendPackageEntity.RecommendBean.ItemsBean bean;

    public PayEvent(RecommendPackageEntity.RecommendBean.ItemsBean bean) {
        this.bean = bean;
    }
}
