/*
 * One goods category with names, an identifier, icon and image, a numeric level and whether it has
 * children.
 */
package com.bellabex.autopartsmaster.data.entity;

public class MallGoodsCategoryEntity {

    public String name;
    public String full_name;
    public String show_id;
    public String icon;
    public String img;
    public int level;
    public boolean has_child ;

}
