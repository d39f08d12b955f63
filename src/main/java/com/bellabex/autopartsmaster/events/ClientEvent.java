/*
 * Has no fields; its type alone is the whole message.
 */
package com.bellabex.autopartsmaster.events;

public class ClientEvent {


    public ClientEvent() {

    }

}
