package com.bellabex.autopartsmaster.data.entity;

/**
 * The part-brand parts answer (v2/ppypart/parts). No screen reads it yet, so only the common status fields are kept.
 */
public class PpypartPartsEntity {

    public int code;
    public String msg;
}
