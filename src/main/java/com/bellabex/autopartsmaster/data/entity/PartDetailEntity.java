package com.bellabex.autopartsmaster.data.entity;

/**
 * The part-brand details answer (v2/ppypart/partdetail). No screen reads it yet, so only the common status fields are kept.
 */
public class PartDetailEntity {

    public int code;
    public String msg;
}
