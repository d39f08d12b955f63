/*
 * Describes a labelled position under a gid, with its part ids held both as one string and as a
 * list.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

public class Chassis3DLabelEntity {
    public String gid;
    public String position;
    public String position_label;
    public String std_label_id;
    public String label;
    public String pidStr;
    public List<String> pids;
}
