/*
 * Unlike PartDetailsComponentEntity, this component record does not extend the multi-item base.
 */
package com.bellabex.autopartsmaster.data.entity;

public class PartDetailComponentEntity {
    public String model;
    public String num;
    public String label;
    public String pid;
    public String id;
    public String remark;
}
