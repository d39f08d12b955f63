/*
 * Holds a type, an opacity value and a list of names as plain fields with no defaults.
 */
package com.bellabex.autopartsmaster.special.bean;

import java.util.List;

public class MeshVisibleBean {
    public String type;
    public float opacity;
    public List<String> name;
}
