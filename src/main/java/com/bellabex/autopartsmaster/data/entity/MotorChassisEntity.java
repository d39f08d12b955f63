/*
 * Holds two string lists, one of motor values and one of chassis values.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

public class MotorChassisEntity {

    public List<String> motor;
    public List<String> chassis;
}
