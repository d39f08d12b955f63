/*
 * Groups eight string lists, one per category from oe to maintain_car; each stays null until set.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

public class ImagePullEntity {
    public List<String> oe;
    public List<String> article;
    public List<String> start;
    public List<String> car;
    public List<String> vin;
    public List<String> guide;
    public List<String> maintain_vin;
    public List<String> maintain_car;
}
