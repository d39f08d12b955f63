/*
 * Holds the image, version, size and colour of one resource plus a local File; java.io.File is
 * Serializable, so the whole object can be serialized.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.io.File;
import java.io.Serializable;

public class Chassis3DVersionEntity implements Serializable {
    public String img;
    public String version;
    public String size;
    public int chassis_support;
    public String color;
    public File file;
    public String filename;
}
