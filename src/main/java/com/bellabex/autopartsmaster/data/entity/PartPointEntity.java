/*
 * Integer point with start and end coordinates and a text mark, all set by the single constructor.
 */
package com.bellabex.autopartsmaster.data.entity;

public class PartPointEntity {
    public  int hsX; //点坐标
    public  int hsY; //圆点坐标
    public int maxX; // 终点坐标
    public  int maxY;
    public String mark;

    public PartPointEntity(int hsX, int hsY, int maxX, int maxY, String mark) {
        this.hsX = hsX;
        this.hsY = hsY;
        this.maxX = maxX;
        this.maxY = maxY;
        this.mark = mark;
    }
}
