/*
 * Pairs a gid with a position; the no-argument constructor leaves both null.
 */
package com.bellabex.autopartsmaster.data.entity;

public class Chassis3DClassEntity {
    public String gid;
    public String position;

    public Chassis3DClassEntity(){

    }

    public Chassis3DClassEntity(String gid, String position) {
        this.gid = gid;
        this.position = position;
    }
}
