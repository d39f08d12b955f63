/*
 * Value object that bundles device and user identification fields, a time, a hash and a version
 * with brandCode, code, vin and a list of class entries from ClassListBean.
 */
package com.bellabex.autopartsmaster.special.bean;

import java.util.List;

public class ClassEntity {

    public String device;
    public String deviceid;
    public String time;
    public String hash;
    public String version;
    public String hashid;
    public String uid;
    public String brandCode;
    public String code;
    public String vin;
    public List<ClassListBean.ClasslistBean> classlist;

    /**
     * Takes ten String arguments and then the list, in declared order; swapping two String
     * arguments still compiles, so callers must match the order exactly.
     */
    public ClassEntity(String device, String deviceid, String time, String hash, String version, String hashid, String uid, String brandCode, String code, String vin, List<ClassListBean.ClasslistBean> classlist) {
        this.device = device;
        this.deviceid = deviceid;
        this.time = time;
        this.hash = hash;
        this.version = version;
        this.hashid = hashid;
        this.uid = uid;
        this.brandCode = brandCode;
        this.code = code;
        this.vin = vin;
        this.classlist = classlist;
    }
}
