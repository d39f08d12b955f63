/*
 * Single-field holder for a brandCn string, with no behaviour.
 */
package com.bellabex.autopartsmaster.data.entity;

public class CrmOtherEntity {

    public String brandCn;
}
