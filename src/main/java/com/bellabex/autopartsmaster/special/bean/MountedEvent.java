/*
 * Event with no fields; its type alone is the message, so receivers match on the class.
 */
package com.bellabex.autopartsmaster.special.bean;

public class MountedEvent {

    public MountedEvent() {
    }
}
