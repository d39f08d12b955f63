/*
 * Declares an empty class with no fields or methods, so it carries no data.
 */
package com.bellabex.autopartsmaster.data.entity;

public class ImgLicenseBean {
}
