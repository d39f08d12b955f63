/*
 * Pairs a display name with a show flag, and the only constructor sets both together.
 */
package com.bellabex.autopartsmaster.data.entity;

public class LicenseSelectBean {
    public String name;
    public boolean isShow;

    public LicenseSelectBean(String name, boolean isShow) {
        this.name = name;
        this.isShow = isShow;
    }
}
