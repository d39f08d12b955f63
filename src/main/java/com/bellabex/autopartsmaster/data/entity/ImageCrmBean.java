/*
 * Wraps a list of image strings, which stays null until set.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

public class ImageCrmBean {
    public List<String> images;
}
