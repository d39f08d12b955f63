/*
 * Holds the WeChat application id as one shared constant.
 */
package com.bellabex.autopartsmaster.pay.wechat;

public class WXConstants {
      public static final String APP_ID = "YOUR_WECHAT_APP_ID";
}
