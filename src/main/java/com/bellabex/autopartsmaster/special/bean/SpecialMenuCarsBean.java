package com.bellabex.autopartsmaster.special.bean;

import java.util.List;

/**
 * One level of the model menu: fields names the level, data holds its choices. The answer is not
 * wrapped in code/msg.
 */
public class SpecialMenuCarsBean {

    public FieldsBean fields;
    public List<DataBean> data;

    /**
     * The level's title, e.g. the name of the column being chosen.
     */
    public static class FieldsBean {
        public String values;

        public String getValues() {
            return values;
        }
    }

    /**
     * One choice. An empty code list means another level follows; otherwise code holds the model
     * codes the choice ends in. The filter fields carry the values chosen so far, and only
     * non-empty ones are taken over by the screen. isCheck is local state, not part of the answer.
     */
    public static class DataBean {
        public String show_fileds;
        public String fuel_type;
        public List<String> code;
        public String models;
        public String chassis_code;
        public String produced_year;
        public String displacement;
        public String engine_model;
        public String transmission_description;
        public String drive_mode;
        public String key;
        public boolean isCheck;

        public String getShow_fileds() {
            return show_fileds;
        }
    }
}
