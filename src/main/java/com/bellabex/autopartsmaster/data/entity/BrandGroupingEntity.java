/*
 * Holds five string lists, each naming the entries that take one feature or layout setting.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

public class BrandGroupingEntity {

    public List<String> error_code_enable;
    public List<String> engineering_code_enable;
    public List<String> without_maingroup_img;
    public List<String> maintenance;
    public List<String> three_layout_principle;
}
