/*
 * Bundles device, deviceid, time, hash, version, hashid and uid with a contacts string. The
 * constructor takes all eight strings positionally, so argument order must match the parameter
 * list exactly.
 */
package com.bellabex.autopartsmaster.data.entity;

public class UploadContractsBean {


    public String device;
    public String deviceid;
    public String time;
    public String hash;
    public String version;
    public String hashid;
    public String uid;
    public String contacts;

    public UploadContractsBean(String device, String deviceid, String time, String hash, String version, String hashid, String uid, String contacts) {
        this.device = device;
        this.deviceid = deviceid;
        this.time = time;
        this.hash = hash;
        this.version = version;
        this.hashid = hashid;
        this.uid = uid;
        this.contacts = contacts;
    }
}
