/*
 * Declares an empty class with no fields or methods.
 */
package com.bellabex.autopartsmaster.data.entity;

public class PublicClientEntity {
}
