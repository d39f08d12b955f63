package com.bellabex.autopartsmaster.mine.feedback.gallery.folder;

import java.io.File;

/**
 * A folder of the phone that holds pictures: its path, the picture shown as its cover and how
 * many pictures it has.
 */
public class ImageFolder {

    private String dir;
    private String firstImagePath;
    private String name;
    private int count;

    public String getDir() {
        return dir;
    }

    /** Sets the folder's path; its name is the last part of the path. */
    public void setDir(String dir) {
        this.dir = dir;
        this.name = dir == null ? null : new File(dir).getName();
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
