/*
 * Holds integer x and y with a String id; the constructor turns a null or empty id into "", so new
 * PointBean(3, 4, null) has id "".
 */
package com.bellabex.autopartsmaster.data.entity;

import android.text.TextUtils;

public class PointBean {

    public String id = "";
    public int x, y;

    public PointBean(int x, int y,String id) {
        this.x = x;
        this.y = y;
        if (TextUtils.isEmpty(id)){
            this.id = "";
        }else {
            this.id = id;
        }
    }
}
