/*
 * Carries one public image URL string and nothing else, read and written by direct field access.
 */
package com.bellabex.autopartsmaster.data.entity;

/**
 * 生成结果
 */
public class ImgVideoEntity {

    public String img_url;
}
