/*
 * Holds a VIN lookup result: brand code, model name, VIN, year, logos, formatted and short VIN
 * strings, and an mcid block with a title string list and a list of VinQuerySelectModelEntity.
 * mainkeys is a string list and maindata an untyped Object.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.ArrayList;
import java.util.List;

public class VinNoSelectDataEntity {

    public McidBean mcid;
    public String brandCode;
    public String code;
    public String model_name;
    public String name;
    public String vin;
    public String year;
    public String full_imglogo;
    public String imglogo;
    public String formatdata;
    public String shortvin;
    public List<String> mainkeys;
    public Object maindata;

    public static class McidBean {
        public ArrayList<String> title;
        public ArrayList<VinQuerySelectModelEntity> data;
    }


}
