/*
 * Holds code, msg, time and auth around a payload whose type T is picked at each use.
 */
package com.bellabex.autopartsmaster.data.entity;

public class SearchVinDataEntity<T> {

    public T data;
    public int code;
    public String msg;
    public String time;
    public String auth;

}
