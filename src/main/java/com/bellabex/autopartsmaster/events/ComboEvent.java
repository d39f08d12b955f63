/*
 * Carries no data; only the event type matters.
 */
package com.bellabex.autopartsmaster.events;

public class ComboEvent {
    public ComboEvent() {
    }
}
