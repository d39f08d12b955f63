/*
 * Carries one int status, which is 0 until the constructor sets it.
 */
package com.bellabex.autopartsmaster.query.vin.search.result;

public class PartSwitchEvent {
    public PartSwitchEvent(int status) {
        this.status = status;
    }

    public int status = 0;

}
