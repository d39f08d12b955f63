/*
 * Carries a vin and a brandCode, plus an optional mcid; the two-argument constructor leaves mcid
 * null, and there is no no-argument constructor.
 */
package com.bellabex.autopartsmaster.data.entity;

/**
 * 错误码详情实体
 */

public class ErrorDetailBean {


    public String vin;
    public String brandCode;
    public String mcid;

    public ErrorDetailBean(String vin, String brandCode) {
        this.vin = vin;
        this.brandCode = brandCode;
    }

    public ErrorDetailBean(String vin, String brandCode, String mcid) {
        this.vin = vin;
        this.brandCode = brandCode;
        this.mcid = mcid;
    }
}
