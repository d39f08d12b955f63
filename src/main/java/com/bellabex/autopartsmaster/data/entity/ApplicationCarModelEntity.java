/*
 * Links a car label to a part id and brand code.
 */
package com.bellabex.autopartsmaster.data.entity;

public class ApplicationCarModelEntity {
    public String show_id;
    public String car_label;
    public String pid;
    public String brandCode;
}
