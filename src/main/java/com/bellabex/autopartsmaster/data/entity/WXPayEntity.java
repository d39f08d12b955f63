package com.bellabex.autopartsmaster.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat prepay order: the values are copied one to one into the SDK's PayReq.
 */
public class WXPayEntity {

    public String appid;
    public String partnerid;
    public String prepayid;
    /**
     * package is a Java keyword, so the JSON key is mapped explicitly.
     */
    @SerializedName("package")
    public String packageX;
    public String noncestr;
    /**
     * Kept as text, as the SDK's PayReq takes it.
     */
    public String timestamp;
    public String sign;
}
