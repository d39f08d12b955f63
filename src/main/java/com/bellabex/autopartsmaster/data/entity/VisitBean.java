/*
 * Adds agency_yc_id, a remark, a creation time and a list of user_sound strings to the fields of
 * ClientEntity.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

public class VisitBean extends ClientEntity {
    public String agency_yc_id;
    public String user_remark;
    public String create_time;
    public List<String> user_sound;
}
