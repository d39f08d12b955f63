/*
 * Carries vin, brand and lfc_log strings, passed to the constructor in that order.
 */
package com.bellabex.autopartsmaster.events;

public class ShowPartsEvent {
    public String vin;
    public String brand;
    public String lfc_log;

    public ShowPartsEvent(String vin, String brand,String lfc_log) {
        this.vin = vin;
        this.brand = brand;
        this.lfc_log=lfc_log;
    }
}
