/*
 * Holds a list of special categories; each has a name, an image, a has_auth flag and a nested list
 * of labels with their own images, and both levels carry an isSelect flag.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

public class SpecialPartEntity {


    public List<SpecialCategoryMapBean> special_category_map;

    public static class SpecialCategoryMapBean {

        public String standard_subgroup_name_img;
        public boolean has_auth;
        public String standard_subgroup_name;
        public List<StandardLabelListBean> standard_label_list;
        public boolean isSelect;

        public static class StandardLabelListBean {

            public String standard_label_img;
            public String standard_label;
            public boolean isSelect;
        }
    }
}
