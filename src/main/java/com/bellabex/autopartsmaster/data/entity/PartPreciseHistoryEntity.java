/*
 * Four public fields; is_article is a boxed Integer and may be null.
 */
package com.bellabex.autopartsmaster.data.entity;

public class PartPreciseHistoryEntity {

    public String pid;
    public Integer is_article;
    public String brand;
    public String name;
}
