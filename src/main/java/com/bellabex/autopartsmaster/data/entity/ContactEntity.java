/*
 * Holds a name and phone; the empty constructor leaves both null for later assignment.
 */
package com.bellabex.autopartsmaster.data.entity;

public class ContactEntity {
    public String name;
    public String phone;

    public ContactEntity(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public ContactEntity() {
    }
}
