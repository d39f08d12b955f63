/*
 * Tile data with a name, an image reference and a selection flag that SpecialSubAdapter maps to
 * the tile background.
 */
package com.bellabex.autopartsmaster.special.bean;

public class SpecialSubGroupBean {

    public String name;
    public String img;
    public boolean isSelect;
}
