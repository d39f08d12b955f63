/*
 * Wraps a coded response whose result holds a list of OE strings, each in its own object.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

public class AiOeBean {

    public int code;
    public ResultBean result;

    public static class ResultBean {
        public List<OeBean> oe;

        public static class OeBean {
            public String oe;
        }
    }
}
