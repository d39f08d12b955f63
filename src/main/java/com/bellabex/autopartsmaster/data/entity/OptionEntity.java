/*
 * Wraps a nested options object whose user group list holds option beans.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.ArrayList;

public class OptionEntity {

    public AppCrmOptionsDataBean app_crm_options_data;

    public static class AppCrmOptionsDataBean {
        public ArrayList<OptionsBean> user_group;
    }
}
