/*
 * Carries an AddressEntity together with two flags, update and isForInvoice, all set once through
 * the constructor.
 */
package com.bellabex.autopartsmaster.events;

import com.bellabex.autopartsmaster.data.entity.AddressEntity;

public class AddressEvent {
    public boolean update;
    public boolean isForInvoice;
    public AddressEntity address;

    public AddressEvent(boolean update, boolean isForInvoice, AddressEntity address) {
        this.update = update;
        this.isForInvoice = isForInvoice;
        this.address = address;
    }
}
