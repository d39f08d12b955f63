/*
 * Gathers a part's base details with lists of prices, replacements, applicable cars, components
 * and articles.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.ArrayList;
import java.util.List;

public class PartBean {

    public PartDetailsBaseEntity base;

    /**
     * Each list starts out empty rather than null, so callers can iterate without null checks
     * unless the field is later reassigned.
     */
    public List<PartDetailsPriceEntity> price = new ArrayList<>();
    public List<PartsReplaceBean> replace = new ArrayList<>();
    public List<PartDetailstGeneracarsEntity> generacars = new ArrayList<>();
    public List<PartDetailsComponentEntity> component = new ArrayList<>();
    public List<PartsArticlesEntity> articles = new ArrayList<>();
    public List<PartsArticlesEntity> regionalEntity= new ArrayList<>();
}
