/*
 * Four public fields; is_me and img_source are primitive ints, so unset they read 0.
 */
package com.bellabex.autopartsmaster.data.entity;

public class PartsDetailsPicsEntity {

    public String id;
    public int is_me;
    public String pic;
    public int img_source;
}
