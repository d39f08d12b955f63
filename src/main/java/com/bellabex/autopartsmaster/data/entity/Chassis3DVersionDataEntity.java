/*
 * Bundles three Chassis3DVersionEntity records, one each for motor, car_body and chassis_part.
 */
package com.bellabex.autopartsmaster.data.entity;

public class Chassis3DVersionDataEntity {
    public Chassis3DVersionEntity motor;
    public Chassis3DVersionEntity car_body;
    public Chassis3DVersionEntity chassis_part;
}
