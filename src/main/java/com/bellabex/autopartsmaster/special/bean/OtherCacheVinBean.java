/*
 * Pairs a vin with an mcid; both start as empty strings, so reads on a fresh instance need no null
 * check.
 */
package com.bellabex.autopartsmaster.special.bean;

public class OtherCacheVinBean {
    public String vin = "";
    public String mcid = "";
}
