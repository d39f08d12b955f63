/*
 * Declares an empty public class with no fields or methods.
 */
package com.bellabex.autopartsmaster;

public class DataBindingInfo {
}
