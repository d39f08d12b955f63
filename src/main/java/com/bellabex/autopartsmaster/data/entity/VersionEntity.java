/*
 * Holds a version string, download URL, MD5 string and int update and force_update fields, plus
 * code, message and time.
 */
package com.bellabex.autopartsmaster.data.entity;

public class VersionEntity {


    public String msg;
    public int code;
    public int force_update;
    public int update;
    public String md5_verify;
    public String version;
    public String download_url;
    public String time;

}
