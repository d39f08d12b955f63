/*
 * Carries device and session fields plus a detail string, all set in one constructor.
 */
package com.bellabex.autopartsmaster.data.entity;

public class CreateQuotationBean {
    public String device;
    public String deviceid;
    public String time;
    public String hash;
    public String version;
    public String hashid;
    public String uid;
    public String detail;

    /**
     * All eight parameters are Strings passed by position, so the caller's argument order alone
     * decides which field gets which value.
     */
    public CreateQuotationBean(String device, String deviceid, String time, String hash, String version, String hashid, String uid, String detail) {
        this.device = device;
        this.deviceid = deviceid;
        this.time = time;
        this.hash = hash;
        this.version = version;
        this.hashid = hashid;
        this.uid = uid;
        this.detail = detail;
    }
}
