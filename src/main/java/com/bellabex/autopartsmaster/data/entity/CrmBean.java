/*
 * Holds two string lists, auto_city_list and user_brands_list.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.ArrayList;

public class CrmBean {

    public ArrayList<String> auto_city_list;
    public ArrayList<String> user_brands_list;
}
