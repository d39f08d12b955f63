/*
 * Option made of a key and an integer value, with a check flag that starts false.
 */
package com.bellabex.autopartsmaster.data.entity;

public class OptionsBean {

    public String key;
    public int value;
    public boolean isCheck = false;
}
