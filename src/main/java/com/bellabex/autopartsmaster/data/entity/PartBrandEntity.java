package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

/**
 * The brands a part number belongs to. An empty list means no match; one entry goes straight to
 * the details, several to a picker.
 */
public class PartBrandEntity {

    public int code;
    public String msg;
    public List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The brand code the details screen is opened with.
         */
        public String brand;

        public String getBrand() {
            return brand;
        }
    }
}
