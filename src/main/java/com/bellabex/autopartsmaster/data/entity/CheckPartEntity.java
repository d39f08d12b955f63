/*
 * Carries only an int code read from a response.
 */
package com.bellabex.autopartsmaster.data.entity;

public class CheckPartEntity {

    public int code;
}
