/*
 * An empty class with no fields or methods.
 */
package com.bellabex.autopartsmaster.mine.crm.bean;

public class SignEvent {
}
