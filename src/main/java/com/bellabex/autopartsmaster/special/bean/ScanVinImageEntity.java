/*
 * Carries one vin string, set in the constructor with no checks on its format.
 */
package com.bellabex.autopartsmaster.special.bean;

public class ScanVinImageEntity {
    public String vin;

    public ScanVinImageEntity(String vin) {
        this.vin = vin;
    }
}
