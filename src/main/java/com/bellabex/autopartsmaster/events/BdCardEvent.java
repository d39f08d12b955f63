/*
 * Carries one result string; no constructor sets it, so it has to be assigned through the public
 * field.
 */
package com.bellabex.autopartsmaster.events;

public class BdCardEvent {
    public String result;

}
