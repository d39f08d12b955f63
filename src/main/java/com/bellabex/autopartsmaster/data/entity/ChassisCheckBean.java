/*
 * Holds a position under a gid with its part ids and labels, a selection flag and a uuid.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.ArrayList;
import java.util.List;

public class ChassisCheckBean {
    public String gid;
    public String position;
    public List<String> pids;
    public String label;
    public String position_label;
    public String std_label_id;
    /**
     * Starts as an empty list, so matching search results can be added without a null check.
     */
    public List<ChassisSearchPartBean.DataBean> list = new ArrayList<>();
    public boolean isSelect;
    public String uuid;
}
