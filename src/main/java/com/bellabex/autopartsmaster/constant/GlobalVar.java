/*
 * Holds mutable static fields shared across the process. Only sCrmOptions starts non-null.
 */
package com.bellabex.autopartsmaster.constant;

import com.bellabex.autopartsmaster.data.entity.CrmOptionBean;

import java.util.List;

public class GlobalVar {

  /**
   * Latitude, Longitude and sStringList read null until some code assigns them.
   */
  public static String Latitude;
  public static String Longitude;
  public static List<String> sStringList;
  public static CrmOptionBean.AppCrmOptionsDataBean sCrmOptions = new CrmOptionBean.AppCrmOptionsDataBean();
}
