/*
 * Carries brand, auth and lfc_log strings, passed to the constructor in that order.
 */
package com.bellabex.autopartsmaster.events;

public class CarShowPartsEvent {
    public String brand;
    public String auth;
    public String lfc_log;

    public CarShowPartsEvent(String brand, String auth,String lfc_log) {
        this.brand = brand;
        this.auth=auth;
        this.lfc_log=lfc_log;
    }
}
