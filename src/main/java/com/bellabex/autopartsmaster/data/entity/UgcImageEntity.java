/*
 * Holds an image's id, URL, and int fields img_source and is_me.
 */
package com.bellabex.autopartsmaster.data.entity;

/**
 * 这是UGC图片的实体类
 */
public class UgcImageEntity {

    public String id;
    public int img_source;
    public int is_me;
    public String img_url;
}
