package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

/**
 * Part names recognised in a photo. code 1 means success; result.part holds the candidates, best
 * first.
 */
public class AiPartBean {

    public int code;
    public ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        public List<PartBean> part;

        public static class PartBean {
            public String part;

            public String getPart() {
                return part;
            }
        }
    }
}
