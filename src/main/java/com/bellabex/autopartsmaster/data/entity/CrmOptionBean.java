/*
 * Groups option lists for a CRM form: visit companies, a city list, and nested options for part
 * groups, brands, car makes and user-list filters. Only public fields, filled and read directly.
 */
package com.bellabex.autopartsmaster.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CrmOptionBean {

    public ArrayList<String> visit_company;
    public ArrayList<CrmCityListBean> auto_city_list;

    public AppCrmOptionsDataBean app_crm_options_data;

    public static class AppCrmOptionsDataBean {
        public ArrayList<String> auto_parts_group;
        public ArrayList<String> user_brands;
        public ArrayList<CarsInfoListBean> cars_info_list;
        public static class CarsInfoListBean{

            public String name;
            public String img;
            public String acronym;
            public int is_hot;
            public String brandcode;
            public String brandname;
        }
        public ArrayList<UserListFilterBean> user_list_filter;

        public static class UserGroupBean {

            public int 修理厂;
            public int 保险公司;
            public int 工厂;
            public int 个人;
            @SerializedName("4s店")
            public int _$4s店;
            public int 二手车;
            public int 经销商;
            public int 其他;
        }

        public static class UserListFilterBean {

            public String key;
            public String value;
            public boolean isSelected;

        }
    }
}
