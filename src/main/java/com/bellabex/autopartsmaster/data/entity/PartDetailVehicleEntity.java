/*
 * One vehicle that fits a part, with brand, group, model, market and year, and nested URI
 * parameters brandCode, p and mcid.
 */
package com.bellabex.autopartsmaster.data.entity;

public class PartDetailVehicleEntity {

    public String brandname;
    public String main_group_name;
    public String cars_model;
    public String market;
    public String year;
    public UriParamBean uri_param;

    public static class UriParamBean {

        public String brandCode;
        public String p;
        public String mcid;
    }
}
