/*
 * Response envelope listing vehicle model options, with code, message, title, name, a shrinking
 * flag and a time.
 */
package com.bellabex.autopartsmaster.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 此实体类用于整车查询 车型信息
 */
public class ModelQueryEntity {

    public int code;
    public String msg;
    public String title;
    public String name;
    public boolean shrinking;
    public String time;
    public List<DataBean> data;


    public static class DataBean {

        public String name;
        /**
         * Gson maps the JSON key brandCode into this field named code, so the field can be renamed
         * freely but changing the annotation breaks the mapping.
         */
        @SerializedName("brandCode")
        public String code;
        public int level;
        public int has_child;
        public String mcid;
        public String auth;
        public String full_condition_path;
        /**
         * isCheck defaults to false unless the incoming JSON carries it.
         */
        public boolean isCheck;
    }
}
