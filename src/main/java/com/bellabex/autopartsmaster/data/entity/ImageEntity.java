/*
 * Holds only imgId, a string with no behaviour.
 */
package com.bellabex.autopartsmaster.data.entity;

/**
 * 零件中的图片实体
 */

public class ImageEntity {

    public String imgId;


}
