/*
 * Error response shape with a code, a message and a time string.
 */
package com.bellabex.autopartsmaster.data.entity;

public class ErrorEntity {
    public int code;
    public String msg;
    public String time;
}
