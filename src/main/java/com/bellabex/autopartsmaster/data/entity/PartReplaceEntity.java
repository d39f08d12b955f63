package com.bellabex.autopartsmaster.data.entity;

/**
 * The part-brand replacements answer (v2/ppypart/partsreplace). No screen reads it yet, so only the common status fields are kept.
 */
public class PartReplaceEntity {

    public int code;
    public String msg;
}
