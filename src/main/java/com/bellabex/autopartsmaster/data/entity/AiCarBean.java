package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

/**
 * Vehicle models recognised in a photo. result.vehicle_model is read without a null check, so
 * the answer is expected to carry the list, empty when nothing was recognised.
 */
public class AiCarBean {

    public ResultBean result;

    public static class ResultBean {
        public List<VehicleModelBean> vehicle_model;

        public static class VehicleModelBean {
            /**
             * The model name as the catalogue knows it; it is passed on as the brand query.
             */
            public String filename;

            public String getFilename() {
                return filename;
            }
        }
    }
}
