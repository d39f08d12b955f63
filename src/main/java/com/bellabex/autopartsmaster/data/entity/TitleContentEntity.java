/*
 * Pairs a title with its content; the no-arg constructor leaves both null.
 */
package com.bellabex.autopartsmaster.data.entity;

/**
 * 标题加内容输入用的实体
 */
public class TitleContentEntity {

    public String title;
    public String content;

    public TitleContentEntity() {
    }

    public TitleContentEntity(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
