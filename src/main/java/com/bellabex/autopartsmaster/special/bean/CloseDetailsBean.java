/*
 * Declares a class with no fields and no methods.
 */
package com.bellabex.autopartsmaster.special.bean;

public class CloseDetailsBean {
}
