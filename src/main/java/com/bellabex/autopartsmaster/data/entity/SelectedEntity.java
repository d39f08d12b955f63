/*
 * Pairs a content string with an isSelected flag; the one-argument constructor leaves isSelected
 * at Java's default false.
 */
package com.bellabex.autopartsmaster.data.entity;

public class SelectedEntity {
    public String content;
    public boolean isSelected;//是否选中

    public SelectedEntity(String content) {
        this.content = content;
    }

    public SelectedEntity(String content, boolean isSelected) {
        this.content = content;
        this.isSelected = isSelected;
    }
}
