/*
 * Response envelope holding a tip flag and a list of messages, each with an id, a title, text, an
 * integer status and a time.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

public class MessageEntity {

    public int code;
    public String msg;
    public String time;
    public boolean tip;
    public List<DataBean> data;

    public static class DataBean {

        public String inid;
        public String text;
        public String title;
        public int status;
        public String magtime;
    }
}
