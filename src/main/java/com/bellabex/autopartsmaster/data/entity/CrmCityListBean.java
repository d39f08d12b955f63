/*
 * Pairs a string key with a list of string values, and is Serializable.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class CrmCityListBean implements Serializable {

    public String key;
    public ArrayList<String> value;
}
