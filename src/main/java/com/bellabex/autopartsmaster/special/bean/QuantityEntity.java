/*
 * Wraps a single data string, set in the constructor.
 */
package com.bellabex.autopartsmaster.special.bean;

public class QuantityEntity {

    public String data;

    public QuantityEntity(String data) {
        this.data = data;
    }
}
