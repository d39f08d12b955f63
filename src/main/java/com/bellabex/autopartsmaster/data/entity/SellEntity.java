/*
 * A single int field, is_manage, which is 0 unless set.
 */
package com.bellabex.autopartsmaster.data.entity;

public class SellEntity {
    public int is_manage;

}
