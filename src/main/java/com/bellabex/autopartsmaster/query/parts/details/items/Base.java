/*
 * Wraps the string array that BaseViewBinder splits into label and description rows.
 */
package com.bellabex.autopartsmaster.query.parts.details.items;

/**
 * 零件基本信息
 */
public class Base {

    private final String[] mList;

    public Base(String[] list) {
        mList = list;
    }

    public String[] getList() {
        return mList;
    }
}
