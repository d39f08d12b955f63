/*
 * Carries one orderId string, set through the constructor.
 */
package com.bellabex.autopartsmaster.events;

public class OrderEvent {
    public String orderId;

    public OrderEvent(String orderId) {
        this.orderId = orderId;
    }
}
