package com.bellabex.autopartsmaster.query.parts.details.items;

/**
 * 标题栏: a section title row of the part detail list.
 */
public class Header {

    private final String mText;

    public Header(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
