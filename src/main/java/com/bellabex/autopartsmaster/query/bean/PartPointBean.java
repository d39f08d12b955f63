package com.bellabex.autopartsmaster.query.bean;

/**
 * A label on a part drawing: the part's position number drawn at (x, y), and a leader line to
 * (x2, y2). x2 and y2 are -1 when the part has no marks point, and then no line is drawn.
 * Coordinates are image pixels.
 */
public class PartPointBean {

    public String id;
    public int x;
    public int y;
    public int x2;
    public int y2;

    public PartPointBean(String id, int x, int y, int x2, int y2) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.x2 = x2;
        this.y2 = y2;
    }
}
