/*
 * Holds a group tree keyed by level. ModelsBean maps the JSON keys 1 to 10 to lists of Bean
 * entries, and LevelBean maps the same keys to one string each. Bean carries a node's brand,
 * codes, path fields, image, label, sort order and child flag. Nothing here links the two maps, so
 * pairing a level string with its list is left to the reader.
 */
package com.bellabex.autopartsmaster.data.entity;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupModelBean {

    public ModelsBean models;
    public LevelBean level;

    protected GroupModelBean(Parcel in) {
        this.level = (LevelBean) in.readParcelable(LevelBean.class.getClassLoader());
    }

    public static class LevelBean {

        @SerializedName("1")
        public String _$1;
        @SerializedName("2")
        public String _$2;
        @SerializedName("3")
        public String _$3;
        @SerializedName("4")
        public String _$4;
        @SerializedName("5")
        public String _$5;
        @SerializedName("6")
        public String _$6;
        @SerializedName("7")
        public String _$7;
        @SerializedName("8")
        public String _$8;
        @SerializedName("9")
        public String _$9;
        @SerializedName("10")
        public String _$10;
    }

    public static class ModelsBean {
        /**
         * Uses the same key scheme as LevelBean, but each key holds a list of Bean nodes; a level
         * missing from the JSON leaves its field null.
         */
        @SerializedName("1")
        public List<Bean> _$1;
        @SerializedName("2")
        public List<Bean> _$2;
        @SerializedName("3")
        public List<Bean> _$3;
        @SerializedName("4")
        public List<Bean> _$4;
        @SerializedName("5")
        public List<Bean> _$5;
        @SerializedName("6")
        public List<Bean> _$6;
        @SerializedName("7")
        public List<Bean> _$7;
        @SerializedName("8")
        public List<Bean> _$8;
        @SerializedName("9")
        public List<Bean> _$9;
        @SerializedName("10")
        public List<Bean> _$10;

        public static class Bean {

            public String brand;

            public String brandCode;

            public String code;

            public String createtime;
            /**
             * 排序
             */
            public int csort;
            public String description;
            public String full_condition_path;
            public String full_condition_path_md5;
            /**
             * 是否有下级分类
             */
            public int has_child;
            public String imagePath;
            public String imgName;
            public String key;
            public String label;
            public int level;
            public String mcid;
            public String name;
            public String next_path_md5;
            /**
             * 父级
             */
            public String p_name;
            public String set_id;

            public int status;
            public String updatetime;

        }
    }
}
