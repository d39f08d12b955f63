/*
 * Component row of the multi-item detail list, with model, number, label, part id, id and remark.
 */
package com.bellabex.autopartsmaster.data.entity;

public class PartDetailsComponentEntity extends PartDetailsEntity {

    public String model;
    public String num;
    public String label;
    public String pid;
    public String id;
    public String remark;

}
