/*
 * Three plain strings: a brand name, a title and a brand.
 */
package com.bellabex.autopartsmaster.data.entity;

public class ParseVinsEntity {

    public String brandname;
    public String title;
    public String brand;
}
