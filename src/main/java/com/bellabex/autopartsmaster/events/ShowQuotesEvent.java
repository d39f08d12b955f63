/*
 * Carries a quotes_num count; the no-argument constructor leaves it at 0.
 */
package com.bellabex.autopartsmaster.events;

public class ShowQuotesEvent {
    public int quotes_num;

    public ShowQuotesEvent() {
    }

    public ShowQuotesEvent(int quotes_num) {
        this.quotes_num = quotes_num;
    }
}
