/*
 * Pairs a part's name, image, price and text with the detailed part entries listed in pids.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.ArrayList;

public class CarModelPartEntity {
    public String name;
    public String stdid;
    public String img;
    public String price;
    public String feedcontent;
    public String pid_num;
    public ArrayList<CarModelPartDetailEntity> pids;
}
