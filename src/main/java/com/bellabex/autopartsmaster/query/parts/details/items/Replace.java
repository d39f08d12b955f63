/*
 * Holds the list of replacement part ids that ReplaceViewBinder joins into one block of text.
 */
package com.bellabex.autopartsmaster.query.parts.details.items;

import java.util.List;

/**
 * 替换件信息
 */
public class Replace {

    private final List<String> mData;

    public Replace(List<String> data) {
        mData = data;
    }

    public List<String> getData() {
        return mData;
    }
}
