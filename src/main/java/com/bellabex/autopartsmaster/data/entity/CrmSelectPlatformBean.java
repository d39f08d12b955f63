/*
 * Wraps a single platform_list of strings, which stays null until set.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.ArrayList;

public class CrmSelectPlatformBean {
    public ArrayList<String> platform_list;
}
