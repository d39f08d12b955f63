/*
 * Wraps a label around a content block for a chassis model: a support flag, images, a model id,
 * and a file's name, size and version.
 */
package com.bellabex.autopartsmaster.data.entity;

public class Chassis3DBean {

    public String label;
    public ContentBean content;

    public static class ContentBean {

        public int chassis_support;
        public String img;
        public String model_img;
        public int model_car_id;
        public String filename;
        public String size;
        public String version;
    }
}
