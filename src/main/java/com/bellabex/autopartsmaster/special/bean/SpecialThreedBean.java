/*
 * Pairs a label with content that lists a version, a model_car_id, a size, a filename, two image
 * references and an integer chassis_support field.
 */
package com.bellabex.autopartsmaster.special.bean;

public class SpecialThreedBean {

    public String label;
    public ContentBean content;


    public static class ContentBean {

        public String version;
        public int model_car_id;
        public String size;
        public String filename;
        public String img;
        public String model_img;
        public int chassis_support;
    }
}
