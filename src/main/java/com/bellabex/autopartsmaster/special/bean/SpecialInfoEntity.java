/*
 * Adds nothing to SpecialBaseEntity; its item type is whatever index holds.
 */
package com.bellabex.autopartsmaster.special.bean;

public class SpecialInfoEntity extends SpecialBaseEntity {

}
