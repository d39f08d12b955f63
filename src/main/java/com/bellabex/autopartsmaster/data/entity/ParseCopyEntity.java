/*
 * A brand code with two string lists, one of VINs and one of parts.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.ArrayList;

public class ParseCopyEntity {

    public String brandCode;
    public ArrayList<String> vin;
    public ArrayList<String> part;

}
