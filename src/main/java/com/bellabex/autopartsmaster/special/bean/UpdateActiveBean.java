/*
 * Carries a color kept as a string, plus a list of name strings.
 */
package com.bellabex.autopartsmaster.special.bean;

import java.util.List;

public class UpdateActiveBean {

    /**
     * color : 0xff20e719
     * name : ["Radlauf_Innen_R00","Radlauf_Innen_R01"]
     */

    public String color;
    public List<String> name;
}
