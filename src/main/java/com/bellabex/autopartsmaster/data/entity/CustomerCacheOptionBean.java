/*
 * Wraps one CustomerOptionsDataBean of string lists for user groups, brands, labels and authority;
 * each list stays null until set.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

public class CustomerCacheOptionBean {

    public CustomerOptionsDataBean customer_options_data;

    public static class CustomerOptionsDataBean {
        public List<String> user_group;
        public List<String> user_brands;
        public List<String> user_label;
        /** 用户权限*/
        public List<String> user_authority;
    }
}
