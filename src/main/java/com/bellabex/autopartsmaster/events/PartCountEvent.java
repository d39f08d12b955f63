/*
 * Carries one int count, set through the constructor.
 */
package com.bellabex.autopartsmaster.events;

public class PartCountEvent {
    public int count;

    public PartCountEvent(int count) {
        this.count = count;
    }
}
