/*
 * Part label with a select flag that starts false and an integer head count.
 */
package com.bellabex.autopartsmaster.data.entity;

public class PartLabelBean {
    public String label;
    public boolean isSelect=false;
    public int headCount;
}
