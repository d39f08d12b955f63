/*
 * Holds a contact's acronym, name and phone, a nickname read from the JSON key 007_username, and
 * invite and membership ints; contacts are ordered by acronym.
 */
package com.bellabex.autopartsmaster.data.entity;

import com.google.gson.annotations.SerializedName;

public class ContactFormatEntity implements Comparable<ContactFormatEntity> {
    public String acronym;
    public String name;
    public String phone;
    @SerializedName("007_username")
    public String userNickname;
    public int invited;
    public int is_member;

    /**
     * Null acronyms sort before non-null ones, and two nulls compare equal. Otherwise String order
     * applies, so "A" comes before "B".
     */
    @Override
    public int compareTo(ContactFormatEntity o) {
        if (this.acronym != null && o.acronym != null) {
            return this.acronym.compareTo(o.acronym);
        } else if (this.acronym == null && o.acronym == null) {
            return 0;
        } else if (this.acronym == null) {
            return -1;
        } else {
            return 1;
        }
    }
}
