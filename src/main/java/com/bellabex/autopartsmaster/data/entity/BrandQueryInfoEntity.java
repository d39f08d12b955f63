package com.bellabex.autopartsmaster.data.entity;

import android.text.TextUtils;

import java.util.List;

/**
 * The brands that support part-number queries, each with the shortest part-number length it
 * accepts.
 */
public class BrandQueryInfoEntity {

    public int code;
    public String msg;
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One brand. Sorts by its initial, with "#" entries first.
     */
    public static class DataBean implements Comparable<DataBean> {
        public String acronym;
        public String brandcode;
        public String name;
        public int shot_pid_length;

        /**
         * Equal initials return 0, so a stable sort keeps their original order.
         */
        @Override
        public int compareTo(DataBean o) {
            if (getInitial().equals(o.getInitial())) {
                return 0;
            }
            boolean startsWith = getInitial().startsWith("#");
            if (o.getInitial().startsWith("#") ^ startsWith) {
                return startsWith ? -1 : 1;
            }
            return getInitial().compareTo(o.getInitial());
        }

        /**
         * The acronym, or "#" for an entry without one (such as the added "all brands" row), so
         * it sorts first and never reads as null.
         */
        public String getInitial() {
            return TextUtils.isEmpty(acronym) ? "#" : acronym;
        }

        public String getBrandCode() {
            return brandcode;
        }

        public void setBrandCode(String brandCode) {
            this.brandcode = brandCode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getShot_pid_length() {
            return shot_pid_length;
        }

        public void setShot_pid_length(int shot_pid_length) {
            this.shot_pid_length = shot_pid_length;
        }
    }
}
