/*
 * Event value holding a single uuid string, set once in the constructor.
 */
package com.bellabex.autopartsmaster.special.bean;

public class CancelClassEvent {

    public String uuid;
    public CancelClassEvent(String uuid) {
        this.uuid = uuid;
    }
}
