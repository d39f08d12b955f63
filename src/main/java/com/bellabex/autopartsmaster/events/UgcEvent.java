/*
 * Carries either a list of UgcPicBean or a pid string. Each constructor sets only one of them and
 * leaves the other null, so receivers must check which one is present.
 */
package com.bellabex.autopartsmaster.events;

import com.bellabex.autopartsmaster.data.entity.PartsEntity;

import java.util.ArrayList;

public class UgcEvent {
    public ArrayList<PartsEntity.PartsBean.UgcPicBean> ugc_pic;
    public String pid;

    public UgcEvent(ArrayList<PartsEntity.PartsBean.UgcPicBean> ugc_pic) {
        this.ugc_pic = ugc_pic;
    }

    public UgcEvent(String pid) {
        this.pid = pid;
    }
}
