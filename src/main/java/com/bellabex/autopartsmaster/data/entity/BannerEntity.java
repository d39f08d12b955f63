/*
 * Holds one banner's title, image reference and target URL.
 */
package com.bellabex.autopartsmaster.data.entity;

public class BannerEntity {
    public String title;
    public String img;
    public String url;
}
