/*
 * Plain key/value holder with two public string fields.
 */
package com.bellabex.autopartsmaster.car.model;

public class CarDetailsListBean {
    public String key;
    public String value;
}
