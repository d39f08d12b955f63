/*
 * Points to a car image file by URL, name, version and hash.
 */
package com.bellabex.autopartsmaster.data.entity;

public class CarImageVersionEntity {

    public String url;
    public String filename;
    public String version;
    public String filehash;
}
