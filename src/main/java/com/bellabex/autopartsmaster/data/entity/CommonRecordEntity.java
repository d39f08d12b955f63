/*
 * Builds an event record from device and session fields, the event name and type, and an ExtraBean
 * with further detail, all set through one constructor.
 */
package com.bellabex.autopartsmaster.data.entity;

public class CommonRecordEntity {
    public String device;
    public String deviceid;
    public String time;
    public String hash;
    public String version;
    public String hashid;
    public String uid;
    public String event_name;
    public String event_type;
    public ExtraBean extra;

    /**
     * Arguments are positional and all are Strings apart from extra, so swapping two of them still
     * compiles but stores values in the wrong fields.
     */
    public CommonRecordEntity(String device, String deviceid, String time, String hash, String version, String hashid, String uid, String event_name, String event_type, ExtraBean extra) {
        this.device = device;
        this.deviceid = deviceid;
        this.time = time;
        this.hash = hash;
        this.version = version;
        this.hashid = hashid;
        this.uid = uid;
        this.event_name = event_name;
        this.event_type = event_type;
        this.extra = extra;
    }

    /**
     * Nested detail made of inner_type, extra_type and detail strings.
     */
    public static class ExtraBean {
        public String inner_type;
        public String extra_type;
        public String detail;

        public ExtraBean(String inner_type, String extra_type, String detail) {
            this.inner_type = inner_type;
            this.extra_type = extra_type;
            this.detail = detail;
        }
    }
}
