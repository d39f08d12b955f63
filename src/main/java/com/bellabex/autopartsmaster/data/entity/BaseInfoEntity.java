/*
 * Response envelope: code, message, image host and part-details payload.
 */
package com.bellabex.autopartsmaster.data.entity;

public class BaseInfoEntity {

    public int code;
    public String msg;
    public String image_host;
    public PartDetailsBaseEntity data;
}
