package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

/**
 * Licence plates recognised in a photo. picUrl is not part of the answer: the caller sets it to
 * the uploaded image so the dialog can show it.
 */
public class AiNumBean {

    public String picUrl;
    public ResultBean result;

    public static class ResultBean {
        public List<LicensePlateBean> license_plate;

        public static class LicensePlateBean {
            public String plate;
        }
    }
}
