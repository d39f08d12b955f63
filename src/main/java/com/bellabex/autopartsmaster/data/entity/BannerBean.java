/*
 * Holds the single image URL of one banner item.
 */
package com.bellabex.autopartsmaster.data.entity;

public class BannerBean {

    public String imageUrl;
}
