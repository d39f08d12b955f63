/*
 * Holds integer origin codes and fixed file and directory names as compile-time constants. Their
 * values are copied into every class that uses them.
 */
package com.bellabex.autopartsmaster.constant;

public class Constants {

  public static final int FROM_PART = 1;
  /**
   * 按车架号搜索
   */
  public static final int FROM_VIN = 2;
  /**
   * 按车型搜索
   */
  public static final int FROM_CAR = 3;
  public static final int FROM_PART2 = 10;
  /**
   * The .json and .png names include their extensions, and the directory names do not.
   */
  public static final String MODEL_DATA_FILE_NAME = "body.json";
  public static final String MODEL_IMG_DIRECTORY_FILE_NAME = "img";
  public static final String MODEL_SMALL_IMG_DIRECTORY_FILE_NAME = "body";
  public static final String MODEL_CHASSIS_DATA_FILE_NAME = "chassis.json";
  public static final String MODEL_CHASSIS_SMALL_IMG_DIRECTORY_FILE_NAME = "chassis";
  public static final String MODEL_CHASSIS_IMG_FILE_NAME = "chassis.png";
  public static final float PHOTOVIEW_POINT_SLOP = 0.05f;

}
