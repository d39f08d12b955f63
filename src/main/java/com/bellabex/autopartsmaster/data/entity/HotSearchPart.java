/*
 * One hot-search entry holding a name and a title string.
 */
package com.bellabex.autopartsmaster.data.entity;

public class HotSearchPart {

    public String name;
    public String title;
}
