/*
 * Holds one brand history entry: its code and brandCn name.
 */
package com.bellabex.autopartsmaster.data.entity;

public class BrandHistoryEntity {
    public String brandCode;
    public String brandCn;
}
